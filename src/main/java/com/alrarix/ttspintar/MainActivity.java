package com.alrarix.ttspintar;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.alrarix.ttspintar.fragment.MainFragment;
import com.alrarix.ttspintar.utils.Preferences;
import com.alrarix.ttspintar.utils.Raw;

import java.util.Random;

/**
 * Activity utama sekaligus penampung fragment halaman fitur
 */
public class MainActivity extends AppCompatActivity {

    /*
     *  Variabel Global
     * */
    private Random ran;
    /**
     * point starts at 10. countFragment starts at 0, which onBackPressed treats as the home
     * fragment.
     */
    private int countFragment, point = 10;
    private Handler handler;
    private Animation anim;
    public boolean koneksi = false;
    private boolean next = false;
    public ImageView img;
    public TextView txt;
    private int nextPos = 0;
    public RelativeLayout layout;
    public static InterstitialAd mInterstitialAd;
    public boolean noLoad = true;
    private int pos = -1;

    public Preferences pref;
    public Raw raw;

    /*
     * objek dari FragmentListener
     * berfungsi untuk mendeteksi jika ada fragment baru ditampilkan
     * */
    private FragmentManager.OnBackStackChangedListener getListener() {
        return new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                FragmentManager manager = getSupportFragmentManager();

                if (manager != null) {
                    // memanggil ulang onResume fragment yang sedang tampil
                    manager.findFragmentById(R.id.fragment_container).onResume();

                }
            }
        };
    }

    // aplikasi tanpa action bar
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, because the window rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        // memanggil fragment utama (halaman home); after a restart it is restored with the rest
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new MainFragment()).commitAllowingStateLoss();
        }
        // This listener re-runs onResume on whatever fragment is in the container after every back
        // stack change, so the fragment that becomes visible refreshes itself.
        getSupportFragmentManager().addOnBackStackChangedListener(getListener());


        // memberi warna layout iklan
        layout = findViewById(R.id.iklan);
        txt = findViewById(R.id.txtPepatah);
        img = findViewById(R.id.imgJdroid);
        layout.setBackgroundColor(ContextCompat.getColor(this, R.color.primary));

        // mengaktifkan class acak dan handler (pemanggil method dengan kondisi tertentu)
        ran = new Random();
        handler = new Handler();

        // mengaktifkan class pengaturan dan resource raw
        pref = new Preferences(this);
        raw = new Raw(this);

        // inisialisasi layanan iklan (memberi ID) pada layanan iklan admob
        MobileAds.initialize(this, getString(R.string.ADMOB_APP_ID));

        // mengaktifkan iklan interestial
        mInterstitialAd = new InterstitialAd(MainActivity.this);
        mInterstitialAd.setAdUnitId(getString(R.string.INTERESTIAL_ID));
        // The ad starts loading when the activity is created. It is kept in a static field, so
        // only the most recently created MainActivity's ad is reachable.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

    }

    // mengeset fragment ke-i
    public void setCountFragment(int countFragment) {
        this.countFragment = countFragment;
    }

    //untuk mendapatkan posisi fragment saat ini
    public int getCountFragment() {
        return countFragment;
    }

    // cek koneksi
    public boolean cekKoneksi() {
        // This only returns the koneksi flag as it was last assigned; no network check happens
        // here.
        return koneksi;
    }

    /*
     * kembali ke halaman utama jika tombol kembali
     * ditekan pada posisi fragment utama "nol"
     * */
    @Override
    public void onBackPressed() {
        // Callers keep the counter in step through setCountFragment. At 0, super is not called, so
        // Back does not finish this activity. Above 0, one level is popped and the counter drops
        // by one, for example from 2 to 1.
        int count = getCountFragment();

        if (count == 0) {
            getFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
            count--;
            setCountFragment(count);
        }
    }

    public int getPoint() {
        return point;
    }

    public void setPont(int point) {
        this.point = point;
    }

}

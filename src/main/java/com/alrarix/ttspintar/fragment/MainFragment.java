/*
 * Builds the main menu screen, which records the display size in preferences, shows the saved
 * score, level and point totals, and wires the start, settings and exit buttons. It reads and
 * writes state through the Preferences instance owned by MainActivity, so any change to that store
 * from other screens or dialogs shows here after a reload. The settings dialog is a
 * DialogFragments instance that calls back into myDialogOnClick, which opens the next dialog and
 * refreshes the totals. Points are reloaded again in onResume, since the game screen is stacked on
 * top and returns here through the back stack.
 */
package com.alrarix.ttspintar.fragment;

import static com.alrarix.ttspintar.utils.Utils.LEVEL;
import static com.alrarix.ttspintar.utils.Utils.POINT;
import static com.alrarix.ttspintar.utils.Utils.SCREEN_HEIGHT;
import static com.alrarix.ttspintar.utils.Utils.SCREEN_WIDHT;
import static com.alrarix.ttspintar.utils.Utils.SKORS;

import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.alrarix.ttspintar.MainActivity;
import com.alrarix.ttspintar.R;
import com.alrarix.ttspintar.utils.Preferences;
import com.alrarix.ttspintar.utils.Raw;

public class MainFragment extends Fragment implements DialogFragments.ClickListener {

    private Preferences pref;
    Raw raw;
    private Button btnMulai, btnSetting, btnKeluar;
    private TextView txtClue, txtJdroid, txtPoint, txtSkor, txtLevel;
    private int oldSkor, oldLevel, oldPoint;

    private DialogFragments fragment;
    private FragmentManager manager;

    private AdView mAdView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reports index 0 to the host activity and runs its connection check before any view is
        // populated.
        View view = inflater.inflate(R.layout.fragment_utama, container, false);
        ((MainActivity) getActivity()).setCountFragment(0);
        ((MainActivity) getActivity()).cekKoneksi();

        raw = new Raw(getActivity());
        // The fragment shares the activity's Preferences rather than opening its own, so reads
        // here see what other screens saved through it.
        pref = ((MainActivity) getActivity()).pref;

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        // Width and height are stored as strings, for example 1080 becomes "1080", so readers must
        // parse them back.
        pref.savedPreference(SCREEN_WIDHT, width + "");
        pref.savedPreference(SCREEN_HEIGHT, height + "");

        btnMulai = view.findViewById(R.id.btn_mulai);
        btnSetting = view.findViewById(R.id.btn_setting);
        btnKeluar = view.findViewById(R.id.btn_keluar);
        txtJdroid = view.findViewById(R.id.jdroid);
        txtPoint = view.findViewById(R.id.textPoint);
        txtSkor = view.findViewById(R.id.textskor);
        txtLevel = view.findViewById(R.id.textlevel);

        // Defaults of 0, 1 and 10 match the values that resetAllPreference writes, so a fresh
        // install shows the same totals as a full reset.
        oldSkor = pref.loadInt(SKORS, 0);
        oldLevel = pref.loadInt(LEVEL, 1);
        oldPoint = pref.loadInt(POINT, 10);

        txtPoint.setText(String.valueOf(oldPoint));
        txtSkor.setText(String.valueOf(oldSkor));
        txtLevel.setText(String.valueOf(oldLevel));

        btnMulai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The game is added over this fragment instead of replacing it, and addToBackStack
                // lets the back button pop it and return here, which triggers onResume.
                getFragmentManager()
                        .beginTransaction()
                        .add(R.id.fragment_container, new GameFragment())
                        .addToBackStack(null)
                        .commit();
            }
        });

        btnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).raw.playKlik();
                fragment = new DialogFragments();
                // Registers this fragment as the dialog's click listener so dialog buttons are
                // routed to myDialogOnClick.
                fragment.DialogFragments(MainFragment.this);

                Bundle data = new Bundle();
                // The "kode" argument tells the dialog which content to show; "pengaturan" opens
                // the settings view.
                data.putString("kode", "pengaturan");
                fragment.setArguments(data);

                manager = getFragmentManager();
                manager.beginTransaction().add(fragment, "dialogFragment").show(fragment).commit();
            }
        });

        btnKeluar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).raw.playKlik();
                getActivity().finish();
            }
        });

        MobileAds.initialize(getActivity(), getString(R.string.ADMOB_APP_ID));
        mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        return view;
    }

    @Override
    public void myDialogOnClick(String kode) {
        // Each callback builds a fresh dialog and picks its "kode" from the code the previous
        // dialog sent.
        fragment = new DialogFragments();
        fragment.DialogFragments(this);
        String dlgKode = null;

        // On the reset code the follow-up dialog cannot be dismissed by back or outside touch, and
        // the labels show the reset defaults 10, 0 and 1 without reading preferences.
        if (kode == "yakinDiReset") {
            fragment.setCancelable(false);
            dlgKode = "yakinDiReset";
            txtPoint.setText("10");
            txtSkor.setText("0");
            txtLevel.setText("1");
        } else {
            // "batal" reopens the settings dialog; any other code leaves dlgKode null, so the
            // dialog gets a null "kode".
            if (kode == "batal") {
                dlgKode = "pengaturan";
            }
            oldSkor = pref.loadInt(SKORS, 0);
            oldLevel = pref.loadInt(LEVEL, 1);
            oldPoint = pref.loadInt(POINT, 10);

            txtPoint.setText(String.valueOf(oldPoint));
            txtSkor.setText(String.valueOf(oldSkor));
            txtLevel.setText(String.valueOf(oldLevel));
        }

        Bundle data = new Bundle();
        data.putString("kode", dlgKode);
        fragment.setArguments(data);

        manager = getFragmentManager();
        manager.beginTransaction().add(fragment, "dialogFragment").show(fragment).commit();
    }

    @Override
    public void onResume() {
        // Only the point total is refreshed, as that is the value the stacked game screen may
        // change before the user returns; onCreateView has already run, so txtPoint is set.
        oldPoint = pref.loadInt(POINT, 10);
        txtPoint.setText(String.valueOf(oldPoint));
        super.onResume();
    }

}

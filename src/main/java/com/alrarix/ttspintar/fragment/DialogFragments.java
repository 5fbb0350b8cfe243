/*
 * Shows one modal dialog whose screen is picked by the "kode" argument: help, reward, success,
 * settings, level-complete, game-over, reset confirmation or rating. The fragment's arguments must
 * hold "kode" before onCreateView runs. The host must be MainActivity, which supplies the
 * Preferences, the sound player and the point getters and setters. Choices go back to the host as
 * short strings through ClickListener. The success screen closes itself through a timer that is
 * stopped when the view is destroyed.
 */
package com.alrarix.ttspintar.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alrarix.ttspintar.MainActivity;
import com.alrarix.ttspintar.R;
import com.alrarix.ttspintar.utils.Preferences;

public class DialogFragments extends DialogFragment {

    private String kode;
    /**
     * The generic buttons and texts of the shared "minta bantuan" section. Their meaning changes
     * per screen, and ranting() points btn1, btn2 and txt1 at the rating section's own views
     * instead.
     */
    private Button btn1, btn2, btn3;
    private TextView txt1, txt2, txt3;
    private RelativeLayout berhasil, mintaBantuan, pengaturan, ratingBar;
    private Button btnSave, btnReset, btnPlus1, btnPlus2, btnMinus1, btnMinus2;
    private TextView txtFontKotak, txtFontPetunjuk, txtPengaturan;
    /**
     * These starting sizes are the same values pengaturan() uses as defaults when nothing is
     * stored.
     */
    private Integer FontKotak = 20, FontPetunjuk = 16;
    private Preferences pref;
    private ClickListener clickListener;
    private RatingBar rating;
    private MainActivity main;
    /**
     * Set by mintaBantuan() and mintaReward(); only the help screen stores it.
     */
    private int point = 0;
    /**
     * Stays 0 unless it is filled from the stored rating or the bar is moved, so the rate button
     * can save "0.0".
     */
    private float JumlahRating;
    private ImageView img;

    /**
     * Ticks are ignored and only the end matters. After 4 seconds the host gets "berhasil" and the
     * dialog closes; onDestroyView cancels it if the dialog goes first.
     */
    private CountDownTimer timerDown = new CountDownTimer(4000,1000){
        @Override
        public void onTick(long millisUntilFinished) { }
        @Override
        public void onFinish() {
            clickListener.myDialogOnClick("berhasil");
            getDialog().dismiss();
        }
    };

    /**
     * The listener must be set before any button is tapped or the timer finishes, because every
     * callback here calls it without a null check. A dialog restored after a restart takes the
     * screen in the fragment container, which opened it.
     */
    public void DialogFragments(ClickListener clickListener){
        this.clickListener=clickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,@Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_dialog , container,false);
        // With no title and a transparent window background, only the inflated layout itself is
        // visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The arguments must hold a "kode" entry; otherwise toString is called on null. Interned,
        // so the == tests below also hold for a kode read back from a restored process's state.
        kode = getArguments().getCharSequence("kode").toString().intern();
        berhasil = view.findViewById(R.id.berhasil);
        mintaBantuan = view.findViewById(R.id.minta_bantuan);
        pengaturan = view.findViewById(R.id.pengaturan);
        ratingBar = view.findViewById(R.id.ratingBar);
        // The cast requires a MainActivity host; any other activity throws ClassCastException
        // here.
        pref = ((MainActivity)getActivity()).pref;
        if (clickListener == null) {
            // Used only when no listener was set through DialogFragments(...), so a value set
            // earlier wins.
            clickListener = (ClickListener) getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        }

        if(kode != "pengaturan" || kode != "berhasil" || kode != "rating"){
            btn1 = view.findViewById(R.id.btn1);
            btn2 = view.findViewById(R.id.btn2);
            btn3 = view.findViewById(R.id.btn3);
            txt1 = view.findViewById(R.id.txt1);
            txt2 = view.findViewById(R.id.txt2);
            txt3 = view.findViewById(R.id.txt3);
        }

        // "bantuan", "reward", "lanjut", "selesai" and "yakinDiReset" reuse the default help
        // section and only change its texts and handlers. The other three kodes hide that section
        // and show their own.
        if(kode == "bantuan"){ mintaBantuan(view); }
        else if(kode == "reward"){ mintaReward(view); }
        else if(kode == "berhasil"){
            berhasil.setVisibility(View.VISIBLE);
            mintaBantuan.setVisibility(View.GONE);
            berhasil();
        }
        else if(kode == "pengaturan"){
            pengaturan.setVisibility(View.VISIBLE);
            mintaBantuan.setVisibility(View.GONE);
            pengaturan(view);
        }
        else if(kode == "lanjut"){ kamuberhasill(view); }
        else if(kode == "selesai"){ gameSelesai(view); }
        else if(kode == "yakinDiReset"){ reset(view); }
        else if(kode == "rating"){
            ratingBar.setVisibility(View.VISIBLE);
            mintaBantuan.setVisibility(View.GONE);
            ranting(view);
        }
        else{ getDialog().cancel(); }
        return  view;
    }

    /**
     * Shows the stored rating, tracks changes to the bar, and on confirm saves the value, asks the
     * host to load its next fragment, then opens the store page.
     */
    private void ranting(View view) {
        rating = view.findViewById(R.id.rating);
        btn1 = view.findViewById(R.id.btnRateMe);
        btn2 = view.findViewById(R.id.batalRate);

        if(pref.loadPreference("rate", "0") != "0") {
            rating.setRating(Float.parseFloat(pref.loadPreference("rate", "0")));
            // The listener below comes later, so the stored rating is taken here; unless the bar
            // is moved, the rate button saves it again.
            JumlahRating = rating.getRating();
        }

        txt1 = view.findViewById(R.id.txtRating);
        rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                JumlahRating = rating;
            }
        });

        txt1.setText(getActivity().getString(R.string.descrip_rate));
        btn1.setText(getActivity().getString(R.string.thanks_rate));

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity)getActivity()).raw.playKlik();
                // The float is saved as text, so a rating of 4 is stored as "4.0", and the
                // Float.parseFloat above reads it back.
                pref.savedPreference("rate", JumlahRating+"");
                // The host is told before the store link is tried, so it gets "loadFragment" even
                // when no store app exists and the dialog stays open.
                clickListener.myDialogOnClick("loadFragment");
                Log.i("rate", JumlahRating+"");

                // This link needs an installed app that handles market: URIs; without one, the
                // dialog stays open.
                Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    return;
                }

                getDialog().dismiss();
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { getDialog().cancel(); }
        });
    }

    /**
     * Turns the help layout into a yes/no prompt by hiding the first and third texts and giving
     * the middle one a fixed height.
     */
    private void reset(View view) {
        txt1.setVisibility(View.GONE);
        txt3.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layParams = (RelativeLayout.LayoutParams) txt2.getLayoutParams();
        // Converts 50 dp to pixels: at density 2.0 this is 100 px, at 1.5 it is 75 px.
        layParams.height = (int)(50.0f * getActivity().getResources().getDisplayMetrics().density);
        txt2.setLayoutParams(layParams);
        txt2.setText(getActivity().getString(R.string.dialog_reset));
        txt2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).raw.playKlik();
                // Confirming clears every preference and closes the dialog without calling the
                // host; only "batal" is reported.
                pref.resetAllPreference();
                getDialog().dismiss();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.myDialogOnClick("batal");
                getDialog().cancel();
            }
        });
    }

    /**
     * The game-over screen hides the second button and text and keeps one button that restarts
     * from MainFragment.
     */
    private void gameSelesai(View view) {
        img = view.findViewById(R.id.imageView);
        img.setVisibility(View.VISIBLE);
        btn2.setVisibility(View.GONE);
        txt2.setVisibility(View.GONE);
        txt1.setText(getActivity().getString(R.string.game_over));
        txt3.setText(getActivity().getString(R.string.descrip_game_over));

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment f = new MainFragment();
                // The current content of the container is replaced by a fresh MainFragment tagged
                // "mainFragment". The transaction goes on the back stack, so Back returns to the
                // replaced screen.
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container,f,"mainFragment")
                        .addToBackStack(null)
                        .commit();
                ((MainActivity) getActivity()).raw.playKlik();
                getDialog().dismiss();
            }
        });
    }

    /**
     * Plays the win sound and starts the four-second auto close; there is no button on this
     * screen.
     */
    private void berhasil() {
        timerDown.start();
        ((MainActivity)getActivity()).raw.playWinner();
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops onFinish from calling getDialog() after the dialog is gone. It
        // comes before super so the timer stops first.
        timerDown.cancel();
        super.onDestroyView();
    }

    /**
     * Works out what asking for help costs, shows it, and on confirm stores the point value and a
     * help flag before telling the host "bantuan_true".
     */
    private void mintaBantuan(View view) {
        // correct answers on the points' scale of 10
        point = (int) (10.0 / GameFragment.JUMLAHTTS * GameFragment.JUMLAH_BENAR);

        txt1.setText(getActivity().getString(R.string.minta_bantuan));
        txt2.setText(Html.fromHtml("Fitur ini akan membantu Anda dalam menjawab Data ini. Jawaban atau huruf yang salah akan berwarna <font color='red'><b>MERAH</b></font> dan disilang <font color='red'><b>(X)</b></font>."), TextView.BufferType.SPANNABLE);
        // The text shows 10 minus that share; with nothing answered correctly it shows 10.
        txt3.setText(getActivity().getString(R.string.point_dikurang)+(10-point)+".");

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).raw.playKlik();
                // The share is stored under "point"; the success screen reads it back with a
                // default of 10.
                pref.savedInt("point", point);
                pref.savedBoolean("bantuan", true);
                clickListener.myDialogOnClick("bantuan_true");
                getDialog().dismiss();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).raw.playKlik();
                getDialog().cancel();
            }
        });
    }
    /**
     * Offers a rewarded video; the dialog closes after a tap whether or not an ad was ready to
     * show.
     */
    private void mintaReward(View view) {
        point = 10;
        txt1.setText(getActivity().getString(R.string.minta_reward));
        txt2.setText(Html.fromHtml(getString(R.string.desk_reward)), TextView.BufferType.SPANNABLE);
        txt3.setVisibility(View.GONE);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).raw.playKlik();
                // show() is called only when the shared ad reports it is loaded; otherwise the tap
                // just closes the dialog.
                if(GameFragment.mRewardedVideoAd.isLoaded()){
                    GameFragment.mRewardedVideoAd.show();
                }
                getDialog().dismiss();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).raw.playKlik();
                getDialog().cancel();
            }
        });
    }

    /**
     * Font sizes for the grid boxes and the clues are previewed live on their own labels. They are
     * written to preferences only by Save.
     */
    private void pengaturan(View view) {
        btnSave = view.findViewById(R.id.btnSave);
        btnReset = view.findViewById(R.id.btnReset);
        btnPlus1 = view.findViewById(R.id.btnPlus);
        btnPlus2 = view.findViewById(R.id.btnPlus2);
        btnMinus1 = view.findViewById(R.id.btnMinus);
        btnMinus2 = view.findViewById(R.id.btnMinus2);
        txtFontKotak = view.findViewById(R.id.textAngka2);
        txtFontPetunjuk = view.findViewById(R.id.textAngka4);
        txtPengaturan = view.findViewById(R.id.txtPengaturan);

        // Stored sizes override the field defaults, so reopening the dialog starts from the last
        // saved values.
        FontKotak = pref.loadInt("size_font_kotak",20);
        FontPetunjuk = pref.loadInt("size_font_petunjuk",16);

        txtFontKotak.setText(""+FontKotak);
        txtFontPetunjuk.setText(""+FontPetunjuk);
        txtFontKotak.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontKotak);
        txtFontPetunjuk.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontPetunjuk);

        btnPlus1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap changes the size by 1 sp and redraws the label at the new size. Closing
                // without Save discards the change.
                FontKotak++;
                txtFontKotak.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontKotak);
                txtFontKotak.setText(String.valueOf(FontKotak));
            }
        });
        btnMinus1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FontKotak--;
                txtFontKotak.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontKotak);
                txtFontKotak.setText(String.valueOf(FontKotak));
            }
        });
        btnPlus2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FontPetunjuk++;
                txtFontPetunjuk.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontPetunjuk);
                txtFontPetunjuk.setText(String.valueOf(FontPetunjuk));
            }
        });
        btnMinus2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FontPetunjuk--;
                txtFontPetunjuk.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontPetunjuk);
                txtFontPetunjuk.setText(String.valueOf(FontPetunjuk));
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity)getActivity()).raw.playKlik();
                pref.savedInt("size_font_kotak", FontKotak);
                pref.savedInt("size_font_petunjuk", FontPetunjuk);
                getDialog().dismiss();
            }
        });

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message is the same kode that reset() handles, so the host can reopen this
                // class as the confirmation screen.
                clickListener.myDialogOnClick("yakinDiReset");
                getDialog().dismiss();
            }
        });
    }

    /**
     * The level-complete screen shows the points earned and the score, and offers next level,
     * share and rate.
     */
    private void kamuberhasill(View view) {
        txt2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
        txt3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        btn3.setVisibility(View.VISIBLE);
        // The stored value must be read before the reset on the next line. Without help it falls
        // back to 10.
        int poinSaya = pref.loadInt("point", 10);
        // Both ways out of this dialog lead to the next level: clear its letters, help and points.
        pref.resetPreference();

        // A help cost lower than 10 becomes the activity's point value. Otherwise the activity's
        // current value is shown. For example, a stored 3 gives setPont(3) and "+3".
        if(poinSaya < 10){
            ((MainActivity)getActivity()).setPont(poinSaya);
        } else if(poinSaya != ((MainActivity) getActivity()).getPoint()){
            poinSaya = ((MainActivity)getActivity()).getPoint();
        }

        txt1.setText("Kamu berhasill !");
        txt2.setText("+"+poinSaya);
        // The score is read after the reset and defaults to 100 when absent.
        txt3.setText("Score : "+pref.loadInt("skors", 100));

        btn1.setText(getActivity().getString(R.string.lanjut));

        btn2.setBackgroundResource(R.drawable.ic_share);
        // Posting defers the work until btn2 is laid out. Setting the same params again asks for a
        // new layout after the background was swapped for the share icon.
        btn2.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btn2.getLayoutParams();
                btn2.setLayoutParams(layoutParams);
            }
        });

        btn3.setText(getActivity().getString(R.string.rate_us));

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).raw.playKlik();
                clickListener.myDialogOnClick("loadFragment");
                ((MainActivity) getActivity()).setPont(10);
                getDialog().dismiss();
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).raw.playKlik();
                // The shared text is the message resource followed by the app's package name.
                final String shareBody = getString(R.string.message_share)+getActivity().getPackageName();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sendIntent.setType("text/plain");
                // The chooser lets the user pick the target app. The dialog stays open after
                // sharing.
                startActivity(Intent.createChooser(sendIntent, " Share Teka-Teki Silang (Data) "));
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).raw.playKlik();
                clickListener.myDialogOnClick("rate");
                getDialog().dismiss();
            }
        });
    }

    /**
     * Messages sent are "berhasil", "loadFragment", "batal", "bantuan_true", "yakinDiReset" and
     * "rate".
     */
    public interface ClickListener{
        void myDialogOnClick(String message);
    }
}

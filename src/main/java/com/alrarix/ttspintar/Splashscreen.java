package com.alrarix.ttspintar;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Splashscreen extends AppCompatActivity {

    private ImageView imgNewLogo;
    public  ImageView imgBorderLogo;
    public ImageView imgOldLogo;
    private TextView txtHeaderSplash;
    private TextView txtSubSplash;
    private InterstitialAd mInterstitialAd;
    private Context mContext;
    Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // inisialisasi layanan iklan (memberi ID) pada layanan iklan admob
        MobileAds.initialize(Splashscreen.this, getString(R.string.ADMOB_APP_ID));

        // mengaktifkan iklan interestial
        mInterstitialAd = new InterstitialAd(Splashscreen.this);
        mInterstitialAd.setAdUnitId(getString(R.string.INTERESTIAL_ID));
        // Loading starts right away so the ad has the whole splash sequence, about 4000 ms, to
        // finish before goToMain checks isLoaded.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());



        //declare global var for image view
        imgNewLogo = findViewById(R.id.imgNewLogo);
        imgBorderLogo = findViewById(R.id.imgBorderLogo);
        imgOldLogo = findViewById(R.id.imgOldLogo);

        //set main logo can't be seen
        imgNewLogo.setAlpha(0f);

        // text view splash screen
        txtHeaderSplash = findViewById(R.id.txtHeaderSplash);
        txtSubSplash = findViewById(R.id.txtSubSplash);

        //call text animation function
        startTextAnimation();

        // Create new alpha animation
        AlphaAnimation showOldLogo = new AlphaAnimation(0, 1); //to change visibility from invisible to visible

        showOldLogo.setInterpolator(new DecelerateInterpolator()); //interpolator to make the animation more like real
        showOldLogo.setDuration(800); //duration in ms
        // The logo chain runs in sequence. The old logo fades in over 800 ms, then the border
        // shrinks over 800 ms, then the new logo fades in over 800 ms after a 500 ms delay. It
        // ends about 2900 ms after onCreate.
        showOldLogo.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //set imgOldLogo to be visible
                imgOldLogo.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showBoarderImageAnim();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // animate imgOldLogo
        imgOldLogo.setAnimation(showOldLogo);

    }

    // set fade in main logo animation
    public void setMainLogoFadeIn(int delayMainLogo){
        //Fade in animation
        ObjectAnimator newLogoFadeIn = ObjectAnimator.ofFloat(imgNewLogo, View.ALPHA, 0f, 1f);
        newLogoFadeIn.setDuration(800);
        newLogoFadeIn.setStartDelay(delayMainLogo);

        newLogoFadeIn.start();

    }

    //set boarder image animation
    public void showBoarderImageAnim(){
        // The border scales from 9x down to its own size around its center, so it appears to close
        // in onto the logo.
        ScaleAnimation scaleAnimation = new ScaleAnimation(9f, 1f, 9f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        scaleAnimation.setDuration(800);
        scaleAnimation.setFillAfter(true); //make last animation effect still stay at ending

        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //set border logo to visible
                imgBorderLogo.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //set alpha at new logo from 0 to 1 with delay 500 ms
                int delayMainLogo = 500;

                setMainLogoFadeIn(delayMainLogo);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        imgBorderLogo.setAnimation(scaleAnimation);
    }

    //set text animation
    public void startTextAnimation() {

        // The text starts 300 px below its final position and rises while fading in.
        PropertyValuesHolder translateYValue = PropertyValuesHolder.ofFloat("translationY", 300f, 0f);
        PropertyValuesHolder alphaValue = PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f);

        //set textView to fade in and fly up
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(txtHeaderSplash, translateYValue, alphaValue);
        anim.setDuration(800);

        // set visible to textview
        txtHeaderSplash.setVisibility(View.VISIBLE);

        //start animation
        anim.start();

        //set delay to run start sub text animation 1 seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startSubTextAnimation();
            }
        }, 1000);
    }

    //go to main activity
    public void goToMain(){
        //start delay 2 seconds for goto main menu
        mHandler = new Handler();

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Nothing opens once the user has left the splash with Back.
                if (isFinishing()) return;
                // The ad is shown only if it loaded in time. Otherwise the splash does not wait
                // and opens MainActivity directly.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    // When the ad is shown, opening MainActivity is left to the listener callbacks
                    // set in adsEvent.
                    adsEvent();
                } else{
                    // buka halaman utama aplikasi
                    Intent goToMainActivity = new Intent(Splashscreen.this, MainActivity.class);
                    // finish() follows so that Back from MainActivity does not return to the
                    // splash screen.
                    startActivity(goToMainActivity);
                    //close this activity
                    finish();
                }

            }
        }, 2000);
    }

    public void startSubTextAnimation() {

        PropertyValuesHolder translateYValue = PropertyValuesHolder.ofFloat("translationY", 300f, 0f);
        PropertyValuesHolder alphaValue = PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f);

        //set textView to fade in and fly up
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(txtSubSplash, translateYValue, alphaValue);
        anim.setDuration(800);

        // set visible to textview
        txtSubSplash.setVisibility(View.VISIBLE);

        //start animation
        anim.start();

        //set delay 1 seconds before going to main
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                goToMain();
            }
        }, 1000);
    }

    //iklan interestial
    private void adsEvent(){

        // Both callbacks open MainActivity and finish the splash, so the app moves on the same way
        // whether the ad closes or fails.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Intent intent = new Intent(Splashscreen.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onAdClosed() {
                Intent intent = new Intent(Splashscreen.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }


}

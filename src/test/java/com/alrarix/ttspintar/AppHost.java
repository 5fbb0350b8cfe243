package com.alrarix.ttspintar;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrarix.ttspintar.adapter.Soal;
import com.alrarix.ttspintar.fragment.DialogFragments;
import com.alrarix.ttspintar.fragment.GameFragment;
import com.alrarix.ttspintar.utils.LevelManager;
import com.alrarix.ttspintar.utils.Preferences;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The host's part for the tests (Robolectric's media, AsyncTask run inline, the looper idled) and
 * a user's steps: start the menu, press a button, tap a cell, type a letter.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

    static final int[] LETTERS = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5,
            R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9, R.id.btn10};

    /** every MediaPlayer the app made, in order */
    protected final List<ShadowMediaPlayer> players = new ArrayList<>();
    protected Preferences pref;
    protected MainActivity main;
    protected ActivityController<MainActivity> app;

    @Before
    public void host() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        pref = new Preferences(RuntimeEnvironment.getApplication());
    }

    protected static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    protected MainActivity menu() {
        app = Robolectric.buildActivity(MainActivity.class).setup();
        return restarted();
    }

    /** the activity as the last start, or a restart from its saved state, left it */
    protected MainActivity restarted() {
        main = app.get();
        idle(100);
        return main;
    }

    /** the menu, then "Mulai" on the stored level */
    protected GameFragment play() {
        menu();
        click(main.findViewById(R.id.btn_mulai));
        return game();
    }

    protected static void click(View view) {
        view.performClick();
        idle(100);
    }

    protected Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    protected GameFragment game() {
        return (GameFragment) shown();
    }

    protected <T extends View> T inGame(int id) {
        return game().getView().findViewById(id);
    }

    protected DialogFragments dialog() {
        return (DialogFragments) main.getSupportFragmentManager().findFragmentByTag("dialogFragment");
    }

    protected <T extends View> T inDialog(int id) {
        return dialog().getDialog().findViewById(id);
    }

    /** the cell's view, scrolled into sight */
    protected View cell(int position) {
        RecyclerView grid = inGame(R.id.rc_main);
        grid.scrollToPosition(position);
        idle(100);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** the drawable resource behind the cell */
    protected int background(int position) {
        return shadowOf(cell(position).findViewById(R.id.linear_main).getBackground()).getCreatedFromResId();
    }

    protected void tap(int position) {
        click(cell(position).findViewById(R.id.linear_main));
    }

    /** presses the button that holds the letter, in its case (word letters are upper case) */
    protected void type(String letter) {
        for (int id : LETTERS) {
            Button button = inGame(id);
            if (button.getText().toString().equals(letter)) {
                click(button);
                return;
            }
        }
        fail("no button holds " + letter);
    }

    protected static String answer(int level, int position) {
        LevelManager manager = new LevelManager(Soal.SOAL10X10);
        manager.Soal10x10(level - 1);
        return manager.Tts().hTts(position / 10, position % 10);
    }

    /** every letter of the word is on a button of its own */
    protected void assertButtonsHold(String word) {
        List<String> letters = new ArrayList<>();
        for (int id : LETTERS) {
            letters.add(((Button) inGame(id)).getText().toString().toUpperCase());
        }
        for (char letter : word.toCharArray()) {
            assertTrue(word + " on " + letters, letters.remove(String.valueOf(letter)));
        }
    }
}

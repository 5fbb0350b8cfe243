/*
 * Starts the splash and the menu through AppHost and checks what the menu reads from and writes to
 * Preferences. That covers the defaults of a fresh install, the two font sizes that the game later
 * uses, reset with its confirmation, and Preferences' own reset and reward. It also checks that
 * the menu fragment and its dialog survive a recreate, and that each sound call gets a MediaPlayer
 * of its own that ends by itself.
 */
package com.alrarix.ttspintar;

import static com.alrarix.ttspintar.utils.Utils.BANTUAN;
import static com.alrarix.ttspintar.utils.Utils.LEVEL;
import static com.alrarix.ttspintar.utils.Utils.POINT;
import static com.alrarix.ttspintar.utils.Utils.SCREEN_HEIGHT;
import static com.alrarix.ttspintar.utils.Utils.SKORS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alrarix.ttspintar.fragment.MainFragment;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

public class MenuTest extends AppHost {

    private String shown(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void splashShowsTheAdThenOpensTheMenu() {
        // The start time is taken before setup so that the idle below counts from launch.
        long start = SystemClock.uptimeMillis();
        // setup already runs the logo animations' frames on the looper's clock
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        // Idling up to 3900 ms after launch shows the subtitle with nothing started yet. The next
        // 200 ms start MainActivity, so the hand-off falls between 3900 and 4100 ms.
        idle(3900 - (SystemClock.uptimeMillis() - start));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.txtSubSplash).getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());

        idle(200);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void menuShowsTheStoredProgress() {
        menu();
        assertTrue(shown() instanceof MainFragment);
        // A fresh install shows score 0, level 1 and 10 points.
        assertEquals("0", shown(R.id.textskor));
        assertEquals("1", shown(R.id.textlevel));
        assertEquals("10", shown(R.id.textPoint));
        assertTrue(main.findViewById(R.id.adView) instanceof AdView);
        // The menu stores the display height as text under SCREEN_HEIGHT.
        assertEquals(main.getWindowManager().getDefaultDisplay().getHeight() + "", pref.loadPreference(SCREEN_HEIGHT));
    }

    @Test
    public void aRestartKeepsOneMenuAndItsOpenDialogAnswering() {
        menu();
        click(main.findViewById(R.id.btn_setting));
        // The recreate happens with the settings dialog open.
        app.recreate();
        restarted();
        int menus = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainFragment) menus++;
        }
        // The restart must not add a second menu fragment.
        assertEquals(1, menus);

        // The restored dialog still answers, opening a confirmation that cannot be cancelled.
        click(inDialog(R.id.btnReset));
        assertFalse(dialog().isCancelable());
    }

    @Test
    public void exitClicksAndFinishes() {
        menu();
        click(main.findViewById(R.id.btn_keluar));
        // Exit plays the click sound and finishes the activity.
        assertTrue(main.isFinishing());
        assertEquals(R.raw.click, players.get(players.size() - 1).getSourceResId());
    }

    @Test
    public void settingsPreviewAndSaveTheFontSizesThatTheGameUses() {
        menu();
        click(main.findViewById(R.id.btn_setting));
        assertEquals(View.VISIBLE, inDialog(R.id.pengaturan).getVisibility());
        TextView kotak = inDialog(R.id.textAngka2);
        TextView petunjuk = inDialog(R.id.textAngka4);
        // The previews start at the defaults, 20 for the cell letters and 16 for the clue.
        assertEquals("20", kotak.getText().toString());
        assertEquals("16", petunjuk.getText().toString());

        click(inDialog(R.id.btnPlus));
        click(inDialog(R.id.btnPlus));
        click(inDialog(R.id.btnMinus2));
        // Two plus presses and one minus2 press give 22 and 15, and the preview takes the size at
        // once.
        assertEquals("22", kotak.getText().toString());
        assertEquals(22f, kotak.getTextSize(), 0.01);
        assertEquals("15", petunjuk.getText().toString());
        // Nothing is stored before save, so the read falls back to 20.
        assertEquals(20, pref.loadInt("size_font_kotak", 20));

        click(inDialog(R.id.btnSave));
        assertEquals(22, pref.loadInt("size_font_kotak"));
        assertEquals(15, pref.loadInt("size_font_petunjuk"));
        click(main.findViewById(R.id.btn_mulai));
        // The game reads the saved sizes: 15 for the clue and 22 for a cell's letter.
        assertEquals(15f, ((TextView) inGame(R.id.textClue)).getTextSize(), 0.01);
        assertEquals(22f, ((TextView) cell(0).findViewById(R.id.text_item)).getTextSize(), 0.01);
    }

    @Test
    public void resetAsksFirstAndNoGoesBackToSettings() {
        pref.savedInt(LEVEL, 4);
        pref.savedInt(SKORS, 30);
        pref.savedInt(POINT, 3);
        pref.savedPreference("5", "A");
        menu();
        click(main.findViewById(R.id.btn_setting));
        click(inDialog(R.id.btnReset));
        assertFalse(dialog().isCancelable());
        // While the question is open, the menu already shows level 1.
        assertEquals("1", shown(R.id.textlevel));

        click(inDialog(R.id.btn2));
        assertEquals(View.VISIBLE, inDialog(R.id.pengaturan).getVisibility());
        // No returns to the settings panel and brings back the stored level, score and points,
        // with level 4 still stored.
        assertEquals("4", shown(R.id.textlevel));
        assertEquals("30", shown(R.id.textskor));
        assertEquals("3", shown(R.id.textPoint));
        assertEquals(4, pref.loadInt(LEVEL));

        click(inDialog(R.id.btnReset));
        // Yes clears the progress, cell 5 and both font sizes back to their defaults.
        click(inDialog(R.id.btn1));
        assertEquals(1, pref.loadInt(LEVEL));
        assertEquals(0, pref.loadInt(SKORS, -1));
        assertEquals(10, pref.loadInt(POINT));
        assertEquals("", pref.loadPreference("5"));
        assertEquals(20, pref.loadInt("size_font_kotak"));
        assertEquals(16, pref.loadInt("size_font_petunjuk"));
    }

    @Test
    public void resetForTheNextLevelKeepsProgressAndRewardAddsTen() {
        pref.savedPreference("57", "A");
        pref.savedBoolean(BANTUAN, true);
        pref.savedInt(POINT, 3);
        pref.savedInt(LEVEL, 4);
        pref.savedInt(SKORS, 9);
        // resetPreference clears the stored cells and help and sets points back to 10, but keeps
        // the level and the score.
        pref.resetPreference();
        assertEquals("", pref.loadPreference("57"));
        assertFalse(pref.loadBoolean(BANTUAN));
        assertEquals(10, pref.loadInt(POINT));
        assertEquals(4, pref.loadInt(LEVEL));
        assertEquals(9, pref.loadInt(SKORS));

        pref.savedBoolean(BANTUAN, true);
        // rewardPoint adds ten, 10 to 20, and also turns help off.
        pref.rewardPoint();
        assertEquals(20, pref.loadInt(POINT));
        assertFalse(pref.loadBoolean(BANTUAN));
    }

    @Test
    public void soundsPlayTheirOwnResourceAndOverlapSafely() {
        menu();
        main.raw.playWinner();
        main.raw.playKlik();
        main.raw.playPopKlik();
        main.raw.playKlikBasic();
        // Each sound call made a new MediaPlayer, so the last four players are these calls, in
        // order.
        List<ShadowMediaPlayer> sounds = players.subList(players.size() - 4, players.size());
        int[] raws = {R.raw.winner, R.raw.click, R.raw.pop_click, R.raw.click_basic};
        for (int i = 0; i < 4; i++) {
            assertEquals(raws[i], sounds.get(i).getSourceResId());
            // All four are playing at the same time.
            assertEquals(ShadowMediaPlayer.State.STARTED, sounds.get(i).getState());
        }

        // After 3000 ms every one of them has reached END.
        idle(3000);
        for (ShadowMediaPlayer sound : sounds) {
            assertEquals(ShadowMediaPlayer.State.END, sound.getState());
        }
    }
}

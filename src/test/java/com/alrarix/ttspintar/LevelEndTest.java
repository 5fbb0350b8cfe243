/*
 * Plays level 1 toward its end through AppHost, filling answer cells directly with updateKotak
 * rather than through the buttons. Level 1 has 57 letter cells, and in row order the last is 99,
 * so filling 56 leaves only 99 open. The tests then cover help priced by the share already right,
 * the reward video, the success dialog with its delayed score, share, rate, the move to a clean
 * level 2, and the game-over dialog for a stored level of 21.
 */
package com.alrarix.ttspintar;

import static com.alrarix.ttspintar.utils.Utils.BANTUAN;
import static com.alrarix.ttspintar.utils.Utils.LEVEL;
import static com.alrarix.ttspintar.utils.Utils.POINT;
import static com.alrarix.ttspintar.utils.Utils.SKORS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alrarix.ttspintar.fragment.GameFragment;
import com.alrarix.ttspintar.fragment.MainFragment;

import org.junit.Test;

/** Help, the reward video, and the dialogs that end a level or the game. */
public class LevelEndTest extends AppHost {

    private String text(TextView view) {
        return view.getText().toString();
    }

    /** level 1 with the first n letter cells right (typed in lower case) */
    private void fill(int n) {
        // Tapping 0 first chooses a word before any cell is written.
        play();
        tap(0);
        for (int position = 0; position < 100 && n > 0; position++) {
            // Cells whose answer is a space are black and are skipped, so n counts only letter
            // cells.
            if (!answer(1, position).equals(" ")) {
                game().updateKotak(position, answer(1, position).toLowerCase());
                n--;
            }
        }
        // Lets the work posted by updateKotak run.
        idle(100);
    }

    /** level 1 solved: its last cell, 99, typed last; then the success pause */
    private void finish() {
        fill(56);
        tap(99);
        type("I");
        // The 4100 ms idle covers the success pause, after which the score step of the dialog
        // shows.
        idle(4100);
    }

    private void assertNextLevelIsClean() {
        assertEquals("2", text(inGame(R.id.textlevel)));
        assertEquals("10", text(inGame(R.id.textPoint)));
        // Cell 8 is black in level 2, so the grid now shows the new level.
        assertEquals(R.drawable.bg_kotak_hitam, background(8));
        for (int position = 0; position < 100; position++) {
            // All 100 stored cells are cleared.
            assertEquals("", pref.loadPreference(String.valueOf(position)));
        }
        assertFalse(pref.loadBoolean(BANTUAN));
        assertEquals(10, pref.loadInt(POINT));
    }

    @Test
    public void helpCostsByTheRightShareAndShowsWrongCellsCrossed() {
        fill(28);
        click(inGame(R.id.btnBantuan));
        // 28 of 57 cells right: a share of 4 on the scale of 10
        assertEquals("Point kamu akan dikurangi 6.", text(inDialog(R.id.txt3)));
        // Confirming takes the 6 points, 10 minus 6 leaves 4, and turns help on.
        click(inDialog(R.id.btn1));
        assertTrue(pref.loadBoolean(BANTUAN));
        assertEquals(4, pref.loadInt(POINT));

        TextView wrong = cell(99).findViewById(R.id.text_item);
        assertEquals("I", text(wrong));
        assertEquals(Color.RED, wrong.getCurrentTextColor());
        assertEquals(View.VISIBLE, cell(99).findViewById(R.id.img_salah).getVisibility());
        assertEquals(Color.BLACK, ((TextView) cell(0).findViewById(R.id.text_item)).getCurrentTextColor());
        assertEquals(View.GONE, cell(0).findViewById(R.id.img_salah).getVisibility());

        // Once help is on, a second press opens no dialog.
        click(inGame(R.id.btnBantuan));
        assertNull(dialog());
    }

    @Test
    public void aWatchedVideoAddsTenPoints() {
        pref.savedInt(POINT, 3);
        play();
        click(inGame(R.id.btnHelp));
        click(inDialog(R.id.btn1));
        // The reward adds ten points: 3 plus 10 gives 13, shown and stored.
        assertEquals(13, pref.loadInt(POINT));
        assertEquals("13", text(inGame(R.id.textPoint)));
        assertTrue(GameFragment.mRewardedVideoAd.isLoaded());
    }

    @Test
    public void theLastRightLetterEndsTheLevel() {
        pref.savedInt(POINT, 7);
        fill(56);
        tap(99);
        // A wrong last letter opens no dialog and keeps level 1, read with default 1.
        type("O");
        assertNull(dialog());
        assertEquals(1, pref.loadInt(LEVEL, 1));

        type("I");
        assertFalse(dialog().isCancelable());
        assertEquals(View.VISIBLE, inDialog(R.id.berhasil).getVisibility());
        assertEquals(R.raw.winner, players.get(players.size() - 1).getSourceResId());
        // The right last letter stores level 2 at once and adds the 7 remaining points to a score
        // of 0.
        assertEquals(2, pref.loadInt(LEVEL));
        assertEquals(7, pref.loadInt(SKORS));

        idle(4100);
        // After the pause the dialog shows the points gained and the new total.
        assertEquals("+7", text(inDialog(R.id.txt2)));
        assertEquals("Score : 7", text(inDialog(R.id.txt3)));
    }

    @Test
    public void aRestartDuringTheSuccessPauseStillLeadsOn() {
        fill(56);
        tap(99);
        type("I");
        // The activity is recreated during the pause, and the success step still runs afterwards,
        // here with the default 10 points.
        app.recreate();
        restarted();
        idle(4100);
        assertEquals("+10", text(inDialog(R.id.txt2)));
    }

    @Test
    public void continueOpensTheNextLevelWithNothingLeftOver() {
        // Help was on before the finish, and continuing must turn it off.
        pref.savedBoolean(BANTUAN, true);
        finish();
        click(inDialog(R.id.btn1));
        assertNextLevelIsClean();
    }

    @Test
    public void shareOffersTextEndingWithThePackage() {
        finish();
        click(inDialog(R.id.btn2));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The chooser wraps a plain-text send whose text ends with the package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(main.getPackageName()));
    }

    @Test
    public void rateAfterSuccessStoresTheStarsOpensTheStoreAndTheNextLevel() {
        finish();
        click(inDialog(R.id.btn3));
        ((RatingBar) inDialog(R.id.rating)).setRating(4);
        click(inDialog(R.id.btnRateMe));
        // The stars are stored as text, so 4 becomes "4.0".
        assertEquals("4.0", pref.loadPreference("rate"));
        Intent market = shadowOf(main).getNextStartedActivity();
        // Rating after success opens the store page for this package and then goes on to level 2.
        assertEquals("market://details?id=" + main.getPackageName(), market.getDataString());
        assertNextLevelIsClean();
    }

    @Test
    public void rateInTheGameShowsTheStoredStarsStaysWithNoStoreAndCancelCloses() {
        pref.savedPreference("rate", "3.0");
        play();
        click(inGame(R.id.btnRate));
        // The dialog starts from the stored stars.
        assertEquals(3f, ((RatingBar) inDialog(R.id.rating)).getRating(), 0);
        // with no app for market: links the dialog stays
        shadowOf(main.getApplication()).checkActivities(true);
        click(inDialog(R.id.btnRateMe));
        assertNull(shadowOf(main).getNextStartedActivity());
        click(inDialog(R.id.batalRate));
        // Cancel closes the dialog and starts nothing.
        assertNull(dialog());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void pastTheLastLevelTheGameIsOverAndReturnsToTheMenu() {
        pref.savedInt(LEVEL, 21);
        play();
        // A stored level of 21 opens the game-over dialog as soon as the game starts, and the
        // dialog cannot be cancelled.
        assertFalse(dialog().isCancelable());
        assertEquals(main.getString(R.string.game_over), text(inDialog(R.id.txt1)));
        click(inDialog(R.id.btn1));
        assertTrue(shown() instanceof MainFragment);
    }
}

/*
 * Drives the game screen through AppHost's user steps, with level, score and points read from
 * Preferences at start. Tapping a cell chooses a word, which sets the clue, the highlight and the
 * letter buttons. Typed letters are stored in Preferences under the cell's position, 0 to 99 in
 * rows of ten, so position 24 is row 2, column 4. The cursor moves along the chosen word. Check
 * spends points, and back returns to the menu.
 */
package com.alrarix.ttspintar;

import static com.alrarix.ttspintar.utils.Utils.BANTUAN;
import static com.alrarix.ttspintar.utils.Utils.LEVEL;
import static com.alrarix.ttspintar.utils.Utils.POINT;
import static com.alrarix.ttspintar.utils.Utils.SKORS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrarix.ttspintar.fragment.MainFragment;

import org.junit.Test;

public class GameTest extends AppHost {

    /**
     * Reads the letter view only after cell() has scrolled the cell into sight, since off-screen
     * holders are not bound.
     */
    private TextView letter(int position) {
        return cell(position).findViewById(R.id.text_item);
    }

    private String clue() {
        return ((TextView) inGame(R.id.textClue)).getText().toString();
    }

    private String points() {
        return ((TextView) inGame(R.id.textPoint)).getText().toString();
    }

    @Test
    public void playShowsTheStoredLevelOnAGrid() {
        pref.savedInt(LEVEL, 2);
        pref.savedInt(SKORS, 12);
        pref.savedInt(POINT, 7);
        play();
        // 100 items make the 10 by 10 grid.
        assertEquals(100, ((RecyclerView) inGame(R.id.rc_main)).getAdapter().getItemCount());
        // level 2 begins with UNDERDOG, a black cell, then the A of ALAN
        assertEquals(R.drawable.bg_kotak_putih, background(7));
        assertEquals(R.drawable.bg_kotak_hitam, background(8));
        assertEquals(R.drawable.bg_kotak_putih, background(9));
        assertEquals("2", ((TextView) inGame(R.id.textlevel)).getText().toString());
        assertEquals("12", ((TextView) inGame(R.id.textskor)).getText().toString());
        assertEquals("7", points());
    }

    @Test
    public void aTappedWordIsHighlightedWithItsClueAndLetters() {
        pref.savedInt(LEVEL, 10);
        play();
        tap(24);
        assertEquals("Mantan pemain tengah Brazil", clue());
        // The tapped cell gets the focus background and the rest of EMERSON (23 to 29) the lighter
        // focus. Cell 13, above 23, stays white because only the across word is chosen.
        assertEquals(R.drawable.bg_kotak_focus, background(24));
        for (int position = 23; position <= 29; position++) {
            if (position != 24) assertEquals(R.drawable.bg_kotak_focus_a, background(position));
        }
        assertEquals(R.drawable.bg_kotak_putih, background(13));
        // EMERSON has two E's, so two buttons must hold E, because assertButtonsHold removes one
        // button per letter.
        assertButtonsHold("EMERSON");

        // the crossing with EMERY: across first, then down
        tap(23);
        assertEquals("Mantan pemain tengah Brazil", clue());
        // A second tap on the same crossing cell switches to the down word, so 13 joins the
        // highlight.
        tap(23);
        assertEquals("Eks pelatih Sevilla", clue());
        assertEquals(R.drawable.bg_kotak_focus_a, background(13));
        assertButtonsHold("EMERY");
    }

    @Test
    public void everyLetterOfATenLetterWordLandsOnTheButtons() {
        pref.savedInt(LEVEL, 19);
        play();
        // BLACKPEARL needs all ten buttons, and the same must hold after each of the repeated
        // taps.
        for (int i = 0; i < 5; i++) {
            tap(1);
            assertButtonsHold("BLACKPEARL");
        }
    }

    @Test
    public void lettersFillTheWordAndDeleteGoesBack() {
        play();
        // Cell 1 lies only in SUPORTER across, so U lands on 1 and the next letter on 2.
        tap(1);
        type("U");
        assertEquals("U", pref.loadPreference("1"));
        assertEquals("U", letter(1).getText().toString());
        type("P");
        assertEquals("P", pref.loadPreference("2"));

        // Cell 10 begins a down word, so the cursor moves ten positions: E on 10, M on 20.
        tap(10);
        type("E");
        type("M");
        assertEquals("M", pref.loadPreference("20"));
        click(inGame(R.id.btnHps));
        click(inGame(R.id.btnHps));
        // After two deletes, 20 is empty in both Preferences and the view, while the E on 10
        // stays.
        assertEquals("", pref.loadPreference("20"));
        assertEquals("", letter(20).getText().toString());
        assertEquals("E", pref.loadPreference("10"));
    }

    @Test
    public void theCursorFollowsTheChosenWordAndStopsAtItsEnd() {
        play();
        // The first tap on crossing cell 0 picks the across word, so U goes to 1. The second tap
        // picks the down word, so E goes to 10.
        tap(0);
        type("S");
        type("U");
        assertEquals("U", pref.loadPreference("1"));
        tap(0);
        type("S");
        type("E");
        assertEquals("E", pref.loadPreference("10"));

        // AMBISI ends the row: no wrap onto the next row's white cell
        tap(79);
        type("I");
        type("A");
        assertEquals("A", pref.loadPreference("79"));
        assertEquals("", pref.loadPreference("80"));
        // GOAL ends before a black cell
        tap(95);
        type("L");
        type("G");
        assertEquals("G", pref.loadPreference("95"));
        assertEquals("", pref.loadPreference("96"));
    }

    @Test
    public void checkCostsAPointAndShowsTheAnswersForAWhile() {
        play();
        tap(1);
        click(inGame(R.id.btnCek));
        // Check takes one point from the default 10, in both the view and Preferences.
        assertEquals("9", points());
        assertEquals(9, pref.loadInt(POINT));
        assertEquals(R.raw.pop_click, players.get(players.size() - 1).getSourceResId());
        assertEquals("U", letter(1).getText().toString());
        assertEquals(Color.RED, letter(1).getCurrentTextColor());

        // Idling 1600 ms lets the shown answers go back to the typed state, here empty and black.
        idle(1600);
        assertEquals("", letter(1).getText().toString());
        assertEquals(Color.BLACK, letter(1).getCurrentTextColor());
    }

    @Test
    public void checkWithNoPointsLeftSaysSoAndSpendsNothing() {
        pref.savedInt(POINT, 0);
        play();
        tap(1);
        click(inGame(R.id.btnCek));
        // With zero points the clue line shows the message instead, no point is spent and no
        // answer is shown.
        assertTrue(clue().contains("Point bantuan telah habis"));
        assertEquals("0", points());
        // The default -1 tells a stored 0 apart from a missing key.
        assertEquals(0, pref.loadInt(POINT, -1));
        assertEquals("", letter(1).getText().toString());

        idle(1600);
        // Pemain ke-12 is the clue of SUPORTER, back after the message.
        assertEquals("Pemain ke-12", clue());
    }

    @Test
    public void checkInHelpModeSaysOnlyThatPointsAreUsedUpAndKeepsHelpOn() {
        pref.savedBoolean(BANTUAN, true);
        play();
        tap(1);
        click(inGame(R.id.btnCek));
        // While help is on, check with points left changes neither the clue nor the points.
        assertEquals("Pemain ke-12", clue());
        assertEquals("10", points());

        // Points are cleared under the game, then the game is left and reopened so that it reads
        // the new value.
        pref.savedInt(POINT, 0);
        main.onBackPressed();
        idle(100);
        click(main.findViewById(R.id.btn_mulai));
        tap(1);
        click(inGame(R.id.btnCek));
        assertTrue(clue().contains("Point bantuan telah habis"));
        idle(1600);
        assertEquals("Pemain ke-12", clue());
        // In help mode the answer stays red after the message has gone.
        assertEquals("U", letter(1).getText().toString());
        assertEquals(Color.RED, letter(1).getCurrentTextColor());
    }

    @Test
    public void backLeavesTheGameForTheRefreshedMenuAndStopsThere() {
        play();
        // Check without a tap still spends a point, and the menu reached by back shows the 9.
        click(inGame(R.id.btnCek));
        main.onBackPressed();
        idle(100);
        assertTrue(shown() instanceof MainFragment);
        assertEquals(0, main.getCountFragment());
        assertEquals("9", ((TextView) main.findViewById(R.id.textPoint)).getText().toString());

        // A second back on the menu leaves the activity running.
        main.onBackPressed();
        idle(100);
        assertFalse(main.isFinishing());
        assertTrue(shown() instanceof MainFragment);
    }
}

/*
 * Checks CrossConfig two ways: level 1 as LevelManager builds it from Soal, and a small grid built
 * by hand, covering placement, crossings and uncovered cells.
 */
package com.alrarix.ttspintar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alrarix.ttspintar.adapter.CrossConfig;
import com.alrarix.ttspintar.adapter.Soal;
import com.alrarix.ttspintar.utils.LevelManager;

import org.junit.Test;

public class CrossConfigTest {

    @Test
    public void levelOneIsPlacedByRowColumnAndOrientation() {
        LevelManager level = new LevelManager(Soal.SOAL10X10);
        level.Soal10x10(0);
        CrossConfig grid = level.Tts();

        assertEquals(12, level.getSIze());
        assertEquals("SUPORTER:SEMIFINAL", grid.hKode(0, 0));
        // Cell 0,0 starts both an across and a down word, so its code and clue each join two
        // parts, with the across part first.
        assertEquals("Pemain ke-12;Babak 4 besar", grid.hClue(0, 0));
        // PRANCIS runs down from row 1, column 3: its R is in row 2, column 3
        assertEquals("R", grid.hTts(1, 2));
        assertEquals("PRANCIS", grid.hKode(1, 2));
        assertTrue(grid.hOrie(0, 1));
        assertFalse(grid.hOrie(1, 0));
        assertEquals(" ", grid.hTts(0, 9));
        // Cell 0,9 lies under no word, so it keeps the space and a null code and clue.
        assertNull(grid.hKode(0, 9));
        assertNull(grid.hClue(0, 9));
    }

    @Test
    public void aCrossingNamesTheAcrossWordFirstWhateverTheOrder() {
        CrossConfig grid = new CrossConfig(3, 4);
        // ABC runs down column 2 through cells 0,1 to 2,1. XBYZ crosses it at 1,1, where both
        // words hold B, and is named first even though it is added second.
        grid.add("ABC", "down", 1, 2, false);
        grid.add("XBYZ", "across", 2, 1, true);

        assertEquals("XBYZ:ABC", grid.hKode(1, 1));
        assertEquals("across;down", grid.hClue(1, 1));
        assertEquals("Z", grid.hTts(1, 3));
        assertEquals("C", grid.hTts(2, 1));
        // size counts add calls, not cells.
        assertEquals(2, grid.size());
    }
}

package com.alrarix.ttspintar.adapter;

import java.util.Arrays;

/**
 * The crossword grid of one level. Words are added with 1-based row and column, as in Soal; cells
 * are read 0-based. A cell that no word covers holds " " and a null code and clue. Where an across
 * and a down word cross, the code is "ACROSS:DOWN" and the clue "acrossClue;downClue".
 */
public class CrossConfig {

    private String[][] tts, kode, clue;
    private boolean[][] orie;
    private int jumlah;

    public CrossConfig() {
        this(10, 10);
    }

    public CrossConfig(int rows, int cols) {
        tts = new String[rows][cols];
        kode = new String[rows][cols];
        clue = new String[rows][cols];
        orie = new boolean[rows][cols];
        for (String[] row : tts) {
            Arrays.fill(row, " ");
        }
    }

    /**
     * orientation true is across (mendatar), false is down (menurun).
     */
    public void add(String answer, String petunjuk, int row, int col, boolean orientation) {
        for (int i = 0; i < answer.length(); i++) {
            int r = orientation ? row - 1 : row - 1 + i;
            int c = orientation ? col - 1 + i : col - 1;
            tts[r][c] = String.valueOf(answer.charAt(i));
            if (kode[r][c] == null) {
                kode[r][c] = answer;
                clue[r][c] = petunjuk;
                orie[r][c] = orientation;
            } else if (orientation) {
                kode[r][c] = answer + ":" + kode[r][c];
                clue[r][c] = petunjuk + ";" + clue[r][c];
            } else {
                kode[r][c] = kode[r][c] + ":" + answer;
                clue[r][c] = clue[r][c] + ";" + petunjuk;
            }
        }
        jumlah++;
    }

    public int size() {
        return jumlah;
    }

    public String hTts(int row, int col) {
        return tts[row][col];
    }

    public String hKode(int row, int col) {
        return kode[row][col];
    }

    public String hClue(int row, int col) {
        return clue[row][col];
    }

    public boolean hOrie(int row, int col) {
        return orie[row][col];
    }
}

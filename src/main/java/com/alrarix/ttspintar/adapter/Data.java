/*
 * Holds one grid cell: its answer, the entered letter returned by getUpdate, one or two codes
 * joined by ':' that the Adapter matches for highlighting, a clue whose null value marks a black
 * cell, an id and an orientation flag.
 */
package com.alrarix.ttspintar.adapter;

public class Data {
    private String tts;
    private String kode;
    private int id;
    private String clue;
    private String up;
    /**
     * Boxed, so getOrie returns null until setOrie is called.
     */
    private Boolean orientation;

    public void setTts(String tts) {
        this.tts = tts;
    }

    public void setKode(String kode) {
        this.kode = kode;
    }

    public String getTts() {
        return tts;
    }

    public String getKode() {
        return kode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setClue(String clue) {
        this.clue = clue;
    }

    public String getClue() {
        return clue;
    }

    public void setUpdate(String up) {
        this.up = up;
    }

    public String getUpdate() {
        return up;
    }

    public void setOrie(boolean orientation) {
        this.orientation = orientation;
    }

    public Boolean getOrie() {
        return orientation;
    }
}

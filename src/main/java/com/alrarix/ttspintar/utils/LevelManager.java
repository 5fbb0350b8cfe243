/*
 * Turns level data into crossword entries in a CrossConfig, either from an in-memory table indexed
 * as level, entry, field or from a JSON array of entry objects. Each entry supplies answer text,
 * clue text, row, column and a horizontal flag, and is passed to CrossConfig.add in that order.
 * Callers choose a constructor, then call one loading method for a level and read the result
 * through Tts.
 */
package com.alrarix.ttspintar.utils;

import com.alrarix.ttspintar.adapter.CrossConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LevelManager {

    private CrossConfig tts;

    /**
     * Indexed as [level][entry][field], where field 0 is the answer, 1 the clue, 2 row, 3 column
     * as Integer and 4 the orientation as Boolean.
     */
    Object[][][] level;

    /**
     * Kept across loop iterations, so a JSON entry whose orientation is neither "mendatar" (true)
     * nor "menurun" (false) reuses the previous entry's value.
     */
    private boolean orientation;

    public LevelManager() {

    }

    public LevelManager( Object[][][] level ) {
        this.tts = new CrossConfig();
        this.level = level;
    }

    public LevelManager( Object[][][] level, int ukuran ) {
        this.level = level;
        // The same size is used for both dimensions, so 10 gives a 10 by 10 grid.
        this.tts = new CrossConfig(ukuran, ukuran);
    }

    public void soalLoadJson( int level ) {

    }

    public void soalJson( JSONObject json ) {
        try {
            JSONArray jsonArray = json.getJSONArray(null);
            for ( int i = 0; i < jsonArray.length(); i++ ) {
                JSONObject  c = jsonArray.getJSONObject(i);

                // Storing each json item in variable
                String pos = c.getString("orientation");

                if ( pos.equals("mendatar")) {
                    orientation = true;
                } else if ( pos.equals("menurun")) {
                    orientation = false;
                }

                this.tts.add( c.getString("textJawaban"),
                              c.getString("textPetunjuk"),
                              c.getInt("rows"),
                              c.getInt("colms"),
                              orientation );
            }

        } catch ( JSONException e ) {
            // A missing or mistyped key stops the loop there, so entries already added stay in
            // tts.
            e.printStackTrace();
        }
    }

    public void Soal( int level ) {
        // A level index outside the table throws ArrayIndexOutOfBoundsException, and a field of
        // the wrong type throws ClassCastException.
        for ( int set = 0; set < this.level[level].length; set++ ) {
            this.tts.add( (String) this.level[level][set][0],
                          (String) this.level[level][set][1],
                          (Integer) this.level[level][set][2],
                          (Integer) this.level[level][set][3],
                          (Boolean) this.level[level][set][4] );
        }
    }

    public void Soal10x10( int level ) {

        for ( int set = 0; set < this.level[level].length; set++ ) {
            this.tts.add( (String) this.level[level][set][0],
                          (String) this.level[level][set][1],
                          (Integer) this.level[level][set][2],
                          (Integer) this.level[level][set][3],
                          (Boolean) this.level[level][set][4] );
        }
    }

    public CrossConfig Tts() {
        return tts;
    }

    public int getJumlah() {
        // Counts levels in the table, not entries loaded into the grid.
        return level.length;
    }

    public int getSIze() {
        return tts.size();
    }

}

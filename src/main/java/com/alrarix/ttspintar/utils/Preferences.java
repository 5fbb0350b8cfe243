/*
 * Wraps one private SharedPreferences file with typed load and save helpers plus bulk reset and
 * reward operations for game progress. Every save builds an editor and applies it asynchronously;
 * the editor is kept in a field but recreated on each call. Cell letters live under the keys "0"
 * to "143", and the score, level, point and help flag use the keys from Utils.
 */
package com.alrarix.ttspintar.utils;

import static com.alrarix.ttspintar.utils.Utils.BANTUAN;
import static com.alrarix.ttspintar.utils.Utils.LEVEL;
import static com.alrarix.ttspintar.utils.Utils.POINT;
import static com.alrarix.ttspintar.utils.Utils.SKORS;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

    Context ctx;
    public static final String PREFERENCES = "com.alrarix.ttspintar.utils.Preferences";
    SharedPreferences.Editor editor;
    SharedPreferences mPreferences;

    public Preferences(Context context){
        mPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public String loadPreference(String key){
        // Missing keys read back as an empty string; the two-argument overload lets callers choose
        // another default.
        return mPreferences.getString(key, "");
    }

    public int loadInt(String key){
        return mPreferences.getInt(key, 0);
    }

    public boolean loadBoolean(String key){
        return mPreferences.getBoolean(key, false);
    }

    public int loadInt(String key, int def){
        return mPreferences.getInt(key, def);
    }

    public String loadPreference(String key, String def){
        return mPreferences.getString(key, def);
    }

    public void savedPreference(String key, String data){
        editor = mPreferences.edit();
        editor.putString(key, data);
        editor.apply();
    }


    public void savedInt(String key, int data){
        editor = mPreferences.edit();
        editor.putInt(key, data);
        editor.apply();
    }


    public void savedBoolean(String key, boolean data){
        editor = mPreferences.edit();
        editor.putBoolean(key, data);
        editor.apply();
    }

    /**
     * Clears the 144 cell keys, resets the help flag and sets points to 10, but leaves level and
     * score untouched, unlike resetAllPreference.
     */
    public void resetPreference(){
        editor = mPreferences.edit();
        for (int i = 0; i < 144; i++) {
            editor.putString(i+"", "");
        } // reset Array Huruf
        editor.putBoolean(BANTUAN, false);
        editor.putInt(POINT, 10);
        editor.apply();
    }

    public void rewardPoint(){
        editor = mPreferences.edit();
        editor.putBoolean(BANTUAN, false);
        // The current value comes from the stored preferences, so a balance of 10 becomes 20 once
        // this edit is applied.
        int point = loadInt(POINT, 10);
        editor.putInt(POINT, point + 10);// tambah point
        editor.apply();
    }

    /**
     * Restores every progress value to its starting state: empty cells, level 1, score 0, 10
     * points, and font sizes 20 for cells and 16 for clues.
     */
    public void resetAllPreference(){
        editor = mPreferences.edit();
        for (int i = 0; i < 144; i++) {
            editor.putString(i + "", "");
        } // reset Array Huruf
        editor.putBoolean(BANTUAN, false);
        editor.putInt(LEVEL, 1);
        editor.putInt(SKORS, 0);
        editor.putInt(POINT, 10);// reset point
        editor.putInt("size_font_kotak",  20);// reset size font kotak
        editor.putInt("size_font_petunjuk", 16);// reset size font petunjuk
        editor.apply();
    }

}

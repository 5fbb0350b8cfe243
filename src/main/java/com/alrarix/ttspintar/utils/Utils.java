/*
 * Holds the preference key strings shared by Preferences and the screens so that saving and
 * loading code agree on each name.
 */
package com.alrarix.ttspintar.utils;

public class Utils {
    public static final String SKORS = "skors";
    public static final String POINT = "point";
    public static final String LEVEL = "level";
    public static final String RATE = "rate";
    public static final String BANTUAN = "bantuan";
    public static final String REWARD = "reward";
    public static final String SCREEN_WIDHT = "screen_widht";
    public static final String SCREEN_HEIGHT = "screen_height";
}

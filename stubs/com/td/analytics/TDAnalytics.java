/*
 * Stand-in for the analytics SDK that TDUtil hands on to, which is not served here. Each call
 * logs the event it was given.
 */
package com.td.analytics;

import android.util.Log;

public class TDAnalytics {
    private static final String TAG = "TDAnalytics";

    public static void onEvent(String tag) {
        Log.i(TAG, "event " + tag);
    }

    public static void onLevelBegin(String level) {
        Log.i(TAG, "levelBegin " + level);
    }

    public static void onLevelComplete(String level) {
        Log.i(TAG, "levelComplete " + level);
    }

    public static void onLevelFailed(String level, String reason) {
        Log.i(TAG, "levelFailed " + level + " reason " + reason);
    }
}

/*
 * Forwards game analytics calls one to one to the static TDAnalytics methods through a single
 * instance, and keeps no state of its own.
 */
package org.cocos2dx.javascript;

import com.td.analytics.TDAnalytics;

/**
 * Hands the game's analytics calls on to the analytics SDK.
 */
public class TDUtil {
    /**
     * Built when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final TDUtil instance = new TDUtil();

    public static TDUtil getInstance() {
        return instance;
    }

    public void event(String tag) {
        TDAnalytics.onEvent(tag);
    }

    public void onLevelBegin(String level) {
        TDAnalytics.onLevelBegin(level);
    }

    public void onLevelComplete(String level) {
        TDAnalytics.onLevelComplete(level);
    }

    public void onLevelFailed(String level, String reason) {
        TDAnalytics.onLevelFailed(level, reason);
    }
}

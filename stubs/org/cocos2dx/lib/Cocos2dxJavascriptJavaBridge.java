/*
 * Stand-in for the Cocos2d-x engine's bridge into the JavaScript game, which is not served here.
 * There is no script engine: evalString logs the script it was given, so a run shows what
 * reached the game.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", "evalString " + value);
    }
}

package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity. It builds the JsBridge that the game's calls reach through jsBridge;
 * the game sets gameStatus, and JsBridge reads it when a reward video fails.
 */
public class AppActivity extends Cocos2dxActivity {
    public static int gameStatus = 0;
    public static JsBridge jsBridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jsBridge = new JsBridge(this);
    }
}

/*
 * The start's game part, run by the README's start command and not by its test command: Robolectric
 * launches the app's launcher activity from the manifest, then this calls the bridge as the game's
 * script would, closes ads as a player would, lets time pass for the banner refresh, and prints
 * the log. It asserts nothing.
 */
package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("== launching " + launch.getComponent().getClassName());
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        JsBridge bridge = AppActivity.jsBridge;

        System.out.println("== the game: banner, level 1, a reward video that the player watches to the end");
        bridge.showBanner();
        bridge.tongjiBeginLevel("1");
        bridge.videoAD();
        closeAd();
        System.out.println("== the game: an interstitial, closed by the player");
        bridge.showNativeChaPing1(1);
        closeAd();
        System.out.println("== the game: float icon, level done, purchase, banner again");
        bridge.showPatch();
        bridge.tongjiCompletedLevel("1");
        bridge.paySuccess();
        bridge.showBanner();
        System.out.println("== 12 seconds pass: the banner refresh");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(12));
    }

    private static void closeAd() {
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(getMainLooper()).idle();
    }
}

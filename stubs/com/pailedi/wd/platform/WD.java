/*
 * Stand-in for the WD ad platform, an ad service that is not served here. Each init remembers its
 * slot's ad id and listener. A show logs and reports onAdShow; an interstitial or a reward video
 * also opens a plain dialog naming its ad id, and closing it, as a player would, reports
 * onAdComplete (reward video only) and then onAdClose. A close of a banner or patch logs and
 * reports onAdClose. A call on an unknown slot is logged and ignored.
 */
package com.pailedi.wd.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.pailedi.wd.listener.WWaterFallListener;

import java.util.HashMap;
import java.util.Map;

public class WD {
    private static final String TAG = "WD";
    private static final Map<Integer, Slot> slots = new HashMap<>();

    private static class Slot {
        final String kind;
        final Activity activity;
        final String adId;
        final WWaterFallListener listener;

        Slot(String kind, Activity activity, String adId, WWaterFallListener listener) {
            this.kind = kind;
            this.activity = activity;
            this.adId = adId;
            this.listener = listener;
        }
    }

    private static void init(String kind, Activity activity, String adId, int slot, WWaterFallListener listener) {
        Log.i(TAG, "init slot " + slot + " " + kind + " " + adId);
        slots.put(slot, new Slot(kind, activity, adId, listener));
    }

    private static Slot find(String action, int slot) {
        Slot found = slots.get(slot);
        Log.i(TAG, action + " slot " + slot + (found == null ? " unknown, ignored" : " " + found.adId));
        return found;
    }

    private static void show(int slot, boolean dialog) {
        Slot found = find("show", slot);
        if (found == null) {
            return;
        }
        found.listener.onAdShow(0);
        if (dialog) {
            new AlertDialog.Builder(found.activity)
                    .setMessage(found.kind + " " + found.adId)
                    .setPositiveButton("Close", null)
                    .setOnDismissListener(d -> {
                        if (found.kind.equals("reward")) {
                            found.listener.onAdComplete(0);
                        }
                        found.listener.onAdClose(0);
                    })
                    .show();
        }
    }

    private static void close(int slot) {
        Slot found = find("close", slot);
        if (found != null) {
            found.listener.onAdClose(0);
        }
    }

    public static void initWaterFallBannerAd(Activity activity, String adId, String extra, int slot, int option, WWaterFallListener listener) {
        init("banner", activity, adId, slot, listener);
    }

    public static void initWaterFallInterstitialAd(Activity activity, String adId, String extra, int slot, int option, WWaterFallListener listener) {
        init("interstitial", activity, adId, slot, listener);
    }

    public static void initWaterFallRewardAd(Activity activity, String adId, String extra, int slot, int option, WWaterFallListener listener) {
        init("reward", activity, adId, slot, listener);
    }

    public static void initWaterFallFloatIconAd(Activity activity, String adId, String extra, int slot, int option, WWaterFallListener listener) {
        init("floatIcon", activity, adId, slot, listener);
    }

    public static void initWaterFallPatchAd(Activity activity, String adId, String extra, int slot, int option, WWaterFallListener listener) {
        init("patch", activity, adId, slot, listener);
    }

    public static void showWaterFallBannerAd(int slot) {
        show(slot, false);
    }

    public static void showNativeBanner(int slot) {
        show(slot, false);
    }

    public static void closeWaterFallBannerAd(int slot) {
        close(slot);
    }

    public static void showWaterFallInterstitialAd(int slot) {
        show(slot, true);
    }

    public static void showWaterFallRewardAd(int slot) {
        show(slot, true);
    }

    public static void showWaterFallFloatIconAd(int slot) {
        show(slot, false);
    }

    public static void showWaterFallPatchAd(int slot) {
        show(slot, false);
    }

    public static void closeWaterFallPatchAd(int slot) {
        close(slot);
    }
}

/*
 * Stand-in for the WD ad platform's listener of a waterfall ad slot; the platform is not served here.
 */
package com.pailedi.wd.listener;

public interface WWaterFallListener {
    void onAdReady(int errorCode);

    void onAdShow(int errorCode);

    void onAdClick(int errorCode);

    void onAdComplete(int errorCode);

    void onAdClose(int errorCode);

    void onAdFailed(int errorCode, String msg);
}

/*
 * Stand-in for the WD ad platform's interstitial listener; the platform is not served here.
 */
package com.pailedi.wd.listener;

public interface WInterstitialListener {
    void onAdReady(int errorCode);

    void onAdShow(int errorCode);

    void onAdClick(int errorCode);

    void onAdClose(int errorCode);

    void onAdFailed(int errorCode, String msg);
}

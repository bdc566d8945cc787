package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.time.Duration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    /**
     * Replaced before every test by launch, and again inside the quit test, which needs a second
     * activity that is not yet finishing.
     */
    private AppActivity activity;
    private JsBridge bridge;

    @Before
    public void launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails here if the manifest's launcher is not AppActivity, before any test relies on it.
        assertEquals(AppActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(AppActivity.class, intent).setup().get();
        // Read after setup, because the bridge is built in onCreate and stored in the static
        // field.
        bridge = AppActivity.jsBridge;
    }

    private static String log() {
        StringBuilder lines = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            lines.append(item.tag).append(": ").append(item.msg).append('\n');
        }
        return lines.toString();
    }

    /**
     * Moves the main looper's clock forward by the given seconds and runs each task that falls due
     * on the way.
     */
    private static void idle(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void closeAd() {
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void startRegistersTheSevenSlots() {
        // Setup has already registered the ads, so the seven init lines must be in the log, each
        // with its slot number, kind and id.
        String log = log();
        assertTrue(log.contains("WD: init slot 1 banner " + Constant.nativeBannerId));
        assertTrue(log.contains("WD: init slot 2 interstitial " + Constant.nativeInterAdId));
        assertTrue(log.contains("WD: init slot 3 interstitial " + Constant.nativeInterAdId2));
        assertTrue(log.contains("WD: init slot 4 reward " + Constant.videoAdId));
        assertTrue(log.contains("WD: init slot 5 floatIcon " + Constant.PatchAdId));
        assertTrue(log.contains("WD: init slot 6 patch " + Constant.NativePatchId));
        assertTrue(log.contains("WD: init slot 7 interstitial " + Constant.nativeInterAdId3));
    }

    @Test
    public void bannerRefreshClosesAndReopensWhileTheBannerShows() {
        // Times are counted from setup: the refresh must close slot 1 after 9 s but by 10 s, and
        // reopen it by 12 s.
        idle(9);
        assertFalse(log().contains("WD: close slot 1"));
        idle(1);
        assertTrue(log().contains("WD: close slot 1"));
        assertFalse(log().contains("WD: show slot 1"));
        idle(2);
        assertTrue(log().contains("WD: show slot 1"));

        // At 20 s the game closes the banner itself; 2 s later no reopen may appear.
        idle(8);
        bridge.closeBanner();
        ShadowLog.clear();
        idle(2);
        assertFalse("closed in the gap stays closed", log().contains("WD: show slot 1"));

        // The banner is shown again at 35 s. No close comes by 39 s, but one comes by 40 s, so the
        // refresh keeps the same 10 s steps counted from setup instead of restarting at the show.
        idle(13);
        bridge.showBanner();
        ShadowLog.clear();
        idle(4);
        assertFalse(log().contains("WD: close slot 1"));
        idle(1);
        assertTrue("the timer went on while hidden", log().contains("WD: close slot 1"));
    }

    @Test
    public void rewardVideoOnlineRewardsWhenClosed() {
        // The show alone must not reward; videoSuccess may only reach the game once the dialog is
        // closed.
        bridge.videoAD();
        assertTrue(log().contains("WD: show slot 4 " + Constant.videoAdId));
        assertFalse(log().contains("videoSuccess();"));
        closeAd();
        assertTrue(log().contains("evalString window.Hall.videoSuccess();"));
    }

    @Test
    public void rewardVideoOfflineFailsAndResumesAudioOnlyInGameStatus1() {
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // With no active network the device reads as offline, so videoAD must skip the ad and
        // report the failure to the game.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        bridge.videoAD();
        assertEquals("请连接网络", ShadowToast.getTextOfLatestToast());
        assertFalse(log().contains("WD: show slot 4"));
        assertTrue(log().contains("evalString window.Hall.videoFailed();"));
        // With gameStatus at 0, a failure must not resume the game's audio.
        assertFalse(log().contains("resumeAll"));

        AppActivity.gameStatus = 1;
        // The finally puts gameStatus back to 0 even if videoAD throws, so later tests start from
        // the default.
        try {
            bridge.videoAD();
        } finally {
            AppActivity.gameStatus = 0;
        }
        assertTrue(log().contains("evalString cc.audioEngine.resumeAll();"));
    }

    @Test
    public void interstitialsUseTheirSlotsAndSlot2CloseSwapsBannerForPatch() {
        bridge.showADPause();
        bridge.showNativeChaPing2();
        bridge.showNativeChaPing3();
        // Together the three calls must reach slots 3 and 7. The test does not pin which call uses
        // which slot.
        assertTrue(log().contains("WD: show slot 3"));
        assertTrue(log().contains("WD: show slot 7"));
        bridge.showAD();
        assertTrue(log().contains("WD: show slot 2"));
        // Clearing first means the checks below see only what the close of the slot 2 interstitial
        // caused: the banner closes and the patch in slot 6 is shown.
        ShadowLog.clear();
        closeAd();
        assertTrue(log().contains("WD: close slot 1"));
        assertTrue(log().contains("WD: show slot 6"));
    }

    @Test
    public void patchClosesOncePerShowAndType2BlocksItUntilType1() {
        bridge.showWaterFallPatchAd();
        assertTrue(log().contains("WD: show slot 6"));
        assertTrue("the patch closes the banner", log().contains("WD: close slot 1"));
        // Showing an interstitial while the patch is up closes the patch.
        bridge.showAD();
        assertTrue("the interstitial closes the patch", log().contains("WD: close slot 6"));
        ShadowLog.clear();
        // The patch is already closed, so this close must log nothing for slot 6.
        bridge.closeWaterFallPatchAd();
        assertFalse("the interstitial closed it already", log().contains("WD: close slot 6"));

        // With type 2, closing the interstitial hides the banner but must not bring the patch
        // back.
        bridge.showNativeChaPing1(2);
        ShadowLog.clear();
        closeAd();
        assertTrue(log().contains("WD: close slot 1"));
        assertFalse(log().contains("WD: show slot 6"));

        // With type 1 the patch returns when the interstitial closes.
        bridge.showNativeChaPing1(1);
        closeAd();
        assertTrue(log().contains("WD: show slot 6"));
        ShadowLog.clear();
        bridge.showBanner();
        // (?s) lets . cross line breaks, so the pattern requires the slot 6 close line to come
        // before the slot 1 show line.
        assertTrue("the banner closes the patch first", log().matches("(?s).*close slot 6.*show slot 1.*"));
    }

    @Test
    public void bannerCallsShowOrCloseSlot1AndHideTheNavigationBar() {
        bridge.showBanner();
        assertTrue(log().contains("WD: show slot 1"));
        // Showing the banner must also leave the hide-navigation flag set on the window's decor
        // view.
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertTrue((flags & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        bridge.closeBanner();
        assertTrue(log().contains("WD: close slot 1"));
        ShadowLog.clear();
        // A second show and close pair that must reach the same slot 1.
        bridge.showNativeBanner();
        bridge.closeBanner1();
        assertTrue(log().contains("WD: show slot 1"));
        assertTrue(log().contains("WD: close slot 1"));
    }

    @Test
    public void showPatchShowsTheFloatIcon() {
        bridge.showPatch();
        assertTrue(log().contains("WD: show slot 5 " + Constant.PatchAdId));
    }

    @Test
    public void analyticsCallsReachTheSdk() {
        bridge.tongji("share");
        bridge.tongjiBeginLevel("3");
        bridge.tongjiCompletedLevel("3");
        bridge.tongjiFailedLevel("4", "timeout");
        // The one-argument form sends an empty reason, so the expected line ends right after
        // "reason ".
        bridge.tongjiFailedLevel("5");
        String log = log();
        assertTrue(log.contains("TDAnalytics: event share"));
        assertTrue(log.contains("TDAnalytics: levelBegin 3"));
        assertTrue(log.contains("TDAnalytics: levelComplete 3"));
        assertTrue(log.contains("TDAnalytics: levelFailed 4 reason timeout"));
        assertTrue(log.contains("TDAnalytics: levelFailed 5 reason \n"));
    }

    @Test
    public void quitExitsWith0AndExitGameWith1AfterFinishing() {
        // Calling launch between the two checks gives a fresh activity and bridge, because the
        // first activity is finishing.
        assertEquals(0, exitStatus(bridge::quitgame));
        assertTrue(activity.isFinishing());
        launch();
        assertEquals(1, exitStatus(bridge::exitGame));
        assertTrue(activity.isFinishing());
    }

    /**
     * Turns System.exit into an exception and returns the code it was given. checkExit records the
     * code and throws, so the JVM keeps running. checkPermission is empty, so every other check
     * passes. The previous manager is always restored.
     */
    private static int exitStatus(Runnable call) {
        SecurityManager previous = System.getSecurityManager();
        // A one-element array, so the anonymous class can write the code back.
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            call.run();
            // fail throws an AssertionError, which the catch below does not take, so a call that
            // never exits fails the test.
            fail("no exit");
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(previous);
        }
        return status[0];
    }

    @Test
    public void purchaseResultsReachTheGame() {
        bridge.paySuccess();
        bridge.payFaild();
        assertTrue(log().contains("evalString GameD.androidSend.buySuccess();"));
        assertTrue(log().contains("evalString GameD.androidSend.buyFaild();"));
    }

    @Test
    public void adButtonsAreShown() {
        // Only argument 2 is checked.
        assertTrue(bridge.showGGBtn(2));
    }

    @Test
    public void postSendsTheFormAndReturnsTheBodyOn200Only() throws Exception {
        String[] sent = new String[1];
        // Port 0 lets the system pick a free loopback port. The handler records the request body
        // and always replies with the same text.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            sent[0] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] reply = "好的 ok".getBytes(StandardCharsets.UTF_8);
            // Any path other than /ok gets 500 with a non-empty body, so a null result there comes
            // from the status alone.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ok") ? 200 : 500, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("a", "1");
        params.put("b", "x y");
        try {
            assertEquals("好的 ok", JsBridge.submitPostData(base + "/ok", params, "UTF-8"));
            // The LinkedHashMap keeps a before b, and the space is encoded as + in the form body.
            assertEquals("a=1&b=x+y", sent[0]);
            assertNull(JsBridge.submitPostData(base + "/fail", params, "UTF-8"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void postGivesNullOnARefusedConnectionAndAnEmptyMapGivesAnEmptyBody() throws Exception {
        int port;
        // Binds a free port and releases it at once, so nothing is listening there when the post
        // runs and the connection is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        assertNull(JsBridge.submitPostData("http://127.0.0.1:" + port + "/", new HashMap<>(), "UTF-8"));
        // An empty map yields an empty form string.
        assertEquals("", JsBridge.getRequestData(new HashMap<>(), "UTF-8").toString());
    }

    @Test
    public void postClosesItsConnectionAfterTheReply() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The post runs on its own thread because it blocks until this thread writes the
            // reply.
            new Thread(() -> JsBridge.submitPostData("http://127.0.0.1:" + server.getLocalPort() + "/", new HashMap<>(), "UTF-8")).start();
            try (Socket socket = server.accept()) {
                // Bounds each read to 5 s, so a client that never closes fails the test instead of
                // hanging it.
                socket.setSoTimeout(5000);
                InputStream in = socket.getInputStream();
                String head = "";
                // Reads the request head one byte at a time up to the blank line. With an empty
                // map there is no body left to read.
                while (!head.endsWith("\r\n\r\n")) {
                    head += (char) in.read();
                }
                // Content-Length 2 matches "ok", so the client has the whole body and nothing is
                // left pending before the close.
                socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\n\r\nok".getBytes(StandardCharsets.US_ASCII));
                // A kept-open connection makes this read time out instead of reaching the end.
                assertEquals(-1, in.read());
            }
        }
    }
}

/*
 * Connects the Cocos2d-x JavaScript game to the WD ad platform, to analytics and to app exit.
 * Methods called from the game switch to the UI thread to show or close ads, while SDK callbacks
 * and results switch to the GL thread to call back into the game through
 * Cocos2dxJavascriptJavaBridge.evalString. The constructor runs initAD, which registers seven ad
 * slots by number: 1 banner, 2, 3 and 7 interstitials, 4 reward video, 5 float icon and 6 patch.
 * Every later show or close call must use the same slot number. Banner and patch visibility are
 * coordinated through shared flags (bannerShowing, isShowPatch, patchBlocked), which the
 * interstitial and patch callbacks also change, and static helpers send a form-encoded POST
 * request and read its reply.
 */
package org.cocos2dx.javascript;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.pailedi.wd.listener.WInterstitialListener;
import com.pailedi.wd.listener.WWaterFallListener;
import com.pailedi.wd.platform.WD;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.cocos2dx.javascript.net.NetUtil;
import org.cocos2dx.javascript.util.SDKDemoUtils;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class JsBridge {
    private String TAG = "qygad_JsBridge";

    /**
     * Host activity, used as the Context for the SDK and for posting work with runOnUiThread and
     * runOnGLThread.
     */
    private AppActivity mActivity;
    private boolean isX5 = false;
    private WebView webkitWebview;


    // banner 是否展示的标志
    private boolean bannerShowing = true;
    // 每 10 秒关闭一次 banner，2 秒后重新展示以刷新
    private Handler bannerHandler = new Handler(){
        // Both handlers are built with the no-argument Handler constructor, so they bind to the
        // Looper of the thread that constructs JsBridge; that thread must have a Looper, and
        // handleMessage runs on it.
        @Override
        public void handleMessage(Message msg) {
            Log.e("关闭banner","关闭banner " + bannerShowing);
            // While the banner is meant to be visible, slot 1 is closed and closeBannerHandler
            // reopens it 2 seconds later. For example, the first close happens at 10 s, the reopen
            // at 12 s and the next close at 20 s.
            if (bannerShowing) {
                WD.closeWaterFallBannerAd(1);
                closeBannerHandler.sendEmptyMessageDelayed(1,2000);
            }
            // The message is re-queued whatever bannerShowing is, so the 10-second timer keeps
            // ticking after the banner is hidden and simply skips the close/reopen step.
            bannerHandler.sendEmptyMessageDelayed(1,10000);
        }
    };

    private Handler closeBannerHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Log.e("刷新banner","刷新banner " + bannerShowing);
            // The flag is checked again at reopen time, so a closeBanner or closeBanner1 call
            // during the 2-second gap keeps the banner hidden.
            if (bannerShowing) {
                WD.showWaterFallBannerAd(1);
            }
        }
    };

    // 是否展示sv
    private boolean videoIsShowing = false;

    /**
     * showPatch shows the float icon only while this is false.
     */
    private boolean showPatchBlocked = false;
    // 贴片广告是否展示
    private boolean isShowPatch = false;
    /**
     * While this is true, showWaterFallPatchAd does nothing. showNativeChaPing1(2) sets it and
     * showNativeChaPing1(1) clears it.
     */
    private boolean patchBlocked = false;

    /**
     * Parallel arrays indexed by the same position, with index 0 left blank so a product number
     * from 1 to 12 maps straight to its entry. For example, index 9 gives id 1009 and price 30.
     */
    private String[] pid = {"", "1001", "1002", "1003", "1004", "1005", "1006", "1007", "1008", "1009", "1010", "1011",
            "1012"};
    private String[] pName = {"", "超值周卡", "超值周卡", "超值月卡",
            "至尊卡", "特惠礼包", "特惠礼包", "特惠礼包",
            "500钻石", "1800钻石", "4500钻石", "12800钻石", "80000钻石"};
    private int[] pPrice = {0, 1, 5, 2, 88, 1, 3, 6, 10, 30, 68, 128, 648};

    /**
     * Runs once, from the constructor, before any show call. It starts the banner refresh timer
     * and registers each slot with an ad unit id from Constant and a slot number that the show and
     * close methods reuse.
     */
    private void initAD(){
        // This message is queued before the banner is registered, so the first close/reopen cycle
        // comes 10 seconds after construction.
        bannerHandler.sendEmptyMessageDelayed(1,10000);

        //初始化banner广告
        WD.initWaterFallBannerAd(mActivity, Constant.nativeBannerId, "", 1, -1, new WWaterFallListener() {
            @Override
            public void onAdReady(int errorCode) {
                //广告准备就绪时调用
            }

            @Override
            public void onAdClose(int errorCode) {
                //广告关闭时调用
            }

            @Override
            public void onAdShow(int errorCode) {
                //广告展示时调用
            }


            @Override
            public void onAdClick(int errorCode) {
                //点击广告时调用
            }

            @Override
            public void onAdComplete(int errorCode) {
                //广告完成时调用
            }

            @Override
            public void onAdFailed(int errorCode, String msg) {
                //广告失败时调用
                Log.e("App","banner failed:"+errorCode+"-------------msg:"+msg);
            }
        });

        new WInterstitialListener(){
            @Override
            public void onAdReady(int errorCode){
                Log.e("App","initNativeInterstitialAd1 onAdReady:"+errorCode);
            }

            @Override
            public void onAdShow(int errorCode){
                Log.e("App","initNativeInterstitialAd1 onAdShow:"+errorCode);
            }

            @Override
            public void onAdClick(int errorCode){
                Log.e("App","initNativeInterstitialAd1 onAdClick:"+errorCode);
            }

            @Override
            public void onAdClose(int errorCode){
                Log.e("App","initNativeInterstitialAd1 onAdClose:"+errorCode);
            }

            @Override
            public void onAdFailed(int errorCode, String msg){
                Log.e("App","initNativeInterstitialAd1 failed:"+errorCode+"-------------msg:"+msg);

            }
        };

        //原生插屏
        WD.initWaterFallInterstitialAd(mActivity, Constant.nativeInterAdId, "", 2, -1, new WWaterFallListener() {
            @Override
            public void onAdReady(int errorCode) {
            }

            // When the slot-2 interstitial closes, the banner is hidden and the patch ad is shown
            // in its place, unless patchBlocked is set.
            @Override
            public void onAdClose(int errorCode) {
                closeBanner();
                Log.e("App","onAdClose:"+errorCode);
                showWaterFallPatchAd();
            }

            @Override
            public void onAdShow(int errorCode) {
                // The patch is taken down whenever the slot-2 interstitial appears;
                // closeWaterFallPatchAd does nothing if no patch show was recorded.
                closeWaterFallPatchAd();
            }


            @Override
            public void onAdClick(int errorCode) {
                //点击广告时调用
            }

            @Override
            public void onAdComplete(int errorCode) {
                //广告完成时调用
            }

            @Override
            public void onAdFailed(int errorCode, String msg) {
            }
        });

        //原生插屏 结算界面
        WD.initWaterFallInterstitialAd(mActivity, Constant.nativeInterAdId2, "", 3, -1, new WWaterFallListener() {
            @Override
            public void onAdReady(int errorCode) {
                Log.e("App2","onAdReady:"+errorCode);
            }

            @Override
            public void onAdClose(int errorCode) {
                Log.e("App2","onAdClose:"+errorCode);
            }

            @Override
            public void onAdShow(int errorCode) {
                Log.e("App2","onAdShow:"+errorCode);
            }


            @Override
            public void onAdClick(int errorCode) {
                Log.e("App2","onAdClick:"+errorCode);
                //点击广告时调用
            }

            @Override
            public void onAdComplete(int errorCode) {
                //广告完成时调用
                Log.e("App2","onAdComplete:"+errorCode);

            }

            @Override
            public void onAdFailed(int errorCode, String msg) {
                Log.e("App2","onAdFailed:"+errorCode);
            }
        });
        //激励视频
        WD.initWaterFallRewardAd(mActivity, Constant.videoAdId, "", 4, -1, new WWaterFallListener() {

            @Override
            public void onAdClose(int errorCode) {
                //广告关闭时调用
            }

            @Override
            public void onAdShow(int errorCode) {
                //广告展示时调用
            }


            @Override
            public void onAdClick(int errorCode) {
                //点击广告时调用
            }

            @Override
            public void onAdComplete(int errorCode) {
                //广告完成时调用,视频播放完毕
                Log.e("App","initRewardVideo videoSuccess:"+errorCode);
                // Only onAdComplete grants the reward to the game. The empty onAdClose means
                // closing the video early calls neither videoSuccess nor videoFailed.
                videoSuccess();
            }

            @Override
            public void onAdFailed(int errorCode, String msg) {
                Log.e("App","initRewardVideo failed:"+errorCode+"-------------msg:"+msg);
                // A load or show failure is passed to the game through the same path as the
                // offline case in videoAD.
                videoFailed();

            }

            @Override
            public void onAdReady(int errorCode) {
                //广告准备就绪时调用
            }
        });

        //底部滑动icon
        WD.initWaterFallFloatIconAd(mActivity, Constant.PatchAdId, "", 5, -1, new WWaterFallListener() {
            @Override
            public void onAdClose(int errorCode) {
                Log.d(TAG, "====== onAdClose");
            }

            @Override
            public void onAdShow(int errorCode) {
                Log.d(TAG, "====== onAdShow");
            }


            @Override
            public void onAdClick(int errorCode) {
                Log.d(TAG, "====== onAdClick");
                //点击广告时调用
            }

            @Override
            public void onAdComplete(int errorCode) {
                //广告完成时调用

                Log.d(TAG, "====== onAdComplete");
            }

            @Override
            public void onAdFailed(int errorCode, String msg) {

                Log.d(TAG, "====== onAdFailed");
            }

            @Override
            public void onAdReady(int errorCode) {
                Log.d(TAG, "====== onAdReady");
            }
        });

        //贴片广告
        WD.initWaterFallPatchAd(mActivity, Constant.NativePatchId, "", 6, -1, new WWaterFallListener() {
            @Override
            public void onAdShow(int errorCode) {
                Log.d(TAG, "====== onAdShow");
                // This calls closeBanner1 rather than closeBanner, because closeBanner also calls
                // closeWaterFallPatchAd, which would take down the patch that has just appeared.
                closeBanner1();
            }

            @Override
            public void onAdFailed(int errorCode, String msg) {
                Log.d(TAG, "====== onAdFailed" + errorCode + " " + msg);
            }

            @Override
            public void onAdClose(int errorCode) {
                //广告关闭时调用
            }
            @Override
            public void onAdClick(int errorCode) {
                //点击广告时调用
            }

            @Override
            public void onAdComplete(int errorCode) {
                //广告完成时调用
            }

            @Override
            public void onAdReady(int errorCode) {
                //广告准备就绪时调用
            }
        });

        //新的原生插屏广告
        WD.initWaterFallInterstitialAd(mActivity, Constant.nativeInterAdId3, "", 7, -1, new WWaterFallListener() {

            @Override
            public void onAdClose(int errorCode) {
                //广告关闭时调用
                Log.d(TAG, "1====== onAdClose" + errorCode + " ");
            }

            @Override
            public void onAdShow(int errorCode) {
                //广告展示时调用
                Log.d(TAG, "1====== onAdShow" + errorCode + " ");
            }


            @Override
            public void onAdClick(int errorCode) {
                //点击广告时调用
                Log.d(TAG, "1====== onAdClick" + errorCode + " ");
            }

            @Override
            public void onAdComplete(int errorCode) {
                //广告完成时调用
                Log.d(TAG, "1====== onAdComplete" + errorCode + " ");
            }

            @Override
            public void onAdFailed(int errorCode, String msg) {
                Log.d(TAG, "1====== onAdFailed" + errorCode + " " + msg);
            }

            @Override
            public void onAdReady(int errorCode) {
                //广告准备就绪时调用
                Log.d(TAG, "1====== onAdReady" + errorCode + " ");
            }
        });
    }

    /**
     * initAD runs right here, so the activity must be ready to host ads when the bridge is built,
     * and both Handlers bind to the calling thread.
     */
    public JsBridge(AppActivity activity){
        isX5 = false;
        mActivity = activity;
        initAD();
    }

    // 播放sv完成
    private void videoSuccess() {
        Log.e(TAG, "videosuccess");

        // The script is evaluated on the GL thread, where the Cocos JS engine runs;
        // window.Hall.videoSuccess must exist in the game script.
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.Hall.videoSuccess();");
            }
        });
    }

    @JavascriptInterface
    public void videoAD(){
        Log.d(TAG, "js调用java视频广告");

        if (NetUtil.networkIsConnected(mActivity)) {
            mActivity.runOnUiThread(
                () -> {
                    // Slot 4 is the reward video registered in initAD.
                    WD.showWaterFallRewardAd(4);
                }
            );
        }
        else{
            mActivity.runOnUiThread(
                () -> {
                    Toast.makeText(mActivity, "请连接网络", Toast.LENGTH_SHORT).show();
                }
            );

            videoFailed();
        }
    }

    // 播放sv失败
    private void videoFailed() {
        Log.e(TAG, "videoFailed");

        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.Hall.videoFailed();");
                // Audio is resumed only when AppActivity.gameStatus is 1; the success path does
                // not resume audio here.
                if (AppActivity.gameStatus == 1){
                    Cocos2dxJavascriptJavaBridge.evalString("cc.audioEngine.resumeAll();");
                }
            }
        });

    }

    @JavascriptInterface
    public void showAD(){
        Log.d(TAG, "JS调Java插屏广告");
        mActivity.runOnUiThread(
            () -> {
                showInterstitialSuccess();
                WD.showWaterFallInterstitialAd(2);
            }
        );
    }

    /**
     * Like showAD, but on slot 3, whose listener only logs, so banner and patch state stay as they
     * are.
     */
    public void showADPause(){
        Log.e(TAG, "JS调Java插屏广告 showADPause");
        mActivity.runOnUiThread(
                () -> {
                    showInterstitialSuccess();
                    WD.showWaterFallInterstitialAd(3);
                }
        );
    }

    /**
     * The float icon is requested on slot 5 only while showPatchBlocked is false; otherwise the
     * call does nothing.
     */
    public void showPatch() {
        if (!showPatchBlocked) {
            Log.e(TAG, "JS调Java瀑布流icon showPatch");
            mActivity.runOnUiThread(
                    () -> {
                        WD.showWaterFallFloatIconAd(5);
                    }
            );
        }
    }


    @JavascriptInterface
    public void quitgame(){
        // System.exit(0) ends the process right after finish, so nothing after this call runs.
        mActivity.finish();
        System.exit(0);
    }

    @JavascriptInterface
    public void closeBanner(){
        Log.e(TAG, "JS调Java的hideBanner");
        // This also takes down the patch. closeWaterFallPatchAd posts to the UI thread itself, so
        // it is called directly here rather than inside the posted block.
        closeWaterFallPatchAd();
        // Clearing the flag stops the refresh loop from reopening slot 1.
        bannerShowing = false;
        mActivity.runOnUiThread(
                () -> {
                    SDKDemoUtils.hideBottomUIMenu(mActivity);
                    WD.closeWaterFallBannerAd(1);
                }
        );
    }

    @JavascriptInterface
    public void closeBanner1(){
        Log.e(TAG, "JS调Java的hideBanner11");
        bannerShowing = false;
        mActivity.runOnUiThread(
                () -> {
                    SDKDemoUtils.hideBottomUIMenu(mActivity);
                    WD.closeWaterFallBannerAd(1);
                }
        );
    }

    @JavascriptInterface
    public void showBanner(){
        // Setting the flag before the UI post lets the refresh loop resume its close/reopen cycle
        // for slot 1.
        bannerShowing = true;
        Log.e(TAG, "JS调Java的Banner广告");
        mActivity.runOnUiThread(
            () -> {
                // The patch is closed before the banner is shown, so the two are not requested
                // together.
                closeWaterFallPatchAd();
                SDKDemoUtils.hideBottomUIMenu(mActivity);
                WD.showWaterFallBannerAd(1);
            }
        );
    }

    public void showWaterFallPatchAd() {
        // isShowPatch records that a show was requested, not that the ad appeared. It is set
        // before the UI post so a close that follows soon after still sends the matching close.
        if (!patchBlocked){
            Log.e(TAG, "JS调Java贴片广告 瀑布流贴片");
            isShowPatch = true;
            mActivity.runOnUiThread(
                    () -> {
                        WD.showWaterFallPatchAd(6);
                    }
            );
        }
    }

    // 关闭贴片广告
    public void closeWaterFallPatchAd() {
        // The close is sent only if a show was requested since the last close, so repeated calls
        // send one close to the SDK. The flag is cleared on the calling thread right after
        // posting.
        if (isShowPatch){
            Log.e(TAG, "JS关闭Java贴片广告 瀑布流贴片");

            mActivity.runOnUiThread(
                    () -> {
                        WD.closeWaterFallPatchAd(6);
                    }
            );
            isShowPatch = false;
        }
    }


    public void showNativeChaPing1(int type){
        Log.e(TAG, "JS调Java插屏广告 111  " + type);
        // A type of 2 blocks the patch that the slot-2 close callback would show, a type of 1
        // allows it again, and any other value keeps the previous setting. For example, after
        // showNativeChaPing1(2), closing the interstitial hides the banner but shows no patch.
        if (type == 2){
            patchBlocked = true;
        }else if (type == 1){
            patchBlocked = false;
        }
        Log.e(TAG, "JS调Java插屏广告 showADPause");
        mActivity.runOnUiThread(
                () -> {
                    showInterstitialSuccess();
                    WD.showWaterFallInterstitialAd(2);
                }
        );
    }

    /**
     * Closes the patch before showing slot 3, whose listener does not touch the banner or the
     * patch.
     */
    public void showNativeChaPing2(){
        Log.e(TAG, "JS调Java插屏广告 showADPause");
        mActivity.runOnUiThread(
                () -> {
                    closeWaterFallPatchAd();
                    showInterstitialSuccess();
                    WD.showWaterFallInterstitialAd(3);
                }
        );
    }

    /**
     * Slot 7 is the interstitial registered last in initAD; its listener only logs, so the patch
     * is closed here beforehand.
     */
    public void showNativeChaPing3(){
        Log.e(TAG, "JS调Java插屏广告 结算界面 原生插屏");
        mActivity.runOnUiThread(
                () -> {
                    closeWaterFallPatchAd();
                    showInterstitialSuccess();
                    WD.showWaterFallInterstitialAd(7);
                }
        );
    }

    @JavascriptInterface
    public void showNativeBanner(){
        bannerShowing = true;
        Log.e(TAG, "JS调Java的Banner广告");
        mActivity.runOnUiThread(
                () -> {
                    SDKDemoUtils.hideBottomUIMenu(mActivity);
                    WD.showNativeBanner(1);
                }
        );
    }

    @JavascriptInterface
    public boolean showGGBtn(int ads){
        Log.d(TAG, "JS调Java按钮判断了=====>" + ads);
        return true;
    }

    /**
     * ID replaces the ORDERID placeholder verbatim inside a single-quoted JS string, so it must
     * not contain a quote or a backslash. For ID 123 the script becomes
     * GameD.androidSend.GetDingDan('123');.
     */
    private void sendOrder(String ID){
        final String finalEvlJs = "GameD.androidSend.GetDingDan('ORDERID');".replace("ORDERID",ID);
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(finalEvlJs);
            }
        });
    }

    private void showInterstitialSuccess() {
    }

    /**
     * 向指定URL发送POST方法的请求
     * @param url 发送请求的URL
     * @param params 请求参数，请求参数应该是name1=value1&name2=value2的形式。
     * @param charset 编码
     * @return 所代表远程资源的响应结果，失败时返回null
     */
    public static String submitPostData(String url, Map<String, String> params,String charset) {
        // The body is built before the try block, and getBytes uses the platform default charset.
        byte[] data = getRequestData(params, charset).toString().getBytes();//获得请求体
        HttpURLConnection httpURLConnection = null;
        try {
            // This blocks until the server answers, so it must run off the UI thread, because
            // Android rejects network use on the main thread.
            httpURLConnection = (HttpURLConnection)new URL(url).openConnection();
            httpURLConnection.setConnectTimeout(10 * 1000);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
            httpURLConnection.setRequestProperty("Content-Length", String.valueOf(data.length));

            OutputStream outputStream = httpURLConnection.getOutputStream();
            outputStream.write(data);
            outputStream.close();
            int response = httpURLConnection.getResponseCode();            //获得服务器的响应码
            // Any status other than 200, or any IOException, gives null, so an empty string
            // stands only for an empty body.
            if(response == HttpURLConnection.HTTP_OK) {
                // disconnect in the finally block closes this stream and the socket.
                return dealResponseResult(httpURLConnection.getInputStream());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return null;
    }

    /**
     * Joins entries as key=value pairs with & in the map's iteration order, URL-encoding only the
     * values with the given charset. For example, {a: "1", b: "x y"} with UTF-8 gives a=1&b=x+y.
     */
    public static StringBuffer getRequestData(Map<String, String> params, String encode) {
        StringBuffer stringBuffer = new StringBuffer();        //存储封装好的请求体信息
        try {
            for(Map.Entry<String, String> entry : params.entrySet()) {
                stringBuffer.append(entry.getKey())
                        .append("=")
                        .append(URLEncoder.encode(entry.getValue(), encode))
                        .append("&");
            }
            // With an empty map the buffer is empty, so deleting index -1 throws and the catch
            // returns the empty buffer. An exception mid-loop, such as a null value or an unknown
            // charset, returns the pairs built so far, ending with the failing key and =.
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);    //删除最后的一个"&"
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuffer;
    }

    /**
     * 处理服务器的响应结果（将输入流转化成字符串）
     * @param inputStream 服务器的响应输入流
     * @return 响应内容字符串
     */
    public static String dealResponseResult(InputStream inputStream) {
        // Reads in 1024-byte chunks until read returns -1, then decodes all bytes at once with the
        // platform default charset, so a multibyte character split across chunks is still decoded
        // whole. A read error keeps whatever was read before it.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] data = new byte[1024];
        int len = 0;
        try {
            while((len = inputStream.read(data)) != -1) {
                byteArrayOutputStream.write(data, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new String(byteArrayOutputStream.toByteArray());
    }

    /**
     * Reports a purchase result to the game on the GL thread; GameD.androidSend must exist in the
     * game script.
     */
    public void paySuccess(){
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() { Cocos2dxJavascriptJavaBridge.evalString("GameD.androidSend.buySuccess();"); }
        });
    }

    public void payFaild(){
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() { Cocos2dxJavascriptJavaBridge.evalString("GameD.androidSend.buyFaild();"); }
        });
    }

    //_____________________退出
    @JavascriptInterface
    public void exitGame(){
        // Exits with status 1, unlike quitgame, which uses 0.
        mActivity.finish();
        System.exit(1);
    }

    //_____________________统计
    @JavascriptInterface
    public void tongji(String tag)
    {
        Log.d(TAG, "JS调Java的统计=====>" + tag);
        // The tag is passed unchanged to the TDUtil instance from getInstance.
        TDUtil.getInstance().event(tag);
    }

    @JavascriptInterface
    public void tongjiBeginLevel(String level){
        Log.d(TAG, "onBegin" + level);
        TDUtil.getInstance().onLevelBegin(level);
    }


    @JavascriptInterface
    public void tongjiCompletedLevel(String level){
        Log.d(TAG, "onCompleted" + level);
        TDUtil.getInstance().onLevelComplete(level);
    }

    @JavascriptInterface
    public void tongjiFailedLevel(String level,String reason){
        Log.d(TAG, "onFailed" + level + "cause" + reason);
        TDUtil.getInstance().onLevelFailed(level, reason);
    }

    @JavascriptInterface
    public void tongjiFailedLevel(String level){
        // Overload for callers without a reason; it forwards an empty reason string.
        TDUtil.getInstance().onLevelFailed(level, "");
    }
}

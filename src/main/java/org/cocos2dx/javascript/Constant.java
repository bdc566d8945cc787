/*
 * Fixed ad unit id strings. Each is a compile-time constant, so a change here reaches the code
 * that uses it only when that code is rebuilt.
 */
package org.cocos2dx.javascript;

/**
 * The ad unit ids that JsBridge.initAD registers, one per slot.
 */
public class Constant {
    public static final String nativeBannerId = "wd_native_banner";
    public static final String nativeInterAdId = "wd_native_inter_1";
    public static final String nativeInterAdId2 = "wd_native_inter_2";
    public static final String videoAdId = "wd_reward_video";
    /**
     * The slot-registration test expects PatchAdId in slot 5 as the float icon, and NativePatchId
     * in slot 6 as the patch.
     */
    public static final String PatchAdId = "wd_float_icon";
    public static final String NativePatchId = "wd_native_patch";
    public static final String nativeInterAdId3 = "wd_native_inter_3";
}

/*
 * Fixed ad settings: an int app id, key and secret strings, and string keys naming each ad
 * placement. All are static final fields set from literals, so the compiler copies them into every
 * reader, and a change takes effect there only after recompiling.
 */
package com.video.lizhi.config;

public class AdConfig {

    public static final int appId = 20091401;
    public static final String appKey = "YOUR_APP_KEY";
    public static final String appSecret = "YOUR_APP_SECRET";

    /**
     * Each V-suffixed key is a separate string from its plain twin; adAllVideoV never equals
     * adAllVideo.
     */
    public static final String adAllVideoKey = "adAllVideo";
    public static final String adAllVideoVKey = "adAllVideoV";
    public static final String adSearchKey = "adSearch";
    public static final String adHomeListRecommendKey = "adHomeListRecommend";
    public static final String adHomeListRecommendVKey = "adHomeListRecommendV";
    public static final String adEpsiKey = "adEpsi";
    public static final String adUsercenterKey = "adUsercenter";
    public static final String adVideoPlayVKey = "adVideoPlayV";
    public static final String adVideoPlayKey = "adVideoPlay";
    public static final String adColumnVKey = "adColumnV";
    public static final String adColumnKey = "adColumn";
    public static final String adBannerKey = "adBanner";
    public static final String adSplashKey = "adSplash";//开屏广告
    public static final String adTablePlaqueKey = "adTablePlaque";
    public static final String adExitAppKey = "adExitApp";
    public static final String adLetterKey = "adLetter";

    public static final String adDetailRecommendKey = "adDetailRecommend";
    public static final String adDetailRecommendVKey = "adDetailRecommendV";
    /**
     * The literal ends in upper-case USB while the field name reads Usb. The literal is the value
     * used, and string comparison is case-sensitive.
     */
    public static final String adCheckUsbKey = "adCheckUSB";
    public static final String adPlayPauseKey = "adPlayPause";
    public static final String adLockScreenKey = "adLockScreen";//锁屏
    public static final String adLockScreenVKey = "adLockScreenV";
    public static final String adJiLiKey = "adJiLi";//激励视频
    public static final String adStimulateKey = "adStimulate";
    public static final String adDownloadKey = "adDownload";


}

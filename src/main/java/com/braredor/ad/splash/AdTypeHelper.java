/*
 * Maps ad company id strings to log labels, decides whether a company's SDK can run on this
 * device, and picks an icon for the two companies the splash flow can load.
 * SplashAdManager.showNextAd calls all three for each list entry, and it reads testAdMode from
 * here to decide how the test_ad preference applies. All state is held in static fields, so every
 * caller shares it.
 */
package com.braredor.ad.splash;

import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.aldano.library.log.LogUtils;
import com.video.lizhi.R;

public class AdTypeHelper {

    /**
     * LOLLIPOP is API 21. isSdkSupported compares with a strict greater-than, so company "2" needs
     * API 22 or higher.
     */
    public static final int LEGACY_SDK_LEVEL = Build.VERSION_CODES.LOLLIPOP;
    public static int gdtType = 1;
    public static int csjType = 2;

    /**
     * Read by showNextAd in test builds. With 0, the stored test_ad type replaces each entry's
     * company id. With any other value, entries whose id differs from the stored type are skipped.
     */
    public static int testAdMode = 0;
    public static int splashCounter = 0;
    public static int splashState = 0;
    public static int splashRetryCount = 0;
    public static int splashErrorCount = 0;

    /**
     * Zero means the version has not been read yet. isSdkSupported fills it from SDK_INT on first
     * use and reuses it afterwards.
     */
    private static int sdkVersion;

    public static String getAdTypeName(String adType) {
        // No case of the second switch uses 65535, so an id that matches none of the strings falls
        // through to default.
        char c = 65535;
        // Each case is the String.hashCode of the literal tested inside it, and equals rejects
        // other strings with the same hash. For example, "1" hashes to 49 and "15" to 49*31+53 =
        // 1572. A null adType throws here.
        switch (adType.hashCode()) {
            case 49:
                if (adType.equals("1")) {
                    c = 0;
                    break;
                }
                break;
            case 50:
                if (adType.equals("2")) {
                    c = 1;
                    break;
                }
                break;
            case 53:
                if (adType.equals("5")) {
                    c = 2;
                    break;
                }
                break;
            case 1572:
                if (adType.equals("15")) {
                    c = 3;
                    break;
                }
                break;
            case 1575:
                if (adType.equals("18")) {
                    c = 4;
                    break;
                }
                break;
            case 1599:
                if (adType.equals("21")) {
                    c = 5;
                    break;
                }
                break;
            case 1600:
                if (adType.equals("22")) {
                    c = 6;
                    break;
                }
                break;
            case 1603:
                if (adType.equals("25")) {
                    c = 7;
                    break;
                }
                break;
            case 1604:
                if (adType.equals("26")) {
                    c = 8;
                    break;
                }
                break;
            case 1606:
                if (adType.equals("28")) {
                    c = 9;
                    break;
                }
                break;
            case 1607:
                if (adType.equals("29")) {
                    c = 10;
                    break;
                }
                break;
            case 1629:
                if (adType.equals("30")) {
                    c = 11;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                return "  类型1--优量汇";
            case 1:
                return "  类型2--穿山甲";
            case 2:
                return "  类型5--鸿路";
            case 3:
                return "  类型15--快手";
            case 4:
                return "  类型18--Hi量";
            case 5:
                return "  类型21--趣头条";
            case 6:
                return "  类型22--华为";
            case 7:
                return "  类型25--美数";
            case 8:
                return "  类型26--百度";
            case 9:
                return "  类型28--ubix";
            case 10:
                return "  类型29--inmobi";
            case 11:
                return "  类型30--sigmob";
            default:
                // Known labels start with two spaces. The unknown label embeds the raw id, so "7"
                // gives a label containing 7.
                return "类型" + adType + "未知";
        }
    }

    public static boolean isSdkSupported(String adType) {
        try {
            if (sdkVersion == 0) {
                sdkVersion = Build.VERSION.SDK_INT;
            }

            // A null adType makes this string switch throw NullPointerException, and the catch
            // turns that into a log line and a true result. Every id other than "2" also returns
            // true, so only that company is filtered by API level. For example, on API 21 "2"
            // returns false and showNextAd moves on to the next entry.
            switch (adType){
                case "2" : //穿山甲要求 API 高于 21
                    return sdkVersion > LEGACY_SDK_LEVEL;
            }

        } catch (Exception e) {
            LogUtils.d("获取失败");
        }
        return true;
    }

    public static void setAdIcon(String adType, ImageView iconView){
        if (iconView == null || TextUtils.isEmpty(adType)){
            return;
        }

        // Only "1" and "2" get an icon. Any other id leaves the view's background unchanged,
        // including an icon set for an earlier entry.
        if (TextUtils.equals(adType, "1")) {
            iconView.setBackgroundResource(R.drawable.ad_icon_ylh);
        }else if(TextUtils.equals(adType, "2")) {
            iconView.setBackgroundResource(R.drawable.ad_icon_csj);
        }
    }
}

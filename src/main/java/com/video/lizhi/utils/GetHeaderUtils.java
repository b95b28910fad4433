/*
 * Collects app and device details into a new string map of header values on every call. The values
 * come from build info, app settings, package and channel info, and the current network type.
 * Numbers are converted to strings by appending an empty string. chid and subchid both read the
 * same channel value, with "100" as the default.
 */
package com.video.lizhi.utils;

import android.os.Build;

import com.aldano.library.dialog.UpdataDialog;
import com.aldano.library.util.AppInfoUtil;
import com.aldano.library.util.NetUtil;
import com.video.lizhi.AppSettings;

import java.util.HashMap;

public class GetHeaderUtils {

    public static HashMap<String, String> getHeader() {
        // Location, carrier and device identifiers; built but not added to the header
        HashMap<String, String> header = new HashMap<>();
        String idian = Build.VERSION.SDK_INT<=Build.VERSION_CODES.P?PhoneInfoUtil.getOneImei(AppSettings.getContext()):"";
        String geoinfo = "jing##" + PreferenceHelper.ins().getStringShareData("lng", "") + "&&&wei##" + PreferenceHelper.ins().getStringShareData("lat", "") + "&&&";
        geoinfo = geoinfo + "fuwu##" + PhoneInfoUtil.getProvidersNameCode(AppSettings.getContext()) + "&&&idian##" + idian + "&&&she##" +
                PhoneInfoUtil.getOneDeviceId(AppSettings.getContext()) + "&&&mdian##" +PhoneInfoUtil.getOneDeviceId(AppSettings.getContext()) + "&&&olian##" +
                PreferenceHelper.ins().getStringShareData("oaid", "")+"&&&an##"+PhoneInfoUtil.getAndroidId(AppSettings.getContext());
        // The device id lookup runs through PhoneInfoUtil with the application context from
        // AppSettings.
        header.put("deviceid", PhoneInfoUtil.getOneDeviceId(AppSettings.getContext()));
        header.put("devicename", HeaderUtils.getDevicename() + "");
        header.put("deviceos", Build.VERSION.RELEASE + "");
        header.put("bundleid", AppSettings.getPackageName() + "");
        header.put("versionname", UpdataDialog.getAppVersionName(AppSettings.getContext()) + "");
        header.put("versioncode", AppInfoUtil.getVersionCode(AppSettings.getContext()) + "");
        header.put("chid", AppInfoUtil.getChannel(AppSettings.getContext(), "100") + "");
        header.put("subchid", AppInfoUtil.getChannel(AppSettings.getContext(), "100") + "");
        // os and carriertype are fixed values and are not read from the device.
        header.put("os", "1");
        header.put("carriertype", "1");
        // Screen size is written as width x height with no spaces, for example "1080x2340".
        header.put("screenpx", AppSettings.getScreenWidth() + "x" + AppSettings.getScreenHeight());
        header.put("nettype", NetUtil.getNetType(AppSettings.getContext()));
        return header;
    }
}

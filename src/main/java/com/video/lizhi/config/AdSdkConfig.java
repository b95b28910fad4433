/*
 * Ad-SDK id strings, option key names and two int values, all compile-time constants that readers
 * copy in at build time.
 */
package com.video.lizhi.config;

public class AdSdkConfig {
    public static final String adAppId = "YOUR_APP_ID";
    public static final String adPosIdAlt = "YOUR_POS_APP_ID";
    /**
     * Key texts mix camelCase (minVideoDuration) and snake_case (need_cover), and each must be
     * used exactly as written.
     */
    public static final String posId = "pos_id";
    public static final String minVideoDurationKey = "minVideoDuration";//视频最小长度
    public static final String maxVideoDurationKey = "maxVideoDuration"; //视频最大长度
    public static final String muteKey = "mute";//是否静音
    public static final String networkKey = "network";//网络
    public static final String needCoverKey = "need_cover";//封面
    public static final String needProgressKey = "need_progress";//进度条
    public static final String enableDetailPageKey = "enable_detail_page";//详情页面
    public static final String enableUserControlKey = "enable_user_control";
    public static final String detailPageMutedKey = "detail_page_muted";//详情页面静音
    public static final String noneOptionKey = "none_option";
    public static final int defaultCount5 = 5;
    public static final int timeoutSeconds60 = 60;

}

/*
 * Shared string keys and small numbers, held as static final constants with no logic. Every field
 * is a primitive or String set from a constant expression, so the compiler copies its value into
 * each class that reads it, and a change here reaches callers only after they are recompiled. The
 * strings serve as keys, so their exact, case-sensitive text matters, not the field name.
 */
package com.video.lizhi.config;

public class AppConstants {

    /**
     * SplashHostCallback writes and reads this same text as a literal, so the two must change
     * together.
     */
    public static final String doMainHost ="do_main_host";//主域名
    public static final String adSelect ="ad_select";
    public static final String adHom ="AD_HOM";
    public static final String adHomNum ="AD_HOM_NUM";
    public static final String adLoadFeedCount ="ad_load_feed_count";
    public static final String adGdtSwitch ="ad_gdt_switch";
    public static final String adCsjSwitch ="ad_csj_switch";
    /**
     * Many numeric fields repeat a value. value1b, value1c, value1d, value1e, value1, value1f,
     * value1h, value1i, value1j and value1k are all 1, so no two of them can label cases in one
     * switch.
     */
    public static final int value1b =1;
    public static final String autoPlayNext="auto_play_next"; // 自动播放下一集

    public static final String uid="uid";
    public static final String phoneNum="phone_num";
    public static final int value2b= 2;
    /**
     * These seven rank words are distinct lower-case strings, matched as exact text.
     */
    public static final String baron="baron";//男爵
    public static final int value3j=3;
    public static final String viscount="viscount";//子爵
    public static final String earl="earl";//伯爵
    public static final String marquis="marquis";//侯爵
    public static final String duke="duke";//公爵
    public static final String king="king";//国王
    public static final String emperor="emperor";//皇帝

    public static final String adInfoCount = "ad_info_count";
    public static final String adDetailCount = "ad_detail_count";
    public static final String phoneSmsCode="phone_smscode";// 手机验证码
    /**
     * This is the double nearest 2/3, the same value that 2.0 / 3 produces.
     */
    public static final double ratioTwoThirds=0.6666666666666666;
    /**
     * 0.4 has no exact binary form, so products with it carry a small rounding error.
     */
    public static final double ratioTwoFifths=0.4;
    public static final String downloadVideo="download_video";
    public static final String appLock ="applock"; // 应用锁
    public static final String userPrivacy ="user_privacy";
    /**
     * value0b, value0h and value0i all hold 0.
     */
    public static final int value0b=0;
    /**
     * mainMessengerKey and mainMessenger further down hold identical text, so either names the
     * same key.
     */
    public static final String mainMessengerKey = "main_messeger";
    public static final String msgTypeKey = "msg_type";
    /**
     * value100b equals value100 below.
     */
    public static final int value100b=100;
    public static final int value102=102;
    public static final int value103=103;
    public static final int value104=104;
    public static final int value360=360;
    public static final int value12004=12004;
    public static final int value13002=13002;
    public static final int value13003=13003;
    public static final int value13004=13004;

    public static final String nineShowListType ="nine_show_list_type";

    public static final String copyrightNotice="copyright_notice";//版权声明

    /**
     * This literal and the next are upper-case, unlike most keys here, and they match only that
     * exact text.
     */
    public static final String operatorRemind="OPERATOR_RAMIND";
    public static final String operatorDownload="OPERATOR_DOWLOAD";
    public static final int value2d=2;
    public static final int value3d=3;
    public static final int value4d=4;
    public static final int value5=5;
    public static final int value6=6;
    public static final int value7 =7;
    public static final int value8=8;
    public static final String linkUrl="linkUrl";
    public static final String newsId="newsid";
    public static final int value1c=1;
    public static final int value2c=2;
    public static final String newId="newId";
    public static final String communityObject ="community_obj";
    public static final String categoryObject="category_object";
    public static final String commentObject ="comment_object";
    public static final String  bizType="biz_type";
    public static final String  videoObject="video_object";
    public static final String gameObject="game_obj";
    public static final String  userObject="user_obj";
    public static final String videoType="video_type";

    public static final String  body="body";
    public static final String tagsKey="tags";
    public static final String autoIsTest ="auto_istest";
    public static final String jumpH5 ="jump_h5";
    public static final String videoSwitch="video_switch";
    public static final String liveObject ="live_object";

    public static final String pushExtra ="push_extra";

    public static final String  catType="cat_type";

    public static final String imagePickPath="image_pick_path";

    public static final String fromType ="from_type";
    /**
     * The ng_ group keeps the same prefix in field name and text, so a search for ng_ finds every
     * one of these keys.
     */
    public static final String ngApiToken ="ng_api_token";
    public static final String ngApiTokenId ="ng_api_token_id";
    public static final String ngTokenUri ="ng_token_uri";
    public static final String ngListUri ="ng_list_uri";
    public static final String ngPlayParamUri ="ng_play_param_uri";
    public static final String ngPhoneType ="ng_phone_type";
    public static final String ngAppId ="ng_app_id";
    public static final String ngAdVersion ="ng_ad_version";
    public static final String ngVersionCode ="ng_version_code";
    public static final String ngBaseUrl ="ng_base_url";
    public static final String ngWsTime ="ng_wstime";

    public static final String type ="type";
    public static final String shareUrl ="share_url";
    public static final String shareTitle ="share_title";
    public static final String shareVideo = "share_video";
    public static final String shareNews = "share_news";
    public static final String shareDynamic = "share_dynamic";

    public static final String isFromPush = "isFromPush";
    public static final String shareTid ="share_tid";
    public static final String liveUrl="live_url";
    public static final String webTitle ="title";
    public static final String webImage ="web_img";
    public static final String wifiIsRemind = "wifi_is_remind";
    public static final String wifiRemind = "wifi_remind";
    public static final String webUrl ="web_url";
    public static final String article_clicked = "article_clicked";
    public static final String webIsAd ="web_is_ad";
    public static final String resolution="resolution"; // 分辨率
    public static final String framerate="framerate";// 帧数
    public static final String bitrate="bitrate";// 比特率
    /**
     * Dotted, package-style text in the form Android uses for Intent action names. Sender and
     * receiver must use it character for character.
     */
    public static final String screenLiveAction = "com.aldano.gamefy.SCREEN_LIVE_ACTION";
    public static final String videoDef="VideoDef";
    public static final String chid="CHID";
    public static final String keyword="keyword";// 搜索词
    public static final String msgType="msgType";
    public static final String mainMessenger = "main_messeger";
    public static final String videoSeekList="video_seeklist";
    public static final String imageKey="image";
    public static final String columnIdKey="columnId";
    public static final String specialIdKey="specialId";
    /**
     * Same text as webTitle, so both fields refer to one key.
     */
    public static final String titleKey="title";
    public static final String resultCode="result_code";
    public static final String fromNinexiu="from_ninexiu";
    public static final int  value1d=1;
    public static final  String roomId="roomid";
    public static final String anchor="anchor";
    public static final String thirdPlatform="third_platform";

    public static final String typeIdKey="typeId";
    public static final String ngHostList="ng_host_list";
    public static final String videoObjectionList="video_objection_list";
    public static final String danmuBackground = "danmu_houtai";
    public static final String danmuTextTransparency = "danmu_texttouming";//弹幕字体透明度
    public static final String danmuPosition = "danmu_weizhi";//弹幕位置
    public static final String danmuGesture = "danmu_shoushi";
    public static final String danmuAuto = "danmu_auto";
    public static final String danmuSmallWindow = "danmu_small_window";
    public static final String danmuTextSize = "danmu_textsize";
    public static final String font="font";
    public static final String fontBig="big";
    public static final String fontSmall="small";
    public static final String fontMiddle="middle";
    public static final int value1e= 1;
    public static final int value2e=2;
    public static final int value3e=3;
    public static final int value4e=4;
    public static final int value5e=5;
    public static final int value6e=6;
    public static final int value7e=7;
    public static final String translateJson="translate_json";
    /**
     * The only long constant. 30 * 1000 is computed in int arithmetic as 30000 and then widened,
     * which is exact because it is far below the int limit.
     */
    public static final long value30000=30 * 1000;
    public static final int value60=60;
    public static final int value100=100;
    public static final String isNotify="is_notify";

    public static final String manager="manager";
    public static final String partyLayer="party_layer";
    public static final String level="level";
    public static final String noble="noble";
    public static final String badge="badge";
    public static final String publicEntry="public_entry";
    public static final String publicBoxList="public_boxlist";
    public static final String makeLive="MAKE_LIVE";
    public static final String videoObjectionHelp="VIDEO_OBJECTION_HELP";
    public static final String videoDetail="VIDEO_DETAIL";
    public static final String videoSmall="VIDEO_SMALL";
    public static final String videoCompetition="VIDEO_COMPETITION";
    public static final String videoLiveFy="VIDEO_LIVE_FY";

    public static final String searchDateList="search_date_list";
    public static final String whetherPrompt="WHETHER_PROMPT";

    public static final String httpCacheDir="http_cache";
    /**
     * Holds only the scheme word, with no "://" after it.
     */
    public static final String httpScheme="http";
    /**
     * value1 to value4 repeat values already held by the e- and d-suffixed groups; for example,
     * value3, value3e and value3d are all 3.
     */
    public static final int value1=1;
    public static final int value2=2;
    public static final int value3=3;
    public static final int value4=4;

    public static final int value1f=1;
    public static final int value2f=2;
    public static final int value1h=1;
    public static final int value0h=0;
    public static final int value0i=0;
    public static final int value1i=1;
    public static final int value1j=1;
    public static final int value2j=2;
    public static final int value1k=1;
}

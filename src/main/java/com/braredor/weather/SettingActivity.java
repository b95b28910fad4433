/*
 * Settings screen. initView finds the rows, switches and font buttons and loads their saved values
 * from PreferenceHelper. initData then attaches switch listeners that write those keys back, and
 * onClick sends each row tap to cache clearing, notification settings, store rating, update
 * checks, web pages or font choice. initData uses switches that initView assigns, so initView must
 * run first. Cache size is measured on a background thread, and the update check goes through
 * API_Stting.
 */
package com.braredor.weather;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.video.lizhi.Activity.MyVideoPlayActivity;
import com.video.lizhi.R;
import com.video.lizhi.server.api.API_Stting;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.UpdataBean;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;
import com.aldano.library.dialog.UpdataDialog;
import com.aldano.library.log.LogUtils;
import com.aldano.library.util.AppInfoUtil;
import com.aldano.library.util.ClickUtils;
import com.braredor.EliminatePopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends BaseActivity {
    /**
     * Used as the request tag for the update call in update().
     */
    private String TAG = SettingActivity.class.getSimpleName();
    private RelativeLayout  user_about, switch_notify_rel, notify_rel,
            check_version, check_dafen;
    private RelativeLayout setting_service, user_prot, yinsi;
    private TextView version_tx;
    private View user_delect;
    private Switch st_push_infrom;
    private Switch wifi_ramind, auto_play_next;
    private TextView font_big, font_middle, font_small;
    private View rl_style;
    private TextView tv_style;
    private ArrayList<String> styles = new ArrayList<>();
    private RelativeLayout rl_eliminate_cache;
    private RelativeLayout rl_priority;
    TextView tv_cache;
    private View sanfang;
    private Switch operator_ramind;
    private Switch operator_dowload;
    /**
     * Launch source, read from the intent extra; a value of 1 adds an analytics event when
     * notification settings are opened.
     */
    private int type = 0;
    private Switch setting_shoushi;
    private Switch sw_continuous;
    private Switch mSwitch_tj;
    /**
     * Request code for every settings screen that gotoNotificationSetting launches;
     * onActivityResult only forwards to super, so the result is not acted on here.
     */
    private final int SET_TOTAL = 1001;

    /**
     * Picks the intent by API level. Lollipop and above get the app notification settings action
     * with both the standard extras and the app_package/app_uid extras. Exactly KitKat opens the
     * app details page, and any other level, for example 20 or below 19, opens general settings.
     * An exception while building or starting the first choice falls back to general settings.
     */
    private void gotoNotificationSetting(Activity acitivty) {
        ApplicationInfo appInfo = acitivty.getApplicationInfo();
        String pkg = acitivty.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", pkg);
                intent.putExtra("android.provider.extra.CHANNEL_ID", uid);
                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", uid);
                acitivty.startActivityForResult(intent, SET_TOTAL);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
                acitivty.startActivityForResult(intent, SET_TOTAL);
            } else {
                acitivty.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), SET_TOTAL);
            }
        } catch (Exception e) {
            acitivty.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), SET_TOTAL);
        }
    }


    private String[] mStore = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    public void pushUp() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Each switch stores its own key on every toggle. The three inline lambdas write the same keys
     * that initView reads for those switches, so a toggle is shown again when the screen is
     * reopened.
     */
    @Override
    public void initData() {
        auto_play_next.setOnCheckedChangeListener(new AutoPlayCheckListener(this));
        setting_shoushi.setOnCheckedChangeListener(new VideoSwitchListener(this));
        wifi_ramind.setOnCheckedChangeListener(new WifiRemindListener(this));
        st_push_infrom.setOnCheckedChangeListener((button, checked) -> PreferenceHelper.ins().storeBooleanShareData("is_notify", checked));
        operator_ramind.setOnCheckedChangeListener((button, checked) -> PreferenceHelper.ins().storeBooleanShareData("OPERATOR_RAMIND", checked));
        operator_dowload.setOnCheckedChangeListener((button, checked) -> PreferenceHelper.ins().storeBooleanShareData("OPERATOR_DOWLOAD", checked));
    }


    /**
     * Stores the size under "font" and commits it. The chosen button's text turns white, and the
     * other two get main_color text with their backgrounds cleared; the chosen button's background
     * is not touched. Only "big", "middle" and "small" match, so any other value changes neither
     * the preference nor the buttons. For "small", font_small turns white while font_big and
     * font_middle lose their backgrounds.
     */
    private void setFontSize(String type) {
        switch (type) {
            case "big":
                PreferenceHelper.ins().storeShareStringData("font", "big");
                PreferenceHelper.ins().commit();
                font_big.setTextColor(getResources().getColor(R.color.white));
                font_middle.setTextColor(getResources().getColor(R.color.main_color));
                font_small.setTextColor(getResources().getColor(R.color.main_color));
                font_middle.setBackground(null);
                font_small.setBackground(null);
                break;
            case "middle":
                PreferenceHelper.ins().storeShareStringData("font", "middle");
                PreferenceHelper.ins().commit();
                font_big.setTextColor(getResources().getColor(R.color.main_color));
                font_middle.setTextColor(getResources().getColor(R.color.white));
                font_small.setTextColor(getResources().getColor(R.color.main_color));
                font_big.setBackground(null);
                font_small.setBackground(null);
                break;
            case "small":
                PreferenceHelper.ins().storeShareStringData("font", "small");
                PreferenceHelper.ins().commit();
                font_big.setTextColor(getResources().getColor(R.color.main_color));
                font_middle.setTextColor(getResources().getColor(R.color.main_color));
                font_small.setTextColor(getResources().getColor(R.color.white));
                font_big.setBackground(null);
                font_middle.setBackground(null);
                break;
        }
    }

    @Override
    public void initView() {
        // Keeps the default 0 when the launcher passed no "type" extra, as the one-argument
        // startActivity does.
        type = getIntent().getIntExtra("type", type);
        findViewById(R.id.bt_cancel).setOnClickListener(new VersionInfoClickListener(this));
        styles.add("跟随系统");
        styles.add("根据时辰（白天黑夜）");
        styles.add("只设置日间模式");
        styles.add("只设置夜间模式");
        user_about = findViewById(R.id.user_about);
        switch_notify_rel = findViewById(R.id.switch_notify_rel);
        notify_rel = findViewById(R.id.notify_rel);
        user_about.setOnClickListener(this);
        notify_rel.setOnClickListener(this);
        rl_eliminate_cache = findViewById(R.id.rl_eliminate_cache);
        rl_priority = findViewById(R.id.rl_priority);
        check_version = findViewById(R.id.check_version);
        user_delect = findViewById(R.id.user_delect);
        check_dafen = findViewById(R.id.check_dafen);
        // The rating row is hidden from the start, though its click handler is still attached
        // below.
        check_dafen.setVisibility(View.GONE);
        version_tx = findViewById(R.id.version_tx);
        check_dafen.setOnClickListener(this);
        tv_cache = findViewById(R.id.tv_cache);
        sanfang = findViewById(R.id.sanfang);
        tv_style = findViewById(R.id.tv_style);
        rl_style = findViewById(R.id.rl_style);
        // With no stored value the default 1 applies, so the style row is hidden unless "applock"
        // has been saved as exactly 0.
        int applock = PreferenceHelper.ins().getIntShareData("applock", 1);
        if (applock != 0) {
            rl_style.setVisibility(View.GONE);
        }
        operator_ramind = findViewById(R.id.operator_ramind);
        auto_play_next = findViewById(R.id.auto_play_next);
        operator_dowload = findViewById(R.id.operator_dowload);
        // These three keys default to off, while the notification, Wi-Fi remind and video switch
        // keys below default to on.
        auto_play_next.setChecked(PreferenceHelper.ins().getBooleanShareData("auto_play_next", false));
        operator_ramind.setChecked(PreferenceHelper.ins().getBooleanShareData("OPERATOR_RAMIND", false));
        operator_dowload.setChecked(PreferenceHelper.ins().getBooleanShareData("OPERATOR_DOWLOAD", false));

        // The cache measurement runs on its own thread so view setup does not wait for it. The
        // handler field is initialised when the activity is constructed, so it already exists when
        // this thread starts.
        Thread thread = new Thread(new CacheRefreshRunnable(this));
        thread.start();
        mSwitch_tj = findViewById(R.id.v_tj);
        st_push_infrom = findViewById(R.id.st_push_infrom);
        st_push_infrom.setChecked(PreferenceHelper.ins().getBooleanShareData("is_notify", true));
        sw_continuous = findViewById(R.id.sw_continuous);
        wifi_ramind = findViewById(R.id.wifi_ramind);
        wifi_ramind.setChecked(PreferenceHelper.ins().getBooleanShareData("wifi_remind", true));
        setting_shoushi = findViewById(R.id.setting_shoushi);
        setting_shoushi.setChecked(PreferenceHelper.ins().getBooleanShareData("video_switch", true));
        setting_service = findViewById(R.id.setting_service);
        user_prot = findViewById(R.id.user_prot);
        yinsi = findViewById(R.id.yinsi);
        View rl_black = findViewById(R.id.rl_black);
        yinsi.setOnClickListener(this);
        user_prot.setOnClickListener(this);
        setting_service.setOnClickListener(this);
        rl_eliminate_cache.setOnClickListener(this);
        check_version.setOnClickListener(this);
        sanfang.setOnClickListener(this);

        findViewById(R.id.history_back).setOnClickListener(new CloseClickListener(this));
        font_big = findViewById(R.id.font_big);
        font_middle = findViewById(R.id.font_middle);
        font_small = findViewById(R.id.font_small);
        font_big.setOnClickListener(this);
        font_middle.setOnClickListener(this);
        font_small.setOnClickListener(this);
        // Restores the saved size, with middle as the default, so the buttons show the right
        // choice on open.
        String font = PreferenceHelper.ins().getStringShareData("font", "middle");
        setFontSize(font);
    }

    /**
     * Built at construction time, before initView runs; the lint warning about a non-static
     * Handler is suppressed.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new CacheSizeHandler(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // Drops taps that ClickUtils judges too close to the previous one, for every row handled
        // below.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {

            /*清除缓存*/
            case R.id.rl_eliminate_cache:
                // Skips the confirmation popup when the cache label reads exactly "0 kb";
                // otherwise CacheClearedCallback receives the popup's outcome.
                if (tv_cache.getText().equals("0 kb")) {
                    ToastUtil.showToast("当前没有缓存喔！");
                    return;
                }
                EliminatePopup eliminatePopup = new EliminatePopup(this, new CacheClearedCallback(this));
                eliminatePopup.show();
                UMUpLog.upLog(this, "clear_cache");
                break;
            case R.id.user_about:
                AboutActivity.start(this);
                UMUpLog.upLog(this, "click_user_regard");
                break;
            case R.id.notify_rel:
                // Only a launch with type 1 records this extra event before the settings page
                // opens.
                if(type==1){
                    Map<String, String> map = new HashMap<>();
                    map.put("name", "设置_点击打开通知");
                    UMUpLog.upLog(this, "rotarytable_to_push", map);
                }
                gotoNotificationSetting(this);
                break;
            case R.id.check_dafen:
                try {
                    // Asks an app-store handler to show this package. If starting it throws, a
                    // toast appears instead, and the analytics event is logged either way.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.showBottomToast("暂无打分渠道");
                }
                UMUpLog.upLog(this, "click_user_dafen");
                break;
            case R.id.check_version://版本更新
                update();
                break;
            case R.id.user_prot:
                LogUtils.d("打印隐私链接" + API_User.ins().getUserPrivacy());
                MyVideoPlayActivity.startVideoWebView(this, "用户协议", API_User.ins().getUserUprot());
                break;
            case R.id.yinsi:
                LogUtils.d("打印隐私链接" + API_User.ins().getUserPrivacy());
                MyVideoPlayActivity.startVideoWebView(this, "隐私政策", API_User.ins().getUserPrivacy());
                break;
            case R.id.sanfang:
                MyVideoPlayActivity.startVideoWebView(this, "第三方SDK服务信息清单", API_User.ins().getUserCommonTable());
                break;
            // Font buttons store the choice at once; there is no separate save step.
            case R.id.font_big:
                setFontSize("big");
                break;
            case R.id.font_middle:
                setFontSize("middle");
                break;
            case R.id.font_small:
                setFontSize("small");
                break;
        }
    }

    /**
     * Offers the update when the answer names a version newer than this one, as MainActivity's
     * does; otherwise says this is the latest.
     */
    final void checkVieson(UpdataBean updateInfo) {
        // A null answer is treated the same as a version code no higher than the installed one.
        // With 12 installed, a server code of 12 gives the toast and 13 opens the dialog.
        if (updateInfo == null || updateInfo.getVersion_code() <= AppInfoUtil.getVersionCode(this)) {
            ToastUtil.showToast("已经是最新版了");
            return;
        }
        // Captured before the dialog so the dismiss action knows whether to close the screen.
        final boolean force = updateInfo.isForce();
        final UpdataDialog dialog = new UpdataDialog(this, updateInfo.getUrl());
        dialog.setTextDes(updateInfo.getContent(), updateInfo.getTitle());
        // The first button has an empty action here.
        dialog.setButton1(() -> { });
        // Dismissing cancels the dialog and, for a forced update, also finishes this activity.
        dialog.setButton2(false, () -> {
            dialog.cancel();
            if (force) {
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Opens settings without a type extra, so type stays 0.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes the launch source that initView reads back; 1 turns on the notification analytics
     * event.
     */
    public static void startActivity(Context context,int type) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    /**
     * Starts the server version check; the response goes to UpdateCheckCallback, which is given
     * this activity.
     */
    private void update() {
        API_Stting.ins().Updata(TAG, new UpdateCheckCallback(this));
    }

    private void updateCSJData() {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}

package com.video.lizhi.Activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredor.region.CustomControllerFactory;
import com.braredor.weather.MainActivity;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.video.lizhi.R;
import com.video.lizhi.config.AppConstants;
import com.video.lizhi.server.api.API_Stting;
import com.video.lizhi.utils.ADShowChanger;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.DialogUtils;
import com.video.lizhi.utils.PreferenceHelper;

import rx.functions.Action1;

/**
 * The launcher. On first run the privacy dialog must be agreed to; then the ad SDK is set up, the
 * host config and the ad config are fetched and the splash ad waterfall runs. Message 1001 on
 * mHandler, sent when the ad fails, ends or times out, opens MainActivity.
 */
public class SplashActivity extends BaseActivity {
    private static final String TAG = "SplashActivity";

    ADShowChanger showChanger = new SplashAdCallback(this);
    Handler mHandler = new SplashHandler(this);
    RelativeLayout rl_ad;
    TextView ad_bom_text;
    ImageView adIcon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        rl_ad = findViewById(R.id.rl_ad);
        ad_bom_text = findViewById(R.id.ad_bom_text);
        adIcon = findViewById(R.id.ad_icon);
    }

    @Override
    public void initData() {
        if (PreferenceHelper.ins().getBooleanShareData(AppConstants.userPrivacy, false)) {
            start();
            return;
        }
        DialogUtils.privacyDialog(this, false, new PrivacyCallback(this));
    }

    /** Ad SDK init, then the host config request, which leads on to loadAdConfig. */
    void start() {
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(getString(R.string.csj_app_id))
                .customController(new CustomControllerFactory(this).createController())
                .build();
        TTAdSdk.init(this, config, new SdkInitCallback(this));
        API_Stting.ins().getHostConfig(TAG, new SplashHostCallback(this));
    }

    /** The ad config goes to AdEntryCallback; a failed request ends the splash like a failed ad. */
    public void loadAdConfig() {
        API_Stting.ins().getAdConfig(TAG, new AdEntryCallback(this), new AdConfigErrorCallback(this));
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    static class SplashHandler extends Handler {
        final SplashActivity activity;

        SplashHandler(SplashActivity splashActivity) {
            super(Looper.getMainLooper());
            activity = splashActivity;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001 && !activity.isFinishing()) {
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            }
        }
    }

    static class PrivacyCallback implements DialogUtils.PrivacyBtCallBack {
        final SplashActivity activity;

        PrivacyCallback(SplashActivity splashActivity) {
            activity = splashActivity;
        }

        @Override
        public void confirm() {
            PreferenceHelper.ins().storeBooleanShareData(AppConstants.userPrivacy, true);
            PreferenceHelper.ins().commit();
            activity.start();
        }

        @Override
        public void cancel() {
            activity.finish();
        }
    }

    static class AdConfigErrorCallback implements Action1<Throwable> {
        final SplashActivity activity;

        AdConfigErrorCallback(SplashActivity splashActivity) {
            activity = splashActivity;
        }

        @Override
        public void call(Throwable throwable) {
            activity.showChanger.showError();
        }
    }
}

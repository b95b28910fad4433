/*
 * Shows the about screen: version text, logo, a business-contact line chosen by package name, and
 * several hidden tap actions. The activity is the click listener for four views. The version and
 * IMEI labels each count taps and act on every fifth tap. The logo logs device identifiers and, in
 * debug mode, also copies the stored deviceToken to the clipboard. initData uses views that
 * initView looks up, so initView has to run first.
 */
package com.braredor.weather;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldano.library.log.LogUtils;
import com.aldano.library.util.AppInfoUtil;
import com.aldano.library.util.ClipboardUtil;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.video.lizhi.AppSettings;
import com.video.lizhi.R;
import com.video.lizhi.server.api.API_Stting;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.PhoneInfoUtil;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.ToastUtil;

import org.json.JSONObject;

public class AboutActivity extends BaseActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    private static final String TAG = "AboutActivity";
    private TextView tv_version;
    private TextView about_imei;
    private ImageView iv_logo;
    private View ib_back;
    private TextView tv_text_3;
    /**
     * Tap counters for the version label (num) and the IMEI label (imeiNum). Each lives only as
     * long as this activity instance and resets to 0 when it reaches 5.
     */
    private int num = 0;
    private int imeiNum = 0;
    int unlockStep = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }



    /**
     * Returns a JSON object string with keys device_id and mac, read from DeviceConfig. For a null
     * context, or if any step throws, it returns an empty string instead.
     */
    public String getTestDeviceInfo(Context context){
        String[] deviceInfo = new String[2];
        if(context != null){
            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                // mac地址
                deviceInfo[1] = DeviceConfig.getMac(context);
                JSONObject json = new JSONObject();
                json.put("device_id", deviceInfo[0]);
                json.put("mac", deviceInfo[1]);
                return json.toString();
            }catch(Exception e){
                return "";
            }
        }
        return "";
    }

    @Override
    public void initData() {
        tv_version.setText(getString(R.string.about_version, com.aldano.library.dialog.UpdataDialog.getAppVersionName(this)));
        iv_logo.setBackgroundResource(R.mipmap.logo);

        // The contact line is set only for three exact package names; any other package leaves
        // tv_text_3 with its layout text.
        if (TextUtils.equals(getPackageName(), "com.video.lizhi")){
            tv_text_3.setText("商务合作：contact-a@partner.example");
        }else if (TextUtils.equals(getPackageName(), "com.fanqie.lizhi")){
            tv_text_3.setText("商务合作：contact-b@partner.example");
        }else if (TextUtils.equals(getPackageName(), "com.fengqing.tv")){
            tv_text_3.setText("商务合作：contact-c@partner.example");
        }
    }

    @Override
    public void initView() {
        ib_back = findViewById(R.id.ib_back);
        tv_version = (TextView) findViewById(R.id.tv_version);
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        about_imei = (TextView) findViewById(R.id.about_imei);
        tv_text_3 = (TextView) findViewById(R.id.tv_text_3);
        TextView tv_about_center = (TextView) findViewById(R.id.tv_about_center);

        tv_version.setOnClickListener(this);
        ib_back.setOnClickListener(this);
        iv_logo.setOnClickListener(this);
        about_imei.setOnClickListener(this);


        // Runs during view setup, before any click handled below reads AppSettings.debugMode.
        AppSettings.init(this);

        findViewById(R.id.v_title2).setOnLongClickListener( new AboutSettingStepOneListener(this));
        findViewById(R.id.v_title3).setOnLongClickListener( new AboutSettingStepTwoListener(this));
        findViewById(R.id.v_title).setOnLongClickListener( new AboutUnlockListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.iv_logo:
                if (AppSettings.debugMode) {
                    // The token is read from preferences under deviceToken, defaulting to an empty
                    // string, and the same value is echoed in the toast.
                    ClipboardUtil.copy(this, PreferenceHelper.ins().getStringShareData("deviceToken", ""));
                    ToastUtil.showBottomToast("已复制友盟deviceToken ： "+PreferenceHelper.ins().getStringShareData("deviceToken", "")+"到剪切板");
                }
                // Runs on every logo tap, whether or not debug mode is on.
                LogUtils.d(getTestDeviceInfo(this));
                break;
            case R.id.tv_version:
                // Example: taps one to four only raise num; the fifth resets it to 0 and shows the
                // channel. The tenth tap shows it again.
                num += 1;
                if (num == 5) {
                    num = 0;
                    String unchannel_id = AppInfoUtil.getChannel(AboutActivity.this, "unchannel");
                    ToastUtil.showBottomToast("_" + unchannel_id);
                }
                break;
            case R.id.about_imei:
                this.imeiNum += 1;
                if (this.imeiNum == 5){
                    imeiNum = 0;
                    // Called with this screen's name as tag and a null callback, so no result is
                    // reported back here.
                    API_Stting.ins().upImei("AboutActivity" , null);
                }
                break;
        }
    }

}

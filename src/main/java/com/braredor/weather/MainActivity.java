package com.braredor.weather;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.aldano.library.async.AsyncMessenger;
import com.aldano.library.dialog.UpdataDialog;
import com.braredor.dynamicweather.DynamicWeatherView;
import com.braredor.util.views.BraredorView;
import com.braredor.weather.api.ApiManager;
import com.braredor.widget.MxxViewPager;
import com.video.lizhi.GameVideoApplication;
import com.video.lizhi.R;
import com.video.lizhi.config.ResultCodes;
import com.video.lizhi.server.api.API_Stting;
import com.video.lizhi.server.entry.UpdataBean;
import com.video.lizhi.utils.LocationUtil;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.permission.OnPermissionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The main pager: the city list, one weather page per saved city, then the options page.
 */
public class MainActivity extends FragmentActivity {
    private static final int REQUEST_PERMISSIONS = 1;
    private static final int REQUEST_LOCATION_AGAIN = 2;
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final String[] PHONE = {Manifest.permission.READ_PHONE_STATE};

    /**
     * True while page 0, the city list, is shown.
     */
    boolean isSetting = true;
    ImageView iv_setting;
    MxxViewPager viewPager;
    DynamicWeatherView mDyWeatherView;
    BraredorView mWeatherNameView;
    private MainPageChangeListener pageChangeListener;
    private MainEventListener eventListener;
    private OnPermissionListener permissionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null); // a recreated screen builds its pages afresh, as on a first start
        setContentView(R.layout.activity_main);
        mDyWeatherView = findViewById(R.id.main_dynamicweatherview);
        viewPager = findViewById(R.id.main_viewpager);
        iv_setting = findViewById(R.id.iv_setting);
        mWeatherNameView = findViewById(R.id.main_weather_name);
        pageChangeListener = new MainPageChangeListener(this);
        viewPager.addOnPageChangeListener(pageChangeListener);
        iv_setting.setOnClickListener(new SettingToggleClickListener(this));
        eventListener = new MainEventListener(this);
        AsyncMessenger.getInstance().addListener(ResultCodes.code6233, eventListener);
        AsyncMessenger.getInstance().addListener(ResultCodes.code6240, eventListener);
        askPermissions();
    }

    /**
     * Asks for what is still missing of location and phone state; every answer, and having all of
     * them already, leads to loadAdConfig.
     */
    private void askPermissions() {
        boolean location = granted(LOCATION);
        boolean phone = granted(PHONE);
        if (!location && !phone) {
            ask(new String[]{LOCATION[0], LOCATION[1], PHONE[0]}, new AdConfigPermissionListener(this));
        } else if (!location) {
            ask(LOCATION, new AdConfigPermissionListener(this));
        } else if (!phone) {
            ask(PHONE, new AdConfigPermissionListener(this));
        } else {
            new AdConfigPermissionListener(this).onGranted();
        }
    }

    private boolean granted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void ask(String[] permissions, OnPermissionListener listener) {
        permissionListener = listener;
        ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS || permissionListener == null) {
            return;
        }
        OnPermissionListener listener = permissionListener;
        permissionListener = null;
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            allGranted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted) {
            listener.onGranted();
        } else {
            listener.onDenied();
        }
    }

    /**
     * The update check, then the location, whose result fills the pager.
     */
    void loadAdConfig() {
        API_Stting.ins().getUpdateInfo("MainActivity", new UpdateResultCallback(this), null);
        getLocation();
    }

    void getLocation() {
        LocationUtil.initLoaction(GameVideoApplication.instance).setOnLocationLister(new LocationResultListener(this));
        LocationUtil.initLoaction(GameVideoApplication.instance).startLocation();
    }

    /**
     * Asks for the location permission again and tries the location once the retry timer ends.
     */
    void getLocationnew() {
        ActivityCompat.requestPermissions(this, LOCATION, REQUEST_LOCATION_AGAIN);
        new LocationRetryTimer(this, 3000, 1000).start();
    }

    /**
     * Area i is entry i of `cityname`+`citynameList` with entry i of `adcode`+`adcodeList`; index 0
     * is the located city. Page 0 lists them all, each named one gets a weather page.
     */
    void loadAreaToViewPager(int position) {
        String[] names = (PreferenceHelper.ins().getStringShareData("cityname", "") + PreferenceHelper.ins().getStringShareData("citynameList", "")).split(",");
        String[] codes = (PreferenceHelper.ins().getStringShareData("adcode", "") + PreferenceHelper.ins().getStringShareData("adcodeList", "")).split(",");
        ArrayList<ApiManager.Area> areas = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            ApiManager.Area area = new ApiManager.Area();
            area.name_cn = names[i];
            area.id = i < codes.length ? codes[i] : "";
            areas.add(area);
        }
        List<BaseWeatherFragment> fragments = new ArrayList<>();
        fragments.add(WeatherSettingsFragment.newInstance(areas));
        for (ApiManager.Area area : areas) {
            if (!TextUtils.isEmpty(area.name_cn)) {
                fragments.add(WeatherFragment.newInstance(area));
            }
        }
        fragments.add(new WeatherOptionsFragment());
        viewPager.setAdapter(new WeatherPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(position, false);
        // a new adapter starts on page 0 without reporting it, so the icon and the drawer type
        // are brought in line with the page shown
        pageChangeListener.onPageSelected(viewPager.getCurrentItem());
    }

    /**
     * Hands the shown page's drawer type to the background and the weather name.
     */
    void updateCurDrawerType() {
        BaseWeatherFragment fragment = ((WeatherPagerAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem());
        mDyWeatherView.setDrawerType(fragment.getDrawerType());
        mWeatherNameView.updateDrawerType(fragment.getDrawerType(), this);
    }

    /**
     * Offers the newer version the backend named; "not now" finishes the app only for a forced
     * update.
     */
    void checkVieson(UpdataBean updataBean) {
        boolean force = updataBean.isForce();
        UpdataDialog dialog = new UpdataDialog(this, updataBean.getUrl());
        dialog.setTextDes(updataBean.getContent(), updataBean.getTitle());
        dialog.setButton1(new DialogNoOpClickListener(this));
        dialog.setButton2(false, new DialogCancelFinishListener(this, dialog, force));
        dialog.setOnDismissListener(new MainDialogDismissListener(this));
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDyWeatherView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mDyWeatherView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AsyncMessenger.getInstance().removeListener(ResultCodes.code6233, eventListener);
        AsyncMessenger.getInstance().removeListener(ResultCodes.code6240, eventListener);
        mDyWeatherView.release();
    }

    /**
     * Holds the pages it was made with; getItem returns the page shown at that position.
     */
    static class WeatherPagerAdapter extends FragmentStatePagerAdapter {
        private final List<BaseWeatherFragment> fragments;

        WeatherPagerAdapter(FragmentManager fm, List<BaseWeatherFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public BaseWeatherFragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}

/*
 * A test screen that hands drawerType to a BraredorView once it is set up, and wires two click
 * listeners. BaseActivity runs initView before initData, so mWeatherNameView has already been
 * looked up when initData uses it.
 */
package com.video.lizhi.Activity;

import com.braredor.dynamicweather.BaseDrawer;
import com.braredor.util.views.BraredorView;
import com.video.lizhi.R;
import com.video.lizhi.utils.BaseActivity;

/**
 * A test screen: tapping tv_show shows the BraredorView naming the drawer type; taps on tv_empty
 * are swallowed.
 */
public class TestActivity extends BaseActivity {
    /**
     * The starting drawer type; initData passes it to the view.
     */
    BaseDrawer.Type drawerType = BaseDrawer.Type.CLEAR_D;
    private BraredorView mWeatherNameView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public void initView() {
        mWeatherNameView = findViewById(R.id.test_weather_name);
        // The listener receives both this activity and the view, so a tap can act on the view.
        findViewById(R.id.tv_show).setOnClickListener(new ViewClickListener(this, mWeatherNameView));
        findViewById(R.id.tv_empty).setOnClickListener(new EmptyClickListener(this));
    }

    @Override
    public void initData() {
        mWeatherNameView.updateDrawerType(drawerType, this);
    }
}

/*
 * On each page change, switches the main screen's icon between the city_setting_ico and
 * city_left_ico images and sets the background animation and name view to the selected page's
 * drawer type. The isSetting flag records whether page 0 is showing and is read by
 * SettingToggleClickListener.
 */
package com.braredor.weather;

import com.video.lizhi.utils.AnimatorUtis;
import com.braredor.widget.MxxViewPager;

class MainPageChangeListener extends MxxViewPager.SimpleOnPageChangeListener {
    final MainActivity activity;

    MainPageChangeListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // The flag checks make the animation run only when entering or leaving page 0; moving
        // between two other pages leaves the icon alone.
        if (position == 0 && !activity.isSetting) {
            activity.isSetting = true;
            AnimatorUtis.showSettingAnimation(activity.iv_setting);
            // The image is swapped 200 ms after the animation starts rather than at once.
            activity.iv_setting.postDelayed(new SettingIconRunnable(this), 200);
        } else if (activity.isSetting && position != 0) {
            activity.isSetting = false;
            AnimatorUtis.showSettingAnimation(activity.iv_setting);
            activity.iv_setting.postDelayed(new SettingIconLeftRunnable(this), 200);
        }
        // The adapter cast requires the pager to use WeatherPagerAdapter.
        activity.mDyWeatherView.setDrawerType(((MainActivity.WeatherPagerAdapter) activity.viewPager.getAdapter()).getItem(position).getDrawerType());
        activity.mWeatherNameView.updateDrawerType(((MainActivity.WeatherPagerAdapter) activity.viewPager.getAdapter()).getItem(position).getDrawerType(), activity);
    }
}

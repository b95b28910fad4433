/*
 * Delayed step of the page change listener that sets the main screen's icon to city_setting_ico
 * after page 0 is selected.
 */
package com.braredor.weather;

import com.video.lizhi.R;

class SettingIconRunnable implements Runnable {
    final MainPageChangeListener pager;

    SettingIconRunnable(MainPageChangeListener onPageChangeListener) {
        pager = onPageChangeListener;
    }

    @Override
    public void run() {
        pager.activity.iv_setting.setImageResource(R.drawable.city_setting_ico);
    }
}

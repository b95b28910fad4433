/*
 * Delayed step of the page change listener that sets the main screen's icon to city_left_ico after
 * page 0 is left.
 */
package com.braredor.weather;

import com.video.lizhi.R;

class SettingIconLeftRunnable implements Runnable {
    final MainPageChangeListener pager;

    SettingIconLeftRunnable(MainPageChangeListener onPageChangeListener) {
        pager = onPageChangeListener;
    }

    @Override
    public void run() {
        pager.activity.iv_setting.setImageResource(R.drawable.city_left_ico);
    }
}

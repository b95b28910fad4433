package com.video.lizhi.utils.viewpagerloop;

import androidx.viewpager.widget.PagerAdapter;

/**
 * A PagerAdapter without an end: the pager may go to any position, so subclasses make each
 * page from its position alone.
 */
public abstract class InfinitePagerAdapter extends PagerAdapter {

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }
}

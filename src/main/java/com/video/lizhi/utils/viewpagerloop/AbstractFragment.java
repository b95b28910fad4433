package com.video.lizhi.utils.viewpagerloop;

import androidx.fragment.app.Fragment;

/**
 * A page of InfiniteFragmentPagerAdapter. It is usable (free to show another position) while
 * detached from the pager, not usable while it holds a page.
 */
public abstract class AbstractFragment extends Fragment {

    private boolean usable = false;

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    public boolean isUsable() {
        return usable;
    }
}

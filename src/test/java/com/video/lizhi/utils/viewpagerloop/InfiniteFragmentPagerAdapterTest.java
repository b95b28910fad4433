/*
 * Checks that the looping pager adapter tags its fragments by pager id and position, and that for
 * a new position it reattaches a fragment the subclass reports as usable instead of creating one.
 * A ViewPager with the default one-page window moves from page 0 to 2 to 3. The test follows page
 * 0 as it is detached, marked usable and reused as page 4.
 */
package com.video.lizhi.utils.viewpagerloop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InfiniteFragmentPagerAdapterTest {

    /**
     * Public and static so the fragment manager can instantiate it; its view is an empty View.
     */
    public static class Page extends AbstractFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new View(inflater.getContext());
        }
    }

    /** Reuses the first detached page for a new position. */
    static class LoopAdapter extends InfiniteFragmentPagerAdapter {
        /**
         * Every page getItem has created, in order; its size counts the real creations.
         */
        final List<Page> pages = new ArrayList<>();

        LoopAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            pages.add(new Page());
            return pages.get(pages.size() - 1);
        }

        /**
         * Returns the tag of the first page still marked usable, or null when there is none.
         */
        @Override
        protected String findUsableFragmentTag(int position) {
            for (Page page : pages) {
                if (page.isUsable()) return page.getTag();
            }
            return null;
        }
    }

    @Test
    public void pagesFragmentsTaggedByPositionAndReusesDetachedOnes() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        // The id appears in each fragment tag, as in android:switcher:77:0.
        pager.setId(77);
        activity.setContentView(pager);
        FragmentManager fm = activity.getSupportFragmentManager();
        pager.setAdapter(new LoopAdapter(fm));
        // Runs the queued fragment transactions so the pages exist before they are looked up.
        ShadowLooper.idleMainLooper();
        AbstractFragment first = (AbstractFragment) fm.findFragmentByTag("android:switcher:77:0");
        assertFalse(first.isUsable());
        assertTrue(first.getUserVisibleHint());
        assertFalse(((AbstractFragment) fm.findFragmentByTag("android:switcher:77:1")).isUsable());

        // page 0 leaves the window: detached and usable
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        assertTrue(first.isUsable() && first.isDetached());
        assertTrue(fm.findFragmentByTag("android:switcher:77:3") instanceof Page);

        // the new page 4 is the usable page 0, attached again under its old tag
        pager.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        assertNull(fm.findFragmentByTag("android:switcher:77:4"));
        assertFalse(first.isUsable() || first.isDetached());
        // Only pages 0 to 3 went through getItem; page 4 reused page 0.
        assertEquals(4, ((LoopAdapter) pager.getAdapter()).pages.size());
    }
}

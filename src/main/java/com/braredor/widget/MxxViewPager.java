/*
 * A ViewPager that adds no behaviour of its own; its two constructors let it be created from code
 * and inflated from layout XML.
 */
package com.braredor.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class MxxViewPager extends ViewPager {

    public MxxViewPager(Context context) {
        super(context);
    }

    public MxxViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

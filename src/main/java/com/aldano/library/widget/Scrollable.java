/*
 * Contract for a scrolling view: jump to and read a position, stop scrolling, add or remove
 * ScrollListeners, and attach to a parent ViewGroup.
 */
package com.aldano.library.widget;

import android.view.ViewGroup;

public interface Scrollable {

    void scrollToPosition(int position);

    int getScrollPosition();

    void addScrollListener(ScrollListener listener);

    @Deprecated
    void addScrollListenerLegacy(ScrollListener mScrollListener);

    void stopScroll();

    void attachToParent(ViewGroup viewGroup);

    void removeScrollListener(ScrollListener mScrollListener);
}

/*
 * Callbacks for a scroll starting, its offset changing and its state changing.
 */
package com.aldano.library.widget;

public interface ScrollListener {
    void onScrollStart();

    void onScrollChanged(int offsetPosition, boolean fromUser, boolean overScroll);

    void onScrollStateChanged(ScrollState newState);
}

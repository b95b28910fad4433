package com.aldano.library.widget;

/**
 * The states a Scrollable reports through ScrollListener.onScrollStateChanged.
 */
public enum ScrollState {
    IDLE,
    TOUCH_SCROLL,
    FLING
}

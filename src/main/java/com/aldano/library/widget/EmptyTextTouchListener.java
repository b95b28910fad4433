package com.aldano.library.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch on the empty-text overlay. A release calls the layout's retryListener, if set.
 */
class EmptyTextTouchListener implements View.OnTouchListener {

    final StatusLayout statusLayout;

    EmptyTextTouchListener(StatusLayout layout){
        statusLayout = layout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && statusLayout.retryListener != null) {
            statusLayout.retryListener.onRetry();
        }
        return true;
    }
}

package com.aldano.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layout that tells keyboardListener 1 when its height shrinks by more than 50 px (the soft
 * keyboard came up) and 0 on any other height change, through a posted KeyboardStateNotifier.
 */
public class KeyboardLayout extends FrameLayout {

    KeyboardListener keyboardListener;

    public interface KeyboardListener {
        void onKeyboardStateChanged(int state);
    }

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyboardListener(KeyboardListener listener) {
        keyboardListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldh != 0 && h != oldh) {
            post(new KeyboardStateNotifier(this, oldh, h));
        }
    }
}

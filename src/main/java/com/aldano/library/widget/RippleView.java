package com.aldano.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A layout that draws a circle growing from the touch point over its children, one frame each
 * FRAME_TIME ms (RippleInvalidator), until the circle covers the whole view.
 */
public class RippleView extends FrameLayout {

    private static final int FRAME_TIME = 10;
    private static final int DURATION = 400;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RippleInvalidator rippleInvalidator = new RippleInvalidator(this);
    private boolean animationRunning = false;
    private int frame = 0;
    private float x, y, maxRadius;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(Color.argb(60, 0, 0, 0));
    }

    /**
     * Sees every touch down on the view, over a child or not, without taking the touch.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startRipple(event.getX(), event.getY());
        }
        return super.onInterceptTouchEvent(event);
    }

    private void startRipple(float touchX, float touchY) {
        x = touchX;
        y = touchY;
        // the corner farthest from the touch point is the last one the circle reaches
        float dx = Math.max(touchX, getWidth() - touchX);
        float dy = Math.max(touchY, getHeight() - touchY);
        maxRadius = (float) Math.sqrt(dx * dx + dy * dy);
        frame = 0;
        animationRunning = true;
        removeCallbacks(rippleInvalidator);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (!animationRunning) {
            return;
        }
        if (frame * FRAME_TIME > DURATION) {
            // one more frame without the circle clears it
            animationRunning = false;
            frame = 0;
            invalidate();
            return;
        }
        canvas.drawCircle(x, y, maxRadius * frame * FRAME_TIME / DURATION, paint);
        frame++;
        postDelayed(rippleInvalidator, FRAME_TIME);
    }
}

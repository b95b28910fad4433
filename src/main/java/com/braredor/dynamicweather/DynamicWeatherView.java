package com.braredor.dynamicweather;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Background view drawing the sky of the current drawer type. While paused a new type is only
 * drawn on resume; after release it draws nothing and takes no new type.
 */
public class DynamicWeatherView extends View {

    private BaseDrawer drawer;
    private boolean paused;
    private boolean released;

    public DynamicWeatherView(Context context) {
        super(context);
    }

    public DynamicWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawerType(BaseDrawer.Type type) {
        if (released || type == null || (drawer != null && drawer.getType() == type)) {
            return;
        }
        drawer = new BaseDrawer(type);
        if (!paused) {
            invalidate();
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        invalidate();
    }

    public void release() {
        released = true;
        drawer = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawer != null) {
            drawer.draw(canvas, getWidth(), getHeight());
        }
    }
}

package com.aldano.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.aldano.library.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker of text items. Five rows are shown and the middle row holds the selected
 * item. Dragging moves the items, a quick release runs WheelFlingTask on its own thread, and
 * finishScroll snaps the item nearest the middle into it through WheelScrollTask, which then
 * tells selectListener (on that worker thread).
 */
public class WheelView extends View {

    private static final int SHOW_COUNT = 5;
    private static final int FLING_TIME = 200;
    private static final int FLING_DISTANCE = 100;

    int flingSpeed = 20;
    final List<WheelItem> items = new ArrayList<>();
    final InvalidateHandler refreshHandler;
    OnSelectListener selectListener;

    private final int itemHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private int lastY;
    private int downY;
    private long downTime;

    /**
     * index is the selected item's index in the data, position its top edge in the view (px).
     */
    public interface OnSelectListener {
        void onSelected(int index, int position);
    }

    /**
     * One item of the wheel: its index in the data and its top edge (position) in the view.
     */
    class WheelItem {
        int index;
        int position;
        String text;

        WheelItem(int index, String text, int position) {
            this.index = index;
            this.text = text;
            this.position = position;
        }

        void scroll(int move) {
            position += move;
        }

        boolean isSelected() {
            int center = position + itemHeight / 2;
            return center >= middleTop() && center < middleTop() + itemHeight;
        }
    }

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHandler = new InvalidateHandler(this);
        itemHeight = DensityUtil.dpToPx(40, context);
        textPaint.setTextSize(DensityUtil.dpToPx(16, context));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
    }

    public void setData(List<String> data) {
        items.clear();
        for (int i = 0; i < data.size(); i++) {
            items.add(new WheelItem(i, data.get(i), middleTop() + i * itemHeight));
        }
        invalidate();
    }

    /**
     * Moves the item at index into the middle row without telling selectListener.
     */
    public void setDefault(int index) {
        if (index < 0 || index >= items.size()) return;
        int move = middleTop() - items.get(index).position;
        for (WheelItem item : items) {
            item.scroll(move);
        }
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    /**
     * The index of the item in the middle row, or -1 when there is none.
     */
    public int getSelected() {
        for (WheelItem item : items) {
            if (item.isSelected()) return item.index;
        }
        return -1;
    }

    private int middleTop() {
        return SHOW_COUNT / 2 * itemHeight;
    }

    /**
     * Moves every item by move, held so that neither the first nor the last item leaves the
     * middle row, and asks refreshHandler for a redraw. Callable from any thread.
     */
    static void scrollBy(WheelView view, int move) {
        List<WheelItem> items = view.items;
        if (items.isEmpty()) return;
        int first = items.get(0).position;
        int last = items.get(items.size() - 1).position;
        if (first + move > view.middleTop()) move = view.middleTop() - first;
        if (last + move < view.middleTop()) move = view.middleTop() - last;
        for (WheelItem item : items) {
            item.scroll(move);
        }
        view.refreshHandler.sendEmptyMessage(1);
    }

    /**
     * Ends a fling: the step shrinks by 10 each 5 ms until it reaches 0. Sleeps, so it runs on
     * the fling's thread.
     */
    void slowScroll(int move) {
        int direction = move > 0 ? 1 : -1;
        for (int step = Math.abs(move); step > 0; step -= 10) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            scrollBy(this, step * direction);
        }
    }

    /**
     * Snaps the item nearest the middle row into it on a new thread (WheelScrollTask sleeps).
     */
    void finishScroll() {
        int move = 0;
        for (WheelItem item : items) {
            if (item.isSelected()) {
                move = middleTop() - item.position;
                break;
            }
        }
        new Thread(new WheelScrollTask(this, move)).start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(),
                resolveSize(SHOW_COUNT * itemHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float offset = (textPaint.descent() + textPaint.ascent()) / 2;
        for (WheelItem item : items) {
            if (item.position + itemHeight < 0 || item.position > getHeight()) continue;
            textPaint.setColor(item.isSelected() ? Color.BLACK : Color.GRAY);
            canvas.drawText(item.text, getWidth() / 2f, item.position + itemHeight / 2f - offset, textPaint);
        }
        canvas.drawLine(0, middleTop(), getWidth(), middleTop(), linePaint);
        canvas.drawLine(0, middleTop() + itemHeight, getWidth(), middleTop() + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                downY = y;
                downTime = event.getEventTime();
                break;
            case MotionEvent.ACTION_MOVE:
                scrollBy(this, y - lastY);
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                scrollBy(this, y - lastY);
                int move = y - downY;
                if (event.getEventTime() - downTime < FLING_TIME && Math.abs(move) > FLING_DISTANCE) {
                    new Thread(new WheelFlingTask(this, move)).start();
                } else {
                    finishScroll();
                }
                break;
        }
        return true;
    }
}

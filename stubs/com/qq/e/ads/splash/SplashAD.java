/*
 * Stand-in for the Tencent GDT (优量汇) SDK's splash ad. With no ad network behind it,
 * fetchAndShowIn answers "no ad" (onNoAD) on the main thread. Only a test's own call to
 * fillForTest(true) makes it show a blank view holding one "跳过" (skip) text instead: it reports
 * loaded, present and exposure, ticks each second, and is dismissed after 5 s or on skip.
 */
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class SplashAD {

    public static final int NO_AD = 404;
    static final long SHOW_MS = 5000;

    private static boolean testFill;

    /** Test hook: true makes fetches show a blank ad, false restores "no ad". */
    public static void fillForTest(boolean fill) {
        testFill = fill;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String codeId;
    private final SplashADListener listener;
    private long left;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (left <= 0) {
                listener.onADDismissed();
                return;
            }
            listener.onADTick(left);
            left -= 1000;
            handler.postDelayed(this, 1000);
        }
    };

    public SplashAD(Context context, String codeId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.codeId = codeId;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        final boolean fill = testFill;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!fill) {
                    listener.onNoAD(new AdError(NO_AD, "no ad for code id " + codeId));
                    return;
                }
                listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
                container.addView(blankView(), new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onADPresent();
                listener.onADExposure();
                left = SHOW_MS;
                tick.run();
            }
        });
    }

    private View blankView() {
        FrameLayout view = new FrameLayout(context);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        });
        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(tick);
                listener.onADDismissed();
            }
        });
        view.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return view;
    }
}

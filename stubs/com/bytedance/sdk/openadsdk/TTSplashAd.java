/*
 * Stand-in for a loaded Pangle (bytedance openadsdk) splash ad: a blank view holding one "跳过"
 * (skip) text. Once the view is on screen it reports onAdShow, then onAdTimeOver after 5 s unless
 * the skip text was tapped (onAdSkip); a tap elsewhere reports onAdClicked.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTSplashAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    static final long SHOW_MS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FrameLayout view;
    private final int interactionType;
    private AdInteractionListener listener;

    private final Runnable timeOver = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onAdTimeOver();
            }
        }
    };

    private final Runnable show = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onAdShow(view, interactionType);
            }
            handler.postDelayed(timeOver, SHOW_MS);
        }
    };

    TTSplashAd(Context context, int interactionType) {
        this.interactionType = interactionType;
        view = new FrameLayout(context);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(view, TTSplashAd.this.interactionType);
                }
            }
        });
        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(timeOver);
                if (listener != null) {
                    listener.onAdSkip();
                }
            }
        });
        view.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Posted, so a listener set right after adding the view still hears the show.
                handler.post(show);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(show);
                handler.removeCallbacks(timeOver);
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        // The blank ad has no app behind it, so its download state is idle.
        downloadListener.onIdle();
    }
}

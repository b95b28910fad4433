/*
 * Adds a full-size FrameLayout beside a content view and shows one of five overlays in it:
 * loading, empty with image, empty text only, error, or recharge. It can also hide that frame to
 * show the content. Each show method stores a state and calls refreshVisibility, which first runs
 * inflateViews. On the first call inflateViews inflates the overlays and builds and attaches the
 * frame; on every call it copies the stored texts, images, button flags and spacer settings onto
 * the views. Most setters therefore take effect only at the next show call, while the click
 * listener setters and setTopLayoutMargin act on views that already exist.
 */
package com.aldano.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldano.library.R;
import com.aldano.library.util.DensityUtil;

public class StatusLayout {
    private LayoutInflater inflater;
    private View contentView;
    private FrameLayout rootLayout;

    /**
     * These overlay roots stay null until the first show call inflates them, which is why setters
     * that reach into views check for null.
     */
    private ViewGroup loadingLayout, emptyLayout, errorLayout, emptyTextLayout,rechargeLayout;
    private ImageView loadingImage, emptyImage, errorImage,rechargeImage;
    private TextView emptyDescText, errorDescText,rechargeDescText;
    private Button emptyButton, errorButton;
    /**
     * Spacer views in the loading, empty and error overlays; tempViewVisible shows or hides them
     * together.
     */
    private View loadingTempView,emptyTempView,errorTempView;
    private View topLayout;
    /**
     * Taken from the loading image's background by a cast, so a background of any other Drawable
     * type throws ClassCastException during inflation.
     */
    private AnimationDrawable loadingAnimation;
    /**
     * Set on the first inflateViews call; it guards building the root frame and adding it to the
     * content view's parent, so that happens once.
     */
    private boolean inflated = false;
    private int state = stateLoading;
    private String loadingText, networkErrorText, emptyText, emptyButtonText, retryButtonText;
    /**
     * An image resource of 0 hides that overlay's image instead of setting one.
     */
    private int backgroundColor = Color.TRANSPARENT, emptyImageRes = 0, errorImageRes = 0;
    private float lineSpacing;
    private Context context;
    private boolean emptyButtonVisible, errorButtonVisible, tempViewVisible;
    private View.OnClickListener defaultClickListener;
    private View.OnClickListener errorClickListener;
    private View.OnClickListener extraClickListener;
    /**
     * Read only when the root frame is built, as its top margin in pixels.
     */
    private int topMargin = 0;
    /**
     * Applied to the spacers only when above 0; a value of 0 or less keeps the height they already
     * have.
     */
    private int tempViewHeight = 0;
    private LinearLayout rechargeContainer;
    private View rechargeTempView;
    /**
     * State codes matched by the switch in refreshVisibility; each show method stores one of them.
     */
    public static final int stateLoading = 1;
    public static final int stateEmpty = 2;
    public static final int stateError = 3;
    public static final int stateContent = 4;
    public static final int stateRecharge = 5;
    public static final int stateEmptyText = 6;
    /**
     * Stored by setRetryListener; it is package-private, so other classes in this package can read
     * it.
     */
    RetryListener retryListener;

    public interface RetryListener{
        void onRetry();
    }

    /**
     * Inflates and refreshes every overlay before the null check. It then shows the root and
     * exactly the overlay for state, and hides the other four overlays and the content. The
     * loading animation runs only while the loading overlay shows, and it stops when another
     * overlay replaces it. For stateContent only the root and the content change, so overlay
     * visibilities stay as they were until the next overlay state sets all five again.
     */
    private void refreshVisibility() {
        inflateViews();

        // With no content view the overlays are still inflated, but no root is attached and
        // nothing is shown or hidden.
        if (contentView == null) return;

        switch (state) {
            case stateEmpty:
                if (rootLayout != null) rootLayout.setVisibility(View.VISIBLE);
                if (loadingLayout != null) {
                    stopLoadingAnimation();
                    loadingLayout.setVisibility(View.GONE);
                }
                if (emptyLayout != null) emptyLayout.setVisibility(View.VISIBLE);
                if (emptyTextLayout != null) emptyTextLayout.setVisibility(View.GONE);
                if (rechargeLayout != null) rechargeLayout.setVisibility(View.GONE);
                if (errorLayout != null) errorLayout.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                break;
            case stateError:
                if (rootLayout != null) rootLayout.setVisibility(View.VISIBLE);
                if (loadingLayout != null) {
                    stopLoadingAnimation();
                    loadingLayout.setVisibility(View.GONE);
                }
                if (emptyLayout != null) emptyLayout.setVisibility(View.GONE);
                if (emptyTextLayout != null) emptyTextLayout.setVisibility(View.GONE);
                if (rechargeLayout != null) rechargeLayout.setVisibility(View.GONE);
                if (errorLayout != null) errorLayout.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
                break;
            case stateLoading:
                if (rootLayout != null) rootLayout.setVisibility(View.VISIBLE);
                if (loadingLayout != null) {
                    startLoadingAnimation();
                    loadingLayout.setVisibility(View.VISIBLE);
                }
                if (emptyLayout != null) emptyLayout.setVisibility(View.GONE);
                if (emptyTextLayout != null) emptyTextLayout.setVisibility(View.GONE);
                if (rechargeLayout != null) rechargeLayout.setVisibility(View.GONE);
                if (errorLayout != null) errorLayout.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                break;
            case stateContent:
                if (rootLayout != null) rootLayout.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                break;
            case stateRecharge:
                if (rootLayout != null) rootLayout.setVisibility(View.VISIBLE);
                if (loadingLayout != null) {
                    stopLoadingAnimation();
                    loadingLayout.setVisibility(View.GONE);
                }
                if (emptyLayout != null) emptyLayout.setVisibility(View.GONE);
                if (emptyTextLayout != null) emptyTextLayout.setVisibility(View.GONE);
                if (rechargeLayout != null) rechargeLayout.setVisibility(View.VISIBLE);
                if (errorLayout != null) errorLayout.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                break;
            case stateEmptyText:
                if (rootLayout != null) rootLayout.setVisibility(View.VISIBLE);
                if (loadingLayout != null) {
                    stopLoadingAnimation();
                    loadingLayout.setVisibility(View.GONE);
                }
                if (emptyLayout != null) emptyLayout.setVisibility(View.GONE);
                if (emptyTextLayout != null) emptyTextLayout.setVisibility(View.VISIBLE);
                if (rechargeLayout != null) rechargeLayout.setVisibility(View.GONE);
                if (errorLayout != null) errorLayout.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Needs a Context that holds this library's string resources. It creates no views; those wait
     * for the first show call.
     */
    public StatusLayout(Context context, View contentView) {
        this.context = context;
        this.contentView = contentView;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        initDefaults();
    }

    /**
     * The defaults are a transparent root, texts from string resources with the same text on both
     * buttons, line spacing from DensityUtil.dpToPx(5, context), and buttons and spacers hidden.
     */
    private void initDefaults() {
        backgroundColor = Color.TRANSPARENT;
        loadingText = context.getString(R.string.def_data_loading);
        emptyText = context.getString(R.string.def_empty_data_text);
        networkErrorText = context.getString(R.string.def_net_error_text);
        emptyButtonText = context.getString(R.string.def_empty_button_retry);
        retryButtonText = context.getString(R.string.def_empty_button_retry);
        lineSpacing = DensityUtil.dpToPx(5,context);
        emptyButtonVisible = false;
        errorButtonVisible = false;
        tempViewVisible = false;
    }

    /**
     * On the first call all five blocks below run in this order, because every overlay field is
     * still null. Later calls skip them and only reapply the stored settings. Each layout is
     * inflated with no parent, so the layout params on its root element are not kept.
     */
    private void inflateViews() {
        if (loadingLayout == null) {
            loadingLayout = (ViewGroup) inflater.inflate(R.layout.def_loading_layout, null);
            loadingImage = (ImageView) loadingLayout.findViewById(R.id.iv_loading);
            loadingTempView = loadingLayout.findViewById(R.id.loading_temp_view);
            loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
        }
        if (rechargeLayout == null) {
            rechargeLayout = (ViewGroup) inflater.inflate(R.layout.def_chongzhi_layout, null);
            rechargeImage = (ImageView) rechargeLayout.findViewById(R.id.iv_empty);
            rechargeDescText = (TextView) rechargeLayout.findViewById(R.id.tv_null_desc);
            // This button is reassigned to the empty overlay's button two blocks below in the same
            // call, so the button settings later in this method reach that button.
            emptyButton = (Button) rechargeLayout.findViewById(R.id.btn_null);
            rechargeContainer = (LinearLayout) rechargeLayout.findViewById(R.id.ll_chongzhi);
            rechargeTempView = rechargeLayout.findViewById(R.id.empty_temp_view);
            if (defaultClickListener != null) {
                // Only the image gets defaultClickListener here; rechargeContainer receives a
                // listener only from setOnClickListener once the views exist.
                rechargeImage.setOnClickListener(defaultClickListener);
            }
            rechargeLayout.setOnTouchListener(new RechargeTouchListener(this));
        }
        if(emptyLayout == null){
            emptyLayout = (ViewGroup) inflater.inflate(R.layout.def_empty_layout,null);
            emptyImage = (ImageView) emptyLayout.findViewById(R.id.iv_empty);
            emptyDescText = (TextView) emptyLayout.findViewById(R.id.tv_null_desc);
            emptyButton = (Button) emptyLayout.findViewById(R.id.btn_null);
            emptyTempView = emptyLayout.findViewById(R.id.empty_temp_view);
            // setTopLayoutMargin casts topLayout's params to RelativeLayout.LayoutParams, so
            // topLayout's parent in this layout must be a RelativeLayout.
            topLayout = emptyLayout.findViewById(R.id.toplayout);
            if(defaultClickListener != null){
                emptyImage.setOnClickListener(defaultClickListener);
            }
            emptyLayout.setOnTouchListener(new EmptyTouchListener(this));
        }
        if (emptyTextLayout == null) {
            emptyTextLayout = (ViewGroup) inflater.inflate(R.layout.def_empty_text_layout, null);
            // The text is this overlay's own; the button and temp view stay the empty overlay's.
            emptyDescText = (TextView) emptyTextLayout.findViewById(R.id.tv_null_desc);
            emptyButton = (Button) emptyLayout.findViewById(R.id.btn_null);
            emptyTempView = emptyLayout.findViewById(R.id.empty_temp_view);
            if (defaultClickListener != null) {
                // In this overlay the description text, not an image, receives
                // defaultClickListener.
                emptyDescText.setOnClickListener(defaultClickListener);
            }
            emptyTextLayout.setOnTouchListener(new EmptyTextTouchListener(this));
        }
        if(errorLayout == null){
            errorLayout = (ViewGroup) inflater.inflate(R.layout.def_error_layout,null);
            errorImage = (ImageView) errorLayout.findViewById(R.id.iv_error);
            errorDescText = (TextView) errorLayout.findViewById(R.id.tv_error_desc);
            errorButton = (Button) errorLayout.findViewById(R.id.btn_error);
            errorTempView = errorLayout.findViewById(R.id.error_temp_view);
            // The error image takes errorClickListener, while the empty image above takes
            // defaultClickListener.
            if(errorClickListener != null){
                errorImage.setOnClickListener(errorClickListener);
            }
        }
        if(emptyImageRes == 0){
            emptyImage.setVisibility(View.GONE);
        }else{
            emptyImage.setVisibility(View.VISIBLE);
            emptyImage.setImageResource(emptyImageRes);
        }
        emptyDescText.setText(emptyText);
        emptyDescText.setLineSpacing(lineSpacing,1.0f);
        // emptyDescText now points at the empty-text overlay, so the empty overlay's own
        // description is looked up again to get the same text and spacing. setLineSpacing adds
        // lineSpacing to each line with a multiplier of 1.
        TextView emptyLayoutDescText = (TextView) emptyLayout.findViewById(R.id.tv_null_desc);
        emptyLayoutDescText.setText(emptyText);
        emptyLayoutDescText.setLineSpacing(lineSpacing,1.0f);
        // At this point emptyButton is the empty overlay's button, so emptyButtonText and
        // emptyButtonVisible apply there.
        emptyButton.setText(emptyButtonText);

        if(errorImageRes == 0){
            errorImage.setVisibility(View.GONE);
        }else{
            errorImage.setVisibility(View.VISIBLE);
            errorImage.setImageResource(errorImageRes);
        }
        errorDescText.setText(networkErrorText);
        errorButton.setText(retryButtonText);

        if(emptyButtonVisible){
            emptyButton.setVisibility(View.VISIBLE);
        }else{
            emptyButton.setVisibility(View.GONE);
        }

        if(errorButtonVisible){
            errorButton.setVisibility(View.VISIBLE);
        }else{
            errorButton.setVisibility(View.GONE);
        }

        // Spacer heights are written straight into the existing layout params. A height of 0 or
        // less leaves whatever height they had, and hiding them keeps that height for the next
        // time they show.
        if(tempViewVisible){
            loadingTempView.setVisibility(View.VISIBLE);
            emptyTempView.setVisibility(View.VISIBLE);
            errorTempView.setVisibility(View.VISIBLE);
            if(tempViewHeight > 0){
                loadingTempView.getLayoutParams().height = tempViewHeight;
                emptyTempView.getLayoutParams().height = tempViewHeight;
                errorTempView.getLayoutParams().height = tempViewHeight;
            }
        }else{
            loadingTempView.setVisibility(View.GONE);
            emptyTempView.setVisibility(View.GONE);
            errorTempView.setVisibility(View.GONE);
        }

        // The frame is built once, so backgroundColor and topMargin set after the first show call
        // never reach it. Overlays are added in the order loading, empty, empty text, error,
        // recharge, so later ones draw above earlier ones where they overlap.
        if(!inflated){
            rootLayout = new FrameLayout(context);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.topMargin = topMargin;
            layoutParams.gravity = Gravity.CENTER;
            rootLayout.setBackgroundColor(backgroundColor);
            rootLayout.setLayoutParams(layoutParams);
            if (loadingLayout != null) rootLayout.addView(loadingLayout);
            if (emptyLayout != null) rootLayout.addView(emptyLayout);
            if (emptyTextLayout != null) rootLayout.addView(emptyTextLayout);
            if (errorLayout != null) rootLayout.addView(errorLayout);
            if (rechargeLayout != null) rootLayout.addView(rechargeLayout);

            inflated = true;

            if (contentView != null) {
                // contentView must already sit in a ViewGroup, because a null parent makes addView
                // throw a NullPointerException. The frame is appended as that parent's last child,
                // so where it lands depends on the parent's layout.
                ViewGroup parent = (ViewGroup) contentView.getParent();
                parent.addView(rootLayout);
            }
        }
    }

    /**
     * loadingAnimation is null before the first inflation and when the loading image has no
     * background; stopLoadingAnimation checks the same way.
     */
    private void startLoadingAnimation() {
        if (loadingAnimation != null) {
            loadingAnimation.start();
        }
    }

    private void stopLoadingAnimation() {
        if(loadingAnimation != null){
            loadingAnimation.stop();
        }
    }

    /**
     * Read only when the root frame is built, so it must be set before the first show call.
     */
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    /**
     * Copied into both empty descriptions at the next show call.
     */
    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    /**
     * Acts on the view at once, but only after the empty overlay exists. Called before the first
     * show, it does nothing and the margin is not stored.
     */
    public void setTopLayoutMargin(int margin) {
        if (topLayout != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
            params.topMargin = margin;
            topLayout.setLayoutParams(params);
        }
    }

    /**
     * Applied to the error description at the next show call.
     */
    public void setNetworkErrorText(String networkErrorText) {
        this.networkErrorText = networkErrorText;
    }

    public void setLoadingText(String loadingText) {
        this.loadingText = loadingText;
    }

    /**
     * Each show method stores its state and runs refreshVisibility; the first one to run inflates
     * the overlays and attaches the root.
     */
    public void showEmptyText() {
        state = stateEmptyText;
        this.refreshVisibility();
    }

    public void showError() {
        state = stateError;
        this.refreshVisibility();
    }

    public void showLoading() {
        state = stateLoading;
        this.refreshVisibility();
    }

    /**
     * Extra pixels between lines of both empty descriptions, applied at the next show call.
     */
    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setEmptyImageRes(int emptyImageRes) {
        this.emptyImageRes = emptyImageRes;
    }

    public void showEmpty() {
        state = stateEmpty;
        this.refreshVisibility();
    }

    public void setErrorImageRes(int errorImageRes) {
        this.errorImageRes = errorImageRes;
    }

    public void showContent() {
        state = stateContent;
        this.refreshVisibility();
    }

    public void showErrorWithCode(int errorCode) {
        // the error code is ignored
        showError();
    }

    public String getEmptyButtonText() {
        return emptyButtonText;
    }

    /**
     * Both button visibility flags are read at the next show call.
     */
    public void setErrorButtonVisible(boolean errorButtonVisible) {
        this.errorButtonVisible = errorButtonVisible;
    }

    /**
     * Like setBackgroundColor, this takes effect only if called before the first show call.
     */
    public void setTopMargin(int margin) {
        this.topMargin = margin;
    }

    public void setEmptyButtonText(String emptyButtonText) {
        this.emptyButtonText = emptyButtonText;
    }

    public String getRetryButtonText() {
        return retryButtonText;
    }

    public void setEmptyButtonVisible(boolean emptyButtonVisible) {
        this.emptyButtonVisible = emptyButtonVisible;
    }

    /**
     * Replaces the listener on the error and empty images if they exist. If called before
     * inflation, only the error image gets it when the overlays are built, and the empty image
     * gets defaultClickListener.
     */
    public void setErrorClickListener(View.OnClickListener clickListener) {
        this.errorClickListener = clickListener;
        if (errorImage != null) {
            errorImage.setOnClickListener(clickListener);
        }
        if (emptyImage != null) {
            emptyImage.setOnClickListener(clickListener);
        }
    }

    public void setRetryButtonText(String retryButtonText) {
        this.retryButtonText = retryButtonText;
    }

    /**
     * For example, true and 120 show all three spacers at 120 px high at the next show call; a
     * height of 0 shows them at their existing height.
     */
    public void setTempViewVisibleWithHeight(boolean tempViewVisible, int tempViewHeight) {
        this.tempViewVisible = tempViewVisible;
        this.tempViewHeight = tempViewHeight;
    }

    public void setTempViewVisible(boolean tempViewVisible) {
        this.tempViewVisible = tempViewVisible;
    }

    public void showRecharge() {
        state = stateRecharge;
        this.refreshVisibility();
    }

    /**
     * Stores the listener for overlays not yet inflated, and sets it at once on the existing
     * empty, error and recharge images and on the recharge container. The state can be
     * stateEmptyText only after showEmptyText has inflated the views, so emptyDescText is not null
     * in that branch.
     */
    public void setOnClickListener(View.OnClickListener clickListener) {
        this.defaultClickListener = clickListener;
        if (emptyImage != null) {
            emptyImage.setOnClickListener(clickListener);
        }
        if (errorImage != null) {
            errorImage.setOnClickListener(clickListener);
        }
        if (rechargeImage != null && rechargeContainer != null) {
            rechargeImage.setOnClickListener(clickListener);
            rechargeContainer.setOnClickListener(clickListener);
        }

        if (state == StatusLayout.stateEmptyText) {
            emptyDescText.setOnClickListener(clickListener);
        }
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }
}

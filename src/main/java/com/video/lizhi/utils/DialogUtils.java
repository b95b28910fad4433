/*
 * Builds transparent-background AlertDialogs from inflated layouts and reports button taps to the
 * caller through PrivacyBtCallBack. Each builder calls show() first, then replaces the window's
 * content with the inflated view, then calls show() again. The three-argument privacyDialog also
 * assembles the consent text from the USER_PRIVACY constants. It turns the two document titles
 * into tappable blue links that open a web page through MyVideoPlayActivity. Callbacks fire from
 * the button listeners after the dialog has been closed.
 */
package com.video.lizhi.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.video.lizhi.Activity.MyVideoPlayActivity;
import com.video.lizhi.R;
import com.video.lizhi.server.api.API_User;

public class DialogUtils {

    /**
     * The consent text is split into four parts so that USER_PRIVACY2 and USER_PRIVACY3 can each
     * carry their own link span. Parts 1 and 4 stay as plain text around them.
     */
    private static final String USER_PRIVACY1 = "感谢您选择纵横天气App！我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读";
    private static final String USER_PRIVACY2 = "《纵横天气用户协议》";
    private static final String USER_PRIVACY3 = "《纵横天气隐私政策》";
    private static final String USER_PRIVACY4 = "内的所有条款，尤其是：\n" +
            "1、我们对您的个人信息的收集/保存/使用/保护等规则条款；\n" +
            "2、约定我们的限制责任，免责条款；\n" +
            "3、其他以颜色加粗进行标识的重要条款。\n" +
            "\n" +
            "如您点击“同意”的行为即表示您已阅读完毕并同意以上协议的全部内容。\n" +
            "如您同意以上协议内容，请点击“同意”，开始使用我们的产品和服务！";

    /**
     * Shows a consent dialog with a caller-supplied title. cancelable only governs taps outside
     * the dialog. Cancel reports to the callback only if the dialog was still showing, while
     * confirm is reported on every tap.
     */
    public static AlertDialog privacyDialog(Context activity, Boolean cancelable, PrivacyBtCallBack mPrivacyBtCallBack, String title) {
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.CustomBgTransparentDialog).create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        Window window = dialog.getWindow();
        View view = View.inflate(activity, R.layout.view_privacy_str_dialog, null);
        TextView titleTv = view.findViewById(R.id.title2);
        titleTv.setText(title);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                    mPrivacyBtCallBack.cancel();
                }
            }
        });
        view.findViewById(R.id.tv_queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
                mPrivacyBtCallBack.confirm();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        window.setContentView(view);
        dialog.show();
        return dialog;
    }


    /**
     * A title-only notice dialog with one close button and no callback.
     */
    public static AlertDialog toastDialog(Context activity, Boolean cancelable, String title) {
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.CustomBgTransparentDialog).create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        Window window = dialog.getWindow();
        View view = View.inflate(activity, R.layout.view_toast_str_dialog, null);
        TextView titleTv = view.findViewById(R.id.title2);
        titleTv.setText(title);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        });
        window.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * Uses the same layout as the other toastDialog, but its single button also calls confirm().
     * This dialog never calls cancel().
     */
    public static AlertDialog toastDialog(Context activity, Boolean cancelable, PrivacyBtCallBack mPrivacyBtCallBack, String title) {
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.CustomBgTransparentDialog).create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        Window window = dialog.getWindow();
        View view = View.inflate(activity, R.layout.view_toast_str_dialog, null);
        TextView titleTv = view.findViewById(R.id.title2);
        titleTv.setText(title);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
                mPrivacyBtCallBack.confirm();
            }
        });
        window.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * A consent dialog whose body text is assembled below from the USER_PRIVACY constants and two
     * link spans.
     */
    public static AlertDialog privacyDialog(Context activity, Boolean cancelable, PrivacyBtCallBack mPrivacyBtCallBack) {
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.CustomBgTransparentDialog).create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        Window window = dialog.getWindow();
        View view = View.inflate(activity, R.layout.view_privacy_dialog, null);
        TextView content = view.findViewById(R.id.tv_content);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first cancel button does not close the dialog or call back; it only hides
                // view_root. The dialog is closed only by tv_queding, tv_cancel2 or tv_queding2.
                view.findViewById(R.id.view_root).setVisibility(View.INVISIBLE);
            }
        });
        view.findViewById(R.id.tv_queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                mPrivacyBtCallBack.confirm();
            }
        });
        view.findViewById(R.id.tv_cancel2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                mPrivacyBtCallBack.cancel();
            }
        });
        view.findViewById(R.id.tv_queding2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                mPrivacyBtCallBack.confirm();
            }
        });

        window.setContentView(view);
        // setText and then append build the text in order: USER_PRIVACY1, link 2, "和", link 3,
        // USER_PRIVACY4.
        content.setText(USER_PRIVACY1);

        SpannableString userPrivacy2 = new SpannableString(USER_PRIVACY2);
        // updateDrawState is overridden without calling the default, so the span draws no link
        // color or underline. The color comes from the separate ForegroundColorSpan added next.
        userPrivacy2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                MyVideoPlayActivity.startVideoWebView(activity, "用户协议", API_User.ins().getUserUprot());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 0, userPrivacy2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        userPrivacy2.setSpan(new ForegroundColorSpan(Color.parseColor("#557CE7")), 0, userPrivacy2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.append(userPrivacy2);

        content.append("和");

        SpannableString userPrivacy3 = new SpannableString(USER_PRIVACY3);
        userPrivacy3.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                MyVideoPlayActivity.startVideoWebView(activity, "隐私政策", API_User.ins().getUserPrivacy());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 0, userPrivacy3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        userPrivacy3.setSpan(new ForegroundColorSpan(Color.parseColor("#557CE7")), 0, userPrivacy3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.append(userPrivacy3);

        content.append(USER_PRIVACY4);

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, and
        // the links would do nothing.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.show();

        return dialog;
    }

    /**
     * Implemented by callers. The dialogs call confirm or cancel from their button listeners once
     * the dialog has been closed.
     */
    public interface PrivacyBtCallBack {
        public void confirm();

        public void cancel();
    }
}

/*
 * Drives the privacy, toast and two-step consent dialogs on a Robolectric activity, clicking their
 * buttons and checking which callback fires and that the dialog closes. Every dialog reports
 * through one PrivacyBtCallBack that appends to a shared call log, which the click helper clears
 * before each click. The last test follows the agreement and policy links into the screen they
 * start and checks its title and loaded address.
 */
package com.video.lizhi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.video.lizhi.Activity.MyVideoPlayActivity;
import com.video.lizhi.R;
import com.video.lizhi.server.api.API_User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Callback names in firing order; click clears it first, so each check sees only that click's
     * calls.
     */
    private final List<String> calls = new ArrayList<>();
    private final DialogUtils.PrivacyBtCallBack callback = new DialogUtils.PrivacyBtCallBack() {
        @Override
        public void confirm() {
            calls.add("confirm");
        }

        @Override
        public void cancel() {
            calls.add("cancel");
        }
    };

    /**
     * Clicks the view, then requires the dialog closed and exactly the expected callback, or none
     * when expectedCall is null, compared through the list's "[...]" text.
     */
    private void click(AlertDialog dialog, int id, String expectedCall) {
        calls.clear();
        dialog.findViewById(id).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(expectedCall == null ? "[]" : "[" + expectedCall + "]", calls.toString());
    }

    @Test
    public void privacyAndToastDialogsShowTheirTextAndButtonsReport() {
        AlertDialog dialog = DialogUtils.privacyDialog(activity, false, callback, "请阅读协议");
        assertTrue(dialog.isShowing());
        assertEquals("请阅读协议", ((TextView) dialog.findViewById(R.id.title2)).getText().toString());
        click(dialog, R.id.tv_queding, "confirm");
        click(DialogUtils.privacyDialog(activity, false, callback, "请阅读协议"), R.id.tv_cancel, "cancel");

        dialog = DialogUtils.toastDialog(activity, true, "已复制");
        assertEquals("已复制", ((TextView) dialog.findViewById(R.id.title2)).getText().toString());
        // Without a callback the toast's button only closes it; with one, the same cancel button
        // reports confirm.
        click(dialog, R.id.tv_cancel, null);
        click(DialogUtils.toastDialog(activity, true, callback, "已复制"), R.id.tv_cancel, "confirm");
    }

    @Test
    public void twoStepDialogHidesFirstStepThenReports() {
        AlertDialog dialog = DialogUtils.privacyDialog(activity, false, callback);
        String text = ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(text.startsWith("感谢您选择"));
        assertTrue(text.contains("用户协议》和《") && text.contains("隐私政策》内的所有条款"));

        // The first cancel does not decline: it hides the first step's root view, keeps the dialog
        // open and reports nothing, so only the second step's buttons reach the callback.
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.view_root).getVisibility());
        assertTrue(dialog.isShowing());
        assertTrue(calls.isEmpty());
        click(dialog, R.id.tv_cancel2, "cancel");
        click(DialogUtils.privacyDialog(activity, false, callback), R.id.tv_queding2, "confirm");
        click(DialogUtils.privacyDialog(activity, false, callback), R.id.tv_queding, "confirm");
    }

    @Test
    public void agreementAndPolicyLinksOpenTheWebPageScreen() {
        AlertDialog dialog = DialogUtils.privacyDialog(activity, false, callback);
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // The content text carries clickable spans; the loop takes the first as the user agreement
        // and the second as the privacy policy.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        String[][] expected = {{"用户协议", API_User.ins().getUserUprot()}, {"隐私政策", API_User.ins().getUserPrivacy()}};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(content);
            // Each link starts an activity; the test launches the page screen from that intent to
            // check the title it shows and the URL its web view loads.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            MyVideoPlayActivity page = Robolectric.buildActivity(MyVideoPlayActivity.class, intent).setup().get();
            assertEquals(expected[i][0], ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
            WebView web = page.findViewById(R.id.web_view);
            assertEquals(expected[i][1], shadowOf(web).getLastLoadedUrl());
        }
    }
}

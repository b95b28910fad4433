/*
 * Drives SettingActivity against a local BackendServer. Switches show and store PreferenceHelper
 * keys, font buttons store and highlight a choice, and the cache row measures and clears the
 * external cache through a popup. Other rows start the about, notification-settings and web pages,
 * and the version row reports an update, an up-to-date version or a network failure. setUp zeroes
 * ClickUtils' static last-click time and points the base addresses at the server. tap moves the
 * main looper a second forward before each click so the fast-click guard lets it through.
 */
package com.braredor.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import com.aldano.library.dialog.UpdataDialog;
import com.aldano.library.util.ClickUtils;
import com.braredor.EliminatePopup;
import com.video.lizhi.Activity.MyVideoPlayActivity;
import com.video.lizhi.AppSettings;
import com.video.lizhi.R;
import com.video.lizhi.server.net.ServerAddressManager;
import com.video.lizhi.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private BackendServer server;
    private SettingActivity activity;

    @Before
    public void setUp() throws Exception {
        // lastClickTime is static, so a click from an earlier test could fall inside the guard's
        // interval and swallow the first tap here.
        Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        server = BackendServer.start(0, new File(BackendServer.DEFAULT_DATA_DIR));
        ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME = server.address() + "/";
        // The agreement, privacy and SDK page urls are built on PAY_HOM_PATH, which the page test
        // checks against the server address.
        ServerAddressManager.PAY_HOM_PATH = server.address() + "/";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private SettingActivity open() {
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        return activity;
    }

    /** Taps a view past the fast-tap interval. */
    private void tap(int id) {
        // Moving the looper clock one second ahead puts each click past the interval ClickUtils
        // measures from the previous one.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        activity.findViewById(id).performClick();
    }

    /**
     * Gives up quietly after about five seconds of 10 ms tries; the caller's own assert then
     * reports the failure.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void switchesShowStoredValuesAndStoreToggles() {
        // Values are committed before open, so the switches read them while the activity is built.
        PreferenceHelper.ins().storeBooleanShareData("auto_play_next", true);
        PreferenceHelper.ins().storeBooleanShareData("wifi_remind", false);
        PreferenceHelper.ins().storeBooleanShareData("OPERATOR_RAMIND", true);
        PreferenceHelper.ins().commit();
        open();
        Switch auto = activity.findViewById(R.id.auto_play_next), wifi = activity.findViewById(R.id.wifi_ramind);
        Switch video = activity.findViewById(R.id.setting_shoushi);
        assertTrue(auto.isChecked());
        assertFalse(wifi.isChecked());
        assertTrue(video.isChecked());
        assertTrue(((Switch) activity.findViewById(R.id.operator_ramind)).isChecked());
        // No value is stored for the download switch, so it starts unchecked.
        assertFalse(((Switch) activity.findViewById(R.id.operator_dowload)).isChecked());
        auto.toggle();
        wifi.toggle();
        video.toggle();
        // The push switch starts from its default, and toggling it stores is_notify as false.
        for (int id : new int[]{R.id.st_push_infrom, R.id.operator_ramind, R.id.operator_dowload}) {
            ((Switch) activity.findViewById(id)).toggle();
        }
        assertFalse(PreferenceHelper.ins().getBooleanShareData("is_notify", true));
        assertFalse(PreferenceHelper.ins().getBooleanShareData("OPERATOR_RAMIND", true));
        assertTrue(PreferenceHelper.ins().getBooleanShareData("OPERATOR_DOWLOAD", false));
        assertFalse(PreferenceHelper.ins().getBooleanShareData("auto_play_next", true));
        assertTrue(PreferenceHelper.ins().getBooleanShareData("wifi_remind", false));
        // Turning on the Wi-Fi reminder stores both wifi_remind and wifi_is_remind.
        assertTrue(PreferenceHelper.ins().getBooleanShareData("wifi_is_remind", false));
        // The switch with id setting_shoushi stores under video_switch.
        assertFalse(PreferenceHelper.ins().getBooleanShareData("video_switch", true));
    }

    @Test
    public void fontButtonsStoreAndHighlightTheChoice() {
        open();
        TextView big = activity.findViewById(R.id.font_big), middle = activity.findViewById(R.id.font_middle);
        int white = activity.getColor(R.color.white), main = activity.getColor(R.color.main_color);
        // Middle starts as the choice, with white text, while big has no background until it is
        // picked.
        assertEquals(white, middle.getCurrentTextColor());
        assertNull(big.getBackground());
        tap(R.id.font_big);
        assertEquals("big", PreferenceHelper.ins().getStringShareData("font", ""));
        assertEquals(white, big.getCurrentTextColor());
        assertEquals(main, middle.getCurrentTextColor());
        // The styles swap: the picked button gets white text, and the other returns to the main
        // colour with no background.
        assertNull(middle.getBackground());
    }

    @Test
    public void cacheRowShowsSizeAndClearsThroughThePopup() throws Exception {
        File junk = new File(AppSettings.getContext().getExternalCacheDir(), "junk.bin");
        try (RandomAccessFile file = new RandomAccessFile(junk, "rw")) {
            // setLength gives a 3 × 1024 × 1024 byte file without writing data, which the row
            // shows as 3.00M.
            file.setLength(3 * 1024 * 1024);
        }
        open();
        TextView size = activity.findViewById(R.id.tv_cache);
        // The size is filled in later than open, so the test waits for the text.
        await(() -> size.getText().length() > 0);
        assertEquals("3.00M", size.getText().toString());
        tap(R.id.rl_eliminate_cache);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof EliminatePopup && popup.isShowing());
        popup.findViewById(R.id.bt_confirm).performClick();
        assertFalse(junk.exists());
        assertEquals("0 kb", size.getText().toString());
        // With nothing left to clear, the row toasts instead of opening a popup, so the latest
        // dialog is still the first one.
        tap(R.id.rl_eliminate_cache);
        assertEquals("当前没有缓存喔！", ShadowToast.getTextOfLatestToast());
        assertEquals(popup, ShadowDialog.getLatestDialog());
    }

    @Test
    public void rowsOpenAboutNotificationSettingsAndPages() {
        open();
        tap(R.id.user_about);
        assertEquals(AboutActivity.class.getName(), next().getComponent().getClassName());
        tap(R.id.notify_rel);
        Intent notify = next();
        // The notification row opens the system's per-app notification settings for this package.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", notify.getAction());
        assertEquals(activity.getPackageName(), notify.getStringExtra("android.provider.extra.APP_PACKAGE"));
        // Row i opens MyVideoPlayActivity with the title pages[i][0] and the url
        // <server>/page/<pages[i][1]>.html.
        String[][] pages = {{"用户协议", "agreement"}, {"隐私政策", "privacy"}, {"第三方SDK服务信息清单", "sdk_list"}};
        int[] rows = {R.id.user_prot, R.id.yinsi, R.id.sanfang};
        for (int i = 0; i < rows.length; i++) {
            tap(rows[i]);
            Intent page = next();
            assertEquals(MyVideoPlayActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(pages[i][0], page.getStringExtra("title"));
            assertEquals(server.address() + "/page/" + pages[i][1] + ".html", page.getStringExtra("url"));
        }
    }

    @Test
    public void versionRowOffersUpdateOrSaysLatestOrNetworkFailure() throws Exception {
        open();
        // The server's update data carries a higher version than the installed one, so the first
        // check shows the update dialog.
        tap(R.id.check_version);
        await(() -> ShadowDialog.getLatestDialog() != null);
        UpdataDialog dialog = (UpdataDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本 1.1.0", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.up_not_btn).performClick();
        assertFalse(dialog.isShowing());

        // Raising the installed versionCode to 2 makes the same server answer count as up to date.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode = 2;
        tap(R.id.check_version);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已经是最新版了", ShadowToast.getTextOfLatestToast());

        // With the server stopped the request fails; the wait ends when the toast text differs
        // from the previous one.
        server.stop();
        tap(R.id.check_version);
        await(() -> !"已经是最新版了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("检查版本失败,网络出现问题", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void titleToastsVersionAndChannelAndBackCloses() {
        open();
        tap(R.id.bt_cancel);
        // The title toast joins the versionCode and channelName values.
        assertEquals("versionCode=1,,channelName=100", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.history_back).performClick();
        assertTrue(activity.isFinishing());
    }
}

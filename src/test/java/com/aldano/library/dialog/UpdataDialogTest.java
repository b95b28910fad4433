/*
 * Drives UpdataDialog from end to end. Tapping the update button runs the caller's callback, swaps
 * the button for a progress bar, downloads an APK through Aria from a local BackendServer serving
 * a temporary folder, and then starts an install intent through FileProvider. The download speed
 * is capped so that at least one "running" progress text appears before the download completes.
 * The second test only checks that the later button runs its callback.
 */
package com.aldano.library.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.aldano.library.R;
import com.arialyy.aria.core.Aria;
import com.aldano.library.util.StorageDirs;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UpdataDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private BackendServer server;
    private int taps;

    @After
    public void stopServer() throws Exception {
        // Only the download test starts a server, so the speed cap and the FileProvider cache are
        // reset only after that test.
        if (server != null) {
            server.stop();
            Aria.get(activity).getDownloadConfig().setMaxSpeed(0);
            // FileProvider keeps the roots it read, which name this test's files folder
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException ignored) {
        }
    }

    @Test
    public void updateButtonDownloadsShowsProgressAndInstalls() throws Exception {
        // The payload is 200 KB of seeded random bytes; at 64 KB/s the download takes about 3
        // seconds, so progress is reported more than once.
        byte[] apk = new byte[200 * 1024];
        new Random(7).nextBytes(apk);
        ShadowStatFs.registerStats(StorageDirs.getDownloadDir(activity), 1000, 1000, 1000); // free space
        // The server serves the temporary root, so this file is reachable under /download/new.apk.
        Files.write(new File(tmp.newFolder("download"), "new.apk").toPath(), apk);
        server = BackendServer.start(0, tmp.getRoot());
        Aria.get(activity).getDownloadConfig().setMaxSpeed(64); // KB/s: Aria reports progress each second
        UpdataDialog dialog = new UpdataDialog(activity, server.address() + "/download/new.apk");
        dialog.setButton1(() -> taps++);
        dialog.setTextDes("修复问题\\n提升速度", "发现新版本");
        dialog.show();

        dialog.findViewById(R.id.update_iv_btn).performClick();
        assertEquals(1, taps);
        // Once tapped, the update button turns INVISIBLE and the progress bar becomes visible.
        assertEquals(View.INVISIBLE, dialog.btn_1.getVisibility());
        assertEquals(View.VISIBLE, dialog.download_progress.getVisibility());

        boolean sawRunning = false;
        Intent install = null;
        // Runs up to 1500 rounds of 50 ms of looper time plus 20 ms of real sleep, and stops as
        // soon as an activity start is seen; meanwhile it notes whether the running text ever
        // appeared.
        for (int i = 0; i < 1500 && install == null; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            sleep(20);
            sawRunning |= dialog.download_size.getText().toString().startsWith("正在升级中...");
            install = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        assertTrue(sawRunning);
        assertEquals(100, dialog.download_progress.getProgress());
        assertEquals("下载完毕，点我安装", dialog.download_size.getText().toString());

        // The downloaded file lands in the download dir under the same name and must hold exactly
        // the bytes that were served.
        File file = new File(StorageDirs.getDownloadDir(activity), "new.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent must point at the APK through a content URI from the provider, not
        // through a file path.
        assertEquals("content://com.video.lizhi.fileProvider/download/Download/new.apk",
                install.getData().toString());
        dialog.dismiss();
    }

    @Test
    public void laterButtonCallsBack() {
        // This URL is not expected to be reached, because this test taps only the later button.
        UpdataDialog dialog = new UpdataDialog(activity, "http://127.0.0.1:1/app/new.apk");
        dialog.setButton2(false, () -> taps++);
        dialog.show();
        dialog.findViewById(R.id.up_not_btn).performClick();
        assertEquals(1, taps);
    }
}

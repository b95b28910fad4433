package com.aldano.library.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.aldano.library.R;
import com.aldano.library.util.StorageDirs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class UpdataDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private ServerSocket server;
    private int taps;

    @After
    public void stopServer() throws Exception {
        if (server != null) server.close();
    }

    /**
     * Serves the apk in slow chunks, honouring "Range: bytes=a-[b]" as Aria asks. A plain socket:
     * Aria reads "Content-Length" by its exact name, and com.sun.net.httpserver writes "Content-length".
     */
    private String serve(final byte[] apk) throws Exception {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    int from = 0, to = apk.length - 1;
                    boolean ranged = false;
                    for (String line; (line = in.readLine()) != null && !line.isEmpty(); ) {
                        Matcher m = Pattern.compile("(?i)range: *bytes=(\\d+)-(\\d*)").matcher(line);
                        if (m.matches()) {
                            ranged = true;
                            from = Integer.parseInt(m.group(1));
                            if (!m.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(m.group(2)));
                        }
                    }
                    OutputStream out = socket.getOutputStream();
                    out.write(((ranged ? "HTTP/1.1 206 Partial Content\r\nContent-Range: bytes " + from + "-" + to
                            + "/" + apk.length : "HTTP/1.1 200 OK") + "\r\nContent-Length: " + (to - from + 1)
                            + "\r\nContent-Type: application/vnd.android.package-archive\r\nConnection: close\r\n\r\n")
                            .getBytes("ISO-8859-1"));
                    for (int at = from; at <= to; at += 16384) {
                        out.write(apk, at, Math.min(16384, to + 1 - at));
                        out.flush();
                        sleep(150);
                    }
                } catch (Exception ignored) {
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        return "http://127.0.0.1:" + server.getLocalPort() + "/app/new.apk";
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException ignored) {
        }
    }

    @Test
    public void updateButtonDownloadsShowsProgressAndInstalls() throws Exception {
        byte[] apk = new byte[200 * 1024];
        new Random(7).nextBytes(apk);
        // Aria checks these; the app declares them and the user granted them
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats(StorageDirs.getDownloadDir(activity), 1000, 1000, 1000); // free space
        UpdataDialog dialog = new UpdataDialog(activity, serve(apk));
        dialog.setButton1(() -> taps++);
        dialog.setTextDes("修复问题\\n提升速度", "发现新版本");
        dialog.show();

        dialog.findViewById(R.id.update_iv_btn).performClick();
        assertEquals(1, taps);
        assertEquals(View.INVISIBLE, dialog.btn_1.getVisibility());
        assertEquals(View.VISIBLE, dialog.download_progress.getVisibility());

        boolean sawRunning = false;
        Intent install = null;
        for (int i = 0; i < 1500 && install == null; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            sleep(20);
            sawRunning |= dialog.download_size.getText().toString().startsWith("正在升级中...");
            install = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        assertTrue(sawRunning);
        assertEquals(100, dialog.download_progress.getProgress());
        assertEquals("下载完毕，点我安装", dialog.download_size.getText().toString());

        File file = new File(StorageDirs.getDownloadDir(activity), "new.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.video.lizhi.fileProvider/download/Download/new.apk",
                install.getData().toString());
        dialog.dismiss();
    }

    @Test
    public void laterButtonCallsBack() {
        UpdataDialog dialog = new UpdataDialog(activity, "http://127.0.0.1:1/app/new.apk");
        dialog.setButton2(false, () -> taps++);
        dialog.show();
        dialog.findViewById(R.id.up_not_btn).performClick();
        assertEquals(1, taps);
    }
}

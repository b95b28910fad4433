/*
 * Checks the request header map: device id from the secure ANDROID_ID setting, brand and model,
 * version name and code, screen size, and the channel taken from the app's APK. The test writes a
 * tiny APK, first without and then with a channel entry in an APK signing block, and points
 * sourceDir at it, so the channel fields follow the file.
 */
package com.video.lizhi.utils;

import static org.junit.Assert.assertEquals;

import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.video.lizhi.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class GetHeaderUtilsTest {

    /** A one-entry APK; with channelJson, an APK signing block holding Walle's channel pair. */
    private static File apk(String channelJson) throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("classes.dex"));
            out.write(1);
            out.closeEntry();
        }
        byte[] bytes = zip.toByteArray();
        ByteBuffer eocd = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        // The end-of-central-directory record is the last 22 bytes when the archive has no
        // comment; its offset 16 holds where the central directory starts.
        int cd = eocd.getInt(bytes.length - 22 + 16);
        byte[] value = channelJson == null ? new byte[0] : channelJson.getBytes(StandardCharsets.UTF_8);
        // 44 bytes of framing: leading size (8), pair length (8), pair id (4), trailing size (8)
        // and the 16-byte magic; with no JSON the block is empty and the file stays a plain zip.
        ByteBuffer block = ByteBuffer.allocate(channelJson == null ? 0 : 44 + value.length).order(ByteOrder.LITTLE_ENDIAN);
        if (channelJson != null) {
            // Both size fields count the block minus its leading 8-byte size field, and the pair
            // length covers the 4-byte id plus the value.
            block.putLong(block.capacity() - 8).putLong(4 + value.length).putInt(0x71777777).put(value)
                    .putLong(block.capacity() - 8).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
            // The block sits just before the central directory, so the recorded start must move
            // forward by the block's length.
            eocd.putInt(bytes.length - 22 + 16, cd + block.capacity());
        }
        File file = File.createTempFile("app", ".apk");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Written as the local entry data, then the block, then the central directory and end
            // record.
            out.write(bytes, 0, cd);
            out.write(block.array());
            out.write(bytes, cd, bytes.length - cd);
        }
        return file;
    }

    @Test
    public void headerHoldsDeviceVersionChannelAndScreen() throws Exception {
        Settings.Secure.putString(AppSettings.getContext().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        AppSettings.getContext().getApplicationInfo().sourceDir = apk(null).getPath();
        Map<String, String> header = GetHeaderUtils.getHeader();
        DisplayMetrics metrics = AppSettings.getContext().getResources().getDisplayMetrics();
        assertEquals("a1b2c3", header.get("deviceid"));
        assertEquals(Build.BRAND + " " + Build.MODEL, header.get("devicename"));
        assertEquals("1.0.0", header.get("versionname"));
        assertEquals("1", header.get("versioncode"));
        // With no channel block, both channel fields come back as 100.
        assertEquals("100", header.get("chid"));
        assertEquals("100", header.get("subchid"));
        assertEquals(metrics.widthPixels + "x" + metrics.heightPixels, header.get("screenpx"));

        AppSettings.getContext().getApplicationInfo().sourceDir = apk("{\"channel\":\"huawei\"}").getPath();
        header = GetHeaderUtils.getHeader();
        assertEquals("huawei", header.get("chid"));
        assertEquals("huawei", header.get("subchid"));
    }
}

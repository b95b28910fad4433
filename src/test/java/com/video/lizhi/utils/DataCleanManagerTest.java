/*
 * Checks that the cache size and cache clearing cover the external cache directory except its
 * m3u8Downloader subfolder. Files of fixed sizes are written, summed into a display string, and
 * then deleted along with their emptied folders, while the downloaded video survives.
 */
package com.video.lizhi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class DataCleanManagerTest {
    /**
     * Creates the folder chain if needed, then a file of exactly size bytes; setLength fixes the
     * length without writing any data.
     */
    private static File write(File dir, String name, long size) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        return file;
    }

    @Test
    public void sizesAndClearsTheCacheButKeepsDownloadedVideos() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File cache = context.getExternalCacheDir();
        File top = write(cache, "a.tmp", 1024 * 1024);
        File nested = write(new File(cache, "img/thumbs"), "b.jpg", 1024 * 1024 + 512 * 1024);
        File video = write(new File(cache, "m3u8Downloader"), "c.ts", 3 * 1024 * 1024);

        // 1 MiB plus 1.5 MiB gives 2.50M; the 3 MiB video is not counted, or the text would read
        // 5.50M.
        assertEquals("2.50M", DataCleanManager.Companion.getTotalCacheSize(context));

        assertTrue(DataCleanManager.Companion.clearAllCache(context));
        assertFalse(top.exists() || nested.exists() || new File(cache, "img").exists());
        assertTrue(video.exists());
        assertEquals("0K", DataCleanManager.Companion.getTotalCacheSize(context));
    }
}

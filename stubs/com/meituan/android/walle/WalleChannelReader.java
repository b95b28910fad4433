/*
 * Stand-in for Walle's channel reader (not served by any registry): reads the channel from the
 * installed APK's signing block (APK Signature Scheme v2), where Walle writes the id-value pair
 * 0x71777777 holding JSON such as {"channel":"huawei"}.
 */
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final long EOCD_SIGNATURE = 0x06054b50L;
    private static final String BLOCK_MAGIC = "APK Sig Block 42";

    /**
     * The channel, or null when the APK cannot be read or carries no channel.
     */
    public static String getChannel(Context context) {
        try {
            String json = readChannelBlock(new File(context.getApplicationInfo().sourceDir));
            return json == null ? null : new JSONObject(json).optString("channel", null);
        } catch (Exception e) {
            return null;
        }
    }

    private static String readChannelBlock(File apk) throws Exception {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long centralDirOffset = findCentralDirOffset(file);
            if (centralDirOffset < 32) {
                return null;
            }
            // The block ends right before the central directory: size (8 bytes), then the magic.
            ByteBuffer footer = read(file, centralDirOffset - 24, 24);
            long blockSize = footer.getLong();
            byte[] magic = new byte[16];
            footer.get(magic);
            if (!BLOCK_MAGIC.equals(new String(magic, StandardCharsets.US_ASCII))
                    || blockSize < 24 || blockSize > centralDirOffset - 8) {
                return null;
            }
            // Pairs lie between the leading size field and the trailing size field.
            ByteBuffer pairs = read(file, centralDirOffset - blockSize, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                if (length < 4 || length > pairs.remaining()) {
                    return null;
                }
                int id = pairs.getInt();
                byte[] value = new byte[(int) (length - 4)];
                pairs.get(value);
                if (id == CHANNEL_BLOCK_ID) {
                    return new String(value, StandardCharsets.UTF_8);
                }
            }
            return null;
        }
    }

    /** The central directory's offset, from the end of central directory record; -1 if none. */
    private static long findCentralDirOffset(RandomAccessFile file) throws Exception {
        long length = file.length();
        // The record is 22 bytes plus a comment of at most 65535 bytes.
        for (long pos = length - 22; pos >= 0 && pos >= length - 22 - 65535; pos--) {
            ByteBuffer record = read(file, pos, 22);
            if ((record.getInt(0) & 0xffffffffL) == EOCD_SIGNATURE
                    && pos + 22 + (record.getShort(20) & 0xffff) == length) {
                return record.getInt(16) & 0xffffffffL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long pos, int size) throws Exception {
        byte[] bytes = new byte[size];
        file.seek(pos);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}

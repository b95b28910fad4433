package com.aldano.library.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageDirs {
    /**
     * The app's external download folder (the FileProvider shares it), else its files folder.
     */
    public static File getDownloadDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return dir;
    }
}

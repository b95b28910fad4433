/*
 * Clears and measures the app's external cache directory while leaving downloaded m3u8 video
 * folders alone. clearAllCache deletes top-level files and recursively deletes every other folder
 * through deleteDir. getTotalCacheSize sums the tree with getFolderSize, subtracts the
 * m3u8Downloader folder, and turns the byte count into a text label with getFormatSize. Failures
 * are caught and become false or a zero-size label instead of being thrown.
 */
package com.video.lizhi.utils

import android.annotation.SuppressLint
import android.content.Context
import com.aldano.library.log.LogUtils
import java.io.File
import java.math.BigDecimal

class DataCleanManager {

    companion object {
        fun clearAllCache(context: Context): Boolean {
            return try {
                // A null external cache directory throws here, so the catch below returns false.
                val cacheDir = context.externalCacheDir?:throw NullPointerException()
                cacheDir.let {
                    val listFiles = it.listFiles()
                    // An empty directory skips the loop and reaches the false below, while a null
                    // listing throws and is caught as false.
                    for (i in listFiles.indices){
                        if (listFiles[i].isFile){
                            // The delete result is ignored, so a file that cannot be removed does
                            // not change the return value.
                            listFiles[i].delete()
                        }else{
                            // downloaded m3u8 videos are kept
                            if (!listFiles[i].path.contains("m3u8Down")){
                                deleteDir(listFiles[i])
                                LogUtils.e("打印文件夹路径" + listFiles[i].path)
                            }

                        }
                        // Returns true once the last entry has been handled, whatever the single
                        // deletes returned; e.g. with 3 entries this happens when i reaches 2.
                        if (i >= (listFiles.size - 1)) {
                            return true
                        }
                    }
                }
                false
            }catch (e:java.lang.Exception){
                return false
            }

        }

        /**
         * Deletes children depth-first and returns false at the first child that cannot be
         * removed, leaving the rest in place. A plain file skips the loop and is deleted directly.
         */
        private fun deleteDir(dir: File?): Boolean {
            if (dir != null && dir.isDirectory) {
                val children = dir.list()
                for (i in children.indices) {
                    val success = deleteDir(File(dir, children[i]))
                    if (!success) {
                        return false
                    }
                }
            }
            return dir!!.delete()
        }
        /**
         * Sums file lengths recursively. A null listing or other exception stops the walk and
         * returns the bytes counted so far, e.g. 0 for a missing folder.
         */
        fun getFolderSize(file: File): Long {
            var size: Long = 0
            try {
                val fileList = file.listFiles()
                for (i in fileList.indices) {
                    if (fileList[i].isDirectory) {
                        size += getFolderSize(fileList[i])
                    } else {
                        size += fileList[i].length()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                LogUtils.d("error---hom detection")
            }
            return size
        }

        /**
         * Divides by 1024 for each unit step; e.g. 3,670,016 bytes is 3584 KB, which is 3.5 MB and
         * below 1 GB, so the label is "3.50M".
         */
        fun getFormatSize(size: Double): String {
            val kiloByte = size / 1024
            if (kiloByte < 1) {
                return "0K"
            }
            val megaByte = kiloByte / 1024
            if (megaByte < 1) {
                return "0K"
            }
            val gigaByte = megaByte / 1024
            if (gigaByte < 1) {
                // Built from the double's string form, then rounded HALF_UP to two places, e.g.
                // 2.345 becomes "2.35".
                val result1 = BigDecimal(megaByte.toString())
                return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "M"
            }
            val teraBytes = gigaByte / 1024
            if (teraBytes < 1) {
                val result2 = BigDecimal(gigaByte.toString())
                return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB"
            }
            val result4 = BigDecimal(teraBytes)
            return result4.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "TB"
        }


        //    /data/data/packageName/cache  对应 getCacheDir()
        //    /data/data/packageName/files  对应 getFilesDir()
        //    /storage/emulated/0/Android/data/packageName/cache  对应 context.getExternalCacheDir()
        //    /storage/emulated/0/Android/data/packageName/files  对应 context.getExternalFilesDir(String type)
        //
        //        需要注意的是：/data/data/packageName 以及其路径下的文件是需要root权限的。

        @SuppressLint("NewApi")
        fun getTotalCacheSize(conetxt: Context): String {
            return try {
                // Both externalCacheDir reads use !!, so a null directory lands in the catch and
                // yields the zero label.
                val folderSize = getFolderSize(conetxt.externalCacheDir!!)
                // m3u8 downloads are not counted as cache
                var m3u8Path = "${conetxt.externalCacheDir!!.path}/m3u8Downloader"
                LogUtils.e("打印路径$m3u8Path")
                // The subtracted size is 0 when the m3u8Downloader folder is absent, because
                // getFolderSize catches the failed listing.
                val newSizeNoM3u8 = folderSize - getFolderSize(File(m3u8Path))
                getFormatSize(newSizeNoM3u8.toDouble())
            } catch (e: Exception) {
                 getFormatSize(0.0)
            }
        }

    }
}

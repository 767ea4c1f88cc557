/*
 * Download helpers: picking a target file, streaming a response body to disk with progress
 * callbacks, reading a byte range back, and closing resources without throwing.
 */
package com.business.zhi20.httplib.utils;

import android.content.Context;
import android.os.Environment;

import com.business.zhi20.constants.Constants;
import com.business.zhi20.listener.HttpCallBack;
import com.business.zhi20.util.MLog;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

import okhttp3.ResponseBody;

public class FileUtils {

    /**
     * 创建目标文件
     *
     * @param url 文件名
     */
    public static File createFile(Context context, String url) {
        File file;
        // With external storage mounted, the file goes under Constants.ROOT + "down/"; otherwise
        // it goes under the app cache directory. Only a File object is returned; nothing is
        // created on disk.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            file = new File(Constants.ROOT + "down/" + url);
        } else {
            file = new File(context.getCacheDir().getAbsolutePath() + "/down/" + url);
        }
        MLog.e("vivi","file " + file.getAbsolutePath());
        return file;
    }

    /**
     * 写入文件到磁盘
     */
    public static void writeFile2Disk(ResponseBody responseBody, File file, HttpCallBack callBack) {
        // Copies 1 KB at a time and calls onLoading after each chunk with the running total and
        // contentLength, which OkHttp reports as -1 when unknown. Completion shows only as the
        // last onLoading call. An I/O error calls onFailure, and both streams are closed in every
        // case.
        long currentLength = 0;
        OutputStream os = null;
        InputStream is = responseBody.byteStream();
        long totalLength = responseBody.contentLength();

        try {
            os = new FileOutputStream(file);
            int len;
            byte[] buff = new byte[1024];
            while ((len = is.read(buff)) != -1) {
                os.write(buff, 0, len);
                currentLength += len;
                MLog.e("vivi", "当前进度:" + currentLength);
                callBack.onLoading(currentLength, totalLength);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            callBack.onFailure(e);
        } catch (IOException e) {
            e.printStackTrace();
            callBack.onFailure(e);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads up to length bytes of file from offset: fewer at the end of the file, none past it.
     */
    public static byte[] readPart(File file, long offset, int length) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        try {
            // The size is clamped to what the file still holds. Example: length 100, file 250
            // bytes, offset 200 gives 50 bytes; offset 300 gives an empty array. The int cast is
            // within range because the value never exceeds length.
            byte[] buffer = new byte[(int) Math.max(0L, Math.min(length, raf.length() - offset))];
            raf.seek(offset);
            raf.readFully(buffer);
            return buffer;
        } finally {
            // The file handle is released even when seek or readFully throws.
            raf.close();
        }
    }

    /**
     * Closes closeable if it is not null; a failure to close is only printed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}

/*
 * Static helpers for file paths and files: extension, name and MIME lookups, deletion, a hex dump
 * of bytes, and an app temp directory. Name parsing is purely string based and looks only for '/'
 * and the last '.'. getAppTempFileDefaultDir picks external storage when it is mounted and
 * internal app storage otherwise. CutFileAndGetPartThread uses it for chunk files.
 */
package com.business.zhi20.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;

public class FileTool {

    private final static String TAG = FileTool.class.getSimpleName();

    /**
     * 通过后缀名获取MIME类型
     *
     * @param extension 后缀名
     * @return String 返回文件类型的Web服务器媒体类型
     * @example MimeType.getMimeTypeFromExtension("png")——>"image/png"
     */
    public static String getMimeTypeFromExtension(final String extension) {
        // MimeTypeMap returns null for extensions it does not know.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    /**
     * 获取文件的重量
     *
     * @param file
     * @return 返回文件的大小，单位是字节 如果文件不存在将会返回0
     */
    public static long getFileSize(final File file) {
        // Returns 0 for a missing path or a directory.
        long size = 0;
        if (file.exists() && file.isFile()) {
            size = file.length();
        }
        return size;
    }

    /**
     * 获取文件后缀名
     *
     * @param file
     * @return 返回后缀名
     * @example (file)fileFolder/test.name.mp3)——>mp3
     */
    public static String getExtensionName(final File file) {
        return getExtensionName(file.getAbsolutePath());
    }

    /**
     * 获取文件后缀名
     *
     * @param filePath
     * @return 返回后缀名
     * @example (file)fileFolder/test.name.mp3)——>mp3
     */
    public static String getExtensionName(final String filePath) {
        // Example: "a/b.tar.gz" gives "gz". A path with no dot, or ending in a dot, comes back
        // whole, so "readme" stays "readme". A dot in a directory name counts too, so
        // "dir.v2/file" gives "v2/file". A null path returns null.
        String extension = filePath;
        // 如果大于0
        if (extension != null && extension.length() > 0) {
            // 获取最后一个点号的索引
            int index = extension.lastIndexOf('.');
            // 如果有点号 并且 点号的位置在字符串中间得话
            if (index > -1 && index < extension.length() - 1) {
                extension = extension.substring(index + 1);
            }
        }
        return extension;
    }

    /**
     * 从用户给的路径中获取文件的类型
     *
     * @param filePath
     * @return String 返回文件类型的Web服务器媒体类型
     */
    public static String getMimeTypeFromFilePath(final String filePath) {
        // When there is no extension, the whole path reaches MimeTypeMap, which then usually
        // returns null.
        String extension = getExtensionName(filePath);
        return getMimeTypeFromExtension(extension);
    }

    /**
     * 从用户给的路径中获取文件的类型
     *
     * @param file 返回文件类型的Web服务器媒体类型
     */
    public static String getMimeTypeFromFile(final File file) {
        String extension = getExtensionName(file);
        return getMimeTypeFromExtension(extension);
    }

    /**
     * @Description 获得文件名
     */
    public static String getFileNameWithEx(final File file) {
        return getFileNameWithEx(file.getPath());
    }

    /**
     * @Description 获得文件名
     */
    public static String getFileNameWithEx(final String fileAbsolutePath) {
        StringBuilder strb = new StringBuilder(fileAbsolutePath);
        // With no '/', lastIndexOf returns -1, so substring(0) returns the whole string.
        int slashIndex = strb.lastIndexOf("/");
        return strb.substring(slashIndex + 1);
    }

    /**
     * 获得无后缀文件名
     *
     * @param fileName
     * @return
     */
    public static String getFileNameNoEx(String fileName) {
        if (fileName != null && fileName.length() > 0) {
            // Cuts at the last dot, so "a.b.c" gives "a.b" and ".hidden" gives an empty string.
            int dot = fileName.lastIndexOf('.');
            if ((dot > -1) && (dot < (fileName.length()))) {
                return fileName.substring(0, dot);
            }
        }
        return fileName;
    }

    /**
     * 删除文件，用File.delete()来操作
     */
    public static void deleteFile(String path) {
        // 删除的file
        File file = new File(path);
        deleteFile(file);
    }

    /**
     * 删除文件，用File.delete()来操作
     */
    public static void deleteFile(File file) {
        // 删除自己
        if (file.exists()) {
            // 应该不是文件夹
            if (file.isFile()) {
                // 文件删除失败报错
                if (!file.delete()) {
                    // Only regular files are deleted. A directory or missing path is ignored, and
                    // a failed delete is only logged.
                    Log.e(TAG, "deleteFile: 删除文件失败");
                }
            }
        }
    }


    /**
     * 递归删除文件夹下的所有文件
     */
    public static void deleteFiles(File file) {
        // Deletes every file in the tree recursively. Directories themselves are kept, leaving
        // empty folders behind.
        if (file == null) {
            return;
        }
        if (file.exists()) {
            if (file.isFile()) {
                deleteFile(file);
            } else {
                final File[] files = file.listFiles();
                // listFiles returns null when the directory cannot be read, and then nothing below
                // it is touched.
                if (files == null) {
                    return;
                }
                for (final File f : files) {
                    // 删除子文件
                    deleteFiles(f);
                }

            }
        }
    }

    /**
     * 是否有SDCard
     */
    public static boolean hasSdcard() {
        // True only for MEDIA_MOUNTED. A read-only mount counts as no card.
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取默认应用den下的名字
     *
     * @param context
     * @return
     */
    public static String getDefaultAppName(Context context) {
        // Example: "com.business.zhi20" gives "zhi20". A package with no dot gives the whole name,
        // because -1 + 1 is 0.
        String packageName = context.getPackageName();
        String defaultSaveFileName = packageName.substring(packageName
                .lastIndexOf(".") + 1);
        return defaultSaveFileName;
    }

    /**
     * byte数组变成hexString
     *
     * @param data
     * @return
     */
    public static String byteArrayToHexString(byte[] data) {
        // Null or empty input returns null, not an empty string.
        String str = null;
        StringBuilder sb = new StringBuilder("");
        if (data == null || data.length <= 0) {
            return null;
        }
        for (int i = 0; i < data.length; i++) {
            // Masking with 0xFF stops sign extension, so the byte -1 becomes "ff" and not
            // "ffffffff". Single-digit values get a leading 0, so {0x0A, 0xFF} gives "0aff".
            int v = data[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                sb.append(0);
            }
            sb.append(hv);
        }
        str = sb.toString();
        return str;
    }


    public static File getAppTempFileDefaultDir(Context context) {
        // A null name makes the overload fall back to getDefaultAppName.
        return getAppTempFileDefaultDir(null, context);
    }


    /**
     * 获取应用的缓存文件夹 如果是sd卡就返回sd卡的位置 否则返回应用的缓存文件夹
     *
     * @return 只能是文件夹
     */
    public static File getAppTempFileDefaultDir(String saveFileName, Context context) {
        String PATH = "";
        // Both null and empty names fall back to the last segment of the package name.
        if (saveFileName == null || saveFileName.equals("")) {
            saveFileName = FileTool.getDefaultAppName(context);
        }
        // With storage mounted the directory is <external>/<name>/temp, otherwise <filesDir>/temp.
        // The name is used only in the external case.
        if (FileTool.hasSdcard()) { // 判断是否有SD卡
            // 路径为：SD卡/saveFileName/temp
            PATH = android.os.Environment
                    .getExternalStorageDirectory()
                    + File.separator
                    + saveFileName
                    + File.separator
                    + "temp";
        } else {
            PATH = context.getFilesDir().getPath()
                    + File.separator
                    + "temp";
        }
        File videoTempFileDir = new File(PATH);

        // 如果文件夹不存在或者不是文件夹，就创建文件夹
        if (!videoTempFileDir.exists() || !videoTempFileDir.isDirectory()) {
            // 而且创建失败 报错
            if (!videoTempFileDir.mkdirs()) {
                // A failed mkdirs is only logged, so the returned File may not exist and callers
                // creating files in it can fail.
                Log.e(TAG, "getAppTempFileDefaultDir: 创建文件夹失败" + PATH);
            }
        }
        return videoTempFileDir;
    }

}

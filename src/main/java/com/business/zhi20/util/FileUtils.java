package com.business.zhi20.util;

import java.io.File;

/**
 * Folder clean-up.
 */
public class FileUtils {

    /**
     * Deletes everything inside the folder at dirPath, sub-folders included, and the folder itself
     * when deleteSelf is true. Returns false when something could not be deleted; a folder that
     * does not exist counts as done.
     */
    public static boolean deleteDirectory(String dirPath, boolean deleteSelf) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        boolean ok = deleteContents(dir);
        if (deleteSelf) {
            ok &= dir.delete();
        }
        return ok;
    }

    private static boolean deleteContents(File dir) {
        boolean ok = true;
        File[] files = dir.listFiles();
        if (files == null) {
            return false;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                ok &= deleteContents(file);
            }
            ok &= file.delete();
        }
        return ok;
    }
}

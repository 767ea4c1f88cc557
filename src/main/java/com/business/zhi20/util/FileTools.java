package com.business.zhi20.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture files for the upload screens: the system crop screen, and bitmaps saved as files in
 * the app's temp folder (FileTool.getAppTempFileDefaultDir).
 */
public class FileTools {

    /**
     * Side in pixels of the square that the crop screen returns.
     */
    private static final int CROP_SIZE = 300;

    /**
     * True when external storage is mounted.
     */
    public static boolean hasSdcard() {
        return FileTool.hasSdcard();
    }

    /**
     * Intent for the system crop screen on a picked picture. It asks for a square, returned
     * inline as the Bitmap extra "data".
     */
    public static Intent cropSquareByPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        intent.putExtra("scale", true);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        return intent;
    }

    /**
     * Same as cropSquareByPhoto, for the photo that the camera wrote to file.
     */
    public static Intent cropSquareByCamera(Context context, File file) {
        return cropSquareByPhoto(Uri.fromFile(file));
    }

    /**
     * Saves the bitmap as a JPEG in the app's temp folder. Returns the file, or null when the
     * bitmap is null or cannot be written.
     */
    public static File saveBitmapToFile(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(FileTool.getAppTempFileDefaultDir(App.INSTANCE),
                "img_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file;
        } catch (IOException e) {
            MLog.e(e);
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Shrinks the bitmap by scale (2 halves width and height; 1 or less keeps the size) and saves
     * it like saveBitmapToFile. Returns null when the bitmap is null or cannot be written.
     */
    public static File saveBitmapToFile2(Bitmap bitmap, float scale) {
        if (bitmap == null) {
            return null;
        }
        Bitmap scaled = bitmap;
        if (scale > 1f) {
            int width = Math.max(1, Math.round(bitmap.getWidth() / scale));
            int height = Math.max(1, Math.round(bitmap.getHeight() / scale));
            scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        File file = saveBitmapToFile(scaled);
        if (scaled != bitmap) {
            scaled.recycle();
        }
        return file;
    }
}

package com.business.zhi20.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads of shared pictures. Both methods block on the network: call them off the main thread.
 */
public class Tools {

    /**
     * Downloads the picture at url and adds it to the system gallery. Throws IOException when the
     * download or the save fails.
     */
    public static void saveImageToAlbum(Context context, String url) throws IOException {
        Bitmap bitmap = Util.downloadBitmap(url);
        if (bitmap == null) {
            throw new IOException("cannot download picture " + url);
        }
        File file = Util.saveImageToGallery(context, bitmap);
        bitmap.recycle();
        if (file == null) {
            throw new IOException("cannot save picture " + url);
        }
    }

    /**
     * Downloads the picture at url unchanged into the app's temp folder on external storage, where
     * other apps (the share target) can read it, and returns the file. Throws IOException when
     * the download fails.
     */
    public static File saveImageToSdCard(Context context, String url) throws IOException {
        File dir = FileTool.getAppTempFileDefaultDir(context);
        String name = "share_" + Integer.toHexString(url.hashCode()) + "_" + System.currentTimeMillis()
                + extensionOf(url);
        File file = new File(dir, name);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(6000);
        connection.setReadTimeout(15000);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = connection.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
            connection.disconnect();
        }
        return file;
    }

    /**
     * The picture extension of the url's path (".png" and so on), ".jpg" when it has none.
     */
    private static String extensionOf(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String extension = FileTool.getExtensionName(path.substring(path.lastIndexOf('/') + 1));
        if (extension.matches("(?i)jpe?g|png|gif|webp|bmp")) {
            return "." + extension;
        }
        return ".jpg";
    }
}

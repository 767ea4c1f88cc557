package com.business.zhi20.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.business.zhi20.constants.Constants;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Bitmap helpers: QR codes, round avatars, and pictures shrunk before upload.
 */
public class BitmapUtil {

    /**
     * A square QR code of size pixels for content, drawn in color (such as "#1A1A1A") on white.
     * A null, empty or unreadable color draws in black.
     */
    public static Bitmap createQRCode(String content, int size, String color) throws WriterException {
        int foreground = Color.BLACK;
        if (!TextUtils.isEmpty(color)) {
            try {
                foreground = Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                MLog.e("createQRCode", "unknown color " + color);
            }
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? foreground : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Loads the picture at url into the view, cropped to a circle. placeholderRes shows while it
     * loads and when it fails.
     */
    public static void setCircularBitmap(final ImageView imageView, String url, int placeholderRes) {
        Glide.with(imageView.getContext())
                .load(url)
                .asBitmap()
                .centerCrop()
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory
                                .create(imageView.getResources(), resource);
                        drawable.setCircular(true);
                        imageView.setImageDrawable(drawable);
                    }
                });
    }

    /**
     * Writes a smaller JPEG copy of the picture at path into Constants.TEMPORARY_PIC (which the
     * caller clears after the upload) and returns the copy's path. A file that is not a readable
     * picture comes back as the original path.
     */
    public static String compressImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return path;
        }
        String target = new File(Constants.TEMPORARY_PIC,
                System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg").getAbsolutePath();
        ImageCompressUtil.compressImage(path, target);
        return new File(target).exists() ? target : path;
    }

    /**
     * The MIME type for a file path from its extension, such as "image/jpeg" for ".jpg";
     * "application/octet-stream" when the extension is unknown.
     */
    public static String guessMimeType(String path) {
        String type = FileTool.getMimeTypeFromExtension(FileTool.getExtensionName(path).toLowerCase(Locale.US));
        return TextUtils.isEmpty(type) ? "application/octet-stream" : type;
    }
}

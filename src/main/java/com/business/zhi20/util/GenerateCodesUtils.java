package com.business.zhi20.util;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.zxing.WriterException;

/**
 * Puts QR codes into image views.
 */
public class GenerateCodesUtils {

    /**
     * Side of the code in dp when the view has no size yet.
     */
    private static final int DEFAULT_SIZE_DP = 150;

    /**
     * Shows a black QR code for content in the view, as large as the view (its laid-out width,
     * else its fixed layout width, else DEFAULT_SIZE_DP).
     */
    public static void createQRCode(String content, ImageView imageView) throws WriterException {
        int size = imageView.getWidth();
        if (size <= 0) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            size = params != null && params.width > 0 ? params.width
                    : Util.dip2px(imageView.getContext(), DEFAULT_SIZE_DP);
        }
        imageView.setImageBitmap(BitmapUtil.createQRCode(content, size, "#000000"));
    }
}

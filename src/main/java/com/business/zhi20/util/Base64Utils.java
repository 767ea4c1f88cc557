package com.business.zhi20.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

/**
 * Turns Base64 image text from the server into a Bitmap.
 */
public class Base64Utils {

    /**
     * The bytes of Base64 text. A data URI prefix such as "data:image/png;base64," is skipped.
     * Null or empty text, or text that is not Base64, gives an empty array.
     */
    public static byte[] decode(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return new byte[0];
        }
        int comma = base64.indexOf(',');
        if (base64.startsWith("data:") && comma >= 0) {
            base64 = base64.substring(comma + 1);
        }
        try {
            return Base64.decode(base64, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            MLog.e(e);
            return new byte[0];
        }
    }

    /**
     * The image that the bytes encode, or null when they are empty or no image.
     */
    public static Bitmap Bytes2Bimap(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}

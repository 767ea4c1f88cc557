/*
 * Renders a string as a CODE_128 barcode bitmap with ZXing, optionally with the same string drawn
 * as text beneath it. createBarcode encodes the text into a bit matrix of the requested size and
 * copies it into an array of black and white ARGB pixels. When asked, it passes the bitmap to
 * showContent, which returns a taller bitmap holding the barcode and the text.
 */
package com.business.zhi20.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public final class QrCodeUtils2 {

    /**
     * 创建条形码
     *
     * @param code        条形码内容
     * @param qRcodeWidth 条形码宽度
     * @param qRcodeHight 条形码高度
     * @param showContent 是否将原内容显示到图片上
     * @return 条形码
     */
    public static Bitmap createBarcode(String code, int qRcodeWidth, int qRcodeHight,
                                       boolean showContent) {
        // Stays null when the code is empty or when encoding throws WriterException, so callers
        // get null in both cases.
        Bitmap bitmap = null;

        if (TextUtils.isEmpty(code)) {
        } else {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // 设置编码字符集
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 设置纠错级别
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            MultiFormatWriter writer = new MultiFormatWriter();
            BitMatrix matrix = null;
            try {
                // The matrix is requested at exactly the target width and height, so the loops
                // below read every cell within those bounds.
                matrix = writer.encode(code, BarcodeFormat.CODE_128, qRcodeWidth, qRcodeHight, hints);

                // Pixels are stored row by row, so cell (x, y) goes to index y * width + x; with
                // width 300, x 5 and y 2 the index is 605.
                int[] pixels = new int[qRcodeWidth * qRcodeHight];
                // 逐行逐列把编码结果写成黑白像素
                for (int y = 0; y < qRcodeHight; y++) {
                    for (int x = 0; x < qRcodeWidth; x++) {
                        if (matrix.get(x, y)) {
                            pixels[y * qRcodeWidth + x] = 0xff000000;
                        } else {
                            pixels[y * qRcodeWidth + x] = 0xffffffff;
                        }
                    }
                }
                bitmap = Bitmap.createBitmap(qRcodeWidth, qRcodeHight, Bitmap.Config.ARGB_8888);
                // The stride equals the width because the array holds rows back to back with no
                // padding.
                bitmap.setPixels(pixels, 0, qRcodeWidth, 0, 0, qRcodeWidth, qRcodeHight);
                if (showContent) {
                    // This replaces the plain bitmap with the captioned one; showContent returns
                    // null only for empty text or a null bitmap, and neither can reach this point.
                    bitmap = showContent(bitmap, code);
                }
            } catch (WriterException wirterException) {
                wirterException.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * 在条形码下面添加一段文字,显示原内容
     *
     * @param bimap    原条形码图片
     * @param qRcodeId 要显示的文字
     * @return 添加了文字的条形码图片
     */
    private static Bitmap showContent(Bitmap bimap, String qRcodeId) {
        // Returning null here means a caller that assigns the result loses its original bitmap.
        if (TextUtils.isEmpty(qRcodeId) || bimap == null) {
            return null;
        }
        int textSize = 20;
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        int fontPxWidth = (int) paint.measureText(qRcodeId);// 得到总体长度
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        int fontHight = (int) (fontMetrics.bottom - fontMetrics.top);
        // Stretches or squeezes the text so its measured width matches the bitmap width; text
        // measuring 150 px on a 300 px bitmap gets a scale of 2. Math.max stops a division by zero
        // when the text measures 0 px.
        paint.setTextScaleX((float) bimap.getWidth() / Math.max(fontPxWidth, 1));

        // The baseline sits one font height below the barcode, inside a band two font heights
        // tall.
        int y = bimap.getHeight() + fontHight;
        Bitmap retBitMap = Bitmap.createBitmap(bimap.getWidth(), bimap.getHeight() + fontHight * 2, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas();
        canvas.setBitmap(retBitMap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bimap, 0, 0, null);

        // The text starts a tenth of the bitmap width from the left edge.
        canvas.drawText(qRcodeId, bimap.getWidth() / 10, y, paint);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();

        return retBitMap;
    }

}

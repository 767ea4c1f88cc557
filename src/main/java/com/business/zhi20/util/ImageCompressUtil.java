/*
 * Shrinks a local image into a JPEG of at most about 400 KB. It first decodes the image
 * downsampled toward 1280x960. It then re-encodes it at quality 100, 90, 80 and so on until it
 * fits or quality reaches 0, and writes the bytes to desPath. Undecodable input writes nothing,
 * and write errors are only printed.
 */
package com.business.zhi20.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.business.zhi20.httplib.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * des:图片压缩类
 */
public class ImageCompressUtil {

    /**
     * 计算inSampleSize - 压缩标记
     * 表示压缩处理后的大小是原图的几分之一。
     * 如果值为2，表示压缩后的图片大小是原图的1/2。 inSampleSize的取值只能是2的倍数, 也只有是2的倍数，系统才会有优化。
     * 所以，一般只需要指定inSampleSize的值就可以了。其余属性设置成默认就可以了。
     *
     * @param options 原始图片的bounds(边界)/大小/尺寸配置信息
     * @param reqWidth 要求的宽度
     * @param reqHeight 要求的高度
     *
     * @return 返回需要压缩的量
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        // outWidth and outHeight are valid only after a bounds-only decode of the same options.
        final int width = options.outWidth;
        // Stays 1, meaning no downsampling, when both sides already fit.
        int inSampleSize = 1;

        // 原始图片的高宽度只要有一个高于要求就需要压缩
        if (height > reqHeight || width > reqWidth) {

            // 计算高宽度的压缩量
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            // Example: a 4000x3000 image against 1280x960 gives round(3.125) = 3 for both ratios,
            // so inSampleSize is 3. Taking the smaller ratio keeps the image from shrinking below
            // the target on its tighter side.
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // 取比例较小的那个压缩值
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

    /**
     *  压缩图片并保存
     *
     * @param srcPath  压缩前本地图片位置
     * @param desPath  压缩后本地图片位置
     *
     */
    public static void compressImage(String srcPath, String desPath) {
        int quality = 100;
        Bitmap bitmap = getSmallBitmap(srcPath);
        // A file BitmapFactory cannot decode gives null, and nothing is written.
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Integer division allows up to 410,623 bytes, since that divided by 1024 is 400 and is
        // not above 400. Once quality reaches 0, the result is kept whatever its size.
        while (baos.toByteArray().length / 1024 > 400 && quality > 0) {    //循环判断如果压缩后图片是否大于400kb,大于继续压缩
            baos.reset();                                     //重置baos即让下一次的写入覆盖之前的内容
            quality -= 10;                                  //每次都减少10
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);  //这里压缩quality%，把压缩后的数据存放到baos中
        }

        File file = new File(desPath);
        // Missing parent directories are created so the output stream can open.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closed even after a failed write, which can leave a partial file at desPath.
            FileUtils.closeQuietly(fos);
        }

    }

    /**
     *根据路径获得图片并压缩
     * @param filePath 本地图片文件地址
     *
     * @return 返回压缩后的Bitmap
     */
    private static Bitmap getSmallBitmap(String filePath) {
        // The same Options object is used for both decodes: first to read the size, then to decode
        // at the computed sample size.
        final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        // 先试着设置参数用于获取图片大小而不是用于获得图片
        decodeOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, decodeOptions);

        int imgWidth = 1280;// 手机拍摄最大的高宽度
        int imgHeight = 960;
        // The target is passed as width 1280 and height 960, so portrait images are also measured
        // against a landscape box.
        decodeOptions.inSampleSize = calculateInSampleSize(decodeOptions, imgWidth, imgHeight);
        // Turning bounds-only mode off makes the next decode allocate real pixels.
        decodeOptions.inJustDecodeBounds = false;

        // 以压缩后的尺寸获得图片作为返回值
        return BitmapFactory.decodeFile(filePath, decodeOptions);
    }
}

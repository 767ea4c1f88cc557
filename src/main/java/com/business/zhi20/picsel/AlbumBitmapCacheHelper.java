package com.business.zhi20.picsel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 相册图片缓存: decodes the thumbnails of the picture picker off the main thread, scaled down to
 * the size they are shown at, and keeps them in a memory cache of an eighth of the app's heap.
 * MyApplication calls init once; the picker then uses getInstance().getBitmap.
 */
public class AlbumBitmapCacheHelper {

    private static volatile AlbumBitmapCacheHelper instance;

    private final LruCache<String, Bitmap> memoryCache;
    private final ExecutorService decodeExecutor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AlbumBitmapCacheHelper() {
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    /**
     * Creates the shared helper; later calls keep the first one.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (AlbumBitmapCacheHelper.class) {
                if (instance == null) {
                    instance = new AlbumBitmapCacheHelper();
                }
            }
        }
    }

    /**
     * The helper made by init, or null before init.
     */
    public static AlbumBitmapCacheHelper getInstance() {
        return instance;
    }

    public interface ILoadImageCallback {
        /**
         * On the main thread; bitmap is null when the file could not be decoded.
         */
        void onLoadImageCallBack(Bitmap bitmap, String path);
    }

    /**
     * The picture at path scaled down to about width x height px. A cached one is returned at
     * once; otherwise null is returned and the callback gets the bitmap once decoded.
     */
    public Bitmap getBitmap(final String path, final int width, final int height, final ILoadImageCallback callback) {
        final String key = path + "_" + width + "x" + height;
        Bitmap cached = memoryCache.get(key);
        if (cached != null) {
            return cached;
        }
        decodeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decodeSampled(path, width, height);
                if (bitmap != null) {
                    memoryCache.put(key, bitmap);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onLoadImageCallBack(bitmap, path);
                        }
                    }
                });
            }
        });
        return null;
    }

    /**
     * Decodes with the largest power-of-two sample size that keeps the picture at least
     * width x height.
     */
    private static Bitmap decodeSampled(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        if (width > 0 && height > 0) {
            while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}

package com.business.zhi20.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.business.zhi20.bean.FriendCircleMaterBean;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * Small helpers shared by the screens: toasts, unit and screen sizes, keyboard, money formatting,
 * WeChat checks and image saving.
 */
public class Util {

    /**
     * Taps closer together than this, in milliseconds, count as one.
     */
    private static final int FAST_CLICK_INTERVAL = 1000;
    /**
     * Aliyun OSS image processing that scales a picture down to this width at most.
     */
    private static final String ALI_THUMBNAIL = "x-oss-process=image/resize,w_1080";

    private static long lastClickTime;
    /**
     * One toast is reused, so a new message replaces the one on screen instead of queueing behind
     * it.
     */
    private static Toast toast;
    private static Handler mainHandler;

    /**
     * Shows msg as a short toast. Safe from any thread: the toast is always shown on the main
     * thread.
     */
    public static void showTextToast(final Context context, final String msg) {
        if (context == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showTextToast(context, msg);
                }
            });
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * dp to pixels, rounded: 10dp on a density 3 screen gives 30.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * sp to pixels, rounded, using the user's font scale.
     */
    public static int sp2pxs(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
            return metrics;
        }
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Height of the system status bar in pixels, or 0 when the system does not define one.
     */
    public static int getStatusBarHei() {
        int resourceId = App.INSTANCE.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? App.INSTANCE.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Dims (alpha below 1) or restores (alpha 1) the whole window behind a popup.
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1f) {
            // Without the flag cleared some devices keep the window dimmed.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    /**
     * True when WeChat is installed and new enough for this SDK.
     */
    public static boolean isWXAppInstalledAndSupported(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= Build.MIN_SDK_INT;
    }

    /**
     * True when the previous call was less than FAST_CLICK_INTERVAL ago. Every call, fast or not,
     * starts a new interval.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    /**
     * Makes each tab of the TabLayout (and so its indicator) as wide as its title, with the given
     * left and right margins in pixels. The tab views are only measured after layout, so the work
     * is posted to the TabLayout.
     */
    public static void reflex(final TabLayout tabLayout, final int leftMargin, final int rightMargin) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // The first child of a TabLayout is the strip that holds one view per tab.
                LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    View tabView = tabStrip.getChildAt(i);
                    TextView textView = getTabTextView(tabView);
                    tabView.setPadding(0, 0, 0, 0);
                    int width = 0;
                    if (textView != null) {
                        width = textView.getWidth();
                        if (width == 0) {
                            textView.measure(0, 0);
                            width = textView.getMeasuredWidth();
                        }
                    }
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    if (width > 0) {
                        params.width = width;
                        params.weight = 0;
                    }
                    params.leftMargin = leftMargin;
                    params.rightMargin = rightMargin;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            }
        });
    }

    /**
     * The title view is a private field of the tab view ("textView" in this support library,
     * "mTextView" in older ones).
     */
    private static TextView getTabTextView(View tabView) {
        for (String name : new String[]{"textView", "mTextView"}) {
            try {
                Field field = tabView.getClass().getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(tabView);
                if (value instanceof TextView) {
                    return (TextView) value;
                }
            } catch (NoSuchFieldException | IllegalAccessException ignored) {
            }
        }
        return null;
    }

    /**
     * Copies of the images whose http(s) paths ask Aliyun OSS for a picture scaled down to
     * ALI_THUMBNAIL. The given beans are left unchanged.
     */
    public static List<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> getAliThumbnail(List<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> imgs) {
        List<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> thumbnails = new ArrayList<>();
        if (imgs == null) {
            return thumbnails;
        }
        for (FriendCircleMaterBean.ListBean.DataBean.ImgsBean img : imgs) {
            FriendCircleMaterBean.ListBean.DataBean.ImgsBean thumbnail = new FriendCircleMaterBean.ListBean.DataBean.ImgsBean();
            String path = img.getPath();
            if (path != null && path.startsWith("http") && !path.contains("x-oss-process")) {
                path = path + (path.contains("?") ? "&" : "?") + ALI_THUMBNAIL;
            }
            thumbnail.setPath(path);
            thumbnails.add(thumbnail);
        }
        return thumbnails;
    }

    /**
     * Explains why a permission is needed and offers to open this app's page in the system
     * settings, where the user can grant it.
     */
    public static void jumpPerssiomSetting(final Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(message)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Focuses the field and opens the soft keyboard for it.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Closes the soft keyboard that the view's window shows.
     */
    public static void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Rounds a money value to two decimals, half up: 0.125 gives 0.13.
     */
    public static double roundMoney(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * A money amount as text with exactly two decimals, cut rather than rounded so the result
     * never exceeds the amount: "12.349" gives "12.34". Text that is not a number gives "0.00".
     */
    public static String keepAccuracy(String money) {
        try {
            return new BigDecimal(money.trim()).setScale(2, RoundingMode.DOWN).toPlainString();
        } catch (RuntimeException e) {
            return "0.00";
        }
    }

    /**
     * The fee on a money amount at the given rate (amount times rate), with two decimals rounded
     * half up: "100" at "0.006" gives "0.60". Text that is not a number gives "0.00".
     */
    public static String feeOf(String money, String rate) {
        try {
            return new BigDecimal(money.trim()).multiply(new BigDecimal(rate.trim()))
                    .setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "0.00";
        }
    }

    /**
     * A price with two decimals, rounded half up: 37.5 gives "37.50".
     */
    public static String formatPrice(double price) {
        return new BigDecimal(String.valueOf(price)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Shows the decimal part of a price (from the point on) at proportion times the text size, so
     * "37.50" keeps "37" at full size. Text without a point is returned unchanged.
     */
    public static CharSequence changTVsize(String price, float proportion) {
        if (price == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(price);
        int point = price.indexOf('.');
        if (point >= 0) {
            spannable.setSpan(new RelativeSizeSpan(proportion), point, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Today's date as yyyy-MM-dd.
     */
    public static String getNowDateShort() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * A play position in milliseconds as mm:ss, or HH:mm:ss from one hour on.
     */
    public static String generateTime(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * Splits comma separated ids: "3,5,8" gives {"3", "5", "8"}; null or "" gives an empty array.
     */
    public static String[] convertStrToArray(String str) {
        if (TextUtils.isEmpty(str)) {
            return new String[0];
        }
        return str.split(",");
    }

    /**
     * versionCode of the installed app, or 0 if it cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Downloads the images on a background thread. The returned vector is empty at first and
     * receives each picture, in list order, as it arrives; pictures that fail are skipped.
     */
    public static Vector<Bitmap> GetImageInputStream(List<String> imageUrls) {
        final Vector<Bitmap> bitmaps = new Vector<>();
        final List<String> urls = new ArrayList<>(imageUrls);
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String url : urls) {
                    Bitmap bitmap = downloadBitmap(url);
                    if (bitmap != null) {
                        bitmaps.add(bitmap);
                    }
                }
            }
        }).start();
        return bitmaps;
    }

    /**
     * Blocking download of one picture; null on any failure. Not for the main thread.
     */
    static Bitmap downloadBitmap(String imageUrl) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            connection.setConnectTimeout(6000);
            connection.setReadTimeout(10000);
            connection.setDoInput(true);
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(inputStream);
            } finally {
                inputStream.close();
            }
        } catch (IOException | RuntimeException e) {
            MLog.e(e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Writes the bitmap as a JPEG into the app's folder in the public Pictures directory and adds
     * it to the system gallery. Returns the file, or null when it could not be written.
     */
    public static File saveImageToGallery(Context context, Bitmap bmp) {
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                FileTool.getDefaultAppName(context));
        if (!appDir.exists() && !appDir.mkdirs()) {
            MLog.e("saveImageToGallery", "cannot create " + appDir);
        }
        File file = new File(appDir, System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            MLog.e(e);
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        // The media scanner adds the new file to the gallery.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file;
    }
}

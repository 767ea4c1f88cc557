/*
 * Shows one swipeable, full-size QR code page for each entry of a serializable list passed in the
 * launching Intent, opens at the requested index, and saves a page as a PNG when asked. initData22
 * reads the extras and installs DetailsPagerAdapter, which encodes each entry's getQr_code_img
 * value into a bitmap and sets its opacity from the entry's status. The save text and every option
 * of the long-press dialog go through checkPermissions, which asks for storage write access and
 * only then calls saveImage2. saveImage2 renders the page's ScrollView with shotScrollView, writes
 * it under Constants.ROOT plus "qrcodeimg/", and asks the media scanner to index the file.
 */
package com.business.zhi20.fsbtickets.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.dialog.CommonListDialog;
import com.business.zhi20.httplib.bean.EdSignTainingOrderDetailInfo;
import com.business.zhi20.httplib.utils.FileUtils;
import com.business.zhi20.util.App;
import com.business.zhi20.util.BitmapUtil;
import com.business.zhi20.util.MLog;
import com.business.zhi20.util.Util;
import com.business.zhi20.weight.customview.CenterTextView;
import com.google.zxing.WriterException;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.List;

public class QrCodeBigImgDisplayPageActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = "QrCodeBigImgDisplayPageActivity";

    /**
     * Pages shown by the pager, one per entry, filled from the "mDatas" extra; the adapter's
     * getCount dereferences it, so that extra must be present.
     */
    private List<EdSignTainingOrderDetailInfo.DataBean.QrCodeListBean> qrCodeListBeanList;
    private ViewPager viewPager;
    private LayoutInflater inflater;
    /**
     * Page to open first, from the "position" extra with 0 as default; instantiateItem's parameter
     * of the same name hides this field inside the adapter.
     */
    private int position;
    private RelativeLayout backLayout;
    private TextView titleTv;
    /**
     * Colour handed to BitmapUtil.createQRCode for every page, taken from the "qrColor" extra as
     * is, so it is null when the launcher omits that extra.
     */
    private String qrColor;
    private String goodsName = "";
    private RxPermissions rxPermissions;
    /**
     * Only storage write access is requested before an image is saved.
     */
    private String[] needPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void initData22(Bundle savedInstanceState) {
        rxPermissions = new RxPermissions(this);
        inflater = LayoutInflater.from(this);
        viewPager = (ViewPager) findViewById(R.id.viewpager_qr_code);
        backLayout = (RelativeLayout) findViewById(R.id.rlt_back);
        titleTv = (TextView) findViewById(R.id.tv_title);

        // The unchecked cast relies on the launcher putting a serializable list of exactly this
        // bean type under "mDatas".
        qrCodeListBeanList = (List<EdSignTainingOrderDetailInfo.DataBean.QrCodeListBean>) getIntent().getSerializableExtra("mDatas");
        position = getIntent().getIntExtra("position", 0);
        qrColor = getIntent().getStringExtra("qrColor");
        goodsName = getIntent().getStringExtra("goodsName");

        // ViewPager ignores setCurrentItem while it has no adapter, so the adapter goes in first;
        // an index past the end is clamped by ViewPager to the last page.
        viewPager.setAdapter(new DetailsPagerAdapter());
        viewPager.setCurrentItem(position);
        titleTv.setText("二维码");
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        backLayout.setOnClickListener(this);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_ed_qrcode_bigimg_display_page_layout);
    }


    /**
     * Requests storage permission through RxPermissions and, when the user answers, either saves
     * the given page's ScrollView through saveImage2 or opens the settings screen via
     * Util.jumpPerssiomSetting. The subscription is not stored, which is why the CheckResult lint
     * warning is suppressed.
     */
    @SuppressLint("CheckResult")
    public void checkPermissions(final ScrollView sv) {
        rxPermissions.request(needPermissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        //granted = true 成功
                        if (granted) {
                            saveImage2(sv);
                        } else {
                            // 权限没通过 跳转到权限设置界面
                            Util.jumpPerssiomSetting(QrCodeBigImgDisplayPageActivity.this, "示例应用需要存储和拍照权限，您需要在设置中打开权限");
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(String msg) {
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void showSuccess(String data) {

    }

    @Override
    public void tokenFailed() {

    }


    /**
     * Builds each page on demand; the inflated page View itself is the key object ViewPager keeps,
     * so isViewFromObject compares by identity and destroyItem removes that same View.
     */
    public class DetailsPagerAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return qrCodeListBeanList.size();
        }


        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            if (object instanceof View) {
                container.removeView((View) object);
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Inflated with no parent, so it joins the pager only through the addView call at the
            // end of this method.
            View view = inflater.inflate(R.layout.viewpager_ed_item_qrcode_bigimg_layout, null);
            ImageView qrCodeIv = (ImageView) view.findViewById(R.id.iv_qr_code);
            TextView qrCodeStatusTv = (TextView) view.findViewById(R.id.tv_qr_code);
            TextView savePicTv = (TextView) view.findViewById(R.id.tv_save_pic);
            CenterTextView titleCtv = (CenterTextView) view.findViewById(R.id.tv_title);
            final ScrollView scrollView = (ScrollView) view.findViewById(R.id.scrollView);
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.layout_qr_code);
            // A long press on the QR area opens a CommonListDialog; whatever option is picked, its
            // type value is ignored and the same permission-then-save flow runs as for the save
            // text.
            relativeLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    CommonListDialog commonListDialog = new CommonListDialog();
                    commonListDialog.setIsPlayerDialogListenerCallback(
                            new CommonListDialog.IsPlayerDialogListenerCallback() {
                                @Override
                                public void typeBtn(int type) {
                                    checkPermissions(scrollView);
                                }
                            });
                    commonListDialog.showDialog(QrCodeBigImgDisplayPageActivity.this, fragmentManager);
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });
            savePicTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkPermissions(scrollView);
                }
            });
            // If encoding throws WriterException, the image, alpha and title are all skipped, yet
            // the status text is still set because that line sits after the catch.
            try {
                qrCodeIv.setImageBitmap(BitmapUtil.createQRCode(qrCodeListBeanList.get(position).getQr_code_img(),
                        Util.dip2px(QrCodeBigImgDisplayPageActivity.this, 200), qrColor));
                // Status 0 keeps the code fully opaque and status 1 dims it to 20%; any other
                // status leaves the freshly inflated layout's alpha and text colour.
                if (qrCodeListBeanList.get(position).getStatus() == 0) {
                    qrCodeIv.setAlpha(1.0f);
                    qrCodeStatusTv.setTextColor(getResources().getColor(R.color.visitor_bg));
                } else if (qrCodeListBeanList.get(position).getStatus() == 1) {
                    qrCodeIv.setAlpha(0.2f);
                    qrCodeStatusTv.setTextColor(getResources().getColor(R.color.blank_bg4));
                }
                titleCtv.setText(goodsName);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            qrCodeStatusTv.setText(qrCodeListBeanList.get(position).getStatus_text());
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells ViewPager that no page keeps its place, so after
            // notifyDataSetChanged every page is destroyed and rebuilt from the list.
            return POSITION_NONE;
        }


    }
    /**
     * 获取ScrollView的截图
     *
     * @param scrollView 要截图的ScrollView
     */
    public static Bitmap shotScrollView(ScrollView scrollView) {
        // Summing every child's height gives the full scrolled content height rather than the
        // visible height; children 600 and 400 px tall give a bitmap of the ScrollView's width by
        // 1000 px.
        int h = 0;
        Bitmap bitmap = null;
        // 获取scrollView实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            // The shape_btn38 background is set on each child and on the ScrollView so the capture
            // has a drawn backdrop; these backgrounds stay on the live views afterwards.
            scrollView.getChildAt(i).setBackgroundResource(R.drawable.shape_btn38);
            scrollView.setBackgroundResource(R.drawable.shape_btn38);
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        // RGB_565 has no alpha channel; a zero width or zero summed height makes createBitmap
        // above throw IllegalArgumentException, which saveImage2 catches.
        final Canvas canvas = new Canvas(bitmap);
        // Drawing onto this canvas renders the whole content, including the part scrolled out of
        // view.
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * 保存当前界面为图片
     */
    public String saveImage(View view) {
        //以当前时间命名
        String fileName = System.currentTimeMillis() + "_qrCode.png";
        //文件存储路径
        String filePath = Constants.ROOT + "qrcodeimg/";
        // The mkdirs result is not checked; if the folder cannot be made, opening the stream below
        // throws FileNotFoundException and the method shows the failure toast and returns null.
        File mediaStorageDir = new File(filePath);
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }

        View mView = getWindow().getDecorView();
        // The decor view's drawing cache holds the whole window as one bitmap, from which the
        // target view is cropped below.
        mView.setDrawingCacheEnabled(true);
        mView.buildDrawingCache();
        Bitmap bitmap = mView.getDrawingCache();

        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        int[] location = new int[2];
        // The view's on-screen x and y serve as the crop origin inside the window bitmap.
        view.getLocationOnScreen(location);

        Bitmap qrCodeBitmap = null;
        FileOutputStream fos = null;
        try {
            // createBitmap throws IllegalArgumentException when the view has zero size or the crop
            // runs past the window bitmap; that path logs and returns null.
            qrCodeBitmap = Bitmap.createBitmap(bitmap, location[0], location[1], view.getWidth(),
                    view.getHeight());
            fos = new FileOutputStream(filePath + fileName);
            // PNG is lossless, so the quality value 100 does not change the output.
            qrCodeBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            Util.showTextToast(App.INSTANCE, "保存二维码图片成功!");
            // The scan broadcast lets gallery apps list the new file without waiting for a later
            // scan.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(new File(filePath + fileName))));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Util.showTextToast(App.INSTANCE, "保存二维码图片失败!");
            return null;
        } catch (IllegalArgumentException e) {
            MLog.e(TAG, "width is <= 0, or height is <= 0");
            return null;
        } finally {
            // Runs on every exit path, including the null returns, so the window cache is released
            // each time.
            mView.destroyDrawingCache();
            FileUtils.closeQuietly(fos);
        }
        // Returns the directory, not the full file path; null signals failure.
        return filePath;
    }

    /**
     * 保存下单码
     */
    public String saveImage2(ScrollView scrollView) {
        //以当前时间命名
        String fileName = System.currentTimeMillis() + "_qrCode.png";
        //文件存储路径
        String filePath = Constants.ROOT + "qrcodeimg/";
        File mediaStorageDir = new File(filePath);
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            // The capture sits inside the try so that a zero-sized ScrollView, which makes
            // shotScrollView throw IllegalArgumentException, ends in the null return.
            Bitmap bitmap = shotScrollView(scrollView);
            fos = new FileOutputStream(filePath + fileName);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            Util.showTextToast(App.INSTANCE, "保存二维码图片成功!");
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(new File(filePath + fileName))));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Util.showTextToast(App.INSTANCE, "保存二维码图片失败!");
            return null;
        } catch (IllegalArgumentException e) {
            MLog.e(TAG, "width is <= 0, or height is <= 0");
            return null;
        } finally {
            // Releases the stream on both the success and the failure paths.
            FileUtils.closeQuietly(fos);
        }
        // Same contract as saveImage: the directory on success, null on failure.
        return filePath;
    }

}

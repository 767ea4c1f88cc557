/*
 * Shows one swipeable, full-size QR code per ticket from a serializable list passed in the
 * launching Intent, opens at the requested index, and saves a page as a PNG on request. initData22
 * reads the extras, falling back to black when no colour is given, and installs
 * DetailsPagerAdapter, which encodes each ticket's getVirtual_code value and gives statuses 0 and
 * 2 their own label and opacity. The save text and every option of the long-press dialog first
 * turn away tickets with status 2, then go through checkPermissions, which requests storage write
 * access before calling saveImage2. saveImage2 renders the page's ScrollView via shotScrollView,
 * writes it under Constants.ROOT plus "qrcodeimg/" and asks the media scanner to index the file.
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
import android.text.TextUtils;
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
import com.business.zhi20.httplib.bean.EdTicketTransferStateListInfo;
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

public class QrCodeBigImgDisplayPageActivity2 extends BaseActivity implements View.OnClickListener {

    private final String TAG = "QrCodeBigImgDisplayPageActivity";

    /**
     * Tickets shown by the pager, one page each, from the "mDatas" extra; getCount dereferences
     * it, so that extra must be present.
     */
    private List<EdTicketTransferStateListInfo.DataBean.TicketListBean> qrCodeListBeanList;
    private ViewPager viewPager;
    private LayoutInflater inflater;
    /**
     * Index of the first page shown, from the "position" extra with 0 as default; inside the
     * adapter the parameter of the same name hides it.
     */
    private int position;
    private RelativeLayout backLayout;
    private TextView titleTv;
    private String goodsName = "";
    private RxPermissions rxPermissions;
    /**
     * Storage write is the only permission requested before saving.
     */
    private String[] needPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Colour for every QR bitmap; initData22 guarantees it is non-empty before the adapter runs.
     */
    private String qrColor;

    @Override
    protected void initData22(Bundle savedInstanceState) {
        rxPermissions = new RxPermissions(this);
        inflater = LayoutInflater.from(this);
        viewPager = (ViewPager) findViewById(R.id.viewpager_qr_code);
        backLayout = (RelativeLayout) findViewById(R.id.rlt_back);
        titleTv = (TextView) findViewById(R.id.tv_title);

        // The unchecked cast relies on the launcher storing a serializable list of exactly this
        // bean type under "mDatas".
        qrCodeListBeanList = (List<EdTicketTransferStateListInfo.DataBean.TicketListBean>) getIntent().getSerializableExtra("mDatas");
        position = getIntent().getIntExtra("position", 0);
        qrColor = getIntent().getStringExtra("qrColor");
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string, so either case
        // falls back to opaque black.
        if(TextUtils.isEmpty(qrColor)){
            qrColor = "#000000";
        }
        goodsName = getIntent().getStringExtra("goodsName");

        // ViewPager ignores setCurrentItem until it has an adapter, so the adapter is installed
        // first; an out-of-range index is clamped by ViewPager to the last page.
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
     * Requests storage permission through RxPermissions; on grant it saves the given page's
     * ScrollView through saveImage2, otherwise it opens the settings screen via
     * Util.jumpPerssiomSetting. The subscription is not kept, hence the CheckResult suppression.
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
                            Util.jumpPerssiomSetting(QrCodeBigImgDisplayPageActivity2.this, "示例应用需要存储和拍照权限，您需要在设置中打开权限");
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
     * Creates pages on demand; each page's inflated View doubles as the key object ViewPager
     * tracks, which is why isViewFromObject compares identity and destroyItem removes that View.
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
            // Inflated without a parent, so the page is attached only by the addView call at the
            // end.
            View view = inflater.inflate(R.layout.viewpager_ed_item_qrcode_bigimg_layout, null);
            ImageView qrCodeIv = (ImageView) view.findViewById(R.id.iv_qr_code);
            TextView qrCodeStatusTv = (TextView) view.findViewById(R.id.tv_qr_code);
            TextView savePicTv = (TextView) view.findViewById(R.id.tv_save_pic);
            CenterTextView titleCtv = (CenterTextView) view.findViewById(R.id.tv_title);
            final ScrollView scrollView = (ScrollView) view.findViewById(R.id.scrollView);
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.layout_qr_code);
            // A long press opens a CommonListDialog; the chosen option's type is ignored, and
            // every option takes the same status check and save flow as the save text.
            relativeLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    CommonListDialog commonListDialog = new CommonListDialog();
                    commonListDialog.setIsPlayerDialogListenerCallback(
                            new CommonListDialog.IsPlayerDialogListenerCallback() {
                                @Override
                                public void typeBtn(int type) {
                                    // The status is read when the option is picked, using the page
                                    // index captured for this page; status 2 (in transfer) refuses
                                    // the save with a toast.
                                    if (qrCodeListBeanList.get(position).getStatus() == 2) {
                                        Util.showTextToast(App.INSTANCE, "门票转让中，不能操作哦!");
                                    } else {
                                        checkPermissions(scrollView);
                                    }
                                }
                            });
                    commonListDialog.showDialog(QrCodeBigImgDisplayPageActivity2.this, fragmentManager);
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });
            savePicTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same refusal rule as the long-press path: a ticket with status 2 cannot be
                    // saved.
                    if (qrCodeListBeanList.get(position).getStatus() == 2) {
                        Util.showTextToast(App.INSTANCE, "门票转让中，不能操作哦!");
                    } else {
                        checkPermissions(scrollView);
                    }
                }
            });
            // If encoding throws WriterException, the image, status label, alpha and title are all
            // skipped, since every one of them is set inside this try.
            try {
                qrCodeIv.setImageBitmap(BitmapUtil.createQRCode(qrCodeListBeanList.get(position).getVirtual_code(),
                        Util.dip2px(QrCodeBigImgDisplayPageActivity2.this, 200), qrColor));
                // Only statuses 0 and 2 set a label, opacity and colour; any other status keeps
                // whatever text and colour the layout defines.
                if (qrCodeListBeanList.get(position).getStatus() == 0) {
                    qrCodeStatusTv.setText("未使用");
                    qrCodeIv.setAlpha(1.0f);
                    qrCodeStatusTv.setTextColor(getResources().getColor(R.color.visitor_bg));
                } else if (qrCodeListBeanList.get(position).getStatus() == 2) {
                    qrCodeStatusTv.setText("转让中");
                    // A transferring ticket is dimmed to 20% opacity, matching the status that
                    // blocks saving.
                    qrCodeIv.setAlpha(0.2f);
                    qrCodeStatusTv.setTextColor(getResources().getColor(R.color.blank_bg4));
                }
                titleCtv.setText(goodsName);
            } catch (WriterException e) {
                e.printStackTrace();
            }

            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager treat every page as moved, so notifyDataSetChanged
            // destroys and rebuilds all pages from the list.
            return POSITION_NONE;
        }


    }
    /**
     * 获取ScrollView的截图
     *
     * @param scrollView 要截图的ScrollView
     */
    public static Bitmap shotScrollView(ScrollView scrollView) {
        // The height is the sum of all children's heights, i.e. the full scrollable content;
        // children of 600 and 400 px give a bitmap as wide as the ScrollView and 1000 px tall.
        int h = 0;
        Bitmap bitmap = null;
        // 获取scrollView实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            // Sets the shape_btn38 background on each child and on the ScrollView so the capture
            // has a drawn backdrop; the change persists on the visible page.
            scrollView.getChildAt(i).setBackgroundResource(R.drawable.shape_btn38);
            scrollView.setBackgroundResource(R.drawable.shape_btn38);
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        // RGB_565 carries no alpha; a zero width or zero summed height makes the createBitmap call
        // above throw IllegalArgumentException, caught by saveImage2.
        final Canvas canvas = new Canvas(bitmap);
        // Draws the entire content, including rows scrolled off screen, onto the bitmap sized
        // above.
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
        // The mkdirs outcome is not checked; a missing folder surfaces as FileNotFoundException
        // when the stream opens, which shows the failure toast and returns null.
        File mediaStorageDir = new File(filePath);
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }

        View mView = getWindow().getDecorView();
        // The decor view's drawing cache gives a bitmap of the whole window, from which the given
        // view's rectangle is cut.
        mView.setDrawingCacheEnabled(true);
        mView.buildDrawingCache();
        Bitmap bitmap = mView.getDrawingCache();

        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        int[] location = new int[2];
        // The view's screen x and y become the crop origin within that window bitmap.
        view.getLocationOnScreen(location);

        Bitmap qrCodeBitmap = null;
        FileOutputStream fos = null;
        try {
            // IllegalArgumentException from this crop, when the view has zero size or the
            // rectangle exceeds the window bitmap, is logged and yields null.
            qrCodeBitmap = Bitmap.createBitmap(bitmap, location[0], location[1], view.getWidth(),
                    view.getHeight());
            fos = new FileOutputStream(filePath + fileName);
            // PNG is lossless, so the quality argument 100 has no effect.
            qrCodeBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            Util.showTextToast(App.INSTANCE, "保存二维码图片成功!");
            // Broadcasting a media scan lets gallery apps show the saved file right away.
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
            // Executes on every exit, including both null returns, so the window cache is always
            // freed.
            mView.destroyDrawingCache();
            FileUtils.closeQuietly(fos);
        }
        // The returned value is the directory, not the file path; null means the save failed.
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
            // Capturing inside the try means a zero-sized ScrollView, on which shotScrollView
            // throws IllegalArgumentException, ends in the logged null return.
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
            // Closes the stream whether the write succeeded or failed.
            FileUtils.closeQuietly(fos);
        }
        // Returns the directory on success and null on failure, the same contract as saveImage.
        return filePath;
    }
}

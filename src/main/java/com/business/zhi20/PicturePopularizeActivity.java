/*
 * Shows a promotion picture fetched from the server and lets the user save it to the gallery or
 * share it through WeChat. initData22 reads the id and image name from the launching intent and
 * starts requestPicturePromotion, whose response gives the picture address kept in data. Glide
 * loads that address twice: once into the image view and once into a cached bitmap used by the
 * save button. Each share choice from ShareDialog reloads data as a bitmap and hands it to
 * WechatShareManager. onDestroy disposes the pending request.
 */
package com.business.zhi20;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.bean.PicturePopularizeBean;
import com.business.zhi20.dialog.ShareDialog;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;
import com.business.zhi20.widget.wxutils.WechatShareManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class PicturePopularizeActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView titleView;

    @InjectView(R.id.rlt_share_picture)
    RelativeLayout sharePictureLayout;

    @InjectView(R.id.rlt_save_picture)
    RelativeLayout savePictureLayout;

    @InjectView(R.id.iv_picture_popularize)
    ImageView pictureImage;

    /**
     * Taken from the "id" extra, -1 when the extra is absent, and sent with imgNmae in the
     * promotion request.
     */
    private int id;

    private String imgNmae;

    /**
     * Picture address from the response; it is null until the request succeeds, and both share
     * methods load from it.
     */
    private String data;

    /**
     * First set by the cached load in requestPicturePromotion and then replaced by each share
     * load; while it is null, saving is refused with a toast.
     */
    private Bitmap bitmap;
    private WechatShareManager mShareManager;

    private Disposable requestDisposable;

    /**
     * getPackageInfo throws when the package is not installed, and any exception here is turned
     * into false.
     */
    private boolean isWebchatAvaliable() {
        // 检测微信是否安装
        try {
            getPackageManager().getPackageInfo("com.tencent.mm", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        titleView.setText("图片推广");

        Intent intent = getIntent();
        // The request only starts when there is a launching intent, so without one no picture is
        // loaded.
        if (intent != null) {
            id = intent.getIntExtra("id", -1);
            imgNmae = intent.getStringExtra("imgName");
            requestPicturePromotion();
        }

        // Assigned after the request has started; it is used only inside the Glide callbacks of
        // the two share methods.
        mShareManager = WechatShareManager.getInstance(this);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_picture_popularize);
    }

    @Override
    protected void onDestroy() {
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick({R.id.rlt_back, R.id.rlt_share_picture, R.id.rlt_save_picture})
    public void onViewClicked(View view) {
        // Reached through the listeners wired in the view injector for all three layouts.
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.rlt_share_picture:
                ShareDialog dialog = new ShareDialog();
                // The dialog reports the chosen target: true goes to shareWXFriends and false goes
                // to shareWX.
                dialog.setFinishActivityListener(new ShareDialog.FinishActivityListener() {
                    @Override
                    public void onShareTarget(boolean isWechatFriends) {
                        if (isWechatFriends) {
                            shareWXFriends();
                        } else {
                            shareWX();
                        }
                    }
                });
                dialog.showDialog(getApplicationContext(), getSupportFragmentManager());
                break;
            case R.id.rlt_save_picture:
                // bitmap stays null until the second Glide load in requestPicturePromotion
                // finishes, so a tap during loading or after a failed request only shows the
                // toast.
                if (bitmap != null) {
                    Util.saveImageToGallery(getApplicationContext(), bitmap);
                } else {
                    Util.showTextToast(App.INSTANCE, "图片格式不正确!");
                }
                break;
        }
    }


    public void requestPicturePromotion() {
        showLoading("加载中...", "请稍候...");

        // The subscription is kept so that onDestroy can dispose it and its callbacks stop once
        // the activity is gone.
        requestDisposable = RetrofitManager.getInstance(activity.getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .getPicturePromotion(id, imgNmae)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<PicturePopularizeBean>() {
                    @Override
                    public void accept(PicturePopularizeBean picturePopularizeBean) throws Exception {
                        data = picturePopularizeBean.getData();

                        // Display copy only: it is center-cropped and loaded without animation, so
                        // it is not the bitmap used for saving.
                        Glide.with(App.INSTANCE).load(data).asBitmap().dontAnimate().centerCrop().into(pictureImage);

                        // A separate load fetches the unmodified bitmap; it arrives
                        // asynchronously, after this response handler has already returned.
                        Glide.with(App.INSTANCE).load(data).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bmp, GlideAnimation<? super Bitmap> glideAnimation) {
                                // Only the first delivered bitmap is kept here, so a bitmap
                                // already stored by a share is not replaced.
                                if (PicturePopularizeActivity.this.bitmap == null) {
                                    PicturePopularizeActivity.this.bitmap = bmp;
                                }
                            }
                        });
                        // Loading is dismissed as soon as both Glide loads are started, without
                        // waiting for the images to arrive.
                        dismissLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure, the throwable is mapped to a message through
                        // HttpFailResponse and shown as a toast by showError.
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PicturePopularizeActivity.this));
                    }
                });
    }

    /**
     * Checks for WeChat through Util, then loads data fresh as a bitmap and shares it with 0 as
     * the second argument; shareWXFriends is the same except that it passes 1.
     */
    public void shareWX() {
        if (!Util.isWXAppInstalledAndSupported(this)) {
            Toast.makeText(this, "请先安装微信", Toast.LENGTH_LONG).show();
            return;
        }
        Glide.with(App.INSTANCE).load(data).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bmp, GlideAnimation<? super Bitmap> glideAnimation) {
                // Overwrites the cached bitmap, so a later save uses the picture from the latest
                // share.
                bitmap = bmp;
                WechatShareManager.ShareContentPicture pictureContent = (WechatShareManager.ShareContentPicture) mShareManager.getShareContentPicture(bitmap);
                mShareManager.shareByWebchat(pictureContent, 0, "");
            }
        });
    }

    public void shareWXFriends() {
        if (!Util.isWXAppInstalledAndSupported(this)) {
            Toast.makeText(this, "请先安装微信", Toast.LENGTH_LONG).show();
            return;
        }
        Glide.with(App.INSTANCE).load(data).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bmp, GlideAnimation<? super Bitmap> glideAnimation) {
                bitmap = bmp;
                WechatShareManager.ShareContentPicture pictureContent = (WechatShareManager.ShareContentPicture) mShareManager.getShareContentPicture(bitmap);
                mShareManager.shareByWebchat(pictureContent, 1, "");
            }
        });
    }

    /**
     * Left empty: token failure has no handling on this screen.
     */
    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String s) {

    }

    /**
     * Errors appear only as a toast, and the screen keeps whatever it already shows.
     */
    @Override
    public void showError(String content) {
        Util.showTextToast(App.INSTANCE, content);
    }
}

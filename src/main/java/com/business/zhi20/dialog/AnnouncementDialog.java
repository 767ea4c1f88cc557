/*
 * A dialog fragment that shows a list of image sources in an auto-playing banner and reports the
 * position of a tapped slide to a callback. setData supplies the list, initData4 hands it to the
 * banner, and GlideImageLoader loads each image centre-cropped with rounded corners. isShow is set
 * by showDialog and cleared both by dismiss and by onCancel, so closing the dialog with an outside
 * tap or the back key also lets it show again. onStart sizes the window to 85% of the screen width
 * by 60% of the screen height, and makes the banner as tall as that width.
 */
package com.business.zhi20.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.business.zhi20.R;
import com.business.zhi20.base.BaseDialog;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;
import com.business.zhi20.widget.GlideRoundTransUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementDialog extends BaseDialog implements View.OnClickListener {

    private final String TAG = "AnnouncementDialog";
    private ImageView imgClose;
    /**
     * Starts empty, so the banner can be built even if setData was never called.
     */
    private List<String> stringList = new ArrayList<>();
    private BannerPositionCallBack bannerPositionCallBack;
    private Banner banner;
    private boolean isShow;
    private Context context;

    public void setBannerPositionCallBack(BannerPositionCallBack bannerPositionCallBack) {
        this.bannerPositionCallBack = bannerPositionCallBack;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.dialog_announcement_layout, container, false);
        // Both views are found by hand rather than through @InjectView; they stay null until this
        // inflation, and initData4 and onStart use them.
        banner = (Banner) convertView.findViewById(R.id.iv_exchange_top);
        imgClose = (ImageView) convertView.findViewById(R.id.img_close);
        return convertView;
    }

    @Override
    public void dismiss() {
        if (isShow) {
            super.dismiss();
            isShow = false;
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // A cancel by back key or outside touch does not pass through the dismiss() override, so
        // the flag is reset here to let showDialog work again.
        super.onCancel(dialogInterface);
        isShow = false;
    }

    @Override
    protected void initData4(Bundle savedInstanceState) {
        // Slides advance every 3000 ms with the indicator centred. The list is taken as it is at
        // this point, and setData replaces only the field, so it affects only a banner set up
        // afterwards.
        banner.setImages(stringList).setImageLoader(new GlideImageLoader()).
                isAutoPlay(true).setIndicatorGravity(BannerConfig.CENTER).setDelayTime(3000).start();

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (bannerPositionCallBack != null) {
                    // position is the slide index as the banner reports it; with no callback, taps
                    // do nothing.
                    bannerPositionCallBack.onBannerClick(position);
                }
            }
        });
        imgClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                dismiss();
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(STYLE_NO_FRAME, R.style.base_dialog_stytle);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        this.dialog = dialog;
        // An outside touch cancels the dialog, and that cancel reaches onCancel.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.shape_dialog_common_cancel);
        window.setGravity(Gravity.CENTER);
        // E.g. a 1080 x 1920 screen gives a 918 x 1152 px window.
        window.setLayout((int) (Util.getScreenWidth(App.INSTANCE) * 0.85), (int) (Util.getScreenHeight(App.INSTANCE) * 0.6));
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // The banner height is 85% of the screen width, so on that screen it is 918 px, the same
        // as the window width.
        layoutParams.height = (int) (Util.getScreenWidth(App.INSTANCE) * 0.85);
        banner.setLayoutParams(layoutParams);
    }

    public void setData(List<String> stringList) {
        this.stringList = stringList;
    }

    public void showDialog(Context context, FragmentManager manager) {
        this.context = context;
        if (!isShow) {
            this.show(manager, TAG);
            isShow = true;
        }
    }

    /**
     * Glide's SOURCE strategy caches the downloaded original. CenterCrop runs before
     * GlideRoundTransUtils, so the corners are rounded on the cropped image, and dontAnimate shows
     * the image without a fade.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .transform(new CenterCrop(context),
                            new GlideRoundTransUtils(context, 5))
                    .into(imageView);
        }
    }

    public interface BannerPositionCallBack {
        void onBannerClick(int position);
    }
}

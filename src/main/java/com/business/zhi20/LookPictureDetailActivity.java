/*
 * Shows one image full-screen: initData22 reads an image source from the launching intent and has
 * Glide load it, center-cropped, into the image view. The same drawable is shown while loading and
 * when loading fails. Tapping the image closes the screen.
 */
package com.business.zhi20;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.util.MLog;

public class LookPictureDetailActivity extends BaseActivity {
    @InjectView(R.id.rlt_bg)
    RelativeLayout rootLayout;
    @InjectView(R.id.iv_goods_detail)
    ImageView goodsImage;

    @Override
    protected void initData22(Bundle savedInstanceState) {
        // The value stored under the "good_id" key is used directly as the image source for Glide.
        String imageUrl = getIntent().getStringExtra("good_id");
        MLog.e("LookPictureDetailActivity",imageUrl);
        Glide.with(this)
                .load(imageUrl)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.zhi_figure)
                .error(R.mipmap.zhi_figure)
                .crossFade()
                .into(goodsImage);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_look_picture_detail);
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showSuccess(String info) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds rootLayout and goodsImage and attaches the tap-to-close listener for this
        // activity.
        ButterKnife.inject(this);
    }

    @OnClick(R.id.iv_goods_detail)
    public void onViewClicked() {
        finish();
    }
}

/*
 * Shows a share QR code image under a fixed title, with a back button that closes the screen.
 * initData22 sets the title and issues a single request for the user shop info. On success, Glide
 * loads the share_qrcode address into the image view; on failure, the error text goes to
 * showError. No state is kept between calls, and the image view must already be bound by
 * ButterKnife in onCreate.
 */
package com.business.zhi20;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.UserShopInfos;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;

import io.reactivex.functions.Consumer;

public class InvitePartnerActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_invite_partner)
    ImageView ivInvitePartner;

    /**
     * The loading dialog is dismissed before either outcome is handled, so it closes on success
     * and on failure alike.
     */
    private void initData() {
        showLoading("加载中...", "请稍候...");
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .getUserShopInfos()
                .compose(RxUtil.<UserShopInfos>rxSchedulerHelper())
                .subscribe(new Consumer<UserShopInfos>() {
                    @Override
                    public void accept(UserShopInfos userShopInfos) throws Exception {
                        dismissLoading();
                        // The zhi_figure image is shown while loading and if loading fails;
                        // DiskCacheStrategy.ALL caches both the source and the transformed image
                        // on disk.
                        Glide
                                .with(InvitePartnerActivity.this)
                                .load(userShopInfos.getList().getShare_qrcode())
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.mipmap.zhi_figure)
                                .error(R.mipmap.zhi_figure)
                                .crossFade()
                                .into(ivInvitePartner);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), InvitePartnerActivity.this));
                    }
                });
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        tvTitle.setText("邀请合作伙伴");
        initData();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_invite_partner);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds ivInvitePartner and tvTitle, which initData22 and the request callback use.
        ButterKnife.inject(this);
    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showSuccess(String message) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void tokenFailed() {

    }
}

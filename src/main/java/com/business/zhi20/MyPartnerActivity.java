/*
 * Builds the partner hub. On start it fires two independent requests: one for the superior's head,
 * name, level and phone under a loading dialog, and one for the pending-review count shown as a
 * badge. Each row opens the same list screen with a different "partner" text. Only the count is
 * refreshed whenever the activity restarts, so reviews done in a list show up on return. The two
 * requests share no state and may finish in either order.
 */
package com.business.zhi20;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.PartnerNum;
import com.business.zhi20.httplib.bean.PartnerSuperiorsInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;

import io.reactivex.functions.Consumer;

/**
 * 分销伙伴: the user's superior (getPartnerSuperiors) and the ways into the partner lists of
 * PartnerDetailActivity, whose "partner" extra picks the list: my distributors, potential customers,
 * and the applications waiting for review, with their count (getPartner).
 */
public class MyPartnerActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rltBack;
    private TextView tvTitle;
    private ImageView ivSuperiorHead;
    private TextView tvSuperiorName;
    private TextView tvSuperiorLevel;
    private TextView tvSuperiorPhone;
    private RelativeLayout rltMyDistributor;
    private RelativeLayout rltPotentialCustomer;
    private RelativeLayout rltWaitCheck;
    private TextView tvWaitCheckNum;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_my_partner);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        rltBack = findViewById(R.id.rlt_back);
        tvTitle = findViewById(R.id.tv_title);
        ivSuperiorHead = findViewById(R.id.iv_superior_head);
        tvSuperiorName = findViewById(R.id.tv_superior_name);
        tvSuperiorLevel = findViewById(R.id.tv_superior_level);
        tvSuperiorPhone = findViewById(R.id.tv_superior_phone);
        rltMyDistributor = findViewById(R.id.rlt_my_distributor);
        rltPotentialCustomer = findViewById(R.id.rlt_potential_customer);
        rltWaitCheck = findViewById(R.id.rlt_wait_check);
        tvWaitCheckNum = findViewById(R.id.tv_wait_check_num);
        tvTitle.setText("分销伙伴");
        // Only the superior request shows a loading dialog; the count request runs alongside it
        // without one.
        requestSuperiors();
        requestWaitCheckNum();
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        rltBack.setOnClickListener(this);
        rltMyDistributor.setOnClickListener(this);
        rltPotentialCustomer.setOnClickListener(this);
        rltWaitCheck.setOnClickListener(this);
    }

    /**
     * Back from a list, where applications may have been reviewed, the count is asked for again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // tvWaitCheckNum is found in initData22, so this guards against a restart before the views
        // exist.
        if (tvWaitCheckNum != null) {
            requestWaitCheckNum();
        }
    }

    /**
     * 上级信息. Without a superior the header keeps its "我的上级" text and the default head.
     */
    private void requestSuperiors() {
        // Closed in both callbacks before anything else.
        showLoading("加载中", "请稍候...");
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getPartnerSuperiors()
                .compose(RxUtil.<PartnerSuperiorsInfo>rxSchedulerHelper())
                .subscribe(new Consumer<PartnerSuperiorsInfo>() {
                    @Override
                    public void accept(PartnerSuperiorsInfo info) {
                        dismissLoading();
                        PartnerSuperiorsInfo.DataBean data = info.getData();
                        // No data means no superior: only the level line changes, to 暂无上级, while
                        // the name, phone and head stay as laid out.
                        if (data == null) {
                            tvSuperiorLevel.setText("暂无上级");
                            return;
                        }
                        // The same default head is the placeholder while loading and the image on
                        // failure; DiskCacheStrategy.ALL keeps the image on disk for later visits.
                        Glide.with(MyPartnerActivity.this).load(data.getHeadimg())
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.mipmap.head_circle_del)
                                .error(R.mipmap.head_circle_del)
                                .dontAnimate().into(ivSuperiorHead);
                        // An empty username leaves the name line at its layout text instead of
                        // showing 我的上级： with nothing after it.
                        if (!TextUtils.isEmpty(data.getUsername())) {
                            tvSuperiorName.setText("我的上级：" + data.getUsername());
                        }
                        // Level and phone are set as given, so null values leave these lines
                        // empty.
                        tvSuperiorLevel.setText(data.getLevel_name());
                        tvSuperiorPhone.setText(data.getPhone());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MyPartnerActivity.this));
                    }
                });
    }

    /**
     * 未处理认证个数. A count of 0 hides the number.
     */
    private void requestWaitCheckNum() {
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getPartner()
                .compose(RxUtil.<PartnerNum>rxSchedulerHelper())
                .subscribe(new Consumer<PartnerNum>() {
                    @Override
                    public void accept(PartnerNum partnerNum) {
                        // Shown only for a successful status with data and a count above 0; for
                        // example, 3 shows "3", while 0, a failed status or no data hides the
                        // badge.
                        if (partnerNum.isStatus() && partnerNum.getData() != null && partnerNum.getData().getNum() > 0) {
                            tvWaitCheckNum.setText(String.valueOf(partnerNum.getData().getNum()));
                            tvWaitCheckNum.setVisibility(View.VISIBLE);
                        } else {
                            tvWaitCheckNum.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On a network error the badge keeps whatever state it had, and only a
                        // toast is shown.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MyPartnerActivity.this));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.rlt_my_distributor:
                // Each row passes its list's name as the "partner" text, and the list screen
                // selects by this exact string.
                startActivity(new Intent(this, PartnerDetailActivity.class).putExtra("partner", "我的分销商"));
                break;
            case R.id.rlt_potential_customer:
                startActivity(new Intent(this, PartnerDetailActivity.class).putExtra("partner", "潜在客户"));
                break;
            case R.id.rlt_wait_check:
                startActivity(new Intent(this, PartnerDetailActivity.class).putExtra("partner", "待审核"));
                break;
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Empty messages are dropped so no blank toast appears.
        if (!TextUtils.isEmpty(errorMsg)) {
            Util.showTextToast(App.INSTANCE, errorMsg);
        }
    }

    @Override
    public void showSuccess(String successMsg) {

    }

    @Override
    public void tokenFailed() {

    }
}

/*
 * Shows the goods of one promotion kit in a two-column grid. initData22 reads the goods ids from
 * the Intent and sets up the RecyclerView, then initData requests the kit detail and sets an
 * adapter over the returned list. The request's Disposable is kept in mDisposable so onDestroy can
 * cancel it. Errors are shown as toasts through showError.
 */
package com.business.zhi20;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.PromotionSuitDetailAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.delagate.SpaceItemDecoration;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.PromotionSuitDetailBean;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.MLog;
import com.business.zhi20.util.Util;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PromotionSuitDetailActivity extends BaseActivity {


    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.rlv_promotion_suit_detail)
    RecyclerView rlvPromotionSuitDetail;


    /**
     * Filled from the Intent extra "goods_ids" and passed unchanged as the last argument of
     * getPromotionSuitDetail.
     */
    private String goods_id = "";
    private List<PromotionSuitDetailBean.ListBean> mListBeanList = new ArrayList<>();
    /**
     * Holds the only subscription started by this activity; it is disposed in onDestroy.
     */
    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_promotion_suit_detail);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {

        tvTitle.setText("促销套装详情");

        goods_id = getIntent().getStringExtra("goods_ids");

        // Two items per row, with SpaceItemDecoration(15) adding the spacing between grid cells.
        rlvPromotionSuitDetail.setLayoutManager(new GridLayoutManager(this,2));
        rlvPromotionSuitDetail.addItemDecoration(new SpaceItemDecoration(15));
        initData();
    }


    private void initData() {
        MLog.e("goods_id",goods_id);
        // Each response creates a new adapter over the returned list, so a result replaces the
        // grid contents as a whole rather than appending to them.
        mDisposable = RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .getPromotionSuitDetail(1,1,goods_id)
                .compose(RxUtil.<PromotionSuitDetailBean>rxSchedulerHelper())
                .subscribe(new Consumer<PromotionSuitDetailBean>() {
                    @Override
                    public void accept(PromotionSuitDetailBean promotionSuitDetailBean) {
                        mListBeanList = promotionSuitDetailBean.getList();
                        rlvPromotionSuitDetail.setAdapter(new PromotionSuitDetailAdapter(PromotionSuitDetailActivity.this,
                                R.layout.rlv_item_promotion_suit_detail,mListBeanList));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure the grid stays empty and only a toast appears; this request
                        // shows no loading dialog, so there is none to dismiss.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),PromotionSuitDetailActivity.this));
                    }
                });
    }



    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops the success consumer from setting an adapter on a
        // destroyed activity's RecyclerView. The isDisposed check skips a request that has already
        // finished or been cancelled.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void showError(String content) {
        Util.showTextToast(this, content);
    }

    @Override
    public void showSuccess(String content) {

    }

    @Override
    public void tokenFailed() {

    }
}

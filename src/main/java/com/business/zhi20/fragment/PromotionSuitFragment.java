/*
 * Lists promotion kits from the server in a RecyclerView. On each resume it also saves level_id
 * from a price-standard request under the key levelId. onCreateView binds the views. onDestroyView
 * clears the kit requests held in the CompositeDisposable, then unbinds the views. initData runs
 * from initData3 and again from onResume. Each run shows the loading dialog and, on success,
 * installs a fresh layout manager and adapter.
 */
package com.business.zhi20.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.adapter.PromotionSuitAdapter;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.PriceStandardBean;
import com.business.zhi20.httplib.bean.PromotionKitBean;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.SpUtils;
import com.business.zhi20.util.Util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PromotionSuitFragment extends BaseFragment implements BaseView {
    @InjectView(R.id.rlv_promotion_suit)
    RecyclerView suitRecyclerView;
    /**
     * Only handed to the adapter. Nothing else in this class reads it.
     */
    List<PromotionKitBean.ListBean> suitList = new ArrayList<>();
    /**
     * Holds the kit requests so onDestroyView can dispose them. clear leaves the container usable
     * for requests made later.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private void initData() {
        // Drops the old list reference before the request, leaving the adapter's list untouched. The
        // reply then replaces the reference instead of refilling this list.
        suitList = new ArrayList<>();
        showLoading("加载中...", "请稍候...");
        // The success and failure callbacks each dismiss the loading dialog shown just before the
        // request.
        disposables.add(RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class).getPromotionKit()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<PromotionKitBean>() {
                    @Override
                    public void accept(PromotionKitBean promotionKitBean) {
                        dismissLoading();
                        suitList = promotionKitBean.getList();
                        // A new LinearLayoutManager and PromotionSuitAdapter are set on every
                        // reply. Repeated loads therefore rebuild the list instead of notifying an
                        // existing adapter.
                        suitRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        suitRecyclerView.setAdapter(new PromotionSuitAdapter(getContext(),R.layout.rlv_item_suit_goods,suitList));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        // HttpFailResponse turns the failure into a message, and showError toasts
                        // it.
                        String message = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PromotionSuitFragment.this);
                        showError(message);
                    }
                }));
    }

    @Override
    public void showSuccess(String message) {

    }

    @Override
    public void showError(String message) {
        // The toast uses the fragment's own context.
        Util.showTextToast(getContext(), message);
    }

    @Override
    public void tokenFailed() {

    }


    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        initData();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_promotion_suit_booking, container, false);
        return rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The fields are injected into the root view that super.onCreateView returns. They are set
        // before onResume sends requests whose callbacks use them.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tracked kit requests are disposed before reset nulls the view fields.
        disposables.clear();
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests start together. Each one shows and dismisses the loading dialog on its
        // own.
        initData();
        initPriceData();
    }
    /**
     * Fetches the price standard and stores its level_id with SpUtils under the key levelId.
     * Nothing in this class reads that value back.
     */
    private void initPriceData() {
        showLoading("加载中...", "请稍候...");
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class).getPriceStandard()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<PriceStandardBean>() {
                    @Override
                    public void accept(PriceStandardBean priceStandardBean) {
                        dismissLoading();
                        SpUtils.putInt(getContext(),"levelId",priceStandardBean.getData().getLevel_id());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        String message = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PromotionSuitFragment.this);
                        showError(message);
                    }
                });
    }
}

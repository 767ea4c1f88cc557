/*
 * Shows the user's meeting-room bookings whose status is 0 in a pull-to-refresh list, fetched page
 * by page. The refresh and load-more listeners set the shared page counter and call initData. Its
 * callbacks fill mPlaceBookingInfoList, build or notify the adapter, record lastPage, and roll
 * page back when a load-more fails. Tapping a row through the adapter callback opens
 * SelectPayStyleActivity with that booking's data. The pending request is disposed and the bound
 * views are released when the view is destroyed.
 */
package com.business.zhi20.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.SelectPayStyleActivity;
import com.business.zhi20.adapter.MyPlaceBookingAdapter;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.bean.GetBookingMeetingroomListInfo;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 待支付
 */
public class MyPlaceBookingWaitPayFragment extends BaseFragment implements MyPlaceBookingAdapter.IProductSelectCallback,BaseView {

    /**
     * 当前页  初始值为1
     */
    private int page= 1;
    /**
     * 最后一页
     */
    private int lastPage;

    /**
     * 预定场地列表适配器
     */
    private MyPlaceBookingAdapter mPlaceBookingAdapter;
    /**
     * 预定场地列表数据源
     */
    private List<GetBookingMeetingroomListInfo.DataBeanX.DataBean> mPlaceBookingInfoList=new ArrayList<>();

    /**
     * Only the latest request is held. Each initData call overwrites it, so onDestroyView disposes
     * just that one.
     */
    private Disposable mDisposable;

    /**
     * These three fields are filled by ButterKnife.inject in onCreateView and set back to null by
     * ButterKnife.reset in onDestroyView. They are usable only in that span.
     */
    @InjectView(R.id.rlv_my_place_booking)
    RecyclerView recyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlt_no_data)
    RelativeLayout noDataLayout;
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.activity_my_place_booking, container, false);
    }

    /**
     * initView and initListeners dereference refreshLayout without null checks, so they depend on
     * the binding done here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View inflate = super.onCreateView(inflater, container, bundle);
        ButterKnife.inject(this,inflate);
        return inflate;
    }

    /**
     * The request is disposed before ButterKnife.reset, so its callbacks cannot run against fields
     * that reset has nulled.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        dismissLoading();
        ButterKnife.reset(this);
    }

    /**
     * The first load passes a null refresh layout, so the callbacks skip finishRefresh, since no
     * pull gesture is open. It requests whatever page holds, which is 1 on a new fragment.
     */
    @Override
    protected void initData3(View view, Bundle bundle) {
        initView();
        initData(null);
    }

    /**
     * 初始化布局
     */
    private void initView() {
        // The header allows horizontal drag. The footer is a ball-pulse spinner drawn in
        // colorMain.
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    /**
     * 获取我预订的会议室列表接口
     */
    private void initData(final RefreshLayout refreshLayout) {
        // The loading indicator is shown for every request, pulls included. Both callbacks dismiss
        // it.
        showLoading();
        // The refreshLayout parameter shadows the field of the same name. Every finish call in the
        // callbacks therefore acts on the listener's layout, and is skipped when initData got
        // null.
        mDisposable = RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class)
                .getBookingMeetingroomList(page,0).compose(RxUtil.<GetBookingMeetingroomListInfo>rxSchedulerHelper())
                .subscribe(new Consumer<GetBookingMeetingroomListInfo>() {
                    @Override
                    public void accept(GetBookingMeetingroomListInfo getBookingMeetingroomListInfo) throws Exception {
                        dismissLoading();
                        // A false status leaves the list as it was, closes the indicator and steps
                        // a load-more's page back.
                        if (getBookingMeetingroomListInfo.isStatus()){
                            // Page 1 replaces the list; later pages append to it.
                            if (page==1) {
                                mPlaceBookingInfoList.clear();
                            }
                            // Every page keeps only items whose status is 0. A first page with no such
                            // items ends with an empty list.
                            for (int i=0; i<getBookingMeetingroomListInfo.getData().getData().size(); i++){
                                if (getBookingMeetingroomListInfo.getData().getData().get(i).getStatus()== 0) {
                                    mPlaceBookingInfoList.add(getBookingMeetingroomListInfo.getData().getData().get(i));
                                }
                            }
                            // Empty-state visibility is decided only on page 1. Appended pages
                            // never change it.
                            if (page==1) {
                                if (mPlaceBookingInfoList.size() == 0) {
                                    recyclerView.setVisibility(View.GONE);
                                    noDataLayout.setVisibility(View.VISIBLE);
                                } else {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    noDataLayout.setVisibility(View.GONE);
                                }
                                //关联布局管理器
                                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                                // Each page-1 success builds a new adapter over the same list
                                // object, so later pages only need to notify it after appending.
                                mPlaceBookingAdapter = new MyPlaceBookingAdapter(getContext(), R.layout.rlv_item_my_place_booking, mPlaceBookingInfoList,MyPlaceBookingWaitPayFragment.this);
                                recyclerView.setAdapter(mPlaceBookingAdapter);
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(2000);
                                }
                            } else {
                                // A later page is sent only when lastPage is at least 2. Only a
                                // success sets lastPage, and the first success always answers a
                                // page-1 request that creates this adapter, so the adapter exists
                                // here.
                                mPlaceBookingAdapter.notifyDataSetChanged();
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore(2000);
                                }
                            }
                            // lastPage stays 0 until the first success. Until then load-more
                            // refuses to send, since page 2 is more than 0.
                            lastPage = getBookingMeetingroomListInfo.getData().getLast_page();
                        }else {
                            if (page==1) {
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(2000);
                                }
                            } else {
                                // This undoes onLoadMore's increment, so the next pull-up asks for
                                // the same page again. Example: page 3 fails and page returns to
                                // 2.
                                page--;
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore(2000);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        // This is the same page handling as a false status. A failed load-more
                        // steps page back by one, and a failed page-1 load only closes the header.
                        if (page==1) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            page--;
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        // The failure is turned into a message by HttpFailResponse and shown as a
                        // toast through showError.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),MyPlaceBookingWaitPayFragment.this));
                    }
                });
    }


    @Override
    protected void initListeners(View view, Bundle bundle) {
        super.initListeners(view, bundle);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, which clears and rebuilds the list in the
                // success callback.
                page = 1;
                initData(refreshLayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with lastPage 3 and page 3, page becomes 4, which is more than 3. No
                // request is sent; page goes back to 3, the footer closes after 1000 ms and a toast
                // is shown.
                page = page + 1;
                if (page > lastPage) {
                    page--;
                    refreshLayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    initData(refreshLayout);
                }
            }
        });
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String msg) {

    }

    /**
     * Errors appear as a short toast in this fragment's context.
     */
    @Override
    public void showError(final String error) {
        Util.showTextToast(getContext(),error);
    }

    /**
     * MyPlaceBookingAdapter calls this for a tapped item. goods_id travels under the key
     * "meeting_room" and the other values under their own names. The result returns with request
     * code 1029.
     */
    @Override
    public void click(String goods_id, int order_id, String goods_price, int type) {
        startActivityForResult(new Intent(getContext(), SelectPayStyleActivity.class).putExtra("meeting_room",goods_id).putExtra("order_id",order_id).putExtra("goods_price",goods_price).putExtra("type",type),1029);
    }
}

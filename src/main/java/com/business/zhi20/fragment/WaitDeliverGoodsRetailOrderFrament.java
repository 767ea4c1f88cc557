/*
 * Shows a paged list of orders in a RecyclerView, with pull-to-refresh and load-more. The stored
 * levelId chooses the loader: 0 or 1 uses initData, which fills mData through RetailOrderAdapter;
 * 2 to 5 uses initData2, which fills mData3 through RetailOrderAdapter2; any other value loads
 * nothing. The listeners set or advance the shared page counter before calling a loader. When a
 * response arrives, the loader reads page again to decide whether to replace the list or append to
 * it, and stores last_page for the next load-more check. Until initData3 reads levelId it stays
 * -1, so neither listener starts a request.
 */
package com.business.zhi20.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.adapter.RetailOrderAdapter;
import com.business.zhi20.adapter.RetailOrderAdapter2;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.MyOrders;
import com.business.zhi20.httplib.bean.MyRetailOrder;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.SpUtils;
import com.business.zhi20.util.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class WaitDeliverGoodsRetailOrderFrament extends BaseFragment  implements RetailOrderAdapter.IProductSelectCallback, BaseView {


    /**
     * These view fields are package-private, which lets the injector in the same package assign
     * them and clear them in reset.
     */
    @InjectView(R.id.rlv_retail_all)
    RecyclerView rlvRetailAll;
    /**
     * Used for levels 0 and 1, and built anew from mData on every page-1 response.
     */
    private RetailOrderAdapter adapter;
    /**
     * Used for levels 2 to 5, and built anew from mData3 on every page-1 response.
     */
    private RetailOrderAdapter2 adapter2;
    /**
     * After a non-null first page this field is the response's own list object. Later pages append
     * to it in place, and notifyDataSetChanged makes them appear.
     */
    private List<MyOrders.ListBean.DataBean> mData = new ArrayList<>();
    /**
     * Plays the same part for initData2 as mData does for initData.
     */
    private List<MyRetailOrder.ListBean.DataBean> mData3 = new ArrayList<>();

    @InjectView(R.id.llt_all)
    LinearLayout lltAll;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * -1 marks "not read yet". Any value outside 0 to 5 makes refresh and load-more send nothing.
     */
    private int levelId = -1;
    /**
     * One-based number of the page being requested. It is read again inside the response
     * callbacks, so its value when the response arrives is what counts.
     */
    private int page = 1;

    /**
     * last_page from the latest successful response. It starts at 0, so a load-more before any
     * success fails the check and rolls back.
     */
    private int lastPage;
    private LinearLayoutManager layoutManager;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attach means the container only supplies layout parameters, and the
        // view is returned for the base class to place.
        return inflater.inflate(R.layout.fragment_item2_all, container, false);
    }

    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);
        // Resetting page to 1 makes the loader replace the list instead of appending. Passing the
        // layout lets the loader close the header.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                if (levelId == 0 || levelId == 1) {
                    initData(refreshLayout);
                } else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
                    initData2(refreshLayout);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // The page is advanced before the check against the previous response's lastPage.
                // For example, with lastPage 3 and page 3, page becomes 4, no request is sent, page
                // goes back to 3, and the footer closes after 1000 ms.
                page++;
                if (page <= lastPage) {
                    if (levelId == 0 || levelId == 1) {
                        initData(refreshLayout);
                    } else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
                        initData2(refreshLayout);
                    }
                } else {
                    page--;
                    refreshLayout.finishLoadMore(1000);
                    // Shows a toast saying no more data is available.
                    Util.showTextToast(App.INSTANCE,"没有更多数据了");
                }
            }
        });
    }

    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        // Read from shared preferences under the key "levelId", with -1 when nothing is stored.
        levelId = SpUtils.getInt(getContext(), "levelId", -1);
        page = 1;
        // Both the success and error handlers of either request dismiss this dialog, or it is
        // dismissed at once when no request starts.
        showLoading("加载中", "请稍候...");
        if (levelId == 0 || levelId == 1) {
            // Passing null tells the loader that no refresh or load-more animation is running, so
            // there is nothing to close.
            initData(null);
        } else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
            initData2(null);
        } else {
            dismissLoading();
        }

        //代码设置Header和Footer及其样式
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        // The footer is tinted with colorMain. It is set after the request starts, which works
        // because the response arrives later, in a callback.
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));

    }

    /**
     * Requests order details with fixed first argument 1 and the current page. On success it
     * replaces or extends mData; on failure it undoes a load-more step.
     */
    private void initData(RefreshLayout refreshLayout) {
        final RefreshLayout finalRefreshLayout = refreshLayout;
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class).getMyOrdersDetail(1, page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyOrders>() {
                               @Override
                               public void accept(MyOrders myAccounts) {
                                   // Called on every response, even for refreshes and load-mores
                                   // that never showed the dialog.
                                   dismissLoading();
                                   if (page == 1) {
                                       // The empty-state view appears only when the first page
                                       // holds a non-null, empty list. A null list hides the
                                       // empty-state view.
                                       if (myAccounts.getList().getData() != null && myAccounts.getList().getData().size() == 0) {
                                           lltAll.setVisibility(View.VISIBLE);
                                       } else lltAll.setVisibility(View.GONE);
                                       // Clearing empties the list the previous adapter still
                                       // holds. The field then points at the response's list, if
                                       // any, which the new adapter wraps and later pages append to.
                                       mData.clear();
                                       if (myAccounts.getList().getData() != null) mData = myAccounts.getList().getData();
                                       // A new layout manager and adapter are installed on each
                                       // first page, so a refresh also resets the list's position.
                                       layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                                       adapter = new RetailOrderAdapter(getContext(), R.layout.fragment_retail_order, mData,
                                               WaitDeliverGoodsRetailOrderFrament.this);
                                       rlvRetailAll.setLayoutManager(layoutManager);
                                       rlvRetailAll.setAdapter(adapter);

                                       // Closes the pull-down header 2000 ms later.
                                       if (finalRefreshLayout != null) {
                                           finalRefreshLayout.finishRefresh(2000);
                                       }
                                   } else {
                                       // Pages after the first are appended to the list the
                                       // current adapter holds, and the whole list is redrawn.
                                       mData.addAll(myAccounts.getList().getData());
                                       adapter.notifyDataSetChanged();
                                       if (finalRefreshLayout != null) {
                                           finalRefreshLayout.finishLoadMore(2000);
                                       }
                                   }

                                   // Updated only on success, and in both branches, so the next
                                   // load-more compares against the newest total.
                                   lastPage = myAccounts.getList().getLast_page();

                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // Dismissed here as well, so the dialog from initData3 closes on
                                // failure too.
                                dismissLoading();
                                // On failure a load-more steps the page counter back, so the next
                                // pull asks for the same page again. The matching animation,
                                // refresh or load-more, is closed.
                                if (page == 1) {
                                    if (finalRefreshLayout != null) {
                                        finalRefreshLayout.finishRefresh(2000);
                                    }
                                } else {
                                    page--;
                                    if (finalRefreshLayout != null) {
                                        finalRefreshLayout.finishLoadMore(2000);
                                    }
                                }
                                // The text that HttpFailResponse builds from the throwable is
                                // shown as a toast through showError below.
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), WaitDeliverGoodsRetailOrderFrament.this));
                            }
                        });
    }

    /**
     * Works like initData but calls getMyRetailOrders and fills mData3 and adapter2. Its page
     * handling on success and failure is the same.
     */
    private void initData2(RefreshLayout refreshLayout) {
        final RefreshLayout finalRefreshLayout = refreshLayout;
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class).getMyRetailOrders(1, page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyRetailOrder>() {
                               @Override
                               public void accept(MyRetailOrder myAccounts) {
                                   dismissLoading();
                                   if (page == 1) {
                                       if (myAccounts.getList().getData() != null && myAccounts.getList().getData().size() == 0) {
                                           lltAll.setVisibility(View.VISIBLE);
                                       } else lltAll.setVisibility(View.GONE);
                                       // Same swap as in initData: the old adapter's list is
                                       // emptied, then replaced by the response's list, if any,
                                       // which adapter2 wraps.
                                       mData3.clear();
                                       if (myAccounts.getList().getData() != null) mData3 = myAccounts.getList().getData();
                                       layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                                       // Unlike RetailOrderAdapter, this adapter gets no callback,
                                       // so update is never wired to it here.
                                       adapter2 = new RetailOrderAdapter2(getContext(), R.layout.fragment_retail_order, mData3);
                                       rlvRetailAll.setLayoutManager(layoutManager);
                                       rlvRetailAll.setAdapter(adapter2);

                                       if (finalRefreshLayout != null) {
                                           finalRefreshLayout.finishRefresh(2000);
                                       }
                                   } else {
                                       mData3.addAll(myAccounts.getList().getData());
                                       adapter2.notifyDataSetChanged();
                                       if (finalRefreshLayout != null) {
                                           finalRefreshLayout.finishLoadMore(2000);
                                       }
                                   }
                                   // As in initData, set only on success so that load-more stops
                                   // at the server's last page.
                                   lastPage = myAccounts.getList().getLast_page();
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                dismissLoading();
                                // On failure a load-more steps the page back so it is requested
                                // again, and the matching animation is closed.
                                if (page == 1) {
                                    if (finalRefreshLayout != null) {
                                        finalRefreshLayout.finishRefresh(2000);
                                    }
                                } else {
                                    page--;
                                    if (finalRefreshLayout != null) {
                                        finalRefreshLayout.finishLoadMore(2000);
                                    }
                                }
                                // Reports the failure as a toast, through the same path as in
                                // initData.
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), WaitDeliverGoodsRetailOrderFrament.this));
                            }
                        });

    }

    @Override
    public void update() {
        page = 1;
        initData(null);
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showError(String msg) {
        // Uses the application-wide context, so the toast does not depend on the fragment still
        // being attached.
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void showSuccess(String s) {

    }
}

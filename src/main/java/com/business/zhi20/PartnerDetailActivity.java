/*
 * Shows one of three paged lists, chosen by the "partner" intent extra: pending reviews,
 * first-level juniors or potential customers, each fetched from its own endpoint using one shared
 * page counter. initData22 sets the title and sends the first request. The refresh listener resets
 * page to 1 and clears the list, and load-more advances page until it would pass lastPage, which
 * every successful response updates. A page 1 response replaces the list and adapter, and later
 * pages are appended. A ReviewStatusEvent stores the review target and outcome for the confirm
 * dialog, whose confirm button submits the decision and reloads the pending list.
 */
package com.business.zhi20;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.adapter.PotentialCustomerAdapter;
import com.business.zhi20.adapter.SubordinatePartnerAdapter;
import com.business.zhi20.adapter.WaitCheckAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.dialog.CommonAlertDialog;
import com.business.zhi20.eventbus.ReviewStatusEvent;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.PartnerCheckBean;
import com.business.zhi20.httplib.bean.PartnerJuniorsFirstBean;
import com.business.zhi20.httplib.bean.PartnerPotentialBean;
import com.business.zhi20.httplib.bean.ResponseInfo;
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

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the confirm dialog's click callback: onClick treats key 0 as dismiss and key 1 as
 * submit.
 */
public class PartnerDetailActivity extends BaseActivity implements CommonAlertDialog.setOnClickListener {


    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.civ_headview_superior)
    CircleImageView mCivHeadviewSuperior;
    @InjectView(R.id.tv_my_boss_name)
    TextView mTvMyBossName;
    @InjectView(R.id.tv_my_boss_level)
    TextView mTvMyBossLevel;
    @InjectView(R.id.tv_my_boss_detail)
    TextView mTvMyBossDetail;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_partner_list)
    RecyclerView mRlvPartnerList;
    @InjectView(R.id.rlt_mine_info)
    RelativeLayout mRltMineInfo;
    @InjectView(R.id.tv_partner_list)
    TextView mTvPartnerList;
    @InjectView(R.id.layout_no_data)
    RelativeLayout noDataLayout;
    private LinearLayoutManager layoutManager;
    /**
     * One-based page number last requested, shared by all three modes; a failed load-more takes it
     * back by one.
     */
    private int page = 1;
    /**
     * Last page number from the most recent successful response, and 0 before any arrives. So a
     * load-more before the first response turns page 2, sees 2 > 0 and stops.
     */
    private int lastPage;
    private WaitCheckAdapter mWaitCheckAdapter;
    /**
     * Pending-mode backing list. A page 1 response replaces this reference with the server's list
     * and builds a new adapter on it, so later appends reach the adapter.
     */
    private List<PartnerCheckBean.ListBean.DataBean> mWaitCheckBeanList = new ArrayList<>();
    private List<PartnerJuniorsFirstBean.ListBean.DataBeanX> mJuniorsFirstBeanList = new ArrayList<>();
    private List<PartnerPotentialBean.ListBean.DataBeanX> mPotentialCustomerList = new ArrayList<>();
    private SubordinatePartnerAdapter mSubordinatePartnerAdapter;
    private PotentialCustomerAdapter mPotentialCustomerAdapter;
    /**
     * Mode value from the intent. Null or any value other than the three checked strings sets no
     * title and sends no request.
     */
    private String partner;
    private CommonAlertDialog commonAlertDialog;
    /**
     * Outcome from the latest ReviewStatusEvent; onClick turns it into is_preass.
     */
    private boolean isThroughs;
    /**
     * Sent as the second argument of refusedCertification: 1 when the event's outcome was true, 0
     * otherwise.
     */
    private int is_preass;

    /**
     * Error consumers of every request show the text built by HttpFailResponse here, as a toast on
     * the application context.
     */
    @Override
    public void showError(String message) {
        Util.showTextToast(App.INSTANCE, message);
    }

    @Override
    public void showSuccess(String message) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        partner = getIntent().getStringExtra("partner");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The dialog reports button presses back through this activity's onClick(int).
        commonAlertDialog = new CommonAlertDialog(this, this);
        commonAlertDialog.setVieTile("确认审核是否通过");
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRlvPartnerList.setLayoutManager(layoutManager);
        // Every first load starts at page 1. The loading dialog opened next is dismissed by
        // whichever consumer of the request runs.
        page = 1;
        showLoading("加载中", "请稍候...");
        // Pending mode hides the own-info block and the list heading. The other two modes keep
        // them and fill them from the response's data section.
        if ("待审核".equals(partner)) {
            mTvTitle.setText("待审核");
            mRltMineInfo.setVisibility(View.GONE);
            mTvPartnerList.setVisibility(View.GONE);
            // A null layout tells the loader this is not a pull gesture, so it calls neither
            // finishRefresh nor finishLoadMore.
            initData(null);
        } else if ("我的分销商".equals(partner)) {
            mTvTitle.setText("我的优质分销商");
            initData2(null);
        } else if ("潜在客户".equals(partner)) {
            mTvTitle.setText("我的潜在客户");
            initData3(null);
        }
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void initListeners(Bundle savedInstanceStatecate) {
        super.initListeners(savedInstanceStatecate);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Refresh always restarts at page 1 and clears the current mode's list. The
                // loader's page 1 branch then installs a new list and adapter.
                page = 1;
                if ("待审核".equals(partner)) {
                    mWaitCheckBeanList.clear();
                    initData(refreshlayout);
                } else if ("我的分销商".equals(partner)) {
                    mJuniorsFirstBeanList.clear();
                    initData2(refreshlayout);
                } else if ("潜在客户".equals(partner)) {
                    mPotentialCustomerList.clear();
                    initData3(refreshlayout);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // page is raised before the request so the loader asks for the next page. If that
                // request fails, its error consumer lowers page again.
                page++;
                // Example: with lastPage 3 and page 3 already loaded, page becomes 4, no request
                // is made, and page goes back to 3.
                if (page > lastPage) {
                    page--;
                    // Ends the footer animation after 1000 ms, because no request will finish it.
                    refreshlayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    if ("待审核".equals(partner)) {
                        initData(refreshlayout);
                    } else if ("我的分销商".equals(partner)) {
                        initData2(refreshlayout);
                    } else if ("潜在客户".equals(partner)) {
                        initData3(refreshlayout);
                    }
                }
            }
        });

    }

    /**
     * Loads pending reviews for the current page. page is read when the response arrives, so the
     * first-page or append branch follows the counter's value at that moment. On failure, page 1
     * only ends the refresh. A later page is rolled back by one so the next load-more retries it:
     * page 3 failing returns page to 2.
     */
    private void initData(final RefreshLayout refreshLayout) {
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getPartnerCheck(page).compose(RxUtil.<PartnerCheckBean>rxSchedulerHelper())
                .subscribe(new Consumer<PartnerCheckBean>() {
                    @Override
                    public void accept(PartnerCheckBean checkBean) {
                        dismissLoading();
                        if (page == 1) {
                            // The empty view appears when the server returns a null or empty
                            // list.
                            if (checkBean.getList().getData() == null || checkBean.getList().getData().size() == 0) {
                                noDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                            }
                            // A null server list is replaced by a new empty list, so the adapter
                            // and later appends never get a null list.
                            mWaitCheckBeanList = checkBean.getList().getData() != null ? checkBean.getList().getData() : new ArrayList<PartnerCheckBean.ListBean.DataBean>();
                            mWaitCheckAdapter = new WaitCheckAdapter(PartnerDetailActivity.this, R.layout.rlv_item_wait_check, mWaitCheckBeanList);
                            mRlvPartnerList.setAdapter(mWaitCheckAdapter);
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            // Appends to the same list object the adapter was built with, so
                            // notifyDataSetChanged shows the new rows.
                            mWaitCheckBeanList.addAll(checkBean.getList().getData());
                            mWaitCheckAdapter.notifyDataSetChanged();
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        // Read after both branches, so first and later pages both update the limit
                        // that the load-more listener checks.
                        lastPage = checkBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        if (page == 1) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            page--;
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        // The message is built from the throwable, the application instance and
                        // this activity.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,
                                MyApplication.getInstance(),PartnerDetailActivity.this));
                    }
                });
    }

    /**
     * Same paging and failure flow as initData, using getPartnerJuniorsFirst and
     * SubordinatePartnerAdapter. Every successful page also refills the superior block from the
     * response's data section.
     */
    private void initData2(final RefreshLayout refreshLayout) {
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getPartnerJuniorsFirst(page).compose(RxUtil.<PartnerJuniorsFirstBean>rxSchedulerHelper())
                .subscribe(new Consumer<PartnerJuniorsFirstBean>() {
                    @Override
                    public void accept(PartnerJuniorsFirstBean checkBean) {
                        dismissLoading();
                        if (page == 1) {
                            if (checkBean.getList().getData() == null || checkBean.getList().getData().size() == 0) {
                                noDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                            }
                            mJuniorsFirstBeanList = checkBean.getList().getData() != null ? checkBean.getList().getData() : new ArrayList<PartnerJuniorsFirstBean.ListBean.DataBeanX>();
                            mSubordinatePartnerAdapter = new SubordinatePartnerAdapter(PartnerDetailActivity.this, R.layout.rlv_item_subordinate_partner, mJuniorsFirstBeanList);
                            mRlvPartnerList.setAdapter(mSubordinatePartnerAdapter);
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            mJuniorsFirstBeanList.addAll(checkBean.getList().getData());
                            mSubordinatePartnerAdapter.notifyDataSetChanged();
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        lastPage = checkBean.getList().getLast_page();
                        // The avatar is reloaded on every successful page, load-more pages
                        // included. head_circle_del shows while loading and when loading fails.
                        Glide.with(PartnerDetailActivity.this)
                                .load(checkBean.getData().getHeadimg())
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.mipmap.head_circle_del)
                                .error(R.mipmap.head_circle_del)
                                .crossFade()
                                .dontAnimate()
                                .into(mCivHeadviewSuperior);
                        mTvMyBossName.setText(checkBean.getData().getUsername());
                        // Here the level text comes from getLevel_name; the potential-customer
                        // loader reads it from a nested level object instead.
                        mTvMyBossLevel.setText(checkBean.getData().getLevel_name());
                        // A null or empty description falls back to a fixed placeholder text.
                        if (TextUtils.isEmpty(checkBean.getData().getDesc())) {
                            mTvMyBossDetail.setText("这家伙很懒，什么都没留下...");
                        } else {
                            mTvMyBossDetail.setText(checkBean.getData().getDesc());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        if (page == 1) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            page--;
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,
                                MyApplication.getInstance(),PartnerDetailActivity.this));
                    }
                });
    }

    /**
     * Same flow as initData2, using getPartnerPotential and PotentialCustomerAdapter, with the
     * same superior-block update on each success.
     */
    private void initData3(final RefreshLayout refreshLayout) {
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getPartnerPotential(page).compose(RxUtil.<PartnerPotentialBean>rxSchedulerHelper())
                .subscribe(new Consumer<PartnerPotentialBean>() {
                    @Override
                    public void accept(PartnerPotentialBean checkBean) {
                        dismissLoading();
                        if (page == 1) {
                            if (checkBean.getList().getData() == null || checkBean.getList().getData().size() == 0) {
                                noDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                            }
                            mPotentialCustomerList = checkBean.getList().getData() != null ? checkBean.getList().getData() : new ArrayList<PartnerPotentialBean.ListBean.DataBeanX>();
                            mPotentialCustomerAdapter = new PotentialCustomerAdapter(PartnerDetailActivity.this, R.layout.rlv_item_potential_customer, mPotentialCustomerList);
                            mRlvPartnerList.setAdapter(mPotentialCustomerAdapter);
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            mPotentialCustomerList.addAll(checkBean.getList().getData());
                            mPotentialCustomerAdapter.notifyDataSetChanged();
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        lastPage = checkBean.getList().getLast_page();
                        Glide.with(PartnerDetailActivity.this)
                                .load(checkBean.getData().getHeadimg())
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.mipmap.head_circle_del)
                                .error(R.mipmap.head_circle_del)
                                .crossFade()
                                .dontAnimate()
                                .into(mCivHeadviewSuperior);
                        mTvMyBossName.setText(checkBean.getData().getUsername());
                        // The level name is read through getLevel(), unlike the junior loader's
                        // flat getLevel_name.
                        mTvMyBossLevel.setText(checkBean.getData().getLevel().getName());
                        if (TextUtils.isEmpty(checkBean.getData().getDesc())) {
                            mTvMyBossDetail.setText("这家伙很懒，什么都没留下...");
                        } else {
                            mTvMyBossDetail.setText(checkBean.getData().getDesc());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        if (page == 1) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            page--;
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,
                                MyApplication.getInstance(),PartnerDetailActivity.this));
                    }
                });
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_partner_detail);
    }

    /**
     * Bound by the injector to the back row; it closes this screen.
     */
    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onClick(int key) {
        if (isThroughs) {
            if (key == 0) {
                commonAlertDialog.dismiss();
            } else if (key == 1) {
                is_preass = 1;
                requestReviewCertification();
            }
        } else {
            if (key == 0) {
                commonAlertDialog.dismiss();
            } else if (key == 1) {
                is_preass = 0;
                requestReviewCertification();
            }
        }

    }

    /**
     * Id of the entry under review, taken from the event's dataBean. It stays at 0 before any
     * event and keeps its old value when an event carries no dataBean.
     */
    private int user_id;

    /**
     * Sends user_id and is_preass as they stand when called, so both must be set first, as
     * reviewStatusEvent and onClick do. The dialog stays open while the request runs.
     */
    public void requestReviewCertification() {
        showLoading("加载中", "请稍等...");
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .refusedCertification(user_id, is_preass).compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        dismissLoading();
                        // When the status is false, only the loading dialog closes: the confirm
                        // dialog stays open and nothing is reloaded.
                        if (responseInfo.isStatus()) {
                            commonAlertDialog.dismiss();
                            // Reloads the pending list from page 1, so the list and adapter are
                            // replaced.
                            page = 1;
                            initData(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        // On failure the confirm dialog is always closed and the lists are left as
                        // they were.
                        commonAlertDialog.dismiss();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,
                                MyApplication.getInstance(),PartnerDetailActivity.this));
                    }
                });
    }

    /**
     * EventBus calls this for each posted ReviewStatusEvent. The outcome and id are stored before
     * tipClick, so a later onClick submits the values of this event.
     */
    @Subscribe
    public void reviewStatusEvent(ReviewStatusEvent event) {
        if (event != null) {
            isThroughs = event.isThrough;
            if (null != event.dataBean) {
                user_id = event.dataBean.getId();
            }
            commonAlertDialog.tipClick();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}

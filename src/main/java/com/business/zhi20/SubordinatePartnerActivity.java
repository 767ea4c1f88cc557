/*
 * Shows one partner's superior profile above a paged list of that partner's subordinates, all
 * backed by a single paged request. initData22 reads the partner id from the launching intent and
 * fetches page 1. The pull-to-refresh and load-more listeners move the shared page counter and
 * call initData again, handing in the refresh layout whose animation must be finished. Each
 * response either replaces the list and adapter (page 1) or appends to them, updates lastPage, and
 * redraws the superior's avatar, name, level and description.
 */
package com.business.zhi20;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.adapter.PartnerJuniorsSecondAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.PartnerJuniorsSecondBean;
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

public class SubordinatePartnerActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.civ_headview_superior)
    CircleImageView civHeadviewSuperior;
    @InjectView(R.id.tv_my_boss_name)
    TextView tvMyBossName;
    @InjectView(R.id.tv_my_boss_level)
    TextView tvMyBossLevel;
    @InjectView(R.id.tv_my_boss_detail)
    TextView tvMyBossDetail;
    @InjectView(R.id.rlt_mine_info)
    RelativeLayout rltMineInfo;
    @InjectView(R.id.tv_partner_list)
    TextView tvPartnerList;
    @InjectView(R.id.rlv_partner_list)
    RecyclerView rlvPartnerList;
    @InjectView(R.id.layout_no_data)
    RelativeLayout layoutNoData;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private PartnerJuniorsSecondAdapter mPartnerJuniorsSecondAdapter;

    /**
     * Holds the rows shown by the adapter. Page 1 responses replace this reference with the
     * response's own list, and later pages are appended in place.
     */
    private List<PartnerJuniorsSecondBean.ListBean.DataBeanX> mSubordinatePartnerBeanList = new ArrayList<>();

    /**
     * Partner id sent with every request; it stays -1 when the launching intent has no "id" extra.
     */
    private int id = -1;

    /**
     * 1-based page number sent with each request. Refresh resets it to 1, load more advances it,
     * and a failed later page rolls it back.
     */
    private int page = 1;
    /**
     * Last page number reported by the server. It is 0 until the first response arrives and is the
     * upper bound checked by load more.
     */
    private int lastPage;


    @Override
    protected void initData22(Bundle savedInstanceState) {
        tvTitle.setText("我的渠道分销商");

        rlvPartnerList.setLayoutManager(new LinearLayoutManager(this));

        id = getIntent().getIntExtra("id", -1);
        // Passing null means the first load has no refresh animation to end, so the finish calls
        // in both callbacks are skipped.
        initData(null);


        //设置 Header 为 贝塞尔雷达 样式
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        //设置 Footer 为 球脉冲 样式
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));

    }


    /**
     * The parameter shadows the field of the same name. It is the layout whose refresh or
     * load-more animation this request must end, or null on the first load.
     */
    private void initData(final RefreshLayout refreshLayout) {

        showLoading();

        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getPartnerJuniorsSecond(page,id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<PartnerJuniorsSecondBean>() {
                    @Override
                    public void accept(PartnerJuniorsSecondBean bean) {
                        dismissLoading();
                        // Branches on page rather than on which listener fired, so any request for
                        // page 1, initial or refresh, rebuilds the adapter.
                        if (page == 1) {
                            //第一次进来
                            mSubordinatePartnerBeanList = bean.getList().getData() != null
                                    ? bean.getList().getData() : new ArrayList<PartnerJuniorsSecondBean.ListBean.DataBeanX>();
                            // An empty or missing first page shows the no-data layout. This check
                            // runs only for page 1, so an empty later page leaves the visibility
                            // unchanged.
                            if (mSubordinatePartnerBeanList.size() == 0) {
                                layoutNoData.setVisibility(View.VISIBLE);
                            } else {
                                layoutNoData.setVisibility(View.GONE);
                            }
                            // A new adapter is built over the new list because this branch swapped
                            // the list reference; notifying the old adapter would still show the
                            // cleared list.
                            mPartnerJuniorsSecondAdapter = new PartnerJuniorsSecondAdapter(SubordinatePartnerActivity.this, R.layout.rlv_item_potential_customer, mSubordinatePartnerBeanList);
                            rlvPartnerList.setAdapter(mPartnerJuniorsSecondAdapter);
                            if (refreshLayout != null) {
                                // Ends the pull animation after a 2000 ms delay.
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            //多次进来加载
                            mSubordinatePartnerBeanList.addAll(bean.getList().getData());
                            // The adapter was built over this same list object, so appending and
                            // notifying is enough to show the new rows.
                            mPartnerJuniorsSecondAdapter.notifyDataSetChanged();
                            if (refreshLayout!=null){
                                refreshLayout.finishLoadMore(2000);
                            }

                        }
                        // Refreshed on every response, so a change in the total page count between
                        // loads moves the load-more limit.
                        lastPage = bean.getList().getLast_page();
                        //头像
                        Glide.with(SubordinatePartnerActivity.this).load(bean.getData().getHeadimg())
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.mipmap.head_circle_del)
                                .error(R.mipmap.head_circle_del)
                                .crossFade().dontAnimate().into(civHeadviewSuperior);
                        //上级伙伴的用户名
                        tvMyBossName.setText(bean.getData().getUsername());
                        //上级伙伴的等级
                        tvMyBossLevel.setText(bean.getData().getLevel_name());
                        //上级伙伴的介绍信息
                        if (TextUtils.isEmpty(bean.getData().getDesc())) {
                            // Fallback text used when the description is null or empty.
                            tvMyBossDetail.setText("这家伙很懒，什么都没留下...");
                        } else {
                            tvMyBossDetail.setText(bean.getData().getDesc());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        dismissLoading();
                        // On failure the list and adapter are left as they were; only the counter
                        // and the animation are handled.
                        if (page==1){
                            if (refreshLayout!=null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        }else {
                            // Rolling back means the next pull asks for the same page again: if
                            // page 3 fails, page returns to 2 and the next load more requests 3.
                            page = page - 1;
                            if (refreshLayout!=null){
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        // The message comes from exceptionInfo and is shown as a toast through
                        // showError below.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), SubordinatePartnerActivity.this));

                    }
                });
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                //清除集合原有数据
                mSubordinatePartnerBeanList.clear();
                // Clearing and notifying before the request empties the visible list at once. The
                // adapter is still null if no page-1 response has arrived yet.
                if (mPartnerJuniorsSecondAdapter != null) {
                    mPartnerJuniorsSecondAdapter.notifyDataSetChanged();
                }
                initData(refreshlayout);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the check: with lastPage 3, a pull on page 3 asks for page 4,
                // which gets a toast, no request, and page back at 3. Before any response
                // lastPage is 0, so every load more is refused.
                page = page + 1;
                if (page > lastPage) {
                    page = page - 1;
                    refreshlayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    initData(refreshlayout);
                }

            }
        });
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_subordinate_partner);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields through the injector above; every field use in this class
        // needs this call to have run.
        ButterKnife.inject(this);
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String error) {
        // Shows the toast with the application-wide App.INSTANCE rather than this activity.
        Util.showTextToast(App.INSTANCE, error);
    }

    @Override
    public void tokenFailed() {

    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        // Closes the screen; nothing is returned to the caller.
        this.finish();
    }
}

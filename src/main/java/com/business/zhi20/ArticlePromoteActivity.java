/*
 * Shows three tabs (fat-reduction learning, promotional material and company news) above a frame
 * that holds one fragment at a time. A click on a tab row first recolours the tab strip through
 * one of the select methods, then asks the base class to place that tab's fragment into
 * flt_info_list by index. createFragment turns the same index into a fragment, making each one
 * once and reusing it. The screen opens on the learning tab, and the back row closes it.
 */
package com.business.zhi20;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.fragment.CompanyNewsFragment;
import com.business.zhi20.fragment.PromotionalMterialFragment;
import com.business.zhi20.fragment.ReducedFatLearningFragment;

public class ArticlePromoteActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.tv_waite_deliver_goods)
    TextView waitDeliverText;
    @InjectView(R.id.view_waite_deliver_goods)
    View waitDeliverLine;
    @InjectView(R.id.rlt_waite_deliver_goods)
    RelativeLayout waitDeliverLayout;
    @InjectView(R.id.tv_system_notice)
    TextView systemNoticeText;
    @InjectView(R.id.view_system_notice)
    View systemNoticeLine;
    @InjectView(R.id.rlt_system_notice)
    RelativeLayout systemNoticeLayout;
    @InjectView(R.id.tv_order_cancel)
    TextView orderCancelText;
    @InjectView(R.id.view_order_cancel)
    View orderCancelLine;
    @InjectView(R.id.rlt_order_cancel)
    RelativeLayout orderCancelLayout;
    @InjectView(R.id.flt_info_list)
    FrameLayout infoListLayout;

    //1--->创建新的Fragment
    private ReducedFatLearningFragment mReducedFatLearningFragment;  //减脂学习
    /**
     * Indexes passed to replaceFragment and matched in createFragment; each tab row, its select
     * method and its fragment share one index.
     */
    private static final int LEARNING_INDEX_ID = 0;  //减脂学习

    private PromotionalMterialFragment mPromotionalMterialFragment;  //推广素材
    private static final int MATERIAL_INDEX_ID = 1; //推广素材

    private CompanyNewsFragment mCompanyNewsFragment; //公司新闻
    private static final int COMPANYNEWS_INDEX_ID = 2;  //公司新闻

    @Override
    protected void initData22(Bundle savedInstanceState) {
        titleView.setText("文章推广");
        // The highlight is set before the fragment is placed, so from the start the strip matches
        // the default learning tab.
        selectLearningTab();
        replaceFragment(R.id.flt_info_list, LEARNING_INDEX_ID); //设置显示Fragment,默认显示减脂学习
    }

    @Override
    protected Fragment createFragment(int index) {
        // Returns null for any index other than the three constants.
        BaseFragment fragment = null;
        if (index == LEARNING_INDEX_ID) {
            // Each fragment is built on first request and kept in its field, so switching back to
            // a tab returns the same instance rather than a new one.
            if (mReducedFatLearningFragment == null) {
                mReducedFatLearningFragment = new ReducedFatLearningFragment();
            }
            fragment = mReducedFatLearningFragment;
        } else if (MATERIAL_INDEX_ID == index) {
            if (mPromotionalMterialFragment == null) {
                mPromotionalMterialFragment = new PromotionalMterialFragment();
            }
            fragment = mPromotionalMterialFragment;
        } else if (COMPANYNEWS_INDEX_ID == index) {
            if (mCompanyNewsFragment == null) {
                mCompanyNewsFragment = new CompanyNewsFragment();
            }
            fragment = mCompanyNewsFragment;
        }
        return fragment;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_article_promote);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields and click listeners through
        // ArticlePromoteActivity$$ViewInjector; every lookup is required, so the layout set in
        // initLayout must already be in place.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.rlt_waite_deliver_goods, R.id.rlt_system_notice, R.id.rlt_order_cancel, R.id.rlt_back})
    public void onViewClicked(View view) {
        // Row ids map to tabs as follows: rlt_waite_deliver_goods to learning, rlt_system_notice
        // to material and rlt_order_cancel to news; each case recolours the strip before swapping
        // the fragment.
        switch (view.getId()) {
            case R.id.rlt_waite_deliver_goods://减脂学习
                selectLearningTab();
                replaceFragment(R.id.flt_info_list, LEARNING_INDEX_ID); //设置显示Fragment,减脂学习
                break;
            case R.id.rlt_system_notice://推广素材
                selectMaterialTab();
                replaceFragment(R.id.flt_info_list, MATERIAL_INDEX_ID); //设置显示Fragment,推广素材
                break;
            case R.id.rlt_order_cancel://公司新闻
                selectNewsTab();
                replaceFragment(R.id.flt_info_list, COMPANYNEWS_INDEX_ID); //设置显示Fragment,公司新闻
                break;
            case R.id.rlt_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Left empty, so reports sent here change nothing on this screen.
     */
    @Override
    public void showError(String message) {

    }

    @Override
    public void showSuccess(String message) {

    }

    @Override
    public void tokenFailed() {

    }

    /**
     * Highlights the learning tab: its text and underline take #006dca, and the other two tabs
     * take #333333 text and a white underline. Unlike the other two select methods, it leaves the
     * underline's visibility as it is.
     */
    public void selectLearningTab() {
        waitDeliverText.setTextColor(Color.parseColor("#006dca"));
        waitDeliverLine.setBackgroundColor(Color.parseColor("#006dca"));

        systemNoticeText.setTextColor(Color.parseColor("#333333"));
        systemNoticeLine.setBackgroundColor(Color.WHITE);

        orderCancelText.setTextColor(Color.parseColor("#333333"));
        orderCancelLine.setBackgroundColor(Color.WHITE);
    }

    public void selectMaterialTab() {
        systemNoticeText.setTextColor(Color.parseColor("#006dca"));
        // Sets the underline visible as well as coloured, so it shows even if it was hidden
        // before.
        systemNoticeLine.setVisibility(View.VISIBLE);
        systemNoticeLine.setBackgroundColor(Color.parseColor("#006dca"));


        waitDeliverText.setTextColor(Color.parseColor("#333333"));
        waitDeliverLine.setBackgroundColor(Color.WHITE);

        orderCancelText.setTextColor(Color.parseColor("#333333"));
        orderCancelLine.setBackgroundColor(Color.WHITE);
    }

    public void selectNewsTab() {
        orderCancelText.setTextColor(Color.parseColor("#006dca"));
        orderCancelLine.setVisibility(View.VISIBLE);
        orderCancelLine.setBackgroundColor(Color.parseColor("#006dca"));

        waitDeliverText.setTextColor(Color.parseColor("#333333"));
        waitDeliverLine.setBackgroundColor(Color.WHITE);

        systemNoticeText.setTextColor(Color.parseColor("#333333"));
        systemNoticeLine.setBackgroundColor(Color.WHITE);
    }


}

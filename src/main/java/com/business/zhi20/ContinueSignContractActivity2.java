/*
 * Decides from the "status" extra whether to show a submit button and whether to show one page or
 * two tabbed fragments, and passes temp_id to each fragment in a Bundle. For statuses 4 and 6,
 * temp_id comes from a serialized temp_info bean and the button is shown; it opens the PDF detail
 * screen with that bean's id and file. For other statuses, temp_id is read directly and the button
 * is hidden. Statuses 5 and 6 get two tabs; any other status gets a single untitled page with the
 * tab strip hidden.
 */
package com.business.zhi20;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.fragment.ContinueSignContractFaceFragment;
import com.business.zhi20.fragment.ContinueSignContractFragment;
import com.business.zhi20.httplib.bean.ContinueSignContractInfo;
import com.business.zhi20.util.Util;
import com.business.zhi20.widget.tablayout.TabLayoutManager;

/**
 * 类描述：待签名用户列表，按合同状态显示单页或带人脸识别的标签页
 */
public class ContinueSignContractActivity2 extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_submit)
    TextView btnSubmit;
    @InjectView(R.id.tablayout)
    TabLayout tableLayout;
    @InjectView(R.id.tab_viewpager)
    ViewPager viewPager;

    /**
     * Set to -1 when the extra is absent. That value takes both else branches: one page and no
     * button.
     */
    private int status;
    /**
     * When true, leaving this screen opens SignContractActivity before finishing.
     */
    private boolean isContractHome = false;
    private int temp_id;

    /**
     * The fragments are created on first use and reused after that.
     */
    private ContinueSignContractFragment continueSignContractFragment;
    private ContinueSignContractFaceFragment continueSignContractFaceFragment;
    /**
     * Each fragment array has one slot per title in the matching title array.
     */
    private Fragment[] mFragmentArrays = new Fragment[2];
    private Fragment[] mFragmentArrays2 = new Fragment[1];
    private String[] mTabTitles = {"未签署合同", "未验证合同人脸识别"};
    private String[] mTabTitles2 = {""};

    private ContinueSignContractInfo.ListBean.TempInfoBean tempInfoBean;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_continue_sign_contract_layout2);
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        tvTitle.setText("待签名用户列表");
        status = getIntent().getIntExtra("status", -1);
        isContractHome = getIntent().getBooleanExtra("isContractHome", false);
        // Example: status 6 uses the bean and two tabs; status 5 uses the plain extra and two
        // tabs; status 4 uses the bean, one page and the button.
        if (status == 4 || status == 6) {
            // For statuses 4 and 6 this extra must be present, because getTemp_id is called on it
            // directly.
            tempInfoBean = (ContinueSignContractInfo.ListBean.TempInfoBean) getIntent().getSerializableExtra("temp_info");
            temp_id = tempInfoBean.getTemp_id();
            btnSubmit.setVisibility(View.VISIBLE);
        } else {
            temp_id = getIntent().getIntExtra("temp_id", -1);
            btnSubmit.setVisibility(View.GONE);
        }
        // temp_id is set above before this point because initView and initView2 copy it into the
        // fragment arguments.
        if (status == 5 || status == 6) {
            initView();
            tableLayout.setVisibility(View.VISIBLE);
        } else {
            initView2();
            tableLayout.setVisibility(View.GONE);
        }
    }

    private void initView() {
        Util.reflex(tableLayout, Util.dip2px(this, 10.0F), Util.dip2px(this, 10.0F));
        initFragmentArray();
        TabLayoutManager tabLayoutManager = new TabLayoutManager();
        tabLayoutManager.initTabLayout(tableLayout);
        tabLayoutManager.initViewPager(viewPager);
        tabLayoutManager.setFragmentData(mFragmentArrays);
        tabLayoutManager.setTabTitleData(mTabTitles);
        tabLayoutManager.initViewTabView(getSupportFragmentManager());
    }

    private void initView2() {
        Util.reflex(tableLayout, Util.dip2px(this, 10.0F), Util.dip2px(this, 10.0F));
        initFragmentArray2();
        TabLayoutManager tabLayoutManager = new TabLayoutManager();
        tabLayoutManager.initTabLayout(tableLayout);
        tabLayoutManager.initViewPager(viewPager);
        tabLayoutManager.setFragmentData(mFragmentArrays2);
        tabLayoutManager.setTabTitleData(mTabTitles2);
        tabLayoutManager.initViewTabView(getSupportFragmentManager());
    }

    public void initFragmentArray() {
        if (null == continueSignContractFragment) {
            continueSignContractFragment = new ContinueSignContractFragment();
        }
        if (null == continueSignContractFaceFragment) {
            continueSignContractFaceFragment = new ContinueSignContractFaceFragment();
        }
        mFragmentArrays[0] = continueSignContractFragment;
        mFragmentArrays[1] = continueSignContractFaceFragment;
        // The fragments get their arguments here, before the fragment arrays are handed to
        // TabLayoutManager.
        Bundle bundle = new Bundle();
        bundle.putInt("temp_id", temp_id);
        continueSignContractFragment.setArguments(bundle);
        continueSignContractFaceFragment.setArguments(bundle);
    }

    public void initFragmentArray2() {
        if (null == continueSignContractFragment) {
            continueSignContractFragment = new ContinueSignContractFragment();
        }
        mFragmentArrays2[0] = continueSignContractFragment;
        Bundle bundle = new Bundle();
        bundle.putInt("temp_id", temp_id);
        continueSignContractFragment.setArguments(bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of Back is handled. It follows the same isContractHome rule as the
        // back row.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (isContractHome) {
                startActivity(new Intent(ContinueSignContractActivity2.this, SignContractActivity.class));
            }
            finish();
            return true; //注意这里直接返回true就行了 没有了其他的事件
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.rlt_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                if (isContractHome) {
                    startActivity(new Intent(ContinueSignContractActivity2.this, SignContractActivity.class));
                }
                finish();
                break;
            case R.id.btn_submit:
                // tempInfoBean is set only for statuses 4 and 6, which are the only statuses that
                // make this button visible.
                startActivity(new Intent(ContinueSignContractActivity2.this, ContractPdfDetailActivity.class)
                        .putExtra("temp_id", tempInfoBean.getTemp_id())
                        .putExtra("url", tempInfoBean.getFile()));
                break;
        }
    }
}

/*
 * Shows a pending-signature list in one RecyclerView, first from the SignSaveFieldInfo passed in
 * the launching intent under "listData". When a SignContractEvent arrives on the default EventBus,
 * a second adapter and layout manager replace the first with the event's list. The activity
 * registers with EventBus in initData22 and unregisters in onDestroy, so events reach it only
 * between those calls. Both back paths, the hardware back key and the back layout, start
 * SignContractActivity instead of finishing this activity.
 */
package com.business.zhi20;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.ContractListAdapter;
import com.business.zhi20.adapter.ContractListAdapter2;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.eventbus.SignContractEvent;
import com.business.zhi20.httplib.bean.ContractSignReturnInfo;
import com.business.zhi20.httplib.bean.SignSaveFieldInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ContractCListActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.llt_success)
    LinearLayout noDataLayout;
    @InjectView(R.id.rlv_contract_list)
    RecyclerView contractListView;
    private LinearLayoutManager layoutManager;
    private LinearLayoutManager layoutManager2;
    private ContractListAdapter contractListAdapter;
    private ContractListAdapter2 contractListAdapter2;
    private SignSaveFieldInfo signSaveFieldInfo;
    private List<SignSaveFieldInfo.ListBean.ResBean> res;

    private List<ContractSignReturnInfo.ListBeanX.ListBean> info;

    /**
     * Set to true once a SignContractEvent has replaced the initial list.
     */
    private boolean isClose = false;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_contract_list_layout);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        // The guard matters because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        titleView.setText("待签名用户列表");
        // The launching intent must carry a SignSaveFieldInfo under "listData"; the initial rows
        // are its getList().getRes().
        signSaveFieldInfo = (SignSaveFieldInfo) getIntent().getSerializableExtra("listData");
        res = signSaveFieldInfo.getList().getRes();
        layoutManager = new LinearLayoutManager(this);
        contractListView.setLayoutManager(layoutManager);
        contractListAdapter = new ContractListAdapter(this);
        contractListView.setAdapter(contractListAdapter);
        // A null or empty list shows the no-data layout and gives the adapter no data; otherwise
        // the rows go to the adapter.
        if (res == null || res.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            contractListAdapter.setData(res);
        }

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key press: it starts SignContractActivity and returns true, so the
        // default back handling, which would finish this activity, never runs. Other keys fall
        // through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            startActivity(new Intent(this, SignContractActivity.class));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe
    public void signContractEvent(final SignContractEvent event) {
        // A null event is ignored. Each event builds a fresh ContractListAdapter2 and
        // LinearLayoutManager and swaps them in, so the previous list is dropped, not merged.
        if (event == null) return;
        isClose = true;
        info = event.info;
        contractListAdapter2 = new ContractListAdapter2(this);
        layoutManager2 = new LinearLayoutManager(this);
        contractListView.setLayoutManager(layoutManager2);
        contractListView.setAdapter(contractListAdapter2);
        // Unlike initData22, this branch also hides the no-data layout when rows exist, because an
        // earlier empty list may have made it visible.
        if (info == null || info.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
            contractListAdapter2.setData(info);
        }
    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked(View view) {
        // Only the back layout is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.rlt_back:
                startActivity(new Intent(this, SignContractActivity.class));
                break;
        }
    }
}

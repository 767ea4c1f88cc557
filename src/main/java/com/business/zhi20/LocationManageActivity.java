/*
 * Manages the user's saved delivery addresses, fetching the list from the server into a
 * RecyclerView and showing a no-data layout when it comes back empty. Row actions arrive as
 * EventBus events carrying a type, the row's bean and its position. These set the default address,
 * open AddLocationActivity for editing, ask for delete confirmation, or return the chosen address
 * to the caller. The id and position from the last event are kept in fields so the confirmation
 * dialog's callback deletes the right row, and add and edit screens report back through
 * onActivityResult, which reloads the list.
 */
package com.business.zhi20;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.ReceiverLocationAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.dialog.CommonAlertDialog;
import com.business.zhi20.eventbus.DefaultEditDeletAddressEvent;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.LocationManage;
import com.business.zhi20.httplib.bean.ResponseInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LocationManageActivity extends BaseActivity implements CommonAlertDialog.setOnClickListener {

    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.layout_no_data)
    RelativeLayout noDataLayout;
    @InjectView(R.id.rlv_receiver_list)
    RecyclerView receiverListView;
    @InjectView(R.id.btn_add_address)
    Button addAddressButton;

    /**
     * Request code shared by the add and edit launches; any OK result for it reloads the whole
     * list.
     */
    private static final int ADDRESS_CODE = 102;
    private LinearLayoutManager layoutManager;
    private List<LocationManage.ListBean> listBeanList;
    private ReceiverLocationAdapter mReceiverLocationAdapter;
    private CommonAlertDialog commonAlertDialog;
    /**
     * Caller mode from the "addAdress" extra. Any value other than 0, including the default -1,
     * lets picking a row return it and makes leaving the screen report RESULT_OK.
     */
    private int addAdress = -1;
    /**
     * Id from the latest address event, read later by the delete confirmation.
     */
    private int address_id;


    private void initData() {
        showLoading("加载中", "请稍候...");
        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .locationManage()
                .compose(RxUtil.<LocationManage>rxSchedulerHelper())
                .subscribe(new Consumer<LocationManage>() {
                    @Override
                    public void accept(LocationManage locationManage) {
                        dismissLoading();
                        listBeanList = locationManage.getList();
                        // A null list fails this test and takes the else branch, so only a
                        // non-null empty list shows the no-data layout; a new adapter and layout
                        // manager are built on every load.
                        if (listBeanList != null && listBeanList.size() == 0) {
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                            layoutManager = new LinearLayoutManager(LocationManageActivity.this);
                            mReceiverLocationAdapter = new ReceiverLocationAdapter(LocationManageActivity.this, R.layout.rlv_item_receiver_location, listBeanList);
                            receiverListView.setLayoutManager(layoutManager);
                            receiverListView.setAdapter(mReceiverLocationAdapter);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), LocationManageActivity.this));
                    }
                });
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        titleView.setText("收货地址");
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(LocationManageActivity.this)) {
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        if (intent != null) {
            addAdress = intent.getIntExtra("addAdress", -1);
        }
        // The dialog reports its button presses back to this activity's onClick(int).
        commonAlertDialog = new CommonAlertDialog(this, this);
        commonAlertDialog.setVieTile("确定删除该地址？");
        initData();
    }


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_add_take_goods_address);
    }

    /**
     * Row index from the latest event; deleteAddress removes this index from the local list rather
     * than refetching.
     */
    private int position;

    /**
     * 0 选择默认地址
     * 1 编辑地址
     * 2 删除地址
     * 3 选择已有地址
     */
    @Subscribe
    public void onAddressAction(DefaultEditDeletAddressEvent event) {
        if (event != null) {
            // Type values follow the list above; any other value is ignored.
            int index = event.type;
            LocationManage.ListBean listBean = event.listBean;
            // The fields are overwritten before the switch, so a delete confirmed later uses the
            // most recent event.
            address_id = listBean.getId();
            position = event.position;
            switch (index) {
                case 0:
                    setDeafultAddress(address_id);
                    break;
                case 1:
                    editAddress(address_id);
                    break;
                case 2:
                    commonAlertDialog.tipClick();
                    break;
                case 3:
                    // When addAdress is 0 a row pick does nothing; otherwise the bean goes back as
                    // the "address" extra with RESULT_OK.
                    if (addAdress != 0) {
                        Intent intent = new Intent();
                        intent.putExtra("address", listBean);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                    break;
            }
        }
    }

    public void deleteAddress(int id, final int position) {
        showLoading("加载中", "请稍候...");
        RetrofitManager.getInstance(activity)
                .getApiService(ShoubaServerce.class)
                .deleteLocation(id)
                .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        dismissLoading();
                        // The row leaves the local list by position and the adapter redraws
                        // everything; no refetch follows, so the server's list is not re-read.
                        listBeanList.remove(position);
                        mReceiverLocationAdapter.notifyDataSetChanged();
                        if (listBeanList != null && listBeanList.size() == 0) {
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), LocationManageActivity.this));
                    }
                });
    }

    public void editAddress(int id) {
        Intent intent = new Intent(this, AddLocationActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", "edit");
        // Unlike the add button, this launch carries the id and a "type" of "edit".
        startActivityForResult(intent, ADDRESS_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads; a cancelled add or edit leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ADDRESS_CODE:
                    initData();
                    break;
            }
        }
    }

    @Override
    public void onClick(int index) {
        // Index 0 just closes the dialog. Index 1 deletes the address stored by the last event and
        // then closes it, and other indexes do nothing.
        if (index == 0) {
            commonAlertDialog.dismiss();
        } else if (index == 1) {
            deleteAddress(address_id, position);
            commonAlertDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData22 so no events reach this activity after destroy.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back is handled on key down and consumed, matching the back row: RESULT_OK with an empty
        // intent unless addAdress is 0, then finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (addAdress != 0) {
                setResult(Activity.RESULT_OK, new Intent());
            }
            finish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @OnClick({R.id.rlt_back, R.id.btn_add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                if (addAdress != 0) {
                    setResult(Activity.RESULT_OK, new Intent());
                }
                finish();
                break;
            case R.id.btn_add_address:
                // New addresses use the same request code as edits, so either one reloads the list
                // on success.
                Intent intent = new Intent(getApplicationContext(), AddLocationActivity.class);
                startActivityForResult(intent, ADDRESS_CODE);
                break;
        }
    }

    @Override
    public void showError(String msg) {
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }

    public void setDeafultAddress(int id) {
        // No loading dialog here. On success the whole list is fetched again so the new default
        // shows, and a failure only toasts.
        RetrofitManager.getInstance(activity)
                .getApiService(ShoubaServerce.class)
                .setDefaultAdress(id, "1")
                .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        initData();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), LocationManageActivity.this));
                    }
                });
    }
}

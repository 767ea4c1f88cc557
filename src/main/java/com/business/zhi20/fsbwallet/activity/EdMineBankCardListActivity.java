/*
 * Lists the user's bound bank cards and lets them add, edit or delete a card. initViews fetches
 * the cards and initData rebuilds mineBankCardList and the empty-state views from the reply, while
 * deleteBankCard removes a card on the server and then from the list. Edit and delete requests
 * arrive as EdDeleteBankCardEvent through EventBus, so the activity registers in initData22 and
 * unregisters in onDestroy. Adding opens BindBankCardActivity under request code 101 and editing
 * opens EditBankActivity under 102; RESULT_OK from either reloads the list, and a successful add
 * makes leaving this screen report RESULT_OK to its caller.
 */
package com.business.zhi20.fsbwallet.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.dialog.CommonAlertDialog;
import com.business.zhi20.eventbus.EdDeleteBankCardEvent;
import com.business.zhi20.fsbwallet.adapter.EdMineBankCardListAdapter;
import com.business.zhi20.httplib.RetrofitManagerSB;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.EdMineBankCardListInfo;
import com.business.zhi20.httplib.bean.MineOperationBankInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * function:我的银行卡列表
 */
public class EdMineBankCardListActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout backLayout;

    /**
     * tvManager is the edit/done toggle; its text and colour follow isEditor.
     */
    private TextView tvTitle, tvManager;
    private RecyclerView rlvMineBankCard;
    private EdMineBankCardListAdapter edMineBankCardListAdapter;
    private LinearLayoutManager linearLayoutManager;
    private RelativeLayout tvNoData;
    private TextView tvBindBankCrad;
    /**
     * False means view mode; the tvManager click flips it and passes it to the adapter.
     */
    private boolean isEditor;

    /**
     * Source list for the adapter; the position in each event indexes into it.
     */
    private List<EdMineBankCardListInfo.DataBean> mineBankCardList = new ArrayList<>();


    private void initView() {
        backLayout = findViewById(R.id.rlt_back);
        tvManager = findViewById(R.id.tv_my_booking);
        tvTitle = findViewById(R.id.tv_title);
        rlvMineBankCard = findViewById(R.id.rlv_mine_bank_card_list);
        tvNoData = findViewById(R.id.tv_no_data);
        tvBindBankCrad = findViewById(R.id.tv_bind_bank_card);

        tvTitle.setText("我的银行卡");
        linearLayoutManager = new LinearLayoutManager(this);
        rlvMineBankCard.setLayoutManager(linearLayoutManager);
        edMineBankCardListAdapter = new EdMineBankCardListAdapter(this);
        rlvMineBankCard.setAdapter(edMineBankCardListAdapter);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        // EventBus throws when a subscriber that is already registered registers again, so the
        // check keeps a repeated call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Cleared at setup; only a RESULT_OK from the bind screen sets it.
        isBindSuccess = false;

        initView();
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);

        backLayout.setOnClickListener(this);
        tvBindBankCrad.setOnClickListener(this);
        tvManager.setOnClickListener(this);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_ed_mine_bank_card_list_layout);
    }


    @SuppressLint("CheckResult")
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        showLoading();

        // Also called from onActivityResult after an add or edit, so each call re-requests the
        // cards and initData replaces the previous content.
        RetrofitManagerSB.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).getMineBankCardList()
                .compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<EdMineBankCardListInfo>() {
            @Override
            public void accept(EdMineBankCardListInfo edBankCardListInfo) {
                EdMineBankCardListActivity.this.dismissLoading();

                // Code 0 counts as success; any other code passes the server message to showError
                // and leaves the list as it was.
                if (edBankCardListInfo.getCode() == 0) {
                    initData(edBankCardListInfo);
                } else {
                    EdMineBankCardListActivity.this.showError(edBankCardListInfo.getMessage());

                }

                showSuccess(edBankCardListInfo.toString());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                EdMineBankCardListActivity.this.dismissLoading();
                EdMineBankCardListActivity.this.showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), EdMineBankCardListActivity.this));
            }
        });
    }


    @SuppressLint("CheckResult")
    public void deleteBankCard(int id, int position) {
        showLoading();

        RetrofitManagerSB.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).deleteBankCard(id)
                .compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<MineOperationBankInfo>() {
            @Override
            public void accept(MineOperationBankInfo mineOperationBankInfo) {
                EdMineBankCardListActivity.this.dismissLoading();

                if (mineOperationBankInfo.getCode() == 0) {
                    // Removing by index shifts later cards down by one, so the whole adapter is
                    // refreshed.
                    mineBankCardList.remove(position);

                    if (edMineBankCardListAdapter != null) {
                        edMineBankCardListAdapter.notifyDataSetChanged();

                    }

                    // Once the last card is gone the screen switches to its empty state: list
                    // hidden, bind button shown and edit toggle gone.
                    if (mineBankCardList.size() == 0) {
                        tvNoData.setVisibility(View.VISIBLE);
                        rlvMineBankCard.setVisibility(View.GONE);
                        tvBindBankCrad.setVisibility(View.VISIBLE);
                        tvManager.setVisibility(View.GONE);
                    }


                } else {
                    EdMineBankCardListActivity.this.showError(mineOperationBankInfo.getMessage());

                }
                showSuccess(mineOperationBankInfo.toString());

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                EdMineBankCardListActivity.this.dismissLoading();
                EdMineBankCardListActivity.this.showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), EdMineBankCardListActivity.this));
            }
        });
    }


    /**
     * 删除orEdit
     */
    @Subscribe
    public void deleteBankCardEvent(final EdDeleteBankCardEvent event) {
        // event.edit chooses between editing and deleting the card at event.position.
        if (event != null) {

            if (event.edit) {

                // Sends the card id as a String together with its name; a RESULT_OK reply under
                // 102 reloads the list.
                startActivityForResult(new Intent(EdMineBankCardListActivity.this,EditBankActivity.class)
                        .putExtra("id",String.valueOf(mineBankCardList.get(event.position).getId()))
                        .putExtra("name",mineBankCardList.get(event.position).getName())
                        ,102);

            } else {
                if (mineBankCardList != null) {
                    CommonAlertDialog dialog = new CommonAlertDialog(new CommonAlertDialog.setOnClickListener() {
                        @Override
                        public void onClick(int position) {
                            // Dialog button 0 cancels with a toast; button 1 deletes the card at
                            // the position captured from the event.
                            if (position == 0) {
                                Util.showTextToast(App.INSTANCE, "取消");
                            } else if (position == 1) {
                                deleteBankCard(mineBankCardList.get(event.position).getId(), event.position);
                            }
                        }
                    }, this);

                    dialog.setVieTile("确定要删除银行卡吗?");
                    dialog.tipClick("取消", "删除");
                }
            }

        }
    }

    public void initData(EdMineBankCardListInfo edBankCardListInfo) {
        // Clearing first makes a reload replace the list instead of appending to it.
        mineBankCardList.clear();
        // A null data field is treated as having no card: empty view and bind button shown, list
        // hidden.
        if (edBankCardListInfo.getData() == null) {
            tvNoData.setVisibility(View.VISIBLE);
            tvBindBankCrad.setVisibility(View.VISIBLE);
            rlvMineBankCard.setVisibility(View.GONE);
            tvManager.setVisibility(View.INVISIBLE);
        } else {
            tvNoData.setVisibility(View.GONE);
            tvBindBankCrad.setVisibility(View.GONE);
            rlvMineBankCard.setVisibility(View.VISIBLE);

            // getData() yields a single card object, so after a load the list holds zero or one
            // entries.
            this.mineBankCardList.add(edBankCardListInfo.getData());

            edMineBankCardListAdapter.setData(mineBankCardList);
            // Both branches leave tvManager INVISIBLE after a load.
            tvManager.setVisibility(View.INVISIBLE);
        }
    }

    private boolean isBindSuccess;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the bind screen; success records isBindSuccess and reloads through initViews.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                isBindSuccess = true;
                initViews(null);

            }
        }else if (requestCode == 102) {
            // 102 is the edit screen; success only reloads the list.
            if (resultCode == RESULT_OK) {
                initViews(null);

            }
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bind_bank_card:
                startActivityForResult(new Intent(EdMineBankCardListActivity.this, BindBankCardActivity.class), 101);
                break;

            case R.id.rlt_back:
                // Only after a successful bind does leaving report RESULT_OK; otherwise no result
                // is set here.
                if (isBindSuccess) {
                    setResult(RESULT_OK);
                }
                finish();
                break;

            case R.id.tv_my_booking:

                if (!isEditor) {
                    isEditor = true;
                    tvManager.setText("完成");
                    tvManager.setTextColor(getResources().getColor(R.color.btn_bg3));
                } else {
                    isEditor = false;
                    tvManager.setText("编辑");
                    tvManager.setTextColor(getResources().getColor(R.color.visitor_bg));
                }

                // The adapter receives the new mode after every flip.
                edMineBankCardListAdapter.setEditorStatues(isEditor);


                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData22.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back button: reports RESULT_OK after a successful bind, then finishes before
        // the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isBindSuccess) {
                setResult(RESULT_OK);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Shows the renewals whose face check is not yet done for one from_id, lets the user copy or
 * refresh each face-check link, and moves on to the signer list. initViews loads the list from the
 * server and hands it to the adapter, and the adapter's copy, fresh and item-click callbacks then
 * index that same list by position. A refresh asks the server for a new link, writes the new id
 * and link back into the row, and opens the signing page when the row belongs to the current user.
 * A successful return from that page (request code 100) reloads the list through initViews.
 */
package com.business.zhi20;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.ContinueSignContractFaceAdapter2;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.AginFaceUrlInfo;
import com.business.zhi20.httplib.bean.ContinueSignContractFaceInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.listener.OnItemClickListener;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 未完成人脸验证的续签列表
 */

public class ContinueSignContractFaceActivity extends BaseActivity {
    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.rlv_face_identify)
    RecyclerView rlvFaceIdentify;
    private LinearLayoutManager layoutManager;
    private ContinueSignContractFaceAdapter2 continueSignContractFaceAdapter2;
    /**
     * Starts empty and is replaced wholesale by the server's list on each load, so adapter
     * positions are only valid against the latest load.
     */
    private List<ContinueSignContractFaceInfo.ListBeanX.ListBean> list = new ArrayList<>();
    private int from_id;
    /**
     * Template id from the last successful load; it stays 0 until one arrives and is passed on by
     * the submit button.
     */
    private int temp_id;
    @Override
    protected void initData22(Bundle savedInstanceState) {
        tvTitle.setText("人脸识别未验证链接列表");
        // A missing extra gives -1, which is then sent as is to the list request in initViews.
        from_id = getIntent().getIntExtra("from_id",-1);
        layoutManager = new LinearLayoutManager(this);
        // initListeners registers callbacks on this adapter, so it has to be built here before
        // those listeners are attached.
        continueSignContractFaceAdapter2 = new ContinueSignContractFaceAdapter2(this);
        rlvFaceIdentify.setLayoutManager(layoutManager);
        rlvFaceIdentify.setAdapter(continueSignContractFaceAdapter2);
    }

    /**
     * position indexes list, so it must come from the adapter that was given the current list; the
     * row's old id is sent, then swapped for the one the server returns.
     */
    public void aginToObtainFaceUrl(final int position){
        showLoading();
        RetrofitManager.getInstance(App.INSTANCE)
                .getApiService(ShoubaServerce.class)
                .geContractAginFaceUrl(list.get(position).getId())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<AginFaceUrlInfo>() {
                    @Override
                    public void accept(AginFaceUrlInfo aginFaceUrlInfo) {
                        dismissLoading();
                        if (aginFaceUrlInfo.isStatus()){
                            // Id and link are overwritten in place, so later copy and refresh
                            // actions use the fresh link without reloading the whole list.
                            list.get(position).setId(aginFaceUrlInfo.getList().getFace_info().getId());
                            list.get(position).setFace_url(aginFaceUrlInfo.getList().getFace_info().getFace_url());
                            continueSignContractFaceAdapter2.notifyDataSetChanged();
                            // Only rows marked is_me == 1 open the signing page, with request code
                            // 100 so onActivityResult can reload; other rows just report that the
                            // link was refreshed.
                            if (list.get(position).getIs_me() == 1){
                                startActivityForResult(new Intent(ContinueSignContractFaceActivity.this, SignFaDadaContractActivity.class)
                                        .putExtra("url", list.get(position).getFace_url())
                                        .putExtra("name", list.get(position).getName()).putExtra("isFace",true), 100);
                            }else {
                                Util.showTextToast(App.INSTANCE,"人脸识别链接刷新成功!");
                            }
                        }else {
                            Util.showTextToast(ContinueSignContractFaceActivity.this,aginFaceUrlInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ContinueSignContractFaceActivity.this));
                    }
                });
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        continueSignContractFaceAdapter2.setFaceValidationUrlInterface(new ContinueSignContractFaceAdapter2.FaceValidationUrlInterface() {
            @Override
            public void copy(final int position) {
                // The clipboard write and toasts run through runOnUiThread on the activity field,
                // so they happen on the UI thread whichever thread calls copy.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty or missing link is not copied, and the user gets a toast
                        // instead.
                        if (!TextUtils.isEmpty(list.get(position).getFace_url())){
                            ClipboardManager cmb = (ClipboardManager)
                                    getSystemService(Activity.CLIPBOARD_SERVICE);
                            cmb.setPrimaryClip(ClipData.newPlainText("Label", list.get(position).getFace_url()));
                            Util.showTextToast(App.INSTANCE, "复制链接成功");
                        }else {
                            Util.showTextToast(App.INSTANCE, "链接不存在");
                        }
                    }
                });
            }

            @Override
            public void fresh(int position) {
                aginToObtainFaceUrl(position);
            }
        });

        // Tapping a row does the same as the fresh callback: it requests a new link for that
        // position.
        continueSignContractFaceAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                aginToObtainFaceUrl(position);

            }
        });
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_continue_sign_contract_face_layout);
    }

    @Override
    public void showError(String errMsg) {

    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The list request runs each time initViews is called, including the reload from
        // onActivityResult; a failed status leaves the previous list and temp_id untouched.
        RetrofitManager.getInstance(App.INSTANCE)
                .getApiService(ShoubaServerce.class)
                .geContractNeedSignFace(from_id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ContinueSignContractFaceInfo>() {
                    @Override
                    public void accept(ContinueSignContractFaceInfo continueSignContractFaceInfo) {
                        dismissLoading();
                        if (continueSignContractFaceInfo.isStatus()){
                            list = continueSignContractFaceInfo.getList().getList();
                            temp_id = continueSignContractFaceInfo.getList().getTemp_id();
                            continueSignContractFaceAdapter2.setData(list);
                        }else {
                            Util.showTextToast(App.INSTANCE,continueSignContractFaceInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ContinueSignContractFaceActivity.this));
                    }
                });
    }

    @OnClick({R.id.rlt_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.btn_submit:
                // Passes the loaded template id and from_id, the latter under the key form_id,
                // plus isFill=true.
                startActivity(new Intent(this,SignContractPersonnelListActivity.class)
                        .putExtra("temp_id",temp_id).putExtra("form_id",from_id).putExtra("isFill",true));
                break;
        }
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the signing page opened by aginToObtainFaceUrl returns RESULT_OK; a
        // cancelled return keeps the current rows.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK){
            initViews(null);
        }
    }
}

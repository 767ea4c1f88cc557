/*
 * Lets the user choose a signing method for each signer of a contract form. initData22 reads
 * form_id, temp_id and isFill from the intent and sets up the list. initViews fetches the signers
 * and preselects one method for each signer. On submit, each signer's key and chosen value go into
 * a map, which is serialized to JSON and passed to SignContractInfoVerify with the same ids and
 * flag.
 */
package com.business.zhi20;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.SignContractPersonListAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.SignContractPersonListInfo;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;
import com.google.gson.Gson;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Describe:合同签署人员列表
 */

public class SignContractPersonnelListActivity extends BaseActivity {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.personListRcy)
    RecyclerView personListRecycler;
    private int form_id;
    private int temp_id;
    private boolean isFill;
    /**
     * Starts empty. It is replaced only by a successful fetch and read by submit.
     */
    private List<SignContractPersonListInfo.ListBean> personList = new ArrayList<>();
    private SignContractPersonListAdapter personListAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Signer key mapped to the chosen method key. It is rebuilt from personList on every submit.
     */
    private HashMap<String, String> SignContractPersonHashMap = new HashMap<>();
    /**
     * JSON of SignContractPersonHashMap, sent as the field_model extra.
     */
    private String strResult;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_sign_contract_person_list_layout);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        tvTitle.setText("签署方式选择");
        form_id = getIntent().getIntExtra("form_id", -1);
        isFill = getIntent().getBooleanExtra("isFill", false);
        temp_id = getIntent().getIntExtra("temp_id", -1);
        personListAdapter = new SignContractPersonListAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        personListRecycler.setAdapter(personListAdapter);
        personListRecycler.setLayoutManager(layoutManager);
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        RetrofitManager.getInstance(App.INSTANCE).getApiService(ShoubaServerce.class).geContractPersonList(form_id, temp_id)
                .compose(RxUtil.<SignContractPersonListInfo>rxSchedulerHelper())
                .subscribe(new Consumer<SignContractPersonListInfo>() {
                    @Override
                    public void accept(@NonNull SignContractPersonListInfo signContractPersonListInfo) throws Exception {
                        if (signContractPersonListInfo.isStatus()) {
                            personList = signContractPersonListInfo.getList();
                            // Marks one type per signer. If the signer has no value yet, the type
                            // with key phone is selected and phone becomes the value. Otherwise
                            // the type whose key equals the stored value is selected. For example,
                            // with value "" and types [sms, phone], the first pass skips sms and
                            // the second selects phone, sets value to phone and stops. If no type
                            // matches, nothing is selected and the value is left as it was.
                            for (int i = 0; i < personList.size(); i++) {
                                for (int j = 0; j < personList.get(i).getType().size(); j++) {
                                    if (TextUtils.isEmpty(personList.get(i).getPeople().getValue())) {
                                        if (TextUtils.equals("phone", personList.get(i).getType().get(j).getKey())) {
                                            personList.get(i).getType().get(j).setSelect(true);
                                            personList.get(i).getPeople().setValue(personList.get(i).getType().get(j).getKey());
                                            break;
                                        }
                                    } else if (TextUtils.equals(personList.get(i).getPeople().getValue(), personList.get(i).getType().get(j).getKey())) {
                                        personList.get(i).getType().get(j).setSelect(true);
                                        break;
                                    }
                                }
                            }
                            // The adapter gets the same list object, so selections made in it are
                            // seen by submit.
                            personListAdapter.setData(personList);
                        } else {
                            // When status is false, personList keeps its previous contents.
                            Util.showTextToast(App.INSTANCE, signContractPersonListInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors are shown to the user. personList stays empty, so submit sends {}.
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        Util.showTextToast(App.INSTANCE, "网络异常，请稍后重试");
                    }
                });
    }

    /**
     * Back closes the screen. Submit opens the verify screen without checking that any signer was
     * loaded.
     */
    @OnClick({R.id.rlt_back, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.btn_submit:
                // Cleared first so only the current list is sent. If two signers share a key, the
                // later one's value wins.
                SignContractPersonHashMap.clear();
                for (int i = 0; i < personList.size(); i++) {
                    SignContractPersonHashMap.put(personList.get(i).getPeople().getKey(), personList.get(i).getPeople().getValue());
                }
                strResult = new Gson().toJson(SignContractPersonHashMap);
                // isFill is passed through so the next screen can choose between the template
                // fetch and the filled-form fetch.
                startActivity(new Intent(SignContractPersonnelListActivity.this, SignContractInfoVerify.class)
                        .putExtra("temp_id", temp_id)
                        .putExtra("form_id", form_id)
                        .putExtra("field_model", strResult)
                        .putExtra("isFill", isFill)
                );
                break;
        }
    }
}

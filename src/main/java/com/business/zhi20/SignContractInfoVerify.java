/*
 * Confirms the fields of a contract form before it is submitted. initData22 reads the ids, the
 * isFill flag and the field_model JSON of signer choices from the intent. It then loads the form's
 * field list, either by form_id or by temp_id. Rows of type SELECTOR open a picker that writes the
 * chosen option into the row's bean. Submit opens a confirm dialog, and its confirm callback runs
 * submitInfos. submitInfos checks every field, merges the field values with the signer map and
 * posts the merged map as JSON. Depending on the reply it opens the next contract screen.
 */
package com.business.zhi20;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.business.zhi20.adapter.SignContractVerifyAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.dialog.CommonAlertDialog;
import com.business.zhi20.eventbus.FaDaDaContractSignEvent;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.SignContractVeInfo;
import com.business.zhi20.httplib.bean.SignSaveFieldInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.listener.OnItemClickListener;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;
import com.business.zhi20.widget.webviewuitl.AndroidBug5497Workaround;
import com.google.gson.Gson;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: 签署合同 信息确认
 */

public class SignContractInfoVerify extends BaseActivity implements CommonAlertDialog.setOnClickListener {
    /**
     * Created in initData22 with this activity as its listener, so its button presses arrive at
     * onClick(int).
     */
    private CommonAlertDialog commonAlertDialog;
    /**
     * Raw JSON string from the intent. It is sent unchanged in both field-list requests and parsed
     * into signContractPersonHashMap.
     */
    private String field_model;//人员信息列表
    /**
     * Read from the form_id extra, with -1 when the extra is absent. It is used by fillFieldData
     * and by the save request.
     */
    private int form_id;//合同表单id

    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_submit)
    TextView btnSubmit;
    @InjectView(R.id.rlv_sign_data)
    RecyclerView rlvSignData;
    /**
     * Rebuilt every time showPickerView runs, so it always reflects the row that was tapped.
     */
    private OptionsPickerView pvOptions;
    @InjectView(R.id.llt_success)
    LinearLayout lltSuccess;
    private SignContractVerifyAdapter signContractVerifyAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Read from the temp_id extra, with -1 when the extra is absent. It is used by getFieldData
     * and by the save request.
     */
    private int temp_id;

    /**
     * Replaced as a whole by each successful fetch. Adapter positions index into it, and
     * submitInfos reads user-entered values back from these beans.
     */
    private List<SignContractVeInfo.ListBean.FieldListBean> listBeanList;
    /**
     * Never cleared, so entries from an earlier submit attempt stay unless a later put overwrites
     * the same key.
     */
    private Map<String, String> fieldDataMap = new HashMap<>();
    private Gson gson = new Gson();
    /**
     * Replaced in initData22 by the Gson parse of field_model. Its entries are merged into
     * fieldDataMap on submit.
     */
    private HashMap<String, String> signContractPersonHashMap = new HashMap<>();
    /**
     * Chooses the fetch: true loads by form_id, false loads by temp_id.
     */
    private boolean isFill;

    //选择器
    private void showPickerView(final int position) {
        // On confirm, options1 is an index into the tapped row's type_value list, and that string
        // becomes the row's values. For example, with type_value ["A","B","C"], picking the second
        // entry gives options1 = 1 and values "B". Only that row is then redrawn.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Skips the write if the list was cleared or the row bean is null.
                if (listBeanList != null && listBeanList.get(position) != null) {
                    listBeanList.get(position).setValues(listBeanList.get(position).getType_value().get(options1));
                    signContractVerifyAdapter.notifyItemChanged(position);
                }
            }
        })
                .setDividerColor(Color.GRAY)
                .isRestoreItem(true)
                .setOutSideCancelable(false)
                .setTitleBgColor(Color.WHITE)
                .setSubmitText("完成")
                .setLineSpacingMultiplier(3.0f)
                .setSubmitColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#333333"))
                .setContentTextSize(16)
                .setTextColorCenter(Color.parseColor("#286ACB"))
                .setTextColorOut(Color.parseColor("#333333"))
                //联动监听
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    // Scroll changes are ignored, so the value changes only on confirm.
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .build();
        // Only the first column is supplied, so options2 and options3 in the select callback carry
        // nothing used here.
        pvOptions.setPicker(listBeanList.get(position).getType_value());//选项的数据源
        pvOptions.show();
    }


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_sign_contract_info_verify);
        AndroidBug5497Workaround.assistActivity(this);
    }

    @Override
    public void showSuccess(String msg) {
    }

    /**
     * Toasts the text; the network error handlers below route their messages through here.
     */
    @Override
    public void showError(String msg) {
        Util.showTextToast(this, msg);
    }


    @Override
    public void tokenFailed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);

    }

    /**
     * Sets up the adapter and layout manager before either fetch starts, so the reply can be shown
     * at once. A missing field_model is passed on as null.
     */
    @Override
    protected void initData22(Bundle savedInstanceState) {
        tvTitle.setText("签署合同");
        temp_id = getIntent().getIntExtra("temp_id", -1);
        form_id = getIntent().getIntExtra("form_id", -1);
        isFill = getIntent().getBooleanExtra("isFill", false);
        field_model = getIntent().getStringExtra("field_model");
        signContractPersonHashMap = gson.fromJson(field_model, HashMap.class);
        listBeanList = new ArrayList<>();
        commonAlertDialog = new CommonAlertDialog(this, this);
        commonAlertDialog.setVieTile("确认提交?");
        signContractVerifyAdapter = new SignContractVerifyAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        rlvSignData.setAdapter(signContractVerifyAdapter);
        rlvSignData.setLayoutManager(layoutManager);
        // true reloads an already filled form by form_id; false asks for the template's fields by
        // temp_id.
        if (isFill){
            fillFieldData();
        }else {
            getFieldData();
        }
    }

    /**
     * The item listener is attached only if the adapter already exists when this runs.
     */
    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        if (signContractVerifyAdapter != null) {
            signContractVerifyAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(final int position) {

                    // Only rows whose type_code is exactly SELECTOR react to a tap here.
                    if (TextUtils.equals("SELECTOR", listBeanList.get(position).getType_code())) {
                        showPickerView(position);
                    }
                }
            });

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back closes the screen. Submit only opens the confirm dialog, and only when there is at
     * least one field. The upload itself waits for onClick(1).
     */
    @OnClick({R.id.rlt_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.btn_submit:
                if (listBeanList != null && listBeanList.size() != 0 && commonAlertDialog != null) {
                    commonAlertDialog.tipClick();
                }
                break;
        }
    }
    /**
     *已经填写后面字段获取
     */
    public void fillFieldData() {
        showLoading();
        // Requests the form by form_id together with the signer JSON. The reply is handled by one
        // of the two consumers below.
        RetrofitManager.getInstance(App.INSTANCE).getApiService(ShoubaServerce.class).geContractGetForm(form_id,field_model)
                .compose(RxUtil.<SignContractVeInfo>rxSchedulerHelper())
                .subscribe(new Consumer<SignContractVeInfo>() {
                    @Override
                    public void accept(@NonNull SignContractVeInfo signContractVeInfo) throws Exception {
                        dismissLoading();
                        if (signContractVeInfo.isStatus()) {
                            listBeanList = signContractVeInfo.getList().getField_list();
                            // A null or empty field list means nothing needs filling. The code
                            // submits at once with only the signer map and shows the success
                            // layout.
                            if (listBeanList == null || listBeanList.size() == 0) {
                                submitInfos();
                                lltSuccess.setVisibility(View.VISIBLE);
                            } else {
                                lltSuccess.setVisibility(View.GONE);
                                signContractVerifyAdapter.setData(listBeanList);
                            }
                        } else {
                            // When status is false, the server's message is toasted and the
                            // previous list stays in place.
                            Util.showTextToast(SignContractInfoVerify.this, signContractVeInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        dismissLoading();
                        // Transport errors are turned into text by HttpFailResponse and shown
                        // through showError.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), SignContractInfoVerify.this));
                    }
                });
    }


    public void getFieldData() {
        showLoading();
        // Same flow as fillFieldData, but the fields come from the template endpoint keyed by
        // temp_id.
        RetrofitManager.getInstance(App.INSTANCE).getApiService(ShoubaServerce.class).getField(temp_id, field_model)
                .compose(RxUtil.<SignContractVeInfo>rxSchedulerHelper())
                .subscribe(new Consumer<SignContractVeInfo>() {
                    @Override
                    public void accept(@NonNull SignContractVeInfo signContractVeInfo) throws Exception {
                        dismissLoading();
                        if (signContractVeInfo.isStatus()) {
                            listBeanList = signContractVeInfo.getList().getField_list();
                            if (listBeanList == null || listBeanList.size() == 0) {
                                submitInfos();
                                lltSuccess.setVisibility(View.VISIBLE);

                            } else {
                                lltSuccess.setVisibility(View.GONE);
                                signContractVerifyAdapter.setData(listBeanList);
                            }

                        } else {
                            Util.showTextToast(SignContractInfoVerify.this, signContractVeInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), SignContractInfoVerify.this));
                    }
                });
    }

    private void submitInfos() {
        // Any non-null list passes this check, including an empty one, which adds no field
        // entries.
        if (listBeanList != null && listBeanList.size() >= 0) {
            if (commonAlertDialog != null) {
                // The dialog is closed before validation, so a failed check leaves it closed.
                commonAlertDialog.dismiss();
            }
            // Stops at the first field whose values is null or empty, toasts that field's tips and
            // sends nothing. For example, with three fields and the second one empty, the first
            // key is already stored, the second field's tips is shown, and no request is made.
            for (int i = 0; i < listBeanList.size(); i++) {
                SignContractVeInfo.ListBean.FieldListBean fieldBean = listBeanList.get(i);
                if (TextUtils.isEmpty(fieldBean.getValues())) {
                    Util.showTextToast(this, fieldBean.getTips());
                    return;
                }
                fieldDataMap.put(fieldBean.getKey(), fieldBean.getValues());
            }

        }
        // Signer entries are added after the field entries, so on a duplicate key the signer value
        // wins.
        Iterator<Map.Entry<String, String>> iterator = signContractPersonHashMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> map = iterator.next();
            fieldDataMap.put(map.getKey(), map.getValue());
        }
        String fieldModel = gson.toJson(fieldDataMap);
        showLoading("提交表单中...", "请稍后操作...");
        // Saves the merged map under both temp_id and form_id.
        RetrofitManager.getInstance(App.INSTANCE).getApiService(ShoubaServerce.class).getSaveField(temp_id, form_id, fieldModel)
                .compose(RxUtil.<SignSaveFieldInfo>rxSchedulerHelper())
                .subscribe(new Consumer<SignSaveFieldInfo>() {
                    @Override
                    public void accept(@NonNull SignSaveFieldInfo info) throws Exception {
                        dismissLoading();
                        if (info.isStatus()) {
                            Util.showTextToast(App.INSTANCE, "表单提交成功!");
                            // Routing order: a non-empty res list opens ContractCListActivity.
                            // Otherwise a non-empty face list opens FaceContractListActivity.
                            // Otherwise a finish event is posted and SignContractActivity opens.
                            // The whole reply is passed as the listData extra, so
                            // SignSaveFieldInfo must be Serializable or Parcelable. If getList is
                            // null, only the success toast appears.
                            if (info.getList() != null) {
                                if (info.getList().getRes() != null && info.getList().getRes().size() > 0) {
                                    startActivity(new Intent(SignContractInfoVerify.this, ContractCListActivity.class).putExtra("listData", info));
                                } else if (info.getList().getFace() != null && info.getList().getFace().size() > 0) {
                                    startActivity(new Intent(SignContractInfoVerify.this, FaceContractListActivity.class).putExtra("listData", info));
                                }
                                else {
                                    EventBus.getDefault().post(new FaDaDaContractSignEvent("finish"));
                                    startActivity(new Intent(SignContractInfoVerify.this, SignContractActivity.class));
                                }
                            }
                        } else {
                            Util.showTextToast(SignContractInfoVerify.this, info.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), SignContractInfoVerify.this));

                    }
                });
    }

    /**
     * Dialog callback: 0 closes the dialog, 1 starts submitInfos, and any other value does
     * nothing.
     */
    @Override
    public void onClick(int type) {
        if (type == 0) {
            if (commonAlertDialog != null) {
                commonAlertDialog.dismiss();
            }

        } else if (type == 1) {
            submitInfos();
        }
    }
}

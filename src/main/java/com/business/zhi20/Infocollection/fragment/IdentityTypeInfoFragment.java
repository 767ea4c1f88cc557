/*
 * Lets the user pick one of three identity types and submit it as a registration step. initData3
 * reads the step number from the arguments, sets up the list and calls initData. initData rebuilds
 * the options and, if the shared cache in Constants.infoNewAreaBeanS marks this step finished,
 * preselects the saved type. Item taps move the single selection, and commit sends it through
 * postTypesIdentityData, which updates that cache on success and posts events. An
 * InfoInitDataEvent reruns initData, and the EventBus registration lasts until onDestroy.
 */
package com.business.zhi20.Infocollection.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.Infocollection.adapter.IdentityTypeAdapter;
import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.bean.InfoExtractBoolBean;
import com.business.zhi20.bean.InfoIdentityTypeBean;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.eventbus.IndentityEvent;
import com.business.zhi20.eventbus.InfoInitDataEvent;
import com.business.zhi20.eventbus.InfoJumpStapEvent;
import com.business.zhi20.httplib.RetrofitManagerTest;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.listener.OnItemClickListener;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 身份类型界面
 */
public class IdentityTypeInfoFragment extends BaseFragment implements BaseView {
    @InjectView(R.id.rlv_identity_type)
    RecyclerView recyclerView;
    @InjectView(R.id.rlt_no_data)
    RelativeLayout noDataLayout;
    @InjectView(R.id.tv_commit)
    TextView commitButton;
    private LinearLayoutManager layoutManager;
    private IdentityTypeAdapter identityTypeAdapter;
    private InfoIdentityTypeBean infoIdentityTypeBean;
    /**
     * This is the request body. initData clears it and postTypesIdentityData overwrites its two
     * keys, so no stale entries carry over.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();

    private List<InfoIdentityTypeBean> mData = new ArrayList<>();
    /**
     * The step number comes from the "identityType" argument. The cache's step list is indexed
     * with step - 2, so step 3 reads entry 1.
     */
    private int step;
    /**
     * This is the code of the selected option, 1 to 3. It is used when updating the cache and in
     * the jump event.
     */
    private int type;


    private void initData() {
        hashMap.clear();
        mData.clear();
        // Option 1 is selected by default and stays selected unless the cache shows this step
        // already finished.
        type = 1;
        infoIdentityTypeBean = new InfoIdentityTypeBean(1, "自然人", true);
        mData.add(infoIdentityTypeBean);
        mData.add(new InfoIdentityTypeBean(2, "个体工商户", false));
        mData.add(new InfoIdentityTypeBean(3, "公司", false));

        if (Constants.infoNewAreaBeanS != null) {
            if (Constants.infoNewAreaBeanS.getData().getAll()!=null&&Constants.infoNewAreaBeanS.getData().getAll().getIs_check()==2){//审核状态为2时隐藏提交按钮
                commitButton.setVisibility(View.GONE);
            }
        }

        if (Constants.infoNewAreaBeanS != null && Constants.infoNewAreaBeanS.getData().getAll() != null) {
            // step must be at least 2 for a valid index. If the step is finished, the option whose
            // code equals the saved identity_type is selected and the rest are cleared; for
            // example, a saved 3 selects the third option and sets type to 3. If no option
            // matches, all show as unselected while type and infoIdentityTypeBean keep option 1.
            if (Constants.infoNewAreaBeanS.getData().getStep().get(step - 2).getIs_finish() == 1) {//步骤已完成
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).getType() == Constants.infoNewAreaBeanS.getData().getAll().getIdentity_type()) {
                        type = Constants.infoNewAreaBeanS.getData().getAll().getIdentity_type();
                        infoIdentityTypeBean = mData.get(i);
                        mData.get(i).setSelect(true);
                    } else {
                        mData.get(i).setSelect(false);
                    }
                }
            }
        }

        // This pushes the rebuilt list. The adapter must already exist, which initData3 ensures by
        // creating it first.
        identityTypeAdapter.setData(mData);
    }

    /**
     * 提交类型数据
     */
    private void postTypesIdentityData() {
        hashMap.put("identity_type", infoIdentityTypeBean.getType());
        hashMap.put("step", step);
        showLoading();
        RetrofitManagerTest.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class)
                .putUserIdCardInfo(hashMap)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<InfoExtractBoolBean>() {
                    @Override
                    public void accept(InfoExtractBoolBean infoExtractBoolBean) throws Exception {
                        dismissLoading();
                        if (infoExtractBoolBean.isStatus()) {
                            // On success, the cached step is marked finished and type is saved
                            // into the cache before IndentityEvent and InfoJumpStapEvent(type) are
                            // posted.
                            if (Constants.infoNewAreaBeanS != null) {
                                if (Constants.infoNewAreaBeanS.getData().getAll() != null) {
                                    Constants.infoNewAreaBeanS.getData().getAll().setIdentity_type(type);
                                }
                                Constants.infoNewAreaBeanS.getData().getStep().get(step - 2).setIs_finish(1);
                            }
                            EventBus.getDefault().post(new IndentityEvent());
                            EventBus.getDefault().post(new InfoJumpStapEvent(type));
                        } else {
                            // A false status shows the server's error_msg and leaves the cache
                            // untouched.
                            Util.showTextToast(App.INSTANCE, infoExtractBoolBean.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures also end the loading indicator, then show a message built from
                        // the throwable.
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), IdentityTypeInfoFragment.this));
                    }
                });

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.info_fragment_identity_type_layout, container, false);
        return view;
    }

    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so this check lets the setup run
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        layoutManager = new LinearLayoutManager(activity);
        identityTypeAdapter = new IdentityTypeAdapter(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(identityTypeAdapter);
        // The fragment must be created with arguments. step is read before initData because
        // initData indexes the cache with it.
        step = getArguments().getInt("identityType");
        initData();
    }

    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);
        identityTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // This is a single choice: every option is cleared before the tapped one is
                // selected, and type and infoIdentityTypeBean follow it.
                for (int i = 0; i < mData.size(); i++) {
                    mData.get(i).setSelect(false);
                }
                type = mData.get(position).getType();
                mData.get(position).setSelect(true);
                infoIdentityTypeBean = mData.get(position);
                identityTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Subscribe
    public void initDataEvent(InfoInitDataEvent infoInitDataEvent) {
        if (infoInitDataEvent != null) {
            initData();
        }
    }

    @OnClick({R.id.tv_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                postTypesIdentityData();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initData3, so a destroyed fragment receives no
        // further events.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void showSuccess(String success) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showError(String error) {
        Util.showTextToast(App.INSTANCE, error);
    }
}

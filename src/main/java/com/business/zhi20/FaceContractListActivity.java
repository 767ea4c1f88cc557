/*
 * Lists face-verification links for contract signers and lets the user copy or refresh each one.
 * initData22 shows the face entries from the "listData" SignSaveFieldInfo extra through
 * FaceContractListAdapter. A SignContractEvent2 from EventBus replaces that display with its info
 * list, shown through FaceContractListAdapter2 in the same RecyclerView. Both adapters send copy
 * to copyUrl, and refresh or item taps to aginToObtainFaceUrl, whose isContractList flag picks the
 * list that receives the new id and URL. When the refreshed entry's is_me is 1, it opens
 * SignFaDadaContractActivity with the new URL; otherwise it only shows a toast.
 */
package com.business.zhi20;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.FaceContractListAdapter;
import com.business.zhi20.adapter.FaceContractListAdapter2;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.eventbus.SignContractEvent2;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.AginFaceUrlInfo;
import com.business.zhi20.httplib.bean.ContractSignReturnInfo2;
import com.business.zhi20.httplib.bean.SignSaveFieldInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.listener.OnItemClickListener;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FaceContractListActivity extends BaseActivity {
    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.llt_success)
    LinearLayout layoutNoData;
    @InjectView(R.id.rlv_contract_list)
    RecyclerView rlvContract;
    private LinearLayoutManager layoutManager;
    private LinearLayoutManager layoutManager2;
    private SignSaveFieldInfo signSaveFieldInfo;
    /**
     * Rows of the first adapter; positions from that adapter's callbacks index into this list.
     */
    private List<SignSaveFieldInfo.ListBean.FaceBean> face = new ArrayList<>();
    /**
     * Rows of FaceContractListAdapter2, set from SignContractEvent2; positions from that adapter's
     * callbacks index into this list.
     */
    private List<ContractSignReturnInfo2.ListBean.FaceListBean> info = new ArrayList<>();
    private FaceContractListAdapter faceContractListAdapter;
    private FaceContractListAdapter2 faceContractListAdapter2;

    /**
     * Called only once info has rows, so adapter2 exists and every callback position indexes into
     * info.
     */
    private void setLisitener2() {

        faceContractListAdapter2.setFaceValidationUrlInterface(new FaceContractListAdapter2.FaceValidationUrlInterface() {
            @Override
            public void copy(final int position) {
                copyUrl(info.get(position).getFace_url());
            }

            @Override
            public void fresh(final int position) {
                // Refresh and item tap both pass true, so the new link is written into info and
                // adapter2 redraws.
                aginToObtainFaceUrl(info.get(position).getId(), position,true);
            }
        });
        faceContractListAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                aginToObtainFaceUrl(info.get(position).getId(), position,true);
            }
        });
    }

    /**
     * position must index the list that isContractList selects: true means info with adapter2,
     * false means face with the first adapter. Loading is shown before the request and dismissed
     * in both the success and the error callback.
     */
    public void aginToObtainFaceUrl(int faceId, final int position, final boolean isContractList) {
        showLoading();
        RetrofitManager.getInstance(App.INSTANCE)
                .getApiService(ShoubaServerce.class)
                .geContractAginFaceUrl(faceId).compose(RxUtil.<AginFaceUrlInfo>rxSchedulerHelper())
                .subscribe(new Consumer<AginFaceUrlInfo>() {
                    @Override
                    public void accept(AginFaceUrlInfo faceUrlInfo) throws Exception {
                        dismissLoading();
                        // On success the returned face_info id and URL overwrite the entry in
                        // place and the whole list redraws. For example, refreshing position 2
                        // whose is_me is 1 stores the new URL, then opens the signing screen with
                        // that URL, the entry's name, and isFace and isContinue set to true.
                        if (faceUrlInfo.isStatus()) {
                            if (!isContractList){
                                face.get(position).setId(faceUrlInfo.getList().getFace_info().getId());
                                face.get(position).setFace_url(faceUrlInfo.getList().getFace_info().getFace_url());
                                faceContractListAdapter.notifyDataSetChanged();
                                if (face.get(position).getIs_me() == 1) {
                                    startActivity(new Intent(FaceContractListActivity.this, SignFaDadaContractActivity.class)
                                            .putExtra("url", face.get(position).getFace_url())
                                            .putExtra("name", face.get(position).getName())
                                            .putExtra("isFace", true)
                                            .putExtra("isContinue", true));
                                } else {
                                    Util.showTextToast(App.INSTANCE, "人脸识别连接刷新成功!");
                                }
                            } else {
                                info.get(position).setId(faceUrlInfo.getList().getFace_info().getId());
                                info.get(position).setFace_url(faceUrlInfo.getList().getFace_info().getFace_url());
                                faceContractListAdapter2.notifyDataSetChanged();
                                if (info.get(position).getIs_me() == 1) {
                                    startActivity(new Intent(FaceContractListActivity.this, SignFaDadaContractActivity.class)
                                            .putExtra("url", info.get(position).getFace_url())
                                            .putExtra("name", info.get(position).getName())
                                            .putExtra("isFace", true)
                                            .putExtra("isContinue", true));
                                } else {
                                    Util.showTextToast(App.INSTANCE, "人脸识别连接刷新成功!");
                                }
                            }
                        }else {
                            // When status is false, the server's error_msg is shown as a toast and
                            // the list is left unchanged.
                            Util.showTextToast(FaceContractListActivity.this, faceUrlInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), FaceContractListActivity.this));
                    }
                });

    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initData22 call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvTitle.setText("人脸识别未验证链接列表");
        // The caller must pass a SignSaveFieldInfo under "listData"; getList is called on it with
        // no null check.
        signSaveFieldInfo = (SignSaveFieldInfo) getIntent().getSerializableExtra("listData");
        face = signSaveFieldInfo.getList().getFace();
        faceContractListAdapter = new FaceContractListAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        rlvContract.setAdapter(faceContractListAdapter);
        rlvContract.setLayoutManager(layoutManager);
        // A null or empty list shows the empty-state layout and gives the adapter no data.
        if (face == null || face.size() == 0) {
            layoutNoData.setVisibility(View.VISIBLE);
        } else {
            faceContractListAdapter.setData(face);
        }
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        faceContractListAdapter.setFaceValidationUrlInterface(new FaceContractListAdapter.FaceValidationUrlInterface() {
            @Override
            public void copy(final int position) {
                copyUrl(face.get(position).getFace_url());
            }

            @Override
            public void fresh(final int position) {
                // Passing false writes the new link into face and redraws the first adapter.
                aginToObtainFaceUrl(face.get(position).getId(), position,false);
            }
        });
        faceContractListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                aginToObtainFaceUrl(face.get(position).getId(), position,false);
            }
        });
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_contract_list_layout);
    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked(View view) {
        // The back row does not finish this screen; it starts SignContractActivity, as the back
        // key does.
        switch (view.getId()) {
            case R.id.rlt_back:
                startActivity(new Intent(this, SignContractActivity.class));
        }
    }

    public void copyUrl(final String url) {
        // Runs the copy on the UI thread whoever calls it; a null or empty URL shows a "link does
        // not exist" toast instead of copying.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(url)) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // "Label" is only the clip's description; the copied text is the URL itself.
                    ClipData mClipData = ClipData.newPlainText("Label", url);
                    cm.setPrimaryClip(mClipData);
                    Util.showTextToast(App.INSTANCE, "复制链接成功");
                } else {
                    Util.showTextToast(App.INSTANCE, "链接不存在");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData22.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press is consumed on ACTION_DOWN and opens SignContractActivity instead of
        // finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            startActivity(new Intent(this, SignContractActivity.class));
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void tokenFailed() {

    }
    /**
     * EventBus calls this on the posting thread by default, and the method changes views, so the
     * event must be posted from the main thread.
     */
    @Subscribe
    public void signContractEvent2(SignContractEvent2 signContractEvent2) {
        if (signContractEvent2 != null) {
            info = signContractEvent2.info;
            // Each event builds a new adapter and layout manager and swaps them into the same
            // RecyclerView, replacing the face list on screen; callbacks are wired only when info
            // has rows.
            faceContractListAdapter2 = new FaceContractListAdapter2(this);
            layoutManager2 = new LinearLayoutManager(this);
            rlvContract.setLayoutManager(layoutManager2);
            rlvContract.setAdapter(faceContractListAdapter2);
            if (info == null || info.size() == 0) {
                layoutNoData.setVisibility(View.VISIBLE);
            } else {
                faceContractListAdapter2.setData(info);
                setLisitener2();
            }
        }
    }

    @Override
    public void showSuccess(String success) {

    }

    @Override
    public void showError(String error) {

    }

}

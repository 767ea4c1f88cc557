/*
 * Shows the offline material for one item and lets the user have it sent by email. The item id
 * comes from the launching intent. On start the screen fetches that item's title, text and file
 * list, and then either fills a vertical list or shows an empty-state layout. Tapping download
 * first fetches the user's profile: with no email on record it opens the email-binding screen, and
 * otherwise it asks the server to send the material and toasts the address it went to. Every
 * request shows failures as a toast through showError, and each request that opens a loading
 * dialog closes it on both outcomes.
 */
package com.business.zhi20;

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

import com.business.zhi20.adapter.DownloadMaterialAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.bean.DownloadMaterialBean;
import com.business.zhi20.bean.DownofferlineMaterBean;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.MyInfos;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class DownloadMaterialActivity extends BaseActivity {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_pictures)
    TextView tvPictures;
    @InjectView(R.id.tv_titles)
    TextView tvTitles;
    @InjectView(R.id.rlv_pictures_content)
    RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Starts empty in initData22 and is replaced by the server's file list in initView; the
     * adapter is given that same list instance.
     */
    private List<DownloadMaterialBean.DataBean.FilesBean> filesBeanList;
    /**
     * Stays null until initView runs after a successful material request.
     */
    private DownloadMaterialAdapter downloadMaterialAdapter;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;
    /**
     * Item id taken from the launching intent, or -1 when the extra is absent; it is sent both
     * when listing the material and when mailing it.
     */
    private int id;

    /**
     * Request code passed when starting the email-binding screen from getUserInfos.
     */
    private static final int BIND_EMIAL = 0x000067;

    @Override
    protected void initData22(Bundle savedInstanceState) {
        tvTitle.setText("下载素材");
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getIntExtra("id", -1);
        }
        filesBeanList = new ArrayList<>();
        requestOfflineMaterial();
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        if (downloadMaterialAdapter != null) {
            downloadMaterialAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_download_material);
    }

    @OnClick({R.id.rlt_back, R.id.btn_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            // The download button does not send a request directly; it goes through getUserInfos,
            // so the server is asked to mail the material only once an email is known.
            case R.id.btn_download:
                getUserInfos();
                break;
        }
    }

    /**
     * 获取个人信息，判断是否绑定了邮箱
     */
    private void getUserInfos() {
        // No loading dialog is shown for this lookup, unlike the other two requests.
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getMyInfos().compose(RxUtil.<MyInfos>rxSchedulerHelper())
                .subscribe(new Consumer<MyInfos>() {
                    @Override
                    public void accept(MyInfos myInfos) throws Exception {
                        // A null or empty email both count as unbound, since TextUtils.isEmpty
                        // returns true for either.
                        if (TextUtils.isEmpty(myInfos.getData().getEmail())) {
                            //未绑定邮箱
                            Intent intent = new Intent(DownloadMaterialActivity.this, BindingEmailActivity.class);
                            // onActivityResult only passes to the superclass, so nothing here
                            // resends when the binding screen returns; another tap on download
                            // repeats the check.
                            startActivityForResult(intent, BIND_EMIAL);
                        } else {
                            //已经绑定邮箱
                            //请求离线素材
                            downOfflineMaterial();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), DownloadMaterialActivity.this));
                    }
                });
    }

    /**
     * 下载素材
     */
    public void downOfflineMaterial() {
        // The loading dialog covers the send request, and both callbacks dismiss it before showing
        // their message.
        showLoading("加载中...", "请稍候...");
        RetrofitManager.getInstance(activity.getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .downOfflineMaters(id)
                .compose(RxUtil.<DownofferlineMaterBean>rxSchedulerHelper())
                .subscribe(new Consumer<DownofferlineMaterBean>() {
                    @Override
                    public void accept(DownofferlineMaterBean downofflineMaterBean) throws Exception {
                        dismissLoading();
                        // The response carries the address the material was sent to, which is
                        // echoed in the toast.
                        Util.showTextToast(App.INSTANCE, "已发送到邮箱:" + downofflineMaterBean.getData().getEmail());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), DownloadMaterialActivity.this));
                    }
                });
    }

    @Override
    public void showSuccess(String s) {

    }

    @Override
    public void showError(String s) {
        Util.showTextToast(App.INSTANCE, s);
    }

    @Override
    public void tokenFailed() {

    }

    //显示离线素材
    public void requestOfflineMaterial() {
        showLoading("加载中...", "请稍候...");
        // The Retrofit manager gets the application context here and in downOfflineMaterial, while
        // getUserInfos passes the activity itself.
        RetrofitManager.getInstance(activity.getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .showDownOfflineMaterial(id)
                .compose(RxUtil.<DownloadMaterialBean>rxSchedulerHelper())
                .subscribe(new Consumer<DownloadMaterialBean>() {
                    @Override
                    public void accept(DownloadMaterialBean downloadMaterialBean) throws Exception {
                        dismissLoading();
                        // Only a non-null, empty file list counts as no data; a null list takes
                        // the else branch and reaches initView.
                        if (downloadMaterialBean.getData().getFiles() != null && downloadMaterialBean.getData().getFiles().size() == 0) {//没有数据
                            recyclerView.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                            initView(downloadMaterialBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), DownloadMaterialActivity.this));
                    }
                });
    }

    /**
     * Fills the header texts and builds a new layout manager and adapter on every call, replacing
     * filesBeanList with the response's list. A null or empty title or content leaves that text
     * view's current text unchanged.
     */
    public void initView(DownloadMaterialBean downloadMaterialBean) {
        filesBeanList = downloadMaterialBean.getData().getFiles();
        String content = downloadMaterialBean.getData().getContent();
        String title = downloadMaterialBean.getData().getTitle();
        if (!TextUtils.isEmpty(title)) {
            tvPictures.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            tvTitles.setText(content);
        }
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        downloadMaterialAdapter = new DownloadMaterialAdapter(this, R.layout.rlv_item_download_material, filesBeanList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(downloadMaterialAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Shows a paged, pull-to-refresh list of uploaded materials for one category id, and lets an item
 * be forwarded to WeChat or reopened for editing. initData3 registers with EventBus, reads the id
 * and category list from the arguments and loads page 1. The refresh and load-more listeners,
 * search and upload-check events and visibility changes all set page and call requestMaterialPage.
 * Its callback either rebuilds the adapter for page 1 or appends to dataBeanList. The fields page,
 * last_page, isLoader and keyWord are shared across these paths and decide which branch a response
 * takes. Item actions arrive as UploadMaterialEvent and go to the WeChat share helpers.
 */
package com.business.zhi20.fragment;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.UploadMaterialDetailActivity;
import com.business.zhi20.adapter.UploadMaterialAdapter;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.bean.FriendCircleMaterialTopBean;
import com.business.zhi20.bean.UploadMaterialListBean;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.eventbus.SearchFriendsCircleListEvent;
import com.business.zhi20.eventbus.UploadCheckEvent;
import com.business.zhi20.eventbus.UploadMaterialEvent;
import com.business.zhi20.httplib.RetrofitManagerTest;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;
import com.business.zhi20.widget.wxutils.WechatShareManager;
import com.m7.imkfsdk.utils.PermissionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UploadMaterialFragment2 extends BaseFragment implements BaseView {

    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private LoadMoreWrapper mLoadMoreWrapper;

    @InjectView(R.id.fragment_rlv_dynamic)
    RecyclerView recyclerView;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;

    private int page;//请求的页码
    private int id;//父Id

    /**
     * Search keyword sent with each request; null when the latest search event carried an empty
     * keyword.
     */
    private String keyWord = null;
    /**
     * Keyword used by the last reload started from setUserVisibleHint; compared with keyWord to
     * decide whether a newly shown page must reload.
     */
    private String keyWordTemp = null;

    private boolean isInit;//判断是否加载过
    /**
     * Set only by load-more; it lets the response callback tell an appended page from a fresh page
     * 1.
     */
    private boolean isLoader;//是否在加载中

    /**
     * Category list from the arguments, passed unchanged to the edit screen.
     */
    private List<FriendCircleMaterialTopBean.ListBean> listBeanListTemp = new ArrayList<>();
    private WechatShareManager mShareManager;

    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {//检查EventBus是否有被注册，避免重复注册
            EventBus.getDefault().register(this);
        }

        page = 1;
        isInit = true;

        // A missing argument gives -1, which takes the second request branch like any id other
        // than 0.
        id = getArguments().getInt("id", -1);
        // getSerializable returns null when the "type" argument is absent, replacing the empty
        // list above.
        listBeanListTemp = (List<FriendCircleMaterialTopBean.ListBean>) getArguments().getSerializable("type");

        // Created before the first request because the response callback clears or appends to it.
        dataBeanList = new ArrayList<>();
        // null means the first load has no refresh indicator to finish.
        requestMaterialPage(null);

        smartRefreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
        mShareManager = WechatShareManager.getInstance(this.getContext());
    }

    /**
     * Once page 1 arrives this is the same list object the adapter displays, so appended pages go
     * into it in place.
     */
    private List<UploadMaterialListBean.ListBean.DataBean> dataBeanList;
    private LinearLayoutManager layoutManager;
    private UploadMaterialAdapter uploadMaterialAdapter;

    /**
     * Updated by every successful response, including an empty page 1.
     */
    private int last_page;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friend_circle_dynamic, container, false);
    }

    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, and the response takes the page-1 branch
                // unless a load-more is still marked in flight.
                page = 1;
                requestMaterialPage(refreshLayout);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            // Loads the next page. last_page comes from the latest non-empty response, so a
            // load-more before any data has arrived stops here. page is stepped back when there
            // is no more or a failed request.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                if (page > last_page) {
                    page--;
                    refreshLayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    // Also stops setUserVisibleHint from starting a reload while this page is
                    // loading.
                    isLoader = true;
                    requestMaterialPage(refreshLayout);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData3; clearing isInit stops setUserVisibleHint from
        // requesting after teardown.
        EventBus.getDefault().unregister(this);
        isInit = false;
    }

    /**
     * Fetches the current page for the current id and keyword and merges it into the list.
     * refreshLayout is the indicator to stop when the answer comes, or null when code starts the
     * reload. The shared page and isLoader fields, not a parameter, decide whether the result
     * replaces or extends the list.
     */
    public void requestMaterialPage(RefreshLayout refreshLayout) {
        showLoading("加载中...", "请稍候...");
        ShoubaServerce shoubaServerce;
        Flowable<UploadMaterialListBean> observable;
        // id 0 uses the two-argument endpoint that takes no category id; any other id, including
        // -1, is sent with the page.
        if (id == 0) {
            shoubaServerce = RetrofitManagerTest.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class);
            observable = shoubaServerce.getUploaMaterialList(page, keyWord);
        } else {
            shoubaServerce = RetrofitManagerTest.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class);
            observable = shoubaServerce.getUploaMaterialList(id, keyWord, page);
        }

        observable.compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<UploadMaterialListBean>() {
                    @Override
                    public void accept(UploadMaterialListBean bean) throws Exception {
                        dismissLoading();
                        // Example: a refresh sets page 1 with isLoader false and lands here; a
                        // load-more of page 3 sets isLoader and goes to the else branch.
                        if (page == 1 && !isLoader) {
                            // A null or empty first page shows the no-data view, empties the list
                            // and returns early after taking last_page from the response.
                            if (bean.getList().getData() == null || bean.getList().getData().size() == 0) {
                                noDataLayout.setVisibility(View.VISIBLE);
                                dataBeanList.clear();
                                if (uploadMaterialAdapter != null) {
                                    uploadMaterialAdapter.notifyDataSetChanged();
                                }
                                last_page = bean.getList().getLast_page();
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(2000);
                                }
                                return;
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                                // The old list is cleared before the reference moves to the
                                // response list, so an adapter still holding it shows nothing; a
                                // new adapter and layout manager are then built around the new
                                // list.
                                dataBeanList.clear();
                                dataBeanList = bean.getList().getData();
                                layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                                uploadMaterialAdapter = new UploadMaterialAdapter(getContext(), R.layout.rlv_item_friend_circle, dataBeanList);
                                uploadMaterialAdapter.setType(1);
                                recyclerView.setLayoutManager(layoutManager);
                                recyclerView.setAdapter(uploadMaterialAdapter);
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(2000);
                                }
                            }
                        } else {
                            // Append path: resetting isLoader lets the next refresh response take
                            // the page-1 branch again.
                            isLoader = false;
                            dataBeanList.addAll(bean.getList().getData());
                            uploadMaterialAdapter.notifyDataSetChanged();
                            uploadMaterialAdapter.notifyDataSetChanged();
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        // Stored after both branches, so a response with last_page 5 lets
                        // load-more step page up to 5.
                        last_page = bean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        dismissLoading();
                        // A failed page 1 leaves page as it is, while a failed later page steps
                        // page back so the next load-more asks for it again. Example: page 3
                        // fails, page returns to 2, and the next load-more requests 3.
                        if (page == 1) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            page--;
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        // Cleared here too so a failed append does not block the visibility
                        // reload.
                        isLoader = false;
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), UploadMaterialFragment2.this));
                    }
                });
    }

    @Subscribe
    public void searchFriendsCircleListEvent(SearchFriendsCircleListEvent event) {
        // The keyword is stored for every event, even ones for another id, so a later visibility
        // change can still see it. An immediate reload happens only when position is not 0 and the
        // event id, which shadows the field, equals this fragment's id.
        if (event != null) {
            int position = event.getPosition();
            int id = event.getId();
            // An empty keyword is kept as null so TextUtils.equals against keyWordTemp, which
            // starts null, treats it as no search.
            if (TextUtils.isEmpty(event.getKeyWord())) {
                keyWord = null;
            } else {
                keyWord = event.getKeyWord();
            }
            if (position != 0 && id == this.id) {
                page = 1;
                requestMaterialPage(null);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Reloads only after initData3 has run, while no load-more is pending, and when the
            // keyword changed since the last reload from here. Example: keyWordTemp is null and a
            // search stored "a", so showing the page requests page 1 and keyWordTemp becomes "a".
            if (isInit && !isLoader) {
                if (!TextUtils.equals(keyWordTemp, keyWord)) {
                    page = 1;
                    requestMaterialPage(null);
                    keyWordTemp = keyWord;
                }
            }
        } else {
            // The hint can come before views are injected, hence the null check; hiding the page
            // stops any running refresh or load-more animation.
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh(true);
                smartRefreshLayout.finishLoadMore(true);
            }
        }
    }

    @Subscribe
    public void uploadCheckEvent(UploadCheckEvent event) {
        // Any upload check event reloads page 1 without a refresh indicator.
        if (event != null) {
            page = 1;
            requestMaterialPage(null);
        }
    }

    @Subscribe
    public void uploadMaterialEvent(UploadMaterialEvent event) {
        if (event != null) {
            int position = event.position;
            int type = event.type;
            String title = event.title;
            if (dataBeanList != null) {
                // Only type 1 is handled; the title string chooses between forwarding and editing.
                if (type == 1) {
                    if (TextUtils.equals("一键转发", title)) {
                        // Stores the forwarded item's id in the shared Constants field before
                        // sharing.
                        Constants.friend_material_id = event.dataBean.getId();
                        UploadMaterialListBean.ListBean.DataBean dataBean = event.dataBean;
                        List<UploadMaterialListBean.ListBean.DataBean.ImgsBean> imgs = dataBean.getImgs();
                        // The first image is shared along with the text; an item without images
                        // shares the text alone.
                        if (imgs.size() >= 1) {
                            shareWXFriends(imgs.get(0).getPath(), dataBean.getContent());
                        } else {
                            shareWXFriendsText(dataBean.getContent());
                        }
                    } else if (TextUtils.equals("重新编辑", title)) {
                        // Opens the detail screen in edit mode with this fragment's id and the
                        // category list from its arguments.
                        startActivity(new Intent(getContext(), UploadMaterialDetailActivity.class).putExtra("edit", true).putExtra("id", id).putExtra("type", (Serializable) listBeanListTemp));
                    }
                }
            }
        }
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String msg) {
        // Also receives the failure message built in the request error callback.
        Util.showTextToast(App.INSTANCE, msg);
    }


    /**
     * Copies the text to the clipboard on the UI thread, showing a toast and dismissing the
     * loading dialog. It then loads the image with Glide and, once the bitmap is ready, saves it
     * to the gallery and shares it with the saved path.
     */
    private void sendFriendCircle(String path, String content) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("Label", content));
                Util.showTextToast(App.INSTANCE, "复制文本成功");
                dismissLoading();
            }
        });
        Glide.with(App.INSTANCE)
                .load(path)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                          @Override
                          public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                              // Saving comes first because the share call takes the saved file
                              // path.
                              String imagePath = mShareManager.saveImageToGallery(resource);
                              WechatShareManager.ShareContentPictureWithText shareContentWebpag = (WechatShareManager.ShareContentPictureWithText) mShareManager.getShareContentPictureWithText(resource);
                              mShareManager.shareByWebchat(shareContentWebpag, 1, imagePath);//带图片发朋友圈
                          }
                      }
                );
    }

    /**
     * 分享到微信好友
     */
    public void shareWXFriends(final String path, final String content) {
        // Stops before any permission prompt when WeChat is not installed or not supported.
        if (!Util.isWXAppInstalledAndSupported(activity)) {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
            return;
        }
        // Storage write permission is requested, with request code 17, because sendFriendCircle
        // saves the image to the gallery; on denial only a toast is shown and nothing is shared.
        PermissionUtils.requestPermissions(getContext(), 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                sendFriendCircle(path, content);
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                Toast.makeText(getContext(), "示例应用需要权限，请进入设置打开！", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 分享到微信好友
     */
    public void shareWXFriendsText(final String content) {
        if (!Util.isWXAppInstalledAndSupported(activity)) {
            Toast.makeText(this.getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
            return;
        }
        // Text-only sharing saves no file, so it asks for no permission and passes an empty path.
        WechatShareManager.ShareContentText shareContentText = (WechatShareManager.ShareContentText) mShareManager.getShareContentText(content);
        mShareManager.shareByWebchat(shareContentText, 1, "");
    }
}

/*
 * Shows a paged, pull-to-refresh list of uploaded material items and lets the user forward or
 * re-edit an item. initData3 reads the tag id and tag list from the arguments and loads page 1.
 * Refresh, load-more, visibility changes and EventBus events all go back through
 * requestMaterialPage, whose success callback either rebuilds the adapter or appends to
 * dataBeanList. The fields page, last_page and isLoader are shared between the listeners and the
 * response callbacks to tell a fresh load from an append. Forwarding copies the text to the
 * clipboard and, when the item has an image, saves the first image and shares it through the share
 * manager.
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

public class UploadMaterialFragment3 extends BaseFragment implements BaseView {
    /**
     * These three fields are filled by the inject method of UploadMaterialFragment3$$ViewInjector;
     * noDataLayout is shown when the first page comes back empty.
     */
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.fragment_rlv_dynamic)
    RecyclerView recyclerView;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;
    /**
     * Backing list of the adapter; a first-page load replaces it with the response's own list, and
     * later pages are appended to that same list so the adapter sees them.
     */
    private List<UploadMaterialListBean.ListBean.DataBean> dataBeanList;
    private UploadMaterialAdapter uploadMaterialAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Page last requested, starting at 1; load-more raises it and steps it back when it would pass
     * last_page or the request fails.
     */
    private int page;
    /**
     * Highest page reported by the latest response; it stays 0 until a response arrives.
     */
    private int last_page;
    /**
     * Tag id from the arguments, -1 when absent; 0 selects the request without a tag id, and
     * search events for other ids are ignored.
     */
    private int id;
    private LinearLayoutManager layoutManager;
    /**
     * True while a load-more request is running; it sends the response into the append branch and
     * stops setUserVisibleHint from starting another load.
     */
    private boolean isLoader;
    /**
     * Set once initData3 has run and cleared in onDestroy; setUserVisibleHint only requests data
     * while it is true.
     */
    private boolean isInit;
    /**
     * Keyword from the latest search event, null when the event's keyword is empty; every request
     * sends it.
     */
    private String keyWord = null;
    private String keyWordTemp = null;  //为了测量当前fragment的数据请求不能请求两次data
    /**
     * Tag list from the arguments, passed on unchanged to the edit screen.
     */
    private List<FriendCircleMaterialTopBean.ListBean> listBeanListTemp = new ArrayList<>();
    private WechatShareManager mShareManager;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friend_circle_dynamic, container, false);
    }

    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        // EventBus rejects registering the same subscriber twice, so the check lets initData3 run
        // again without an error; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        page = 1;
        isInit = true;
        // getArguments() must be set before this runs, or these lines throw; the list under "type"
        // is cast without a check.
        id = getArguments().getInt("id", -1);
        listBeanListTemp = (List<FriendCircleMaterialTopBean.ListBean>) getArguments().getSerializable("type");
        dataBeanList = new ArrayList<>();
        // The first load passes no refresh layout, so there is no spinner animation to finish for
        // it.
        requestMaterialPage(null);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
        mShareManager = WechatShareManager.getInstance(getContext()); //微信分享

    }

    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // With page back at 1 and isLoader false, the response rebuilds the list instead
                // of appending.
                page = 1;
                requestMaterialPage(refreshlayout);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the check and stepped back when there is no more.
                // last_page is 0 until the first response arrives, so load-more before then
                // always reports no more data.
                page++;
                if (page > last_page) { //page大于最大page，没得更多数据了
                    page--;
                    // Ends the load-more spinner after 1000 ms without a request.
                    refreshlayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                    return;
                }
                // Marks the request as an append for the success callback.
                isLoader = true;
                requestMaterialPage(refreshlayout);
            }
        });

    }

    /**
     * 获取朋友圈列表
     */
    public void requestMaterialPage(final RefreshLayout refreshlayout) {
        // Each path through the success and error callbacks dismisses this loading indicator.
        showLoading("加载中...", "请稍候...");
        Flowable<UploadMaterialListBean> photosObservable = null;
        // The two overloads take their arguments in a different order: (page, keyWord) without a
        // tag id, (id, keyWord, page) with one.
        if (id == 0) {
            photosObservable = RetrofitManagerTest.getInstance(activity.getApplicationContext())
                    .getApiService(ShoubaServerce.class)
                    .getUploaMaterialList(this.page, keyWord);
        } else {
            photosObservable = RetrofitManagerTest.getInstance(activity.getApplicationContext())
                    .getApiService(ShoubaServerce.class)
                    .getUploaMaterialList(id, keyWord, this.page);
        }
        photosObservable.compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<UploadMaterialListBean>() {
                    @Override
                    public void accept(final UploadMaterialListBean dynamicBean) {
                        dismissLoading();
                        // A page-1 response that is not a load-more replaces the list; everything
                        // else appends. Example: a refresh sets page 1 with isLoader false and
                        // rebuilds; a load-more with last_page 3 moves page from 1 to 2, sets
                        // isLoader and appends.
                        if (page == 1 && !isLoader) {
                            // A null or empty first page shows the no-data layout and returns
                            // early.
                            if (dynamicBean.getList().getData() == null || dynamicBean.getList().getData().size() == 0) {
                                noDataLayout.setVisibility(View.VISIBLE);
                                dataBeanList.clear();
                                if (uploadMaterialAdapter != null) {
                                    uploadMaterialAdapter.notifyDataSetChanged();
                                }
                                if (refreshlayout != null) {
                                    refreshlayout.finishRefresh(2000);
                                }
                                // last_page is stored here as well, because the early return skips
                                // the assignment at the end of the callback.
                                last_page = dynamicBean.getList().getLast_page();
                                return;
                            }
                            noDataLayout.setVisibility(View.GONE);
                            dataBeanList.clear();
                            // The response list becomes the backing list, and a new layout manager
                            // and adapter are built around it on every first-page load.
                            dataBeanList = dynamicBean.getList().getData();
                            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                            uploadMaterialAdapter = new UploadMaterialAdapter(getContext(), R.layout.rlv_item_friend_circle, dataBeanList);
                            uploadMaterialAdapter.setType(2);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(uploadMaterialAdapter);
                            if (refreshlayout != null) {
                                refreshlayout.finishRefresh(2000);
                            }
                        } else {
                            // The append branch clears isLoader first and relies on the adapter
                            // built by an earlier first-page load with data.
                            isLoader = false;
                            dataBeanList.addAll(dynamicBean.getList().getData());
                            uploadMaterialAdapter.notifyDataSetChanged();
                            uploadMaterialAdapter.notifyDataSetChanged();
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMore(2000);
                            }
                        }
                        // Every successful response with data updates last_page, which bounds the
                        // next load-more.
                        last_page = dynamicBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        // A failed load-more steps page back, so the next load-more asks for the
                        // same page again; a failed first page leaves page at 1.
                        if (page == 1) {
                            if (refreshlayout != null) {
                                refreshlayout.finishRefresh(2000);
                            }
                        } else {
                            page--;
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMore(2000);
                            }
                        }
                        isLoader = false;
                        // HttpFailResponse turns the throwable into a message, with this fragment
                        // passed as the view, and showError shows it as a toast.
                        String errorInfo = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), UploadMaterialFragment3.this);
                        showError(errorInfo);
                    }
                });
    }

    @Subscribe
    public void searchFriendsCircleListEvent(SearchFriendsCircleListEvent event) { //不同的标签id获取推广好友圈素材库的集合
        if (event != null) {
            int position = event.getPosition();
            // This local id shadows the field; the comparison below names the field as this.id.
            int id = event.getId();
            if (TextUtils.isEmpty(event.getKeyWord())) {
                keyWord = null;
            } else {
                keyWord = event.getKeyWord();
            }
            // Position 0, or an id other than this fragment's, only updates keyWord, which then
            // goes out with the next request. Example: position 2 with a matching id reloads page
            // 1 at once.
            if (position != 0 && id == this.id) {
                page = 1;
                requestMaterialPage(null);
            }
        }
    }

    //监听fragment是否可见方法，只有在当前item可见的时候，执行该item里面的数据请求
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When shown, a reload happens only after init, with no load-more running, and when
        // keyWord differs from the keyword of the last load started here. Example: keyWord "a" and
        // keyWordTemp null reload and set keyWordTemp to "a"; showing again with "a" does nothing,
        // and null against null does nothing either.
        if (isVisibleToUser) {
            if (isInit && !isLoader) {
                if (!TextUtils.equals(keyWordTemp, keyWord)) { //表示不同，请求一次数据
                    page = 1;
                    requestMaterialPage(null);
                    keyWordTemp = keyWord;
                }
            }
        } else {
            // When hidden, any running refresh or load-more animation is ended; refreshLayout is
            // null if the hint arrives before the views are bound.
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
            }
        }
    }

    @Subscribe
    public void uploadCheckEvent(UploadCheckEvent event) {
        //重新获取列表素材数据
        if (event != null) {
            // Any non-null UploadCheckEvent reloads page 1, whatever tag it concerns.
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
            // Only type-2 events act, and only once dataBeanList exists; the title decides between
            // forwarding and re-editing, and event.position is not used.
            if (dataBeanList != null && type == 2) {
                if (TextUtils.equals("一键转发", title)) {
                    // Stores the item id in a static field of Constants before sharing starts.
                    Constants.friend_material_id = event.dataBean.getId();
                    UploadMaterialListBean.ListBean.DataBean dataBean = event.dataBean;
                    List<UploadMaterialListBean.ListBean.DataBean.ImgsBean> imgs = dataBean.getImgs();
                    // getImgs() must not be null here; with at least one image the first image's
                    // path goes with the text, otherwise only the text is shared.
                    if (imgs.size() >= 1) {
                        shareWXFriends(imgs.get(0).getPath(), dataBean.getContent());
                    } else {
                        shareWXFriendsText(dataBean.getContent());
                    }
                } else if (TextUtils.equals("重新编辑", title)) {
                    // Opens the detail screen in edit mode with this fragment's tag id and tag
                    // list.
                    startActivity(new Intent(getContext(), UploadMaterialDetailActivity.class).putExtra("edit",true)
                            .putExtra("id",id).putExtra("type", (Serializable) listBeanListTemp));
                }
            }
        }
    }

    /**
     * 分享给朋友圈
     */
    public void shareWXFriendsText(String content) {
        if (Util.isWXAppInstalledAndSupported(activity)) {
            WechatShareManager.ShareContentText text = (WechatShareManager.ShareContentText) mShareManager.getShareContentText(content);
            // Text-only sharing passes 1 as the second argument like the picture path, and an
            // empty string as the third.
            mShareManager.shareByWebchat(text, 1, "");
        } else {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 分享给朋友圈
     */
    public void shareWXFriends(final String imagePath, final String content) {
        if (Util.isWXAppInstalledAndSupported(activity)) {
            // Storage write permission is requested first because the image is saved to the
            // gallery before sharing. sendFriendCircle runs only when it is granted; a denial only
            // shows a toast.
            PermissionUtils.requestPermissions(getContext(), 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,}, new PermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    sendFriendCircle(imagePath, content);
                }

                @Override
                public void onPermissionDenied(String[] deniedPermissions) {
                    Toast.makeText(getContext(), "示例应用需要权限，请进入设置打开！", Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
        }
    }

    private void sendFriendCircle(String imagePath, final String content) {
        // The text is not part of the picture share below, so it is copied to the clipboard here,
        // on the UI thread, before the image loads.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //剪切板拷贝文本
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", content));
                Util.showTextToast(App.INSTANCE, "复制文本成功");
                dismissLoading();
            }
        });

        // Glide loads the image as a Bitmap with the application context. When it is ready, it is
        // saved to the gallery, wrapped as picture content and shared, and the string returned by
        // saveImageToGallery is passed as the third argument.
        Glide.with(App.INSTANCE)
                .load(imagePath)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        WechatShareManager.ShareContentPictureWithText pictureWithText;
                        String text = mShareManager.saveImageToGallery(bitmap);
                        pictureWithText = (WechatShareManager.ShareContentPictureWithText) mShareManager.getShareContentPictureWithText(bitmap);
                        mShareManager.shareByWebchat(pictureWithText, 1, text);
                    }
                });
    }

    /**
     * Left empty: this screen reacts to no success message or token failure.
     */
    @Override
    public void showSuccess(String success) {

    }

    @Override
    public void showError(String errorInfo) {
        Util.showTextToast(App.INSTANCE, errorInfo);
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void onDestroy() {
        // Unregistering and clearing isInit keep later events and visibility changes from
        // requesting data.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        isInit = false;
    }
}

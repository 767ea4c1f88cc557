/*
 * Shows a paged list of uploaded material items fetched from ShoubaServerce, filtered by the
 * category id from the fragment arguments and an optional search keyword. The first request goes
 * out during setup, pull-to-refresh restarts at page 1, and load-more advances the page up to the
 * last page the server reported. The listeners, the response handlers and the EventBus subscribers
 * all share page, last_page and isLoader, and isLoader decides whether a response replaces or
 * appends the list. Item events either share an item's image and text, or its text alone, through
 * mShareManager, or they open the edit screen. initData3 registers with EventBus and onDestroy
 * unregisters.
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

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UploadMaterialFragment4 extends BaseFragment implements BaseView {

    /**
     * Built anew by each non-empty first-page response. The empty case null-checks it before
     * notifying, so it can still be null at that point.
     */
    private UploadMaterialAdapter uploadMaterialAdapter;
    /**
     * Backing list. A non-empty first page replaces it with the response's list and hands that
     * list to a new adapter; later pages are appended to it.
     */
    private List<UploadMaterialListBean.ListBean.DataBean> dataBeanList;
    private LinearLayoutManager layoutManager;
    /**
     * 1-based number of the page to request. Refresh, search, check events and keyword changes
     * reset it to 1.
     */
    private int page;
    /**
     * True from a load-more call until its response or failure. It routes the response to the
     * append branch and blocks keyword reloads in setUserVisibleHint.
     */
    private boolean isLoader;
    private int last_page;
    /**
     * Category id from the arguments, -1 when absent. Search events are matched against it, and it
     * is passed to the edit screen.
     */
    private int id;
    /**
     * Set at the end of setup and cleared in onDestroy, so visibility changes before setup issue
     * no request.
     */
    private boolean isInit;
    /**
     * Current search keyword, null when the search text is empty. Every request sends it.
     */
    private String keyWord = null;
    /**
     * Keyword at the last visibility-triggered reload; setUserVisibleHint compares it with
     * keyWord.
     */
    private String keyWordTemp = null;
    /**
     * Category list from the arguments, forwarded unchanged to the edit screen.
     */
    private List<FriendCircleMaterialTopBean.ListBean> listBeanListTemp = new ArrayList<>();
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.fragment_rlv_dynamic)
    RecyclerView recyclerView;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;
    private LoadMoreWrapper mLoadMoreWrapper;
    private WechatShareManager mShareManager;

    /**
     * Reloads page 1 without a layout, so no refresh animation is ended.
     */
    @Subscribe
    public void uploadCheckEvent(UploadCheckEvent uploadCheckEvent) {
        if (uploadCheckEvent != null) {
            page = 1;
            requestMaterialPage(null);
        }
    }

    /**
     * Acts only once the list exists and only for events of type 3, the type this fragment sets on
     * its adapter. Titles other than the two compared are ignored.
     */
    @Subscribe
    public void uploadMaterialEvent(UploadMaterialEvent uploadMaterialEvent) {
        if (uploadMaterialEvent != null) {
            int position = uploadMaterialEvent.position;
            int type = uploadMaterialEvent.type;
            String title = uploadMaterialEvent.title;
            if (dataBeanList != null && type == 3) {
                if (TextUtils.equals("一键转发", title)) {
                    // Stores the item's id in the shared Constants field before sharing starts.
                    Constants.friend_material_id = uploadMaterialEvent.dataBean.getId();
                    UploadMaterialListBean.ListBean.DataBean dataBean = uploadMaterialEvent.dataBean;
                    List<UploadMaterialListBean.ListBean.DataBean.ImgsBean> pics = dataBean.getImgs();
                    // Only the first image is shared with the text. An item with no images falls
                    // back to text-only sharing.
                    if (pics.size() >= 1) {
                        shareWXFriends(pics.get(0).getPath(), dataBean.getContent());
                    } else {
                        shareWXFriendsText(dataBean.getContent());
                    }
                } else if (TextUtils.equals("重新编辑", title)) {
                    // Opens the detail screen in edit mode with this fragment's category id and
                    // category list, not with fields taken from the event's item.
                    startActivity(new Intent(getContext(), UploadMaterialDetailActivity.class).putExtra("edit", true).putExtra("id", id).putExtra("type", (Serializable) listBeanListTemp));
                }
            }

        }
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friend_circle_dynamic, container,false);
    }

    /**
     * Registration is guarded because EventBus throws when the same subscriber is registered
     * twice.
     */
    @Override
    protected void initData3(View view, Bundle savedInstanceState) {

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        page = 1;
        isInit = true;
        // getArguments must be non-null here. A missing id gives -1 and a missing list leaves
        // listBeanListTemp null.
        id = getArguments().getInt("id", -1);
        listBeanListTemp = (List<FriendCircleMaterialTopBean.ListBean>) getArguments().getSerializable("type");
        dataBeanList = new ArrayList<>();
        // The first request goes out before the header and footer are set. Its response builds the
        // adapter.
        requestMaterialPage(null);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
        mShareManager = WechatShareManager.getInstance(getContext());
    }

    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Passes the layout so the response or failure can end this refresh animation.
                page = 1;
                requestMaterialPage(refreshLayout);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the bound check and stepped back when there is no
                // more. last_page stays 0 until the first response, so an early load-more reports
                // no more data.
                page++;
                // With last_page 3 and page 3, page becomes 4, exceeds 3, and returns to 3; the
                // footer closes after 1000 ms and no request is sent.
                if (page > last_page) {
                    page--;
                    refreshLayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    // Marks the request as a load-more so that the response appends instead of
                    // replacing.
                    isLoader = true;
                    requestMaterialPage(refreshLayout);
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscribers; clearing isInit stops later visibility changes from
        // reloading.
        EventBus.getDefault().unregister(this);
        isInit = false;
    }

    /**
     * Requests page number page with id and keyWord and merges the result into the list.
     * refreshLayout, when non-null, is the layout whose refresh or load-more animation the result
     * ends. Event and visibility reloads pass null.
     */
    public void requestMaterialPage(final RefreshLayout refreshLayout) {
        showLoading("加载中...", "请稍候...");
        // id 0 loads the list without a category filter
        (id == 0
                ? RetrofitManagerTest.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class).getUploaMaterialList(page, keyWord)
                : RetrofitManagerTest.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class).getUploaMaterialList(id, keyWord, page))
                .compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<UploadMaterialListBean>() {
            @Override
            public void accept(final UploadMaterialListBean uploadMaterialListBean) throws Exception {
                dismissLoading();
                // Only a first page that is not a load-more replaces the list. Every other
                // response is appended.
                if (page == 1 && !isLoader) {
                    // A null or empty first page shows the no-data view, empties the list, stops
                    // the spinner and returns early.
                    if (uploadMaterialListBean.getList().getData() == null || uploadMaterialListBean.getList().getData().size() == 0) {
                        noDataLayout.setVisibility(View.VISIBLE);
                        dataBeanList.clear();
                        if (uploadMaterialAdapter != null) {
                            uploadMaterialAdapter.notifyDataSetChanged();
                        }
                        // Recorded here because the return skips the update at the end.
                        last_page = uploadMaterialListBean.getList().getLast_page();
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(2000);
                        }
                        return;
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                        // The old list is cleared, then swapped for the response's list. A new
                        // layout manager and a new adapter are attached rather than the old
                        // adapter being updated.
                        dataBeanList.clear();
                        dataBeanList = uploadMaterialListBean.getList().getData();
                        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);

                        uploadMaterialAdapter = new UploadMaterialAdapter(getContext(), R.layout.rlv_item_friend_circle, dataBeanList);
                        uploadMaterialAdapter.setType(3);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(uploadMaterialAdapter);
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(2000);
                        }
                    }


                } else {
                    isLoader = false;
                    // Appends the page. The adapter must already exist from an earlier non-empty
                    // first page.
                    dataBeanList.addAll(uploadMaterialListBean.getList().getData());
                    uploadMaterialAdapter.notifyDataSetChanged();
                    uploadMaterialAdapter.notifyDataSetChanged();
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore(2000);
                    }
                }
                // Bounds the next onLoadMore. It is set only by successful responses.
                last_page = uploadMaterialListBean.getList().getLast_page();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissLoading();
                // page decides which spinner to stop. A failed load-more steps page back, so the
                // next pull asks for the same page again.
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
                // Clearing isLoader lets the next page-1 response take the replace path again.
                isLoader = false;
                // The failure text reaches the user as a toast through showError.
                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), UploadMaterialFragment4.this));
            }
        });

    }


    /**
     * Stores the keyword for all later requests, whatever id the event carries. It reloads only
     * when position is not 0 and the event id matches this fragment's id. For example, position 2
     * with id 5 reloads only the fragment created with id 5.
     */
    @Subscribe
    public void searchFriendsCircleListEvent(SearchFriendsCircleListEvent searchFriendsCircleListEvent) {
        if (searchFriendsCircleListEvent != null) {
            int position = searchFriendsCircleListEvent.getPosition();
            // The local id shadows the field, so the comparison below needs this.id.
            int id = searchFriendsCircleListEvent.getId();
            if (TextUtils.isEmpty(searchFriendsCircleListEvent.getKeyWord())) {
                keyWord = null;
            } else {
                keyWord = searchFriendsCircleListEvent.getKeyWord();
            }

            if (position != 0 && id == this.id) {
                page = 1;
                requestMaterialPage(null);
            }
        }

    }

    /**
     * Reloads page 1 on becoming visible, after setup and with no load-more running, only when
     * keyWord differs from the last reloaded keyword. For example, a search at position 0 stores
     * its keyword without reloading, and this catches the list up when the fragment is shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isInit && !isLoader) {
                if (!TextUtils.equals(keyWordTemp, keyWord)) {
                    page = 1;
                    requestMaterialPage(null);
                    keyWordTemp = keyWord;
                }
            }
        } else {
            // Hiding closes any open refresh or load-more animation. The null check covers calls
            // made before views are injected.
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
            }
        }
    }

    /**
     * Needs the chat app that Util.isWXAppInstalledAndSupported checks for. It asks for storage
     * write permission with request code 17, and sendFriendCircle saves the image to the gallery.
     */
    public void shareWXFriends(final String picpath, final String targetText) {

        if (Util.isWXAppInstalledAndSupported(activity)) {
            PermissionUtils.requestPermissions(getContext(), 17,
                    new String[]
                            {
                                    Manifest.permission
                                            .WRITE_EXTERNAL_STORAGE
                            },
                    new PermissionUtils
                            .OnPermissionListener() {
                        @Override
                        public void onPermissionDenied(String[] deniedPermissions) {
                            Toast.makeText(getContext(), "星禾应用需要权限，请进入设置打开！",
                                    Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onPermissionGranted() {
                            // Only a granted permission leads on to copying the text and sharing
                            // the image.
                            sendFriendCircle(picpath, targetText);
                        }
                    });


        } else {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Shares only the text through mShareManager, passing an empty string in the image-path
     * argument.
     */
    public void shareWXFriendsText(String targetText) {

        if (Util.isWXAppInstalledAndSupported(activity)) {
            WechatShareManager.ShareContentText shareContent = (WechatShareManager.ShareContentText) mShareManager.getShareContentText(targetText);
            mShareManager.shareByWebchat(shareContent, 1, "");
        } else {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Copies the text to the clipboard on the UI thread, then loads picPath as a bitmap with
     * Glide. When the bitmap is ready, it is saved to the gallery and shared with the saved path.
     * The text is passed only through the clipboard.
     */
    private void sendFriendCircle(final String picPath, final String targetText) {

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", targetText));
                Util.showTextToast(App.INSTANCE, "复制文本成功");
                // Closes any loading dialog that is still showing.
                dismissLoading();
            }
        });
        Glide.with(App.INSTANCE).load(picPath).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimatio) {
                final String image = mShareManager.saveImageToGallery(resource);
                WechatShareManager.ShareContentPictureWithText shareContent = (WechatShareManager.ShareContentPictureWithText) mShareManager.getShareContentPictureWithText(resource);
                mShareManager.shareByWebchat(shareContent, 1, image);
            }
        });

    }
    @Override
    public void showSuccess(String s) {

    }

    @Override
    public void showError(String s) {
        // Shows every error, request failures included, as a toast through the application
        // context.
        Util.showTextToast(App.INSTANCE, s);
    }
}

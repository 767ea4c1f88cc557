/*
 * Shows a paged list of uploaded material for one category, fetched with Retrofit and RxJava into
 * a RecyclerView inside a pull-to-refresh container. The page and last_page fields drive paging:
 * refresh and several events reset page to 1 and rebuild the adapter, load-more advances page and
 * appends to the shared list, and failures roll page back. EventBus events trigger reloads,
 * keyword changes, navigation to the editor, or sharing to WeChat. Sharing copies the text to the
 * clipboard and sends either the first image with it or the text alone. Request subscriptions are
 * collected so they can be dropped when the view is destroyed.
 */
package com.business.zhi20.fragment;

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
import com.business.zhi20.httplib.RetrofitManager;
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
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UploadMaterialFragment extends BaseFragment implements BaseView {
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.fragment_rlv_dynamic)
    RecyclerView recyclerView;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;

    /**
     * Rebuilt on each first page that has data; later pages reuse it and only notify it.
     */
    private UploadMaterialAdapter uploadMaterialAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    private LinearLayoutManager layoutManager;

    /**
     * Current page number, starting at 1; raised by load-more and lowered again when that page is
     * past last_page or its request fails.
     */
    private int page;
    /**
     * Highest page number reported by the last response that had data; load-more never requests
     * beyond it.
     */
    private int last_page;

    /**
     * Search keyword sent with every request; null when the last search event carried an empty
     * keyword.
     */
    private String keyWord = null;
    private String keyWordTemp = null;
    /**
     * Category id from the arguments, -1 when absent; 0 selects the request variant without a
     * category.
     */
    private int id;
    /**
     * Items shown by the list; the adapter holds this same list, so appended pages appear after a
     * notify.
     */
    private List<UploadMaterialListBean.ListBean.DataBean> dataBeanList;
    /**
     * Category list from the arguments; the position of id in it sets the adapter's type, and it
     * is passed on when re-editing.
     */
    private List<FriendCircleMaterialTopBean.ListBean> listBeanListTemp = new ArrayList<>();
    /**
     * Tab index from the arguments; material events whose type differs from it are ignored, so
     * each open tab reacts only to its own events.
     */
    private int currSelectTab = 0;
    /**
     * Stays 0 until id is found in the category list, which makes the adapter type fall back to 0.
     */
    private int count = 0;
    private WechatShareManager mShareManager;
    /**
     * Holds every in-flight list request so they can be disposed together.
     */
    private final CompositeDisposable requestDisposables = new CompositeDisposable();

    /**
     * Copies the text to the clipboard on the UI thread, then loads imgPath as a Bitmap with
     * Glide; once it is ready the bitmap is saved to the gallery and shared along with the saved
     * file path. The clipboard copy and the image share run independently, so the text is copied
     * even if the image never loads.
     */
    private void sendFriendCircle(final String imgPath, final String content) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                //  创建 ClipData对象
                ClipData clipData = ClipData.newPlainText("Label", content);
                //  添加ClipData 对象到剪切板中
                cmb.setPrimaryClip(clipData);
                Util.showTextToast(App.INSTANCE, "复制文本成功");
            }
        });
        Glide.with(App.INSTANCE).load(imgPath).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                String filePath = mShareManager.saveImageToGallery(resource);
                WechatShareManager.ShareContentPictureWithText shareContent = (WechatShareManager.ShareContentPictureWithText) mShareManager.getShareContentPictureWithText(resource);
                mShareManager.shareByWebchat(shareContent, 1, filePath);
            }
        });
    }
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friend_circle_dynamic, container, false);
    }

    /**
     * Registers for EventBus only if not already registered, reads the category id, category list
     * and tab from the arguments, and starts the first page request before the refresh header and
     * footer are set.
     */
    @Override
    protected void initData3(View inflate, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        page = 1;
        id = getArguments().getInt("id", -1);
        listBeanListTemp = (List<FriendCircleMaterialTopBean.ListBean>) getArguments().getSerializable("type");
        currSelectTab = getArguments().getInt("currTab", 0);
        dataBeanList = new ArrayList<UploadMaterialListBean.ListBean.DataBean>();
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Passing null means only the loading dialog is closed when the response arrives; there is
        // no refresh animation to finish.
        requestMaterialPage(null);

        //Header
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        //Footer
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));

        // Set after the first request starts, but the share manager is only used from event
        // handlers and the share path they call.
        mShareManager = WechatShareManager.getInstance(getContext());
    }

    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);

        // Pull-to-refresh restarts from page 1, so a response with data replaces the list and the
        // adapter.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                page = 1;
                requestMaterialPage(refreshlayout);
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                page++;
                // For example, with last_page 3 and page 3 loaded, the next pull makes page 4,
                // which exceeds 3, so page goes back to 3 and the footer closes after one second
                // without a request.
                if (page > last_page) {
                    page--;
                    refreshlayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    requestMaterialPage(refreshlayout);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Disposing the pending requests keeps their callbacks from touching the list views and
        // empty layout after the view is gone; the loading dialog is closed for the same reason.
        requestDisposables.clear();
        dismissLoading();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration made in initData3.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 朋友圈素材数据
     */
    public void requestMaterialPage(final RefreshLayout refreshlayout) {
        // Requests the current page with the current keyword and closes the loading dialog in both
        // callbacks; refreshlayout, when not null, is the widget whose refresh (page 1) or
        // load-more (later pages) animation is finished with a 2000 ms delay.
        showLoading("加载中...", "请稍候...");
        Flowable<UploadMaterialListBean> observable;
        // Category 0 uses the overload that takes page first and no id; every other id, including
        // -1, is sent with the request.
        if (id == 0) {
            observable = RetrofitManager.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class).getUploaMaterialList(page, keyWord);
        } else {
            observable = RetrofitManager.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class).getUploaMaterialList(id, keyWord, page);
        }
        // The subscription is added to requestDisposables so onDestroyView can cancel it.
        requestDisposables.add(observable.compose(RxUtil.<UploadMaterialListBean>rxSchedulerHelper())
                .subscribe(new Consumer<UploadMaterialListBean>() {
                    @Override
                    public void accept(UploadMaterialListBean bean) {
                        dismissLoading();
                        // The branch is chosen by the page field when the response arrives, not
                        // when the request was made.
                        if (page == 1) {
                            // A null or empty first page shows the empty layout and returns early,
                            // leaving the adapter and last_page as they were.
                            if (bean.getList().getData() == null || bean.getList().getData().size() == 0) {
                                noDataLayout.setVisibility(View.VISIBLE);
                                if (refreshlayout != null) {
                                    refreshlayout.finishRefresh(2000);
                                }
                                return;
                            }
                            noDataLayout.setVisibility(View.GONE);
                            // The old list is emptied and then replaced by the response list,
                            // which the new adapter takes directly.
                            dataBeanList.clear();
                            dataBeanList = bean.getList().getData();
                            uploadMaterialAdapter = new UploadMaterialAdapter(getContext(), R.layout.rlv_item_friend_circle, dataBeanList);
                            // Finds id in the category list: for ids 5, 8 and 12 with id 8 the
                            // match is at index 1, so the adapter type is 2; with no match the
                            // type becomes 0.
                            for (int i = 0; i < listBeanListTemp.size(); i++) {
                                if (listBeanListTemp.get(i).getId() == id) {
                                    uploadMaterialAdapter.setType(i + 1);      //当前分类在分类列表中的位置（从1开始）
                                    count++;
                                    break;
                                }
                            }
                            if (count == 0) {
                                uploadMaterialAdapter.setType(0);
                            }
                            recyclerView.setAdapter(uploadMaterialAdapter);
                            if (refreshlayout != null) {
                                refreshlayout.finishRefresh(2000);
                            }
                        } else {
                            dataBeanList.addAll(bean.getList().getData());
                            // The existing adapter shares this list, so it is only notified of
                            // the merged items.
                            uploadMaterialAdapter.notifyDataSetChanged();
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMore(2000);
                            }
                        }
                        // Stored after either branch, so the next load-more checks against the
                        // latest value.
                        last_page = bean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        // On failure page 1 stays 1, while a later page is decremented so the next
                        // load-more asks for the same page again.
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
                        // HttpFailResponse turns the throwable into a message, which showError
                        // displays as a toast.
                        String msg = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), UploadMaterialFragment.this);
                        showError(msg);
                    }
                }));
    }

    //EventBus 一键转发

    /**
     * 获取编辑后的素材 Event
     */
    @Subscribe
    public void uploadCheckEvent(UploadCheckEvent event) {
        // Any non-null upload-check event reloads from page 1 with the current keyword.
        if (event != null) {
                page = 1;
                requestMaterialPage(null);
        }
    }

    /**
     * 一键转发、重新编辑
     */
    @Subscribe
    public void uploadMaterialEvent(UploadMaterialEvent event) {
        // Acts only when the event's type equals this fragment's tab and the list exists; the
        // title picks between forwarding and re-editing.
        if (event != null) {
            int position = event.position;
            int type = event.type;
            int dataBean_id = event.dataBean.getId();
            String title = event.title;
            if (dataBeanList != null) {
                if (type == currSelectTab) {
                    if (TextUtils.equals("一键转发", title)) {        //一键转发
                        // The shared material's id is stored in the global Constants before
                        // sharing starts.
                        Constants.friend_material_id = event.dataBean.getId();
                        UploadMaterialListBean.ListBean.DataBean dataBean = event.dataBean;
                        List<UploadMaterialListBean.ListBean.DataBean.ImgsBean> imgsBeanList = dataBean.getImgs();
                        // With at least one image, only the first image's path is shared along
                        // with the text; with none, a text-only share is made.
                        if (imgsBeanList.size() >= 1) {
                            shareWXFriends(imgsBeanList.get(0).getPath(), dataBean.getContent());
                        } else {
                            shareWXFriendsText(dataBean.getContent());
                        }
                    } else if (TextUtils.equals("重新编辑", title)) {      //重新编辑
                        // Opens the editor in edit mode with the item id and the category list.
                        startActivity(new Intent(getContext(), UploadMaterialDetailActivity.class).putExtra("edit", true).putExtra("id", dataBean_id).putExtra("type",(Serializable)listBeanListTemp));
                    }
                }
            } else {
                Util.showTextToast(getContext(), "数据异常，请刷新重试！");
            }
        }
    }

    @Subscribe
    public void searchFriendsCircleListEvent(SearchFriendsCircleListEvent event) {
        // The keyword is updated for every event, but a reload from page 1 starts only when
        // position is not 0 and the event's id matches this fragment's id; for example id 8 with
        // position 2 reloads the fragment whose id is 8, while position 0 only stores the keyword
        // for the next request.
        if (event != null) {
            int position = event.getPosition();
            // This local id shadows the field, hence this.id in the check below.
            int id = event.getId();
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

    /**
     * Checks that WeChat is installed, then asks for storage write permission with request code
     * 17; the image is saved and shared only once the permission is granted, and denial only shows
     * a toast.
     */
    public void shareWXFriends(final String imgPath, final String content) {
        //判断用户是否安装了微信客户端
        if (!Util.isWXAppInstalledAndSupported(activity)) {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
        } else {
            PermissionUtils.requestPermissions(getContext(), 17, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    sendFriendCircle(imgPath, content);
                }

                @Override
                public void onPermissionDenied(String[] deniedPermissions) {
                    Toast.makeText(getContext(), "示例应用需要权限，请进入设置打开！", Toast.LENGTH_SHORT).show();

                }
            });
        }
    }

    /**
     * Shares the text directly after the WeChat check, without a permission request or an image
     * save, using the same scene value 1 as the picture share.
     */
    public void shareWXFriendsText(String content) {
        //判断用户是否安装了微信客户端
        if (!Util.isWXAppInstalledAndSupported(activity)) {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
        } else {
            WechatShareManager.ShareContentText shareContent = (WechatShareManager.ShareContentText) mShareManager.getShareContentText(content);
            mShareManager.shareByWebchat(shareContent, 1, "");
        }
    }
    /**
     * Success messages from BaseView are not shown here.
     */
    @Override
    public void showSuccess(String content) {

    }

    @Override
    public void showError(String msg) {
        // 错误
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void tokenFailed() {
        // token失效

    }
}

/*
 * Shows one course's details and lets the user watch it, buy it or share it to WeChat. onCreate
 * reads course_id from the arguments, createView finds the views and sets up the WebView, and
 * initData3 then requests the course detail. The response fills the image, title, HTML
 * introduction, price and extension list. It also stores the pay flag, video id, cover and share
 * image that the buy button and share() read later, so those actions depend on the detail having
 * arrived. The pending detail request is disposed in onDestroyView.
 */
package com.business.zhi20.fsbbusschool.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.dialog.ShareDialog;
import com.business.zhi20.fsbbusschool.activity.VideoLearningActivity_new_two;
import com.business.zhi20.fsbbusschool.adapter.EdCourseDetailAdapter;
import com.business.zhi20.fsbtickets.activity.EdMakeSureOrderActivity;
import com.business.zhi20.httplib.RetrofitManagerSB;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.ExerciseCourseDetailBean;
import com.business.zhi20.httplib.bean.GetVideoInfoAuth;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;
import com.business.zhi20.widget.wxutils.WechatShareManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class EdCourseDetailsFragment extends BaseFragment implements View.OnClickListener, BaseView {

    private ImageView ivCourse;
    private TextView tvCourseTitle;
    private TextView tvCourseIntro;
    private WebView webView;
    /**
     * Prepended to the introduction HTML so its text uses 14px type, a 22px line height and fixed
     * colours for body text, paragraphs and links.
     */
    private String CSS_STYLE = "<style>" + "* {font-size:14px;line-height:22px;color:#666666} p {color:#333333;} a {color:#3E62A6;} </style>";
    private TextView tvBuyCourse;
    private int course_id;
    private RelativeLayout rltPrice;
    private TextView tvPrice;
    private LinearLayoutManager linearLayoutManager;
    private EdCourseDetailAdapter edCourseDetailAdapter;
    private RecyclerView rlvCourseDetail;
    /**
     * Stays -1 until the detail arrives; 0 means unpaid (price shown, buy action) and 1 means paid
     * (price hidden, watch action). Any other value makes the button do nothing.
     */
    private int isPaly = -1;
    private String video_url;
    private String cover;
    private String authinfo;
    private String title;
    private ExerciseCourseDetailBean exerciseCourseDetailBeanS;
    private List<String> imageList = new ArrayList<>();
    private Disposable detailRequest;
    /**
     * Images fetched from the course image URL for the share thumbnail; null when the course has
     * no image URL.
     */
    private Vector<Bitmap> bitmap;
    private WechatShareManager mShareManager;
    private Bitmap bitmaps;// 分享图标
    private String vid;

    @SuppressLint("CheckResult")
    private void getVideoAuth() {
        if (TextUtils.isEmpty(vid)){
            Util.showTextToast(App.INSTANCE, "播放授权失败,请重试");
        }else {
            RetrofitManagerSB.getInstance(getContext()).getApiService(ShoubaServerce.class)
                    .getVideoInfoAuth(vid)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<GetVideoInfoAuth>() {
                        @Override
                        public void accept(GetVideoInfoAuth getVideoInfoAuth) {
                            dismissLoading();
                            if (getVideoInfoAuth.getCode() == 0) {
                                authinfo = getVideoInfoAuth.getData().getPlayAuth();
                            } else {
                                showError(getVideoInfoAuth.getMessage());
                            }
                            showSuccess(getVideoInfoAuth.toString());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), EdCourseDetailsFragment.this));
                            dismissLoading();
                        }
                    });
        }


    }

    /**
     * Keeps link navigation inside this WebView and shrinks images after every page load.
     */
    private class MyWebViewClient extends WebViewClient {

        private WebView webView;

        public MyWebViewClient(WebView webView) {
            this.webView = webView;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true opens links in the same view rather than
            // handing them to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs only after the page finishes, because the img elements exist in the DOM only by
            // then.
            imgReset(webView);
        }
    }

    private void imgReset(WebView webView) {
        // Caps each image at the page width and sets its height to auto, so the aspect ratio holds
        // and wide images do not force sideways scrolling.
        webView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName('img'); "
                + "for(var i=0;i<objs.length;i++)  " + "{"
                + "var img = objs[i];   "
                + "    img.style.maxWidth = '100%'; img.style.height = 'auto';  "
                + "}" + "})()");
    }

    @SuppressLint("CheckResult")
    private void initData() {
        showLoading();
        // Kept in a field so onDestroyView can cancel it.
        detailRequest = RetrofitManagerSB.getInstance(getContext()).getApiService(ShoubaServerce.class)
                .getCourseDetail(course_id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ExerciseCourseDetailBean>() {
                    @Override
                    public void accept(ExerciseCourseDetailBean exerciseCourseDetailBeanS) {
                        dismissLoading();
                        // Code 0 marks success; any other code passes the server message to
                        // showError, which is empty in this class.
                        if (exerciseCourseDetailBeanS.getCode() == 0) {
                            updateView(exerciseCourseDetailBeanS);
                        } else {
                            showError(exerciseCourseDetailBeanS.getMessage());
                        }
                        showSuccess(exerciseCourseDetailBeanS.toString());

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), EdCourseDetailsFragment.this));
                        dismissLoading();
                    }
                });
    }

    private void updateView(ExerciseCourseDetailBean exerciseCourseDetailBeanS) {
        if (exerciseCourseDetailBeanS != null) {
            this.exerciseCourseDetailBeanS = exerciseCourseDetailBeanS;
//         分享的图
            if (!TextUtils.isEmpty(exerciseCourseDetailBeanS.getData().getImg_url()) && !TextUtils.equals("", exerciseCourseDetailBeanS.getData().getImg_url())) {
                imageList.add(exerciseCourseDetailBeanS.getData().getImg_url());
                bitmap = Util.GetImageInputStream(imageList);
            } else {
                bitmap = null;
            }
            Glide.with(getContext()).load(exerciseCourseDetailBeanS.getData().getImg_url()).placeholder(R.mipmap.place_bg).error(R.mipmap.place_bg).centerCrop().into(ivCourse);
            // 视频名称
            title = exerciseCourseDetailBeanS.getData().getTitle();
            tvCourseTitle.setText(title);
            webView.setVisibility(View.VISIBLE);
            // The base URL is null, and CSS_STYLE is placed in front of the body so its style
            // block applies to the whole introduction.
            webView.loadDataWithBaseURL(null, CSS_STYLE + exerciseCourseDetailBeanS.getData().getIntroduce(), "text/html", "utf-8", null);
            tvPrice.setText(exerciseCourseDetailBeanS.getData().getFee());
            video_url = exerciseCourseDetailBeanS.getData().getVideo_url();
            edCourseDetailAdapter = new EdCourseDetailAdapter(activity, R.layout.rlv_item_course_detail_layout, exerciseCourseDetailBeanS.getData().getExtend());
            rlvCourseDetail.setAdapter(edCourseDetailAdapter);
            isPaly = exerciseCourseDetailBeanS.getData().getIs_pay();
            vid = exerciseCourseDetailBeanS.getData().getVid();
            cover = exerciseCourseDetailBeanS.getData().getImg_url();
            // Only these two flag values change the price row and button text; other values leave
            // the layout as it was inflated.
            if (isPaly == 0) {
                rltPrice.setVisibility(View.VISIBLE);
                tvBuyCourse.setText("立即购买");
            } else if (isPaly == 1) {
                rltPrice.setVisibility(View.GONE);
                tvBuyCourse.setText("立即观看");
            }
        }


    }

    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        // Only an id of -1 skips the request and shows the toast instead; the layout manager is
        // still set below.
        if (course_id != -1) {
            initData();
        } else {
            Util.showTextToast(App.INSTANCE, "网络错误，请重试");
        }
        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rlvCourseDetail.setLayoutManager(linearLayoutManager);
        mShareManager = WechatShareManager.getInstance(App.INSTANCE);

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ed_course_details_layout, container, false);
        ivCourse = view.findViewById(R.id.iv_course);
        tvCourseTitle = view.findViewById(R.id.tv_course_title);
        tvCourseIntro = view.findViewById(R.id.tv_course_introduction);
        webView = view.findViewById(R.id.webView_course_content);
        tvBuyCourse = view.findViewById(R.id.tv_buy_course);
        tvPrice = view.findViewById(R.id.tv_price);
        rltPrice = view.findViewById(R.id.rlt_price);
        rlvCourseDetail = view.findViewById(R.id.rlv_course_detail);
        // JavaScript is enabled so the image-resizing script injected by imgReset can run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webView.getSettings().setBuiltInZoomControls(false); // 不显示缩放按钮
        webView.getSettings().setSupportZoom(false); // 不支持缩放
        webView.getSettings().setDisplayZoomControls(false);
        // The client gets this WebView so onPageFinished can resize images in it.
        webView.setWebViewClient(new MyWebViewClient(webView));
        return view;
    }

    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);
        tvBuyCourse.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_buy_course:
                // A paid course opens the player with title, cover and vid; an unpaid one opens
                // order confirmation with type 1 and the course id.
                if (isPaly == 1) {
                    startActivity(new Intent(getContext(), VideoLearningActivity_new_two.class)
                     .putExtra("titleTv", title)
                     .putExtra("cover", cover)
                     .putExtra("vid", vid));
                } else if (isPaly == 0) {
                    startActivity(new Intent(activity, EdMakeSureOrderActivity.class)
                            .putExtra("type", 1)
                            .putExtra("course_id", course_id));
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 when the key is absent, so course_id is 0 rather than -1 in that
            // case.
            course_id = getArguments().getInt("course_id");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A detail that arrives after the page is left has no views or context to fill.
        if (detailRequest != null) {
            detailRequest.dispose();
        }
    }


    public void share() {
        // Sharing needs a loaded detail with a non-empty share URL; otherwise only a toast is
        // shown.
        if (exerciseCourseDetailBeanS != null && !TextUtils.isEmpty(exerciseCourseDetailBeanS.getData().getShare_url()) && !TextUtils.equals("", exerciseCourseDetailBeanS.getData().getShare_url())) {
            // The thumbnail is the first fetched image, or the app logo when bitmap is null or
            // empty.
            if (bitmap == null) {
                bitmaps = BitmapFactory.decodeResource(getResources(), R.mipmap.zhi_logo);
            } else {
                if (bitmap.size() != 0) {
                    bitmaps = bitmap.get(0);

                } else {
                    bitmaps = BitmapFactory.decodeResource(getResources(), R.mipmap.zhi_logo);
                }

            }
            ShareDialog shareDialog = new ShareDialog();
            shareDialog.setFinishActivityListener(new ShareDialog.FinishActivityListener() {
                @Override
                public void onShareTarget(boolean isWechat) {
                    // true goes to shareWXFriends, which shares with scene 1; false goes to
                    // shareWX, which shares with scene 0.
                    if (isWechat) {
                        shareWXFriends();
                    } else {
                        shareWX();
                    }
                }
            });
            shareDialog.showDialog(App.INSTANCE, fragmentManager);

        } else {
            Util.showTextToast(App.INSTANCE, "暂不能分享!");
        }
    }

    /**
     * Shares with scene 0 after checking that WeChat is installed. Html.fromHtml strips tags so
     * the description is plain text. bitmaps must already be set by share().
     */
    public void shareWX() {
        if (!Util.isWXAppInstalledAndSupported(App.INSTANCE)) {
            Toast.makeText(App.INSTANCE, "请先安装微信", Toast.LENGTH_LONG).show();
        } else {
            WechatShareManager.ShareContentWebpage webpage = (WechatShareManager.ShareContentWebpage) mShareManager
                    .getShareContentWebpag2(exerciseCourseDetailBeanS.getData().getTitle(), Html.fromHtml(exerciseCourseDetailBeanS.getData().getIntroduce()).toString(),
                            exerciseCourseDetailBeanS.getData().getShare_url(), bitmaps);
            mShareManager.shareByWebchat(webpage,
                    0, "");
        }
    }

    /**
     * Same as shareWX except the share scene passed is 1.
     */
    public void shareWXFriends() {
        if (!Util.isWXAppInstalledAndSupported(App.INSTANCE)) {
            Toast.makeText(App.INSTANCE, "请先安装微信", Toast.LENGTH_LONG).show();
        } else {
            WechatShareManager.ShareContentWebpage webpage = (WechatShareManager.ShareContentWebpage) mShareManager
                    .getShareContentWebpag2(exerciseCourseDetailBeanS.getData().getTitle(), Html.fromHtml(exerciseCourseDetailBeanS.getData().getIntroduce()).toString(),
                            exerciseCourseDetailBeanS.getData().getShare_url(), bitmaps);
            mShareManager.shareByWebchat(webpage,
                    1, "");
        }
    }

    /**
     * Left empty, so request errors and success messages reported through BaseView show nothing in
     * this fragment.
     */
    @Override
    public void showError(String error) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String msg) {

    }

}

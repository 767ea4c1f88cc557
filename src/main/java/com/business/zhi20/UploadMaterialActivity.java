/*
 * Shows the user's own material as a set of tabs: one tab per category plus a leading "all" tab.
 * It also drives keyword search across those tabs. requestMaterialPage fetches the category list.
 * On success, initNativationView adds the "all" entry, builds one UploadMaterialFragment per entry
 * and hands the tabs and fragments to TabLayoutManager3. Search input (the keyboard's done key,
 * finished composing, the clear icon, the cancel button) updates keyWord, and sendKeyword posts it
 * over EventBus with the selected tab's position and category id. The upload button opens
 * UploadMaterialDetailActivity with the categories, and an OK result brings the pager back to the
 * first tab.
 */
package com.business.zhi20;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.bean.FriendCircleMaterialTopBean;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.eventbus.SearchFriendsCircleListEvent;
import com.business.zhi20.fragment.UploadMaterialFragment;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.ResponseInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.listener.SoftKeyBoardListener;
import com.business.zhi20.util.App;
import com.business.zhi20.util.MLog;
import com.business.zhi20.util.SoftKeyboardUtils;
import com.business.zhi20.util.Util;
import com.business.zhi20.widget.customview.TextEditTextView;
import com.business.zhi20.widget.tablayout.TabLayoutManager3;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 上传素材
 */
public class UploadMaterialActivity extends BaseActivity {
    /**
     * Request code for the upload screen. onActivityResult checks it together with RESULT_OK to
     * jump back to the first tab, apart from request code 200, which reports a share.
     */
    private static final int UPLOAD_MATERIAL_CODE = 1351;
    @InjectView(R.id.tv_title)
    TextView titleTv;
    @InjectView(R.id.tablayout)
    TabLayout tableLayout;
    @InjectView(R.id.tab_viewpager)
    ViewPager viewPager;
    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.et_search)
    TextEditTextView etSearch;
    @InjectView(R.id.rlt_search_friendcircle)
    RelativeLayout rltSearchFriendcircle;
    @InjectView(R.id.tv_search)
    TextView tvSearch;
    @InjectView(R.id.tv_my_booking)
    TextView tvMyBooking;
    @InjectView(R.id.iv_delete)
    ImageView ivDelete;
    @InjectView(R.id.llt_search)
    LinearLayout lltSearch;
    @InjectView(R.id.view)
    View view;
    /**
     * Refers only to the last fragment created by initFragmentArray. Each tab's own fragment is
     * kept in mFragmentArrays.
     */
    UploadMaterialFragment uploadFragment;
    private List<Fragment> mFragmentArrays = new ArrayList<>();//fragment列表
    /**
     * After loading, entry 0 is the added "all" category (id 0) and entry i backs tab i.
     * sendKeyword relies on this to pick a category id.
     */
    private List<FriendCircleMaterialTopBean.ListBean> listBeanList = new ArrayList<>();
    /**
     * Categories as the server returned them, without the "all" entry. This list goes to each
     * fragment and to the upload screen. When it is empty, the page has not loaded.
     */
    private List<FriendCircleMaterialTopBean.ListBean> listBeanListTemp = new ArrayList<>();
    private List<String> mTabTitles = new ArrayList<>();
    private List<Integer> catIdList = new ArrayList<>();
    /**
     * Keyword currently applied to the lists, where empty means no filter. It is tracked apart
     * from the edit text so that clearing only broadcasts when a filter was actually active.
     */
    private String keyWord = "";

    /**
     * Posts the current keyword for the selected tab. Tab 0 ("all") sends no category id. Any
     * other tab sends listBeanList.get(position).getId(): with categories A(5) and B(9), selecting
     * tab 2 posts (2, 9, keyWord). Before the category list has loaded there is no tab to address,
     * so it shows a load-error toast and posts nothing.
     */
    private void sendKeyword() {
        if (listBeanList != null && listBeanList.size() != 0) {
            MLog.e("onClick;;", tableLayout.getSelectedTabPosition() + "");
            if (tableLayout.getSelectedTabPosition() == 0) {
                EventBus.getDefault().post(new SearchFriendsCircleListEvent(tableLayout.getSelectedTabPosition(), keyWord));
            } else {
                EventBus.getDefault().post(new SearchFriendsCircleListEvent(tableLayout.getSelectedTabPosition(), listBeanList.get(tableLayout.getSelectedTabPosition()).getId(), keyWord));
            }
        } else {
            Util.showTextToast(UploadMaterialActivity.this, "数据加载异常，请刷新重试！");
        }
    }
    /**
     * Sets the title to "my material" and starts the category request. The tabs appear only after
     * that request succeeds.
     */
    @Override
    protected void initData22(Bundle savedInstanceState) {
        titleTv.setText("我的素材");
        //获取导航列表信息
        requestMaterialPage();
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        // Hides lltSearch and view, and turns tvMyBooking into the "upload material" button
        // handled in onClick.
        lltSearch.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        tvMyBooking.setVisibility(View.VISIBLE);
        tvMyBooking.setText("上传素材");
        // Showing or hiding the keyboard switches tvSearch between "cancel" and "search" and
        // toggles the clear icon (see onSoftKeyBoardChangeListener).
        SoftKeyBoardListener.setListener(this, onSoftKeyBoardChangeListener);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is hidden only when the text is fully empty. Text made only of
                // whitespace still shows it.
                if (TextUtils.isEmpty(s) && TextUtils.isEmpty(s.toString().trim())) {
                    ivDelete.setVisibility(View.GONE);
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // When input finishes composing, non-blank trimmed text becomes keyWord and is broadcast.
        // Blank text is broadcast only if a filter was active, which resets the lists without
        // sending a repeated empty search.
        etSearch.setOnFinishComposingListener(new TextEditTextView.OnFinishComposingListener() {
            @Override
            public void finishComposing() {
                ivDelete.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(etSearch.getText()) && !TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    keyWord = etSearch.getText().toString().trim();
                    sendKeyword();
                } else if (!TextUtils.isEmpty(keyWord)) {
                    keyWord = "";
                    sendKeyword();
                }

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // The keyboard's done key gets the same keyword handling as finishComposing.
                    case EditorInfo.IME_ACTION_DONE:
                        ivDelete.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(etSearch.getText()) && !TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                            keyWord = etSearch.getText().toString().trim();
                            sendKeyword();
                        } else if (!TextUtils.isEmpty(keyWord)) {
                            keyWord = "";
                            sendKeyword();
                        }
                        break;
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // for it still runs.
                return false;
            }
        });
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_friend_circle_material);
    }
    /**
     * Creates one fragment per listBeanList entry, so it must run after the "all" entry is added.
     * Each fragment gets its tab index as currTab, its category id as id (0 for "all"), and the
     * category list without "all" as type. An empty or null list creates no fragments.
     */
    public void initFragmentArray() {
        if (listBeanList != null && listBeanList.size() > 0) {
            for (int i = 0; i < listBeanList.size(); i++) {
                uploadFragment = new UploadMaterialFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("currTab", i);
                bundle.putInt("id", listBeanList.get(i).getId());
                bundle.putSerializable("type", (Serializable) listBeanListTemp);
                uploadFragment.setArguments(bundle);
                mFragmentArrays.add(uploadFragment);
            }
        }
    }
    /*
     *初始化框架数据
     */
    public void initNativationView(FriendCircleMaterialTopBean mFriendCircleMaterialTopBean) {
        // Keeps the server's list instance, so the "all" entry added below goes into that same
        // list.
        listBeanList = mFriendCircleMaterialTopBean.getList();
        listBeanListTemp.clear();
        // The copy is taken before "all" is added, so listBeanListTemp holds only real categories.
        listBeanListTemp.addAll(listBeanList);
        // Example: the server returns A(id 5) and B(id 9). listBeanList becomes all(0), A(5),
        // B(9), giving three tabs, while listBeanListTemp stays A, B.
        listBeanList.add(0, new FriendCircleMaterialTopBean.ListBean(0, "全部", 0));
        for (int i = 0; i < listBeanList.size(); i++) {
            mTabTitles.add(listBeanList.get(i).getName());
            catIdList.add(listBeanList.get(i).getId());
        }
        // Titles and fragments are built from the same list in the same order. This keeps tab i,
        // fragment i and listBeanList entry i lined up.
        initFragmentArray();
        TabLayoutManager3 tabManager = new TabLayoutManager3();
        tabManager.initTabLayout(tableLayout);
        tabManager.initViewPager(viewPager);
        tabManager.setFragmentData(mFragmentArrays);
        tabManager.setTabTitleData(mTabTitles);
        tabManager.initViewTabView(getSupportFragmentManager());
    }
    /**
     * 软键盘状态监听
     */
    private SoftKeyBoardListener.OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
        @Override
        public void keyBoardShow(int height) {
            tvSearch.setText("取消");
            if (TextUtils.isEmpty(etSearch.getText()) || TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                ivDelete.setVisibility(View.GONE);
            } else {
                ivDelete.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void keyBoardHide(int height) {
            tvSearch.setText("搜索");
            ivDelete.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 reports a share of Constants.friend_material_id to the server when that
        // id is not negative. The response is used only to dismiss loading or show an error toast.
        if (requestCode == 200) {
            if (Constants.friend_material_id >= 0)
                RetrofitManager
                        .getInstance(activity.getApplicationContext())
                        .getApiService(ShoubaServerce.class)
                        .reportMaterialShared(Constants.friend_material_id)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribe(new Consumer<ResponseInfo>() {
                            @Override
                            public void accept(ResponseInfo responseInfo) {
                                dismissLoading();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                dismissLoading();
                                String errorInfo = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), UploadMaterialActivity.this);
                                showError(errorInfo);
                            }
                        });
        } else if (requestCode == UPLOAD_MATERIAL_CODE && resultCode == RESULT_OK) {
            // After a successful upload, jumps to the "all" tab at index 0 without animation.
            if (viewPager != null) {
                viewPager.setCurrentItem(0, false);
            }
        }
    }

    @OnClick({R.id.rlt_back, R.id.rlt_search_friendcircle, R.id.tv_search, R.id.iv_delete, R.id.tv_my_booking})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            // Tapping the search bar focuses the edit text and opens the keyboard.
            case R.id.rlt_search_friendcircle:
                Util.showSoftInputFromWindow(this, etSearch);
                break;
            case R.id.tv_search:
                // tvSearch depends on the keyboard state. If the keyboard is closed, it opens it.
                // If the keyboard is open, tvSearch acts as cancel: it closes the keyboard, clears
                // the text and, only if a filter was applied, broadcasts an empty keyword to reset
                // the lists.
                if (!SoftKeyboardUtils.isSoftShowing(UploadMaterialActivity.this)) {
                    SoftKeyboardUtils.showORhideSoftKeyboard(this);
                } else {
                    SoftKeyboardUtils.hideSystemSoftKeyboard(this);
                    etSearch.setText("");
                    if (!TextUtils.isEmpty(keyWord)) {
                        keyWord = "";
                        sendKeyword();
                    }
                }
                break;
            case R.id.iv_delete:
                // The clear icon always broadcasts an empty keyword, even if no filter was
                // applied.
                etSearch.setText("");
                keyWord = "";
                sendKeyword();
                break;
            //上传素材
            case R.id.tv_my_booking:
                // An empty category list means the category request has not succeeded, so the
                // upload screen is not opened. Otherwise the upload screen receives the categories
                // without "all" and returns under UPLOAD_MATERIAL_CODE.
                if (listBeanListTemp.size() != 0)
                    startActivityForResult(new Intent(this, UploadMaterialDetailActivity.class).putExtra("type", (Serializable) listBeanListTemp), UPLOAD_MATERIAL_CODE);
                else
                    Util.showTextToast(UploadMaterialActivity.this, "网络异常，请重试！");
                break;
        }
    }

    @Override
    public void showError(String msg) {
        // Shows the toast with the app-wide context from App.INSTANCE instead of this activity.
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields and the @OnClick handler. Those fields stay null until this
        // runs.
        ButterKnife.inject(this);
    }

    /**
     * 获取列表导航信息
     */
    public void requestMaterialPage() {
        // Loading is dismissed on both success and failure. On failure, HttpFailResponse turns the
        // throwable into a message, which is shown as a toast.
        showLoading("加载中...", "请稍候...");
        RetrofitManager
                .getInstance(activity.getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .getUploaMaterialTitleList()
                .compose(RxUtil.<FriendCircleMaterialTopBean>rxSchedulerHelper())
                .subscribe(new Consumer<FriendCircleMaterialTopBean>() {
                    @Override
                    public void accept(FriendCircleMaterialTopBean friendCircleMaterialTopBean) {
                        dismissLoading();
                        initNativationView(friendCircleMaterialTopBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        String errorInfo = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), UploadMaterialActivity.this);
                        showError(errorInfo);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

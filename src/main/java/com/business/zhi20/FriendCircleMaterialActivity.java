/*
 * Shows a tabbed screen of friend-circle material with a search box whose keyword is broadcast to
 * the tab pages. On start it requests the category list. On success, initNativationView copies the
 * categories into listBeanList and the tab titles, builds one fragment per tab, and hands both to
 * TabLayoutManager2. The done action, finishing composition, the delete icon and the search button
 * update keyWord and call sendKeyword, which posts a SearchFriendsCircleListEvent on EventBus for
 * the selected tab. Fragment arguments, titles and event ids are all read from listBeanList by the
 * same index.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.bean.FriendCircleMaterialTopBean;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.eventbus.SearchFriendsCircleListEvent;
import com.business.zhi20.fragment.FriendCircleCaseFragment;
import com.business.zhi20.fragment.FriendsCircleAllFragment;
import com.business.zhi20.fragment.FriendsCircleDynamicFragment;
import com.business.zhi20.fragment.FriendsCircleGrowthFragment;
import com.business.zhi20.fragment.FriendsCircleKnowledgeFragment;
import com.business.zhi20.fragment.FriendsMaterialPropagandaFragment;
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
import com.business.zhi20.widget.tablayout.TabLayoutManager2;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FriendCircleMaterialActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView titleTv;
    @InjectView(R.id.tablayout)
    TabLayout tabLayout;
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
    /**
     * Pages are kept in tab order: index 0 is the all page and index i + 1 is the page for
     * listBeanList.get(i). The six slots fit the all page plus five category pages.
     */
    private Fragment[] mFragmentArrays = new Fragment[6];
    private List<FriendCircleMaterialTopBean.ListBean> listBeanList = new ArrayList<>();
    private String[] mTabTitles = new String[6];
    /**
     * Each page is created once and kept in these fields, so a later initFragmentArray call reuses
     * the existing instances and their arguments.
     */
    FriendsCircleAllFragment allFragment;
    FriendCircleCaseFragment caseFragment;
    FriendsCircleGrowthFragment growthFragment;
    FriendsCircleKnowledgeFragment knowledgeFragment;
    FriendsCircleDynamicFragment dynamicFragment;
    FriendsMaterialPropagandaFragment propagandaFragment;
    /**
     * Holds the last keyword sent to the pages; an empty string means no filter. Blank submissions
     * only broadcast when this is non-empty, so clearing an already clear search posts nothing.
     */
    private String keyWord = "";
    private Disposable navigationDisposable;

    /**
     * Connects the keyboard listener and the search box callbacks; they all read or write keyWord
     * and the delete icon's visibility.
     */
    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        SoftKeyBoardListener.setListener(this, onSoftKeyBoardChangeListener);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty sequence also trims to empty, so the icon hides only when the box holds
                // no characters at all; any text, even spaces, shows it.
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
        etSearch.setOnFinishComposingListener(new TextEditTextView.OnFinishComposingListener() {
            @Override
            public void finishComposing() {
                // Composition has ended, so the delete icon is hidden. Non-blank text becomes the
                // trimmed keyword and is sent. Blank text sends only when a previous keyword needs
                // clearing: typing "tea", submitting it, then erasing it sends once with an empty
                // keyword.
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

    /**
     * Tracks the soft keyboard. While it is up, the search button reads 取消 (cancel) and acts as
     * cancel in onClick. When it goes down, the button reads 搜索 (search) again and the delete icon
     * is hidden.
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

    /**
     * Sets the title and starts the category request; the tabs are only built once that request
     * succeeds.
     */
    @Override
    protected void initData22(Bundle savedInstanceState) {
        titleTv.setText("朋友圈推广");
        requestMaterialPage();
    }

    /**
     * Creates each missing page fragment and stores all six in mFragmentArrays in tab order.
     * Category page k (1 to 5) gets an "id" argument from listBeanList.get(k - 1) only when the
     * list is long enough. With three categories, the dynamic and propaganda pages get an empty
     * bundle.
     */
    public void initFragmentArray() {
        if (allFragment == null) allFragment = new FriendsCircleAllFragment();
        if (caseFragment == null) {
            caseFragment = new FriendCircleCaseFragment();
            Bundle bundle = new Bundle();
            if (listBeanList.size() > 0) {
                bundle.putInt("id", listBeanList.get(0).getId());
            }
            caseFragment.setArguments(bundle);
        }
        if (growthFragment == null) {
            growthFragment = new FriendsCircleGrowthFragment();
            Bundle bundle = new Bundle();
            if (listBeanList.size() > 1) {
                bundle.putInt("id", listBeanList.get(1).getId());
            }
            growthFragment.setArguments(bundle);
        }
        if (knowledgeFragment == null) {
            knowledgeFragment = new FriendsCircleKnowledgeFragment();
            Bundle bundle = new Bundle();
            if (listBeanList.size() > 2) {
                bundle.putInt("id", listBeanList.get(2).getId());
            }
            knowledgeFragment.setArguments(bundle);
        }
        if (dynamicFragment == null) {
            dynamicFragment = new FriendsCircleDynamicFragment();
            Bundle bundle = new Bundle();
            if (listBeanList.size() > 3) {
                bundle.putInt("id", listBeanList.get(3).getId());
            }
            dynamicFragment.setArguments(bundle);
        }
        if (propagandaFragment == null) {
            propagandaFragment = new FriendsMaterialPropagandaFragment();
            Bundle bundle = new Bundle();
            if (listBeanList.size() > 4) {
                bundle.putInt("id", listBeanList.get(4).getId());
            }
            propagandaFragment.setArguments(bundle);
        }
        mFragmentArrays[0] = allFragment;
        mFragmentArrays[1] = caseFragment;
        mFragmentArrays[2] = growthFragment;
        mFragmentArrays[3] = knowledgeFragment;
        mFragmentArrays[4] = dynamicFragment;
        mFragmentArrays[5] = propagandaFragment;
    }

    /**
     * Runs with the successful response of requestMaterialPage. Titles are filled first, then the
     * fragments, because both read the new listBeanList. The manager then builds the tabs from the
     * pages and titles.
     */
    public void initNativationView(FriendCircleMaterialTopBean bean) {
        listBeanList = bean.getList();
        mTabTitles[0] = "全部";
        // Category i goes to title slot i + 1, leaving slot 0 for the all tab; with two
        // categories, slots 3 to 5 stay null.
        for (int i = 0; i < listBeanList.size(); i++) {
            mTabTitles[i + 1] = listBeanList.get(i).getName();
        }
        initFragmentArray();

        TabLayoutManager2 manager = new TabLayoutManager2();
        manager.initTabLayout(tabLayout);
        manager.initViewPager(viewPager);

        manager.setFragmentData(mFragmentArrays);
        manager.setTabTitleData(mTabTitles);
        manager.initViewTabView(getSupportFragmentManager());
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_friend_circle_material);
    }

    /**
     * ButterKnife.inject looks up the views in the activity's content view, so the layout has to
     * be set before it runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    public void showError(String msg) {
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void showSuccess(String msg) {
    }

    @Override
    protected void onDestroy() {
        // Cancels a category request still in flight so its callbacks do not reach a destroyed
        // screen.
        if (navigationDisposable != null) {
            navigationDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 with a shared material id of zero or more reports a share. Both
        // outcomes end with dismissLoading, and a failure is shown as a toast.
        if (requestCode == 200 && Constants.friend_material_id >= 0) {
            RetrofitManager.getInstance(activity.getApplicationContext())
                    .getApiService(ShoubaServerce.class)
                    .reportMaterialShared(Constants.friend_material_id)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<ResponseInfo>() {
                        @Override
                        public void accept(ResponseInfo responseInfo) throws Exception {
                            dismissLoading();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            dismissLoading();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), FriendCircleMaterialActivity.this));
                        }
                    });
        }
    }

    @OnClick({R.id.rlt_back, R.id.rlt_search_friendcircle, R.id.tv_search, R.id.iv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.rlt_search_friendcircle:
                Util.showSoftInputFromWindow(this, etSearch);
                break;
            case R.id.tv_search:
                // The search button toggles. With the keyboard down, it opens the keyboard. With
                // the keyboard up, it hides it, empties the box and, if a keyword was active,
                // broadcasts an empty one.
                if (!SoftKeyboardUtils.isSoftShowing(this)) {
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
                // Always broadcasts an empty keyword, even when keyWord was already empty.
                etSearch.setText("");
                keyWord = "";
                sendKeyword();
                break;
        }
    }

    // Tab 0 shows everything; any other tab maps to listBeanList at position - 1.
    private void sendKeyword() {
        // With no categories no tab can be mapped, so a toast asks the user to refresh instead of
        // posting.
        if (listBeanList != null && listBeanList.size() != 0) {
            // With five categories and tab 2 selected, the else branch sends
            // listBeanList.get(1).getId(), the same id the growth page received as its argument.
            MLog.e("onClick;;", "" + tabLayout.getSelectedTabPosition());
            // The tab 0 event, like that of a tab with no category, carries no category id.
            if (tabLayout.getSelectedTabPosition() == 0 || tabLayout.getSelectedTabPosition() > listBeanList.size())
                EventBus.getDefault().post(new SearchFriendsCircleListEvent(tabLayout.getSelectedTabPosition(), keyWord));
            else
                EventBus.getDefault().post(new SearchFriendsCircleListEvent(tabLayout.getSelectedTabPosition(), listBeanList.get(tabLayout.getSelectedTabPosition() - 1).getId(), keyWord));
        } else {
            Util.showTextToast(this, "数据加载异常，请刷新重试！");
        }
    }

    /**
     * Shows a loading dialog, then fetches the category list. dismissLoading runs on both
     * outcomes: success builds the tabs, and failure shows the mapped error message. The
     * disposable is kept for onDestroy.
     */
    public void requestMaterialPage() {
        showLoading("加载中...", "请稍候...");
        navigationDisposable = RetrofitManager.getInstance(activity.getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .friendsPromoteTop()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<FriendCircleMaterialTopBean>() {
                    @Override
                    public void accept(FriendCircleMaterialTopBean response) throws Exception {
                        dismissLoading();
                        initNativationView(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), FriendCircleMaterialActivity.this));
                    }
                });
    }

}

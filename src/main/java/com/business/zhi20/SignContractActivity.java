/*
 * Shows four contract-list tabs and decides through the server whether the user may leave the
 * screen. initData22 reads the intent extras, may fetch the user id and name into Constants, and
 * builds the exit dialog before initView wires the fragments into the tabs. The back button and
 * the back key both call isRequire, which stores is_require and then either shows the exit dialog
 * or calls checkContract. checkContract then shows a promotion dialog, finishes, or returns to
 * MainActivity. The dialog's onClick reads the is_require value stored by the last isRequire call.
 * EventBus registration in onCreate lets a contract-sign event switch to the signed tab until
 * onDestroy unregisters.
 */
package com.business.zhi20;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.dialog.CommonAlertDialog;
import com.business.zhi20.dialog.PromotionSuitConfirmDialog;
import com.business.zhi20.eventbus.FaDaDaContractSignEvent;
import com.business.zhi20.fragment.HasSignContractFragment;
import com.business.zhi20.fragment.MyNeedSignContractFrgment;
import com.business.zhi20.fragment.MySignContractFrgment;
import com.business.zhi20.fragment.SignContractFragment;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.CheckContractBean;
import com.business.zhi20.httplib.bean.IsRequireInfo;
import com.business.zhi20.httplib.bean.MyInfoBean;
import com.business.zhi20.httplib.bean.MyInfos;
import com.business.zhi20.httplib.bean.ResponseInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.manager.ActivityManager;
import com.business.zhi20.util.App;
import com.business.zhi20.util.MLog;
import com.business.zhi20.util.SpUtils;
import com.business.zhi20.util.Util;
import com.business.zhi20.widget.tablayout.TabLayoutManager;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 合同列表
 */
public class SignContractActivity extends BaseActivity implements CommonAlertDialog.setOnClickListener {
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @InjectView(R.id.tv_my_booking)
    TextView tvMyBooking;
    @InjectView(R.id.tablayout)
    TabLayout tabLayout;
    @InjectView(R.id.tab_viewpager)
    ViewPager tabViewPager;
    /**
     * From the "check_status" extra; when it is non-empty, initView preselects tab 1.
     */
    private String check_status;
    private CommonAlertDialog commonAlertDialog;
    /**
     * From the "isRetitle" extra; when it is null or empty, initData22 uses the default must-sign
     * title.
     */
    private String exitDialogTitle;
    /**
     * Stays 0 until a successful isRequire response sets it; onClick acts only when it is 1 or 2.
     */
    private int is_require = 0;

    @Override
    protected void initData22(Bundle savedInstanceState) {
        tvTitle.setText("合同列表");
        tvMyBooking.setVisibility(View.VISIBLE);
        tvMyBooking.setText("我的人脸识别");
        // Also decides whether isRequire failures finish the screen and whether checkContract
        // finishes instead of restarting MainActivity.
        isStartOpen = getIntent().getBooleanExtra("isStartOpen", false);

        // Cleared again in onDestroy, so it is true only while this screen exists.
        Constants.isContract = true;//标记该页面存活

        //按等级和是否分销选择获取用户信息的接口
        if (!isStartOpen) {
            // The defaults -1 and false are used when nothing was saved. For example, levelId -1
            // or 6 matches no branch, so no request runs and Constants keeps its old user values.
            // Level 1 with distribution calls initMyInfos, and level 1 without it calls
            // initUserInfo.
            int levelId = SpUtils.getInt(this, "levelId", -1);
            boolean isDistribution = SpUtils.getBoolean(this, "isDistribution", false);
            if (levelId == 0) {
                initUserInfo();
            } else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
                initMyInfos();
            } else if (levelId == 1 && isDistribution) {
                initMyInfos();
            } else if (levelId == 1 && !isDistribution) {
                initUserInfo();
            }
        }

        check_status = getIntent().getStringExtra("check_status");//有值时展示已签署列表
        exitDialogTitle = getIntent().getStringExtra("isRetitle");//退出弹框的标题

        //退出dialog
        commonAlertDialog = new CommonAlertDialog(this, this);
        if (!TextUtils.isEmpty(exitDialogTitle)) {
            commonAlertDialog.setVieTile(exitDialogTitle);
        } else {
            commonAlertDialog.setVieTile("必签合同未签署完成，请先签署合同");
        }

        // Must run after check_status is read, because initView uses it to pick the starting tab.
        initView();
    }

    private void initUserInfo() {
        // Failures are only logged, so Constants.user_ids and user_name keep whatever values they
        // held before.
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).getMyInfos()
                .compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<MyInfos>() {
            @Override
            public void accept(MyInfos myBean) throws Exception {
                Constants.user_ids = myBean.getData().getId();
                Constants.user_name = myBean.getData().getUsername();

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MLog.e(throwable.toString());
            }
        });
    }

    /**
     * 获取我的信息中的用户id和用户名
     */
    private void initMyInfos() {
        // Same fields as initUserInfo, read one level deeper under getUser(); failures are also
        // only logged and leave them unchanged.
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).getMyInfo(1)
                .compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<MyInfoBean>() {
            @Override
            public void accept(MyInfoBean myInfo) throws Exception {
                Constants.user_ids = myInfo.getData().getUser().getId();
                Constants.user_name = myInfo.getData().getUser().getUsername();

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MLog.e(throwable.toString());
            }
        });
    }

    /**
     * Each fragment is kept in its own field so updateListData can refresh it directly.
     */
    private HasSignContractFragment mHasSignContractFragment;
    private MyNeedSignContractFrgment myNeedSignContractFrgment;
    private SignContractFragment mSignContractFragment;
    private MySignContractFrgment mySignContractFrgment;
    //Fragment数组
    private Fragment[] mFragmentArrays = new Fragment[4];
    //标题数组
    private String[] mTabTitles = {"签署合同", "已签署", "我未签署", "我已签署"};

    /**
     * Creates each fragment only once and then refills the array in a fixed order, so repeated
     * calls reuse the same instances.
     */
    public void initFragmentArray() {
        //待签署合同列表
        if (mSignContractFragment == null) {
            mSignContractFragment = new SignContractFragment();
        }
        //已签署列表
        if (mHasSignContractFragment == null) {
            mHasSignContractFragment = new HasSignContractFragment();
        }
        //我未签署列表
        if (myNeedSignContractFrgment == null) {
            myNeedSignContractFrgment = new MyNeedSignContractFrgment();
        }
        //我已签列表
        if (mySignContractFrgment == null) {
            mySignContractFrgment = new MySignContractFrgment();
        }
        mFragmentArrays[0] = mSignContractFragment;
        mFragmentArrays[1] = mHasSignContractFragment;
        mFragmentArrays[2] = myNeedSignContractFrgment;
        mFragmentArrays[3] = mySignContractFrgment;
    }

    private void initView() {
        Util.reflex(tabLayout, Util.dip2px(this, 5), Util.dip2px(this, 5));

        initFragmentArray();
        TabLayoutManager tabLayoutManager = new TabLayoutManager();
        tabLayoutManager.initTabLayout(tabLayout);
        tabLayoutManager.initViewPager(tabViewPager);

        //给Fragment集合对象赋值
        tabLayoutManager.setFragmentData(mFragmentArrays);
        //给标题集合对象赋值
        tabLayoutManager.setTabTitleData(mTabTitles);
        //初始化FragmentPagerAdapter
        tabLayoutManager.initViewTabView(getSupportFragmentManager());
        // Runs after the pager setup. Only tab 1 is ever preselected, whatever value check_status
        // holds.
        if (!TextUtils.isEmpty(check_status)) {
            if (tabLayout != null) {//展示已签署的合同列表
                tabLayout.getTabAt(1).select();
            }
        }
    }

    @OnClick({R.id.rlt_back, R.id.tv_my_booking})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back: {
                //返回前先检查是否需要签合同
                isRequire();
            }
            break;
            case R.id.tv_my_booking: {//我的人脸识别
                startActivity(new Intent(SignContractActivity.this, MineNeedSignFaceListActivity.class));
            }
            break;
        }

    }

    /**
     * 网络请求错误回调
     *
     * @param errorMsg
     */
    @Override
    public void showError(String errorMsg) {

    }


    /**
     * Set from the "isStartOpen" extra in initData22; true also skips the user info request there.
     */
    private boolean isStartOpen;

    /**
     * 网络请求成功回调
     *
     * @param success
     */
    @Override
    public void showSuccess(String success) {

    }

    @Override
    public void tokenFailed() {

    }

    /**
     * 是否需要签合同
     */
    private void isRequire() {
        // Every callback dismisses this loading indicator. When checkContract follows, its own
        // callback dismisses it again.
        showLoading();
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).isRequire()
                .compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<IsRequireInfo>() {
            @Override
            public void accept(IsRequireInfo isRequireInfo) throws Exception {
                dismissLoading();
                // A true status means getList() is read without a null check. A value of 1
                // refreshes the lists and shows the dialog with exit and sign buttons. A value of
                // 2 refreshes them and shows the dialog's default buttons. Any other value goes on
                // to checkContract.
                if (isRequireInfo.isStatus()) {
                    is_require = isRequireInfo.getList().getIs_require();
                    if (is_require == 1) {//必签合同必须签完
                        updateListData();
                        if (commonAlertDialog != null) {
                            commonAlertDialog.tipClick("退出", "签署");
                        }
                    } else if (is_require == 2) {//弹框提示
                        updateListData();
                        if (commonAlertDialog != null) {
                            commonAlertDialog.tipClick();
                        }
                    } else {//不需要签合同，检查是否拥有品牌套件权限
                        checkContract();
                    }
                    //如果后台返回提示信息就显示
                    if (!TextUtils.isEmpty(isRequireInfo.getList().getTips())) {
                        Util.showTextToast(App.INSTANCE, isRequireInfo.getList().getTips());
                    }

                } else {
                    dismissLoading();
                    // Only a screen opened with isStartOpen closes on failure; otherwise the user
                    // stays and sees the error message.
                    if (isStartOpen) {
                        finish();
                    }
                    Util.showTextToast(SignContractActivity.this, isRequireInfo.getError_msg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissLoading();
                if (isStartOpen) {
                    finish();
                }
                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), SignContractActivity.this));
            }
        });
    }

    /**
     * 判断签署的合同可以操作本品牌套件
     */
    private void checkContract() {
        // Unlike the other requests here, this one is built with the application context.
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).getCheckContract()
                .compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<CheckContractBean>() {
            @Override
            public void accept(CheckContractBean bean) throws Exception {
                dismissLoading();
                if (bean.isStatus()) {

                    // When the value is 1, a promotion dialog blocks leaving. Otherwise the screen
                    // is left: it finishes when isStartOpen is set, or it clears the tracked
                    // activities and opens MainActivity.
                    if (bean.getList().getIs_require() == 1) {
                        PromotionSuitConfirmDialog dialog = new PromotionSuitConfirmDialog();
                        dialog.setPromotionSuitConfirmCallBack(new PromotionSuitConfirmDialog.PromotionSuitConfirmCallBack() {
                            @Override
                            public void post(int post) {
                                // A post of 0 always opens support. Any other value opens support
                                // only when button is 1 and then dismisses the dialog. So with
                                // button 2 the dialog simply closes and the user stays here to
                                // sign.
                                if (post == 0) {
                                    startKeFu();//启动客服
                                } else {
                                    if (bean.getList().getButton() == 1) {
                                        startKeFu();//启动客服
                                    }
                                    dialog.dismiss();
                                }
                            }
                        });
                        // Button 1 shows a single support action with cancel hidden. Button 2
                        // offers both support and sign now. Any other value shows the dialog
                        // without setting its content.
                        if (bean.getList().getButton() == 1) {
                            dialog.setHideCancel(true);
                            dialog.setContent("" + bean.getList().getTips(), "", "联系客服");
                        } else if (bean.getList().getButton() == 2) {
                            dialog.setHideCancel(false);
                            dialog.setContent("" + bean.getList().getTips(), "联系客服", "马上签署");
                        }
                        dialog.showDialog(SignContractActivity.this, fragmentManager);
                    } else {
                        if (isStartOpen) {
                            finish();
                        } else {
                            ActivityManager.getInstance().removeAllActivity();
                            startActivity(new Intent(SignContractActivity.this, MainActivity.class));
                        }

                    }


                } else {
                    // When the status is false, only the error message is shown and the user stays
                    // on the screen.
                    Util.showTextToast(App.INSTANCE, bean.getError_msg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissLoading();
                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), SignContractActivity.this));
            }
        });
    }


    /**
     * 刷新fragment数据
     */
    private void updateListData() {
        //待签署合同列表
        if (mSignContractFragment != null) {
            // The null checks cover a call made before initFragmentArray has created the
            // fragments.
            mSignContractFragment.refrshInitData();
        }
        if (mHasSignContractFragment != null) {
            mHasSignContractFragment.refrshInitData();
        }
        //我未签署列表
        if (myNeedSignContractFrgment != null) {
            myNeedSignContractFrgment.refrshInitData();
        }
        //我已签列表
        if (mySignContractFrgment != null) {
            mySignContractFrgment.refrshInitData();
        }
    }

    /**
     * 收到合同签署结果后切换到已签署列表
     *
     * @param event
     */
    @Subscribe
    public void onContractSigned(FaDaDaContractSignEvent event) {
        // Any non-null result switches to the signed tab; the result's value itself is not
        // inspected.
        if (event.getResult() != null) {
            if (tabLayout != null) {
                tabLayout.getTabAt(1).select();
            }
        }
    }

    /**
     * 退出
     */
    private void exit() {
        // The dialog is dismissed before the logout request so that only the progress indicator
        // remains.
        if (commonAlertDialog != null) {
            commonAlertDialog.dismiss();
        }
        showLoading("注销中", "请稍候...");
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).logOut()
                .compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<ResponseInfo>() {
            @Override
            public void accept(ResponseInfo responseInfo) throws Exception {
                dismissLoading();
                if (responseInfo.isStatus()) {
                    MyApplication.isKFSDK = false;
                    // On success the push alias is removed and the saved login keys are deleted,
                    // including levelId and isDistribution, which initData22 uses to pick the info
                    // request. The tracked activities are then cleared and the login screen opens.
                    JPushInterface.deleteAlias(SignContractActivity.this, 0);//退出极光账号
                    //删除保存的登录信息
                    SpUtils.delete(SignContractActivity.this, "levelId");
                    SpUtils.delete(SignContractActivity.this, "isDistribution");
                    SpUtils.delete(SignContractActivity.this, "Business_phone");
                    SpUtils.delete(SignContractActivity.this, "isuser");
                    ActivityManager.getInstance().removeAllActivity();
                    Intent intent = new Intent(SignContractActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Util.showTextToast(App.INSTANCE, responseInfo.getError_msg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissLoading();
                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), SignContractActivity.this));
            }
        });
    }

    @Override
    public void onClick(int post) {

        // The meaning of post depends on which dialog isRequire showed. With 1, post 0 logs out
        // and post 1 closes the dialog so the user can sign. With 2, post 0 only closes it and
        // post 1 finishes the screen.
        if (is_require == 1) {
            if (post == 0) {//退出
                exit();
            } else if (post == 1) {//签署
                commonAlertDialog.dismiss();
            }
        } else if (is_require == 2) {
            if (post == 0) {//取消
                commonAlertDialog.dismiss();
            } else if (post == 1) {//退出
                finish();
            }
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_sign_contract);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Constants.isContract = false;

        if (EventBus.getDefault().isRegistered(this)) {
            // This removes sticky events for every subscriber in the default bus, not just this
            // screen's.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        //Android返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            isRequire();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
}

/*
 * Hosts the app's main tab screen and runs its start-up. initData22 reads the level and flags
 * cached in SpUtils, builds one of two tab sets through initView, then starts network requests
 * whose results land in static Constants fields, sticky EventBus events or dialogs. The tab set
 * that gets built decides which of mainTabs or mainTabs2 is non-null, and onNewIntent and
 * upDateTab test those fields to find the live set. EventBus delivers BooleanObjectEvent, which
 * relabels a tab title and swaps the retail centre fragment laid over the tab content. The
 * EventBus registration made in initData22 is undone in onDestroy, together with the local
 * receiver and the update listener.
 */
package com.business.zhi20;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.business.zhi20.Infocollection.activity.InformationCollectionActivity;
import com.business.zhi20.Infocollection.dialog.InfoCollectionDialog;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.bean.InfoGetBean;
import com.business.zhi20.bean.InfoNewAreaBean;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.dialog.CommonAlertDialog;
import com.business.zhi20.dialog.PromotionSuitConfirmDialog;
import com.business.zhi20.dialog.UpgradeSuccessDialog;
import com.business.zhi20.eventbus.BooleanObjectEvent;
import com.business.zhi20.eventbus.PhoneEvent;
import com.business.zhi20.fragment.RetailFragment;
import com.business.zhi20.fragment.StoreFragment;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.AgrncyReplenishGetTakeFirstOrderStatusBean;
import com.business.zhi20.httplib.bean.AreaDataBean;
import com.business.zhi20.httplib.bean.CheckContractBean;
import com.business.zhi20.httplib.bean.MyInfoBean;
import com.business.zhi20.httplib.bean.MyInfos;
import com.business.zhi20.httplib.bean.SuperiorsInfos;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import android.support.v4.content.LocalBroadcastManager;
import com.business.zhi20.jpush.utils.ExampleUtil;
import com.business.zhi20.manager.ActivityManager;
import com.business.zhi20.util.App;
import com.business.zhi20.util.MLog;
import com.business.zhi20.util.MainTab;
import com.business.zhi20.util.MainTab2;
import com.business.zhi20.util.MyPermissionManage;
import com.business.zhi20.util.SpUtils;
import com.business.zhi20.util.Util;
import com.m7.imkfsdk.utils.PermissionUtils;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements CommonAlertDialog's click callback, so the contract reminder built in
 * showDialogSignContravt reports its clicks to onClick here.
 */
public class MainActivity extends BaseActivity implements CommonAlertDialog.setOnClickListener {
    /**
     * Filled by MainActivity$$ViewInjector and set back to null by its reset; the tab methods in
     * this class use it without a null check.
     */
    @InjectView(android.R.id.tabhost)
    FragmentTabHost tabHost;
    /**
     * Reused by intentMainActivityEvent and getNewLevelId; each beginTransaction call replaces the
     * previous value.
     */
    private FragmentTransaction fTransaction;
    /**
     * The retail or distribution centre that the last BooleanObjectEvent laid over the tabs.
     */
    private RetailFragment modeRetailFragment;
    /**
     * Set only by addTabs; while non-null, onNewIntent maps the positions extra through this array
     * in preference to mainTabs2.
     */
    MainTab[] mainTabs;
    /**
     * Set only by addTabs2; upDateTab does nothing while it is null, and onNewIntent falls back to
     * it when mainTabs is null.
     */
    MainTab2[] mainTabs2;
    /**
     * Time in milliseconds of the last back press that exit counted; with the start value 0 the
     * first press always shows the toast, since the current time is far more than 2000 past it.
     */
    private long exitTime = 0L;
    /**
     * Cached user level read from SpUtils in initData22; the default -1 matches no level branch in
     * initView, so it only gets tabs when is_user is 0.
     */
    private int levelId = -1;
    /**
     * Only matters for level 1, where true picks initMyInfos and false picks initUserInfo in
     * initData22.
     */
    private boolean isDistribution;
    /**
     * Read from the isuser preference; 0 forces the MainTab2 tabs in initView whatever the level,
     * and any non-zero value lets checkContract go on to the pickup order check.
     */
    private int is_user = 0;
    private CommonAlertDialog commonAlertDialog;
    /**
     * Mode carried by the last BooleanObjectEvent; upDateTab reads it to choose the text of
     * mTitle.
     */
    private boolean isDis = false;
    /**
     * Points at the title view of the last indicator addTabs2 inflated, so upDateTab relabels only
     * that tab.
     */
    private TextView mTitle;
    /**
     * Contract text from the launching intent's tips extra; when it is empty,
     * showDialogSignContravt uses its built-in message instead.
     */
    private String tips;
    private boolean isShowDialog;
    /**
     * Adds one tab per MainTab constant in declaration order, each tagged with its name string so
     * setCurrentTabByTag can find it later. When isOrder is true, every pass selects the tab
     * tagged with the last constant's name; getNewLevelId passes true after it rebuilds the tabs.
     */
    private void addTabs(boolean isOrder) {
        mainTabs = MainTab.values();
        int length = mainTabs.length;
        for (int i = 0; i < length; ++i) {
            MainTab mainTab = mainTabs[i];
            // The tag is the text of a string resource, so tag lookups here and in onNewIntent
            // depend on the same resolved text.
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(this.getResources().getString(mainTab.getResName()));
            Log.e("tab",tabSpec.getTag());
            View view = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.tab_indicator, null);
            ((TextView)view.findViewById(R.id.tab_title)).setCompoundDrawablesWithIntrinsicBounds(null, this.getResources().getDrawable(mainTab.getResIcon()), null, null);
            ((TextView)view.findViewById(R.id.tab_title)).setText(this.getString(mainTab.getResName()));
            tabSpec.setIndicator(view);
            Bundle bundle = new Bundle();
            // FragmentTabHost hands this bundle to the tab's fragment as its arguments, under the
            // name key.
            bundle.putString("key", "content: " + this.getString(mainTab.getResName()));
            tabHost.addTab(tabSpec, mainTab.getClz(), bundle);
            if (isOrder) {
                tabHost.setCurrentTabByTag(this.getResources().getString(mainTabs[length - 1].getResName()));
            }
        }
    }
    /**
     * Builds the MainTab2 tab set the same way as addTabs but never selects a tab, and leaves
     * mTitle pointing at the last indicator's title view.
     */
    private void addTabs2() {
        mainTabs2 = MainTab2.values();
        int length = mainTabs2.length;
        for (int i = 0; i < length; ++i) {
            MainTab2 mainTab2 = mainTabs2[i];
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(this.getResources().getString(mainTab2.getResName()));
            Log.e("tab",tabSpec.getTag());

            View inflate = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.tab_indicator, null);
            // Overwritten on each pass, so after the loop mTitle is the title of the final
            // MainTab2 tab, which upDateTab relies on.
            mTitle = (TextView) inflate.findViewById(R.id.tab_title);
            Drawable resIcon = this.getResources().getDrawable(mainTab2.getResIcon());

            mTitle.setCompoundDrawablesWithIntrinsicBounds(null,resIcon , null, null);
            mTitle.setText(this.getString(mainTab2.getResName()));
            tabSpec.setIndicator(inflate);
            Bundle bundle = new Bundle();
            bundle.putString("key", "content: " + this.getString(mainTab2.getResName()));
            tabHost.addTab(tabSpec, mainTab2.getClz(), bundle);
            // After the loop the host's view tag holds the last index, length - 1.
            tabHost.setTag(i);
        }
    }
    /**
     * Receives the local broadcasts registered in registerMessageReceiver and logs push messages;
     * as an inner class it can reach the private logPushMessage.
     */
    public class MessageReceiver
            extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String extras;
                String message;
                StringBuilder stringBuilder;
                // Broadcasts with any other action fall through and are ignored.
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    message = intent.getStringExtra(KEY_MESSAGE);
                    extras = intent.getStringExtra(KEY_EXTRAS);
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("message : " + message + "\n");
                    // The extras line is added only when ExampleUtil.isEmpty reports non-empty
                    // extras; for message hi and no extras the logged text is "message : hi\n".
                    if (!ExampleUtil.isEmpty(extras)) {
                        stringBuilder.append("extras : " + extras + "\n");
                    }
                    MainActivity.this.logPushMessage(stringBuilder.toString());
                    return;
                }
            }
            catch (Exception e) {
                // Any exception while reading the broadcast is swallowed, so that broadcast logs
                // nothing.
                return;
            }
        }
    }
    public static final String KEY_TITLE = "title";
    /**
     * Extra names that MessageReceiver reads from the broadcast intent.
     */
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * The only action the receiver's filter accepts and the only one onReceive handles.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    /**
     * Static, so it is shared by every instance: true once onResume has run and false from onPause
     * onwards.
     */
    public static boolean isForeground = false;
    private MessageReceiver mMessageReceiver;
    /**
     * Registers through LocalBroadcastManager, so only broadcasts sent through the in-process
     * local manager reach the receiver; onDestroy unregisters mMessageReceiver.
     */
    public void registerMessageReceiver() {
        this.mMessageReceiver = new MessageReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        intentFilter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(this.mMessageReceiver, intentFilter);
    }
    private void logPushMessage(String string) {
        MLog.e("极光推送：",string);
    }

    private void init() {
    }

    /**
     * Runs the start-up sequence: EventBus registration, intent extras, cached level flags, tab
     * building, then the network requests. initView has to run before anything touches the tabs,
     * because it is what calls tabHost.setup.
     */
    @Override
    protected void initData22(Bundle savedInstanceState) {
        // The guard keeps a repeated call from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tips = getIntent().getStringExtra("tips");
        isShowDialog = getIntent().getBooleanExtra("isShowDialog",false);
        // The contract reminder opens before the tabs exist; it reads tips, so tips has to be
        // assigned first, as above.
        if (isShowDialog) showDialogSignContravt();
        levelId = SpUtils.getInt(MainActivity.this, "levelId", -1);
        isDistribution = SpUtils.getBoolean(MainActivity.this, "isDistribution", false);
        is_user = SpUtils.getInt(MainActivity.this, "isuser", 0);
        MLog.e("levelId==", "" + levelId);
        // Tabs are built from the cached values, and isOrder false leaves the default tab
        // selected.
        initView(levelId, false);
        initSuperiorsInfos();//获取上级电话
        requestAreaData();//获取区域数据
        getAreaData();
        // Picks the profile call that fills Constants.user_ids and user_name: level 0 and
        // non-distribution level 1 use getMyInfos, levels 2 to 5 and distribution level 1 use
        // getMyInfo(1), and levels 2 to 5 also check information collection. Any other level, such
        // as the default -1, makes none of these calls.
        if (levelId == 0) {
            initUserInfo();//获取用户信息
        } else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
            initMyInfos();//获取用户信息
            getInformationCollection();
        } else if (levelId == 1 && isDistribution) {
            initMyInfos();
        } else if (levelId == 1 && !isDistribution) {
            initUserInfo();//获取用户信息
        }
        // Runs for every level; its result may open SignContractActivity or, when is_user is
        // non-zero, start the pickup order check.
        checkContract();
        requestAllPermission();
        // Runtime permissions exist only from Android M (API 23), so older versions skip this
        // block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // Storage access is requested only when PermissionUtils reports it as always denied;
            // 17 is the request code passed along.
            if (PermissionUtils.hasAlwaysDeniedPermission(MainActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                PermissionUtils.requestPermissions(this, 17, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, new PermissionUtils.OnPermissionListener() {

                    @Override
                    public void onPermissionGranted() {

                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        // Without storage permission the screen shows a toast and finishes itself
                        // two seconds later through a Handler post.
                        Toast.makeText(MainActivity.this, R.string.notpermession, Toast.LENGTH_SHORT).show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 2000);
                    }
                });
            }
        }
        // Both arguments are the same literal, so autoUpdate runs on every start.
        if (TextUtils.equals("http://api.shop.example", "http://api.shop.example")) {
            autoUpdate();
        }
    }

    /**
     * Registers a listener with PgyUpdateManager, which onDestroy unregisters. A dialog appears
     * only when the reported version code is a number greater than the installed one, for example
     * 42 against an installed 41; an equal or lower code does nothing.
     */
    private void autoUpdate() {
        PgyUpdateManager.register(MainActivity.this, new UpdateManagerListener() {
            @Override
            public void onNoUpdateAvailable() {
                MLog.e("没有最新版本");
            }

            @Override
            public void onUpdateAvailable(final String s) {
                // 将新版本信息封装到AppBean中
                final AppBean appBean = getAppBeanFromString(s);
                if (appBean != null) {
                    if (!TextUtils.isEmpty(appBean.getVersionCode())) {
                        // The version code must be a plain decimal integer, since Integer.parseInt
                        // throws NumberFormatException for anything else.
                        if (Integer.parseInt(appBean.getVersionCode()) > Util.getVersionCode(getApplicationContext()))//当前版本小于最新版本
                        {
                            final AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).create();
                            View inflate = View.inflate(MainActivity.this, R.layout.dialog_update, null);
                            dialog.setView(inflate);
                            // Touching outside closes the dialog, with the same result as cancel.
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();
                            TextView tv_confirm = (TextView) inflate.findViewById(R.id.tv_confirm);
                            TextView tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);

                            //确认
                            tv_confirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Confirm hands the download page URI to whatever app handles
                                    // ACTION_VIEW, then closes the dialog.
                                    Uri uri = Uri.parse("https://www.pgyer.com/APP_SHORTCUT");
                                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(it);
                                    dialog.dismiss();
                                }
                            });
                            //取消
                            tv_cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();

                                }
                            });

                        }
                    }

                }

            }
        });
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        // Each switch to the tab tagged 创客中心 repeats the contract check through checkContract2, so
        // the prompt returns on every visit while is_require stays 1.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                if (TextUtils.equals("创客中心", tabId)) {
                    checkContract2();
                }
            }
        });
    }

    /**
     * Start-up contract check. With is_require 1 it opens SignContractActivity, passing the tips
     * text under the isRetitle extra; otherwise, for non-zero is_user, it chains to the pickup
     * order check. A false status shows the server's error message as a toast.
     */
    private void checkContract() {
        RetrofitManager.getInstance(this.getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .getCheckContract()
                .compose(RxUtil.<CheckContractBean>rxSchedulerHelper())
                .subscribe(new Consumer<CheckContractBean>() {
                    @Override
                    public void accept(CheckContractBean checkContractBean) {
                        MainActivity.this.dismissLoading();
                        if (checkContractBean.isStatus()) {
                            if (checkContractBean.getList().getIs_require() == 1) {
                                MainActivity.this.startActivity(new Intent(MainActivity.this, SignContractActivity.class).putExtra("isRetitle", checkContractBean.getList().getTips()));
                            } else {
                                if (is_user != 0) {
                                    MainActivity.this.isAgrncyReplenishGetTakeFirstOrderStatus();
                                }
                            }
                        } else {
                            Util.showTextToast(App.INSTANCE, checkContractBean.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        MainActivity.this.dismissLoading();
                        MainActivity.this.showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),MainActivity.this));
                    }
                });
    }

    /**
     * Contract check for the 创客中心 tab. Unlike checkContract it asks through
     * PromotionSuitConfirmDialog instead of opening the signing screen directly, and shows nothing
     * when is_require is not 1.
     */
    private void checkContract2() {
        RetrofitManager.getInstance(this.getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .getCheckContract()
                .compose(RxUtil.<CheckContractBean>rxSchedulerHelper())
                .subscribe(new Consumer<CheckContractBean>() {
                    @Override
                    public void accept(final CheckContractBean checkContractBean) {
                        MainActivity.this.dismissLoading();
                        if (checkContractBean.isStatus()) {
                            if (checkContractBean.getList().getIs_require() == 1) {
                                final PromotionSuitConfirmDialog promotionSuitConfirmDialog = new PromotionSuitConfirmDialog();
                                promotionSuitConfirmDialog.setPromotionSuitConfirmCallBack(new PromotionSuitConfirmDialog.PromotionSuitConfirmCallBack() {
                                    @Override
                                    public void post(int isConfirm) {
                                        // isConfirm 0 calls startKeFu and leaves the dialog open;
                                        // any other value follows the button field, startKeFu for
                                        // 1 or SignContractActivity for 2, and then dismisses the
                                        // dialog.
                                        if (isConfirm == 0) {
                                            startKeFu();
                                        } else {
                                            if (checkContractBean.getList().getButton() == 1) {
                                                startKeFu();
                                            } else if (checkContractBean.getList().getButton() == 2) {
                                                MainActivity.this.startActivity(new Intent(MainActivity.this, SignContractActivity.class).putExtra("isRetitle", checkContractBean.getList().getTips()));
                                            }
                                            promotionSuitConfirmDialog.dismiss();
                                        }
                                    }
                                });

                                // Button 1 hides the cancel side and offers only 联系客服; button 2
                                // shows 联系客服 and 马上签署. Any other button value shows the dialog
                                // without setContent being called.
                                if (checkContractBean.getList().getButton() == 1) {
                                    promotionSuitConfirmDialog.setHideCancel(true);
                                    promotionSuitConfirmDialog.setContent("" + checkContractBean.getList().getTips(), "", "联系客服");
                                } else if (checkContractBean.getList().getButton() == 2) {
                                    promotionSuitConfirmDialog.setHideCancel(false);
                                    promotionSuitConfirmDialog.setContent("" + checkContractBean.getList().getTips(), "联系客服", "马上签署");
                                }

                                promotionSuitConfirmDialog.setIsOutClose(true);
                                promotionSuitConfirmDialog.showDialog(MainActivity.this, MainActivity.this.fragmentManager);
                            }
                        } else {
                            Util.showTextToast(App.INSTANCE, checkContractBean.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        MainActivity.this.dismissLoading();
                        MainActivity.this.showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),MainActivity.this));
                    }
                });
    }

    /**
     * Attaches the host to flt_realcontent and adds the tab set chosen by level. The first test
     * wins: level 0 or 1, or is_user 0, gives MainTab2, and levels 2 to 5 get MainTab only when
     * is_user is non-zero. For example, levelId 3 with is_user 0 gets MainTab2, and levelId -1
     * with is_user 1 gets no tabs.
     */
    public void initView(int levelId, boolean isOrder) {
        // setup has to come before any addTab, so that each tab's fragment has a manager and the
        // flt_realcontent container to go into.
        tabHost.setup(MainActivity.this, getSupportFragmentManager(), R.id.flt_realcontent);
        // setShowDividers exists from Honeycomb (API 11), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            tabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        }
        if (levelId == 0 || levelId == 1 || is_user == 0) {
            addTabs2();
        } else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
            addTabs(isOrder);
        }
    }

    /**
     * Fetches the area list into the static Constants.areaDataBeanNew; a false status or an error
     * leaves the earlier value in place.
     */
    private void getAreaData() {
        RetrofitManager.getInstance(MainActivity.this.getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .getAreaList()
                .compose(RxUtil.<InfoNewAreaBean>rxSchedulerHelper())
                .subscribe(new Consumer<InfoNewAreaBean>() {
                    @Override
                    public void accept(InfoNewAreaBean areaDataBeanNew) {
                        if (areaDataBeanNew.isStatus()) {
                            Constants.areaDataBeanNew = areaDataBeanNew;
                        } else {
                            Util.showTextToast(App.INSTANCE, areaDataBeanNew.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        MainActivity.this.showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),MainActivity.this));
                    }
                });
    }

    //初始化上级信息
    private void initSuperiorsInfos() {
        // The superior's phone is posted as a sticky event, so subscribers that register later
        // still receive the latest value.
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .superiorsInfo()
                .compose(RxUtil.<SuperiorsInfos>rxSchedulerHelper())
                .subscribe(new Consumer<SuperiorsInfos>() {
                    @Override
                    public void accept(SuperiorsInfos superiorsInfos) {
                        String phone = superiorsInfos.getData().getPhone();
                        EventBus.getDefault().postSticky(new PhoneEvent(phone));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        MainActivity.this.showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),MainActivity.this));
                    }
                });
    }

    //初始化用户信息
    private void initUserInfo() {
        // Fills the static user id and name from MyInfos. Errors are only logged and leave the
        // earlier values in place.
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .getMyInfos()
                .compose(RxUtil.<MyInfos>rxSchedulerHelper())
                .subscribe(new Consumer<MyInfos>() {
                    @Override
                    public void accept(MyInfos myInfos) {
                        Constants.user_ids = myInfos.getData().getId();
                        Constants.user_name = myInfos.getData().getUsername();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        MLog.e(throwable.toString());
                    }
                });
    }

    //初始化用户信息
    private void initMyInfos() {
        // Same result as initUserInfo, but from getMyInfo(1), where the user sits one level deeper
        // under getData().getUser(); failures are only logged.
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .getMyInfo(1)
                .compose(RxUtil.<MyInfoBean>rxSchedulerHelper())
                .subscribe(new Consumer<MyInfoBean>() {
                    @Override
                    public void accept(MyInfoBean myInfoBean) {
                        Constants.user_ids = myInfoBean.getData().getUser().getId();
                        Constants.user_name = myInfoBean.getData().getUser().getUsername();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        MLog.e(throwable.toString());
                    }
                });
    }

    /**
     * 两秒内再次调用则退出程序
     */
    private void exit() {
        // The first press, or a press more than 2000 ms after the last one, shows the toast and
        // records the time; a press within 2000 ms exits. For presses at 10000 and 11500 ms the
        // gap is 1500, so the second press exits.
        if ((System.currentTimeMillis() - this.exitTime) > 2000) {
            Toast.makeText(this.getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            this.exitTime = System.currentTimeMillis();
        } else {
            // After the activities close, the cached levelId, isDistribution and isuser keys are
            // deleted, so the next start reads the defaults -1, false and 0.
            ActivityManager.getInstance().exit();
            SpUtils.delete(MainActivity.this, "levelId");
            SpUtils.delete(MainActivity.this, "isDistribution");
            SpUtils.delete(MainActivity.this, "isuser");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // BACK sends the user to the home screen and returns true, so the activity stays alive
        // instead of finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            this.startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Without a threadMode, EventBus calls this on the posting thread. It relabels the title and
     * swaps the retail centre fragment, and a null event is ignored.
     */
    @Subscribe
    public void intentMainActivityEvent(BooleanObjectEvent booleanObjectEvent) {
        if (booleanObjectEvent != null) {
            isDis = booleanObjectEvent.isDistribution();
            // isDis has to be set before upDateTab, which reads it.
            upDateTab(tabHost);
            fTransaction = fragmentManager.beginTransaction();
            // The centre of the new mode takes the place of the one laid over the tabs before.
            if (modeRetailFragment != null) {
                fTransaction.remove(modeRetailFragment);
            }
            //零售
            RetailFragment retailFragment = new RetailFragment();
            // Remembered so that the next event can remove it before adding another; without that,
            // the centres would pile up in flt_realcontent.
            modeRetailFragment = retailFragment;
            //店铺
            StoreFragment storeFragment = new StoreFragment();
            // The new retail fragment goes into the same container as the tab content, and only it
            // is remembered in modeRetailFragment.
            fTransaction.add(R.id.flt_realcontent, retailFragment).show(storeFragment);
            fTransaction.commit();
        }
    }

    /**
     * Sets the text of mTitle, the last MainTab2 indicator. With the first or second tab selected
     * it follows isDis, 分销中心 when true and 零售中心 when false, and any other selection gives 零售中心.
     * Nothing changes until the MainTab2 set has been built.
     */
    private void upDateTab(FragmentTabHost tabHost) {
        if (mainTabs2 != null) {
            for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
                if (tabHost.getCurrentTab() == 0 || tabHost.getCurrentTab() == 1) {
                    if (isDis) {
                        mTitle.setText("分销中心");
                    } else {
                        mTitle.setText("零售中心");
                    }
                } else {
                    mTitle.setText("零售中心");
                }
            }
        }
    }


    /**
     * 跳转到发货信息界面...
     *
     * @param orderId
     * @param detailId
     */
    private void getNewLevelId(final int orderId, final int detailId) {
        // Refreshes the level from getMyInfos, stores it in SpUtils but not in the levelId field,
        // and rebuilds the tabs with isOrder true. Afterwards detailId -2 opens
        // MyOrderDetailActivity at once, and any other value first shows UpgradeSuccessDialog.
        showLoading("加载中...", "请稍后");
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).getMyInfos()
                .compose(RxUtil.<MyInfos>rxSchedulerHelper())
                .subscribe(new Consumer<MyInfos>() {
                    @Override
                    public void accept(final MyInfos myInfos) {
                        dismissLoading();
                        SpUtils.putInt(MainActivity.this, "levelId", myInfos.getData().getLevel_id());
                        // The old tabs are cleared before initView adds the new set, so no tab
                        // appears twice.
                        tabHost.clearAllTabs();
                        fTransaction = fragmentManager.beginTransaction();
                        // Every RetailFragment the manager holds is removed, including overlays
                        // added by intentMainActivityEvent; the transaction is committed only when
                        // the list is non-null.
                        List<Fragment> list = fragmentManager.getFragments();
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i) instanceof RetailFragment) {
                                    fTransaction.remove(list.get(i));
                                }
                            }
                            fTransaction.commit();
                        }

                        initView(myInfos.getData().getLevel_id(), true);
                        if (detailId != -2) {
                            //升级通知
                            UpgradeSuccessDialog dialog = new UpgradeSuccessDialog();
                            dialog.setUpgradeSuccessCallBack(new UpgradeSuccessDialog.UpgradeSuccessCallBack() {
                                @Override
                                public void post(int isConfirm) {
                                    // isConfirm 0 opens the deliver detail with detailId under
                                    // datas_detail2; any other value opens the order detail with
                                    // orderId under id.
                                    if (isConfirm == 0) {
                                        Intent deliverDetailIntent = new Intent(MainActivity.this, MyDeliverOrderDetailActivity.class);
                                        deliverDetailIntent.putExtra("datas_detail2", detailId);
                                        startActivity(deliverDetailIntent);
                                    } else {
                                        Intent deliverDetailIntent = new Intent(MainActivity.this, MyOrderDetailActivity.class);
                                        deliverDetailIntent.putExtra("id", orderId);
                                        startActivity(deliverDetailIntent);
                                    }
                                }
                            });
                            dialog.showDialog(MainActivity.this, getSupportFragmentManager());
                        } else {
                            Intent orderDetailIntent = new Intent(MainActivity.this, MyOrderDetailActivity.class);
                            orderDetailIntent.putExtra("id", orderId);
                            startActivity(orderDetailIntent);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure only the loading indicator is cleared; the tabs and the
                        // stored level stay as they were.
                        dismissLoading();
                    }
                });
    }

    /**
     * These three overrides have empty bodies, so the failure handlers above that call showError
     * show nothing on this screen.
     */
    @Override
    public void showSuccess(String message) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void tokenFailed() {

    }

    /**
     * The tab host that the injector looks up by android.R.id.tabhost has to be part of this
     * layout's view tree.
     */
    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Undoes the registrations: the local receiver, the EventBus subscription made in initData22,
     * and the update listener from autoUpdate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(MainActivity.this).unregisterReceiver(mMessageReceiver);
        EventBus.getDefault().unregister(this);
        PgyUpdateManager.unregister();
    }

    @Override
    protected void onPause() {
        // The flag is cleared before super.onPause and set after super.onResume, so it reads true
        // only once resume has finished.
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When functionWindow exists, its top views are refreshed on every resume.
        if (functionWindow != null) {
            functionWindow.initTopLayoutsView();
        }
        isForeground = true;
    }

    /**
     * Stores the area data in the static Constants.areaDataBean without checking its status,
     * unlike getAreaData; an error leaves the old value.
     */
    public void requestAreaData() {
        RetrofitManager.getInstance(this.getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .getAreaData()
                .compose(RxUtil.<AreaDataBean>rxSchedulerHelper())
                .subscribe(new Consumer<AreaDataBean>() {
                    @Override
                    public void accept(AreaDataBean areaDataBean) {
                        MainActivity.this.dismissLoading();
                        Constants.areaDataBean = areaDataBean;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        MainActivity.this.dismissLoading();
                        MainActivity.this.showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),MainActivity.this));
                    }
                });
    }

    /**
     * Asks for the user's information collection state and prompts the user to fill it in. The
     * dialog appears only when is_alert is non-zero and the record is missing or its is_check is 0
     * or 3; any other is_check shows nothing.
     */
    public void getInformationCollection() {
        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .getUserInfo2()
                .compose(RxUtil.<InfoGetBean>rxSchedulerHelper())
                .subscribe(new Consumer<InfoGetBean>() {
                    @Override
                    public void accept(final InfoGetBean userInfoCollectionBean) {
                        MainActivity.this.dismissLoading();
                        if (userInfoCollectionBean.isStatus()) {
                            if (userInfoCollectionBean.getData().getIs_alert() != 0) {
                                if (userInfoCollectionBean.getData().getAll() == null || userInfoCollectionBean.getData().getAll().getIs_check() == 3 || userInfoCollectionBean.getData().getAll().getIs_check() == 0) {
                                    final InfoCollectionDialog infoCollectionDialog = new InfoCollectionDialog();
                                    infoCollectionDialog.setInfoCollectionCallBack(new InfoCollectionDialog.InfoCollectionCallBack() {
                                        @Override
                                        public void onConfirm(int isConfirm) {
                                            // Only isConfirm 1 opens
                                            // InformationCollectionActivity; any other value does
                                            // nothing.
                                            if (isConfirm == 1) {
                                                MainActivity.this.startActivity(new Intent(MainActivity.this, InformationCollectionActivity.class));
                                            }
                                        }
                                    });
                                    // setData runs after showDialog and only when the record
                                    // exists, so a missing record shows the dialog without its
                                    // message and check state.
                                    infoCollectionDialog.showDialog(MainActivity.this, MainActivity.this.fragmentManager);
                                    if (userInfoCollectionBean.getData().getAll() != null) {
                                        infoCollectionDialog.setData(userInfoCollectionBean.getData().getAll().getAlert_msg(), userInfoCollectionBean.getData().getAll().getIs_check());
                                    }
                                }
                            }
                        } else {
                            Util.showTextToast(App.INSTANCE, userInfoCollectionBean.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        MainActivity.this.dismissLoading();
                        MainActivity.this.showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),MainActivity.this));
                    }
                });
    }

    /**
     * Called back by CommonAlertDialog; the id is ignored, and the dialog from
     * showDialogSignContravt is dismissed if one was built.
     */
    @Override
    public void onClick(int notificationId) {
        if (commonAlertDialog != null)
            commonAlertDialog.dismiss();
    }

    //提示去签署合同
    private void showDialogSignContravt() {
        // Builds the contract reminder with this activity as its click listener, and calls
        // tipClick only after the title text is set.
        commonAlertDialog = new CommonAlertDialog(this, this);
        if (TextUtils.isEmpty(tips)) {
            commonAlertDialog.setVieTile("您有未签署的合同,请尽快到合同列表页签署");
        } else {
            commonAlertDialog.setVieTile("" + tips);
        }
        commonAlertDialog.tipClick();
    }

    /**
     * 有新的取货单时弹窗提醒用户
     */
    private void isAgrncyReplenishGetTakeFirstOrderStatus() {
        // Reached from checkContract when no contract is required and is_user is non-zero. A
        // dialog appears only when is_new_order is true: type 1 gives a 我知道了 notice, and type 2
        // gives a 马上提货 button that opens DeliverGoodsActivity. Both types hide the cancel side,
        // and a false status shows the server message as a toast.
        RetrofitManager.getInstance(this.getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .agrncyReplenishGetTakeFirstOrderStatus()
                .compose(RxUtil.<AgrncyReplenishGetTakeFirstOrderStatusBean>rxSchedulerHelper())
                .subscribe(new Consumer<AgrncyReplenishGetTakeFirstOrderStatusBean>() {
                    @Override
                    public void accept(final AgrncyReplenishGetTakeFirstOrderStatusBean bean) {
                        MainActivity.this.dismissLoading();
                        if (bean.isStatus()) {
                            if (bean.getData().isIs_new_order()) {
                                final PromotionSuitConfirmDialog promotionSuitConfirmDialog = new PromotionSuitConfirmDialog();
                                promotionSuitConfirmDialog.setPromotionSuitConfirmCallBack(new PromotionSuitConfirmDialog.PromotionSuitConfirmCallBack() {
                                    @Override
                                    public void post(int isConfirm) {
                                        // Confirming a type 1 notice opens nothing.
                                        if (isConfirm != 0) { //现在去提货
                                            if (bean.getData().getType() == 2) {
                                                MainActivity.this.startActivity(new Intent(MainActivity.this, DeliverGoodsActivity.class));
                                            }
                                        }
                                    }
                                });

                                if (bean.getData().getType() == 1) {
                                    promotionSuitConfirmDialog.setHideCancel(true);
                                    promotionSuitConfirmDialog.setContent("" + bean.getData().getContent(), "", "我知道了");
                                } else if (bean.getData().getType() == 2) {
                                    promotionSuitConfirmDialog.setHideCancel(true);
                                    promotionSuitConfirmDialog.setContent("" + bean.getData().getContent(), "", "马上提货");
                                }

                                promotionSuitConfirmDialog.showDialog(MainActivity.this, MainActivity.this.fragmentManager);
                            }
                        } else {
                            Util.showTextToast(MainActivity.this, bean.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        MainActivity.this.dismissLoading();
                        MainActivity.this.showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),MainActivity.this));
                    }
                });
    }

    /**
     * Handles re-delivery of this activity with a positions extra. -1, the default when the extra
     * is absent, and -5 leave the tab unchanged, and any other value indexes the live tab array,
     * MainTab first when both sets exist. The value must lie within that array's bounds.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            int intExtra = intent.getIntExtra("positions", -1);
            if (intExtra != -1 && intExtra != -5) {
                if (mainTabs != null) {
                   Log.e("tab",this.getResources().getString(mainTabs[intExtra].getResName()));
                    // Tabs are selected by their name string, the same tag that addTabs and
                    // addTabs2 gave them.
                    tabHost.setCurrentTabByTag(this.getResources().getString(mainTabs[intExtra].getResName()));
                } else if (mainTabs2 != null) {
                    Log.e("tab",this.getResources().getString(mainTabs2[intExtra].getResName()));
                    tabHost.setCurrentTabByTag(this.getResources().getString(mainTabs2[intExtra].getResName()));
                }
            }
        }
    }

    /**
     * Requests the permission set that MyPermissionManage handles; a denial shows a toast asking
     * the user to enable the permission in settings.
     */
    private void requestAllPermission() {
        MyPermissionManage.getInstance().myPermissionAllRequest(this, new MyPermissionManage.MyPermissionResultAction() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDeied(String permission) {
                Util.showTextToast(App.INSTANCE, "示例应用需要权限，请进入设置打开！");
            }
        });
    }
}

/*
 * Base for the app's screens. It pins the font scale, makes the status bar transparent, registers
 * each instance with ActivityManager, and runs the subclass init hooks once after the first layout
 * pass. When the isuser preference is nonzero, each resume rebuilds a floating FunctionWindow; its
 * initentStart callback opens MainActivity on a tab chosen by the stored levelId, or starts the
 * customer-service chat. With Constants.isContract set, navigation first asks the server through
 * isRequire, and the answer may show a CommonAlertDialog that either logs out through exit() or
 * opens the target. Subclasses must implement initLayout and initData22, and must override
 * createFragment for replaceFragment to do anything.
 */
package com.business.zhi20.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.business.zhi20.LoginActivity;
import com.business.zhi20.MainActivity;
import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.dialog.CommonAlertDialog;
import com.business.zhi20.dialog.LoadingDialog;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.IsRequireInfo;
import com.business.zhi20.httplib.bean.ResponseInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.manager.ActivityManager;
import com.business.zhi20.util.App;
import com.business.zhi20.util.MLog;
import com.business.zhi20.util.SpUtils;
import com.business.zhi20.util.Util;
import com.business.zhi20.widget.window.FunctionWindow;
import com.m7.imkfsdk.KfStartHelper;
import com.m7.imkfsdk.utils.PermissionUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public abstract class BaseActivity extends AppCompatActivity implements BaseView, FunctionWindow.IntentActivityLisneter {
    /**
     * Set to this in onCreate. CommonAlertDialog and showWindow read it, so both need onCreate to
     * have run.
     */
    protected Activity activity;

    protected FragmentManager fragmentManager;

    protected LoadingDialog loadingDialog;
    /**
     * Stays -1 until replaceFragment commits a fragment, then holds the last fragmentId committed.
     */
    protected int currentFragmentId = -1;
    private static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Rebuilt by showWindow on each resume while isuser is nonzero, and dismissed in onDestroy.
     */
    protected FunctionWindow functionWindow;
    protected WindowManager windowManager;
    /**
     * Created lazily by startKeFu and released in onDestroy.
     */
    private KfStartHelper helper;
    /**
     * One dialog per BaseActivity instance. initDialogData replaces it each time, and exit()
     * dismisses whichever one is current.
     */
    private CommonAlertDialog commonAlertDialog;


    /**
     * Receives taps from the FunctionWindow. For YUN_SHANG_CHENG the stored levelId picks the tab:
     * levels 0–1 give positions 0 and levels 2–5 give 1. Any other level, including the default -1
     * when nothing is stored, adds no positions extra. An unmatched pos does nothing.
     */
    @Override
    public void initentStart(int pos) {
        int levelId = SpUtils.getInt(this, "levelId", -1);
        Intent intent = null;
        switch (pos) {
            case FunctionWindow.YUN_SHANG_CHENG:
                intent = new Intent(this, MainActivity.class);
                if (levelId == 0 || levelId == 1) {
                    intent.putExtra("positions", 0);
                } else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
                    intent.putExtra("positions", 1);
                }
                // When a contract check is on, the launch waits for the server's answer in
                // isRequire instead of starting at once.
                if (Constants.isContract) {
                    isRequire(intent);
                } else {
                    BaseActivity.this.startActivity(intent);
                }
                break;
            case FunctionWindow.PEOPLE_CENTER:
                intent = new Intent(this, MainActivity.class);
                // Same mapping as YUN_SHANG_CHENG, one tab further on: levels 0–1 give 1 and levels 2–5 give
                // 2.
                if (levelId == 0 || levelId == 1) {
                    intent.putExtra("positions", 1);
                } else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
                    intent.putExtra("positions", 2);
                }
                if (Constants.isContract) {
                    isRequire(intent);
                } else {
                    BaseActivity.this.startActivity(intent);
                }
                break;
            case FunctionWindow.KE_HU:
                startKeFu();
                break;
        }
    }


    /**
     * Logs out on the server, first closing any pending contract dialog. On a success status it
     * clears the push alias, resets MyApplication.isKFSDK and deletes the levelId, isDistribution,
     * Business_phone and isuser keys. It then closes every activity tracked by ActivityManager and
     * opens LoginActivity.
     */
    private void exit() {
        if (commonAlertDialog != null) {
            commonAlertDialog.dismiss();
        }
        showLoading("注销中", "请稍候...");
        RetrofitManager.getInstance(BaseActivity.this).getApiService(ShoubaServerce.class).logOut()
                .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo info) throws Exception {
                        dismissLoading();
                        if (info.isStatus()) {
                            MyApplication.isKFSDK = false;
                            JPushInterface.deleteAlias(BaseActivity.this, 0);
                            SpUtils.delete(BaseActivity.this, "levelId");
                            SpUtils.delete(BaseActivity.this, "isDistribution");
                            SpUtils.delete(BaseActivity.this, "Business_phone");
                            SpUtils.delete(BaseActivity.this, "isuser");
                            ActivityManager.getInstance().removeAllActivity();
                            Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
                            BaseActivity.this.startActivity(intent);
                        } else {
                            // The server refused, so only its message is shown and nothing stored
                            // is cleared.
                            Util.showTextToast(App.INSTANCE, info.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        dismissLoading();
                        // Request failures are turned into a message by HttpFailResponse and
                        // passed to showError from BaseView.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), BaseActivity.this));
                    }


                });
    }

    /**
     * Builds a new CommonAlertDialog for the isRequire answer, replacing any earlier one. With
     * requireType 1, button 0 logs out through exit and button 1 only closes the dialog. With
     * requireType 2, button 0 closes it and button 1 opens the deferred intent. Any other
     * requireType gives buttons that do nothing. Null or empty tips fall back to a fixed prompt.
     */
    private void initDialogData(final Intent intent, final int requireType, String tips) {
        commonAlertDialog = new CommonAlertDialog(new CommonAlertDialog.setOnClickListener() {
            @Override
            public void onClick(int i) {
                if (requireType == 1) {
                    if (i == 0) {
                        exit();
                    } else if (i == 1) {
                        commonAlertDialog.dismiss();
                    }
                } else if (requireType == 2) {
                    if (i == 0) {
                        commonAlertDialog.dismiss();
                    } else if (i == 1) {
                        startActivity(intent);
                    }
                }
            }
        }, activity);
        if (!TextUtils.isEmpty(tips)) {
            commonAlertDialog.setVieTile(tips);
        } else {
            commonAlertDialog.setVieTile("必签合同未签署完成，确定退出登录吗?");
        }
    }

    /**
     * Asks the server whether a contract is required before launching intent, with the loading
     * dialog up during the call. is_require 1 and 2 build the dialog through initDialogData and
     * then call tipClick on it, with two custom labels for 1. Any other value, for example 0,
     * launches intent at once.
     */
    private void isRequire(final Intent intent) {
        showLoading();
        RetrofitManager.getInstance(BaseActivity.this).getApiService(ShoubaServerce.class).isRequire()
                .compose(RxUtil.<IsRequireInfo>rxSchedulerHelper())
                .subscribe(new Consumer<IsRequireInfo>() {
                    @Override
                    public void accept(IsRequireInfo info) throws Exception {
                        dismissLoading();
                        if (info.isStatus()) {
                            // A successful response must carry a list, since is_require and tips
                            // are both read from it.
                            int is_require = info.getList().getIs_require();
                            if (is_require == 1) {
                                initDialogData(intent, is_require, info.getList().getTips());
                                if (commonAlertDialog != null)
                                    commonAlertDialog.tipClick("退出", "签署");
                            } else if (is_require == 2) {
                                initDialogData(intent, is_require, info.getList().getTips());
                                if (commonAlertDialog != null)
                                    commonAlertDialog.tipClick();
                            } else {
                                BaseActivity.this.startActivity(intent);
                            }
                            // Non-empty tips are toasted on every successful status, whether or
                            // not a dialog was built.
                            if (!TextUtils.isEmpty(info.getList().getTips())) {
                                Util.showTextToast(App.INSTANCE, info.getList().getTips());
                            }
                        } else {
                            dismissLoading();
                            // Server refusal: the error message is toasted and intent is never
                            // launched.
                            Util.showTextToast(BaseActivity.this, info.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), BaseActivity.this));
                    }
                });

    }

    /**
     * 沉浸式状态栏
     */

    private void makeStatusBarTransparent() {
        //android 5.0以上手动设置状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            // LAYOUT_FULLSCREEN lets content draw under the now transparent status bar.
            // LAYOUT_STABLE keeps the insets given to views steady as system bars show or hide.
            // Below Lollipop nothing changes.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * Does nothing while the dialog is already showing, so a second call cannot change its title
     * and message. It is also a no-op before onCreate creates loadingDialog.
     */
    protected void showLoading(String title, String message) {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.setMessage(title, message);
            loadingDialog.show();
        }
    }

    protected void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Dismisses only when showing, so callbacks can call it on every path without effect on extra
     * calls.
     */
    protected void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Pins text to fontScale 1.0 whatever the system setting. On API 17+ the returned resources
     * come from a configuration context, and scaledDensity is set from density. For example,
     * density 3.0 gives scaledDensity 3.0, so 1sp equals 1dp. Older versions update the existing
     * resources in place.
     */
    @Override
    public Resources getResources() {//字体不跟随系统改变
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        if (res != null && config.fontScale != 1.0f) {
            config.fontScale = 1.0f;//1.0f是标准字体
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                res = createConfigurationContext(config).getResources();
                dm.scaledDensity = dm.density * config.fontScale;
            } else {
                res.updateConfiguration(config, dm);
            }

        }
        return res;
    }

    /**
     * Run from onCreate before super.onCreate, only for one Build.BRAND value.
     */
    public void lightMode2() {

    }

    @Override
    protected void onActivityResult(int reqCode, int rltCode, Intent data) {
        super.onActivityResult(reqCode, rltCode, data);

        // Only logs the codes. A subclass override must call super to keep this logging and the
        // support library's dispatch to fragments.
        MLog.i(TAG, "rltCode:" + rltCode + ", reqCode:" + reqCode);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Runs before super.onCreate, so lightMode2 and makeStatusBarTransparent must not use views,
        // activity or loadingDialog, which are set up below.
        if (TextUtils.equals("xiaomi", Build.BRAND)) {
            lightMode2();
        }
        this.makeStatusBarTransparent();
        super.onCreate(savedInstanceState);
        // initLayout must set the content view here, because ButterKnife.inject binds fields to
        // views in it next.
        initLayout();
        ButterKnife.inject(this);
        activity = this;
        loadingDialog = new LoadingDialog(this);
        fragmentManager = getSupportFragmentManager();
        // Registered here and removed in onDestroy. exit() clears every registered activity at
        // logout.
        ActivityManager.getInstance().addActivity(this);
        final View view = findViewById(android.R.id.content);
        // Fires after the first layout pass and removes itself at once. That way the four init
        // hooks run once per creation, in this order, with views already measured.
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            // Pre-API-16 name of the same removal call.
                            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                        initData22(savedInstanceState);
                        initViews(savedInstanceState);
                        initExtras(savedInstanceState);
                        initListeners(savedInstanceState);
                    }
                }
        );

        //权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When PermissionUtils.hasAlwaysDeniedPermission reports storage, the request is made
            // with code 17. A denial shows a toast and finishes this activity 2000 ms later, while
            // a grant changes nothing.
            if (PermissionUtils.hasAlwaysDeniedPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionUtils.requestPermissions(this, 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        Toast.makeText(BaseActivity.this, R.string.notpermession, Toast.LENGTH_SHORT).show();
                        new android.os.Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BaseActivity.this.finish();
                            }
                        }, 2000);
                    }
                });
            }

        }
    }

    @Override
    protected void onDestroy() {
        // The floating window is dismissed before the activity goes, so it is not left attached to
        // the window manager.
        if (functionWindow != null) {
            functionWindow.dismissWindowManager();
            functionWindow = null;
        }
        if (helper != null) {
            helper = null;
        }
        // this.activity equals this after onCreate, matching the earlier addActivity call.
        ActivityManager.getInstance().removeActivity(this.activity);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A nonzero isuser preference turns on the floating window; the default 0 keeps it off.
        if (SpUtils.getInt(BaseActivity.this, "isuser", 0) != 0) {
            showWindow();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Rebuilds the floating window. Any existing one is dismissed first, so repeated resumes keep
     * only one per activity. It needs activity from onCreate.
     */
    public void showWindow() {
        int screenWidth = Util.getScreenWidth(this);
        int screenHeight = Util.getScreenHeight(this);
        windowManager = (WindowManager) activity.getSystemService(android.content.Context.WINDOW_SERVICE);
        if (functionWindow != null) {
            functionWindow.dismissWindowManager();
            functionWindow = null;
        }
        functionWindow = new FunctionWindow(windowManager);
        // The (int) casts truncate: on a 1080×1920 screen the last two values are 918 and 864. The
        // 165dp value is converted to pixels for the screen density.
        functionWindow.initShapeAndPosition(getApplicationContext(), WindowManager.LayoutParams.WRAP_CONTENT, Util.dip2px(this, 165), (int) (0.85 * screenWidth), (int) (0.45 * screenHeight), true);
        // Routes the window's taps back to initentStart.
        functionWindow.setIntentActivityLisneter(this);

    }

    /**
     * 权限申请
     */
    @SuppressLint("CheckResult")
    private void requestAllPermission() {

        // Requests storage at runtime. On grant the chat starts unless isFastClick reports a
        // repeat tap; on refusal the user is sent toward the system settings with an explanation.
        // helper must already exist, which startKeFu ensures.
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            if (!Util.isFastClick()) {
                                helper.initSdkChat("YOUR_KF_ACCESS_ID", Constants.user_name, Constants.user_ids + "");
                            }
                        } else {
                            Util.jumpPerssiomSetting(BaseActivity.this, "示例应用需要存储权限，您需要在设置中打开权限");
                        }
                    }
                });
    }

    /**
     * Starts the customer-service chat through KfStartHelper, created once per activity. When
     * shouldShowRequestPermissionRationale is true for storage, the flow goes through
     * requestAllPermission first; otherwise the chat starts directly. isFastClick drops rapid
     * repeat taps.
     */
    public void startKeFu() {
        if (helper == null) {
            helper = new KfStartHelper(BaseActivity.this);
        }
        //权限申请
        boolean permission = PermissionUtils.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission) {
            requestAllPermission();
        } else if (!Util.isFastClick()) {
            helper.initSdkChat("YOUR_KF_ACCESS_ID", Constants.user_name, Constants.user_ids + "");
        }
    }

    /**
     * Runs from the one-shot global layout listener, not directly in onCreate, so views are
     * already measured.
     */
    protected abstract void initData22(Bundle savedInstanceState);//这个首先被执行

    protected void initListeners(Bundle savedInstanceState) {
    }

    /**
     * Called in onCreate after super.onCreate and before ButterKnife.inject, so it must set the
     * content view.
     */
    protected abstract void initLayout();//这里进行加载布局

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void initExtras(Bundle savedInstanceState) {
    }


    /**
     * Shorthand with no back stack and no custom animations.
     */
    protected void replaceFragment(int containerId, int fragmentId) {
        replaceFragment(containerId, fragmentId, false, null,
                0, 0, 0, 0);
    }

    protected void replaceFragment(int containerId, int fragmentId, boolean addToBackStack, String backStackName,
                                   int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = createFragment(fragmentId);
        // If createFragment returns null, nothing is committed and currentFragmentId keeps its
        // value.
        if (fragment != null) {
            // Custom animations apply only when enterAnim and exitAnim are both non-zero. The pop
            // animations are passed as given, so 0 there means none.
            if (enterAnim != 0 && exitAnim != 0) {
                transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
            }
            transaction.replace(containerId, fragment);
            transaction.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            if (addToBackStack) {
                transaction.addToBackStack(backStackName);
            }
            // commitAllowingStateLoss does not throw after onSaveInstanceState, but such a change
            // can be lost if the activity is recreated.
            transaction.commitAllowingStateLoss();
            currentFragmentId = fragmentId;
        }
    }

    /**
     * Returns null by default, so replaceFragment does nothing unless a subclass maps fragmentId
     * to a Fragment here.
     */
    protected Fragment createFragment(int fragmentId) {
        return null;
    }
}

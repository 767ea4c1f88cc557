/*
 * Shows and edits the signed-in user's profile and account settings. Setup hides or shows rows by
 * the stored levelId and isDistribution flag. initData loads the profile from the server at setup,
 * on every onResume, after edit screens return, and after Weixin binding changes. An avatar change
 * runs camera or album, then crop, then saves the bitmap and binds UploadCloudService; the result
 * comes back as a local broadcast to LocalReceiver and goes through messageHandler to
 * changeHeadImg. Weixin binding starts in weiXinLogin and finishes when EventBus delivers a
 * BindWeiXinEvent, with fields such as path, mServiceConn, id, isBank and is_bind_wechat carrying
 * state between these callbacks.
 */
package com.business.zhi20;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.bean.JsonBean;
import com.business.zhi20.bean.UploadHeadUrlInfo;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.dialog.AllowLossMakingTradesDialog;
import com.business.zhi20.dialog.BindWeiXinDialog;
import com.business.zhi20.eventbus.BindWeiXinEvent;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.BindWeiXinBoolInfo;
import com.business.zhi20.httplib.bean.EdRefundApplyInfo;
import com.business.zhi20.httplib.bean.MyInfos;
import com.business.zhi20.httplib.bean.ResponseInfo;
import com.business.zhi20.httplib.bean.UserShopInfos;
import com.business.zhi20.httplib.bean.WeixinBean;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.manager.ActivityManager;
import com.business.zhi20.service.UploadCloudService;
import com.business.zhi20.util.ApkManageUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.EPermissionUtil;
import com.business.zhi20.util.FileTools;
import com.business.zhi20.util.ImageCompressUtil;
import com.business.zhi20.util.MLog;
import com.business.zhi20.httplib.utils.NetWorkUtils;
import com.business.zhi20.util.SpUtils;
import com.business.zhi20.util.Util;
import com.business.zhi20.view.MyClickButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息 界面
 */
public class PersonalInfoActivity extends BaseActivity {
    /**
     * Filled in by PersonalInfoActivity$$ViewInjector; each id here must exist in
     * activity_personal_info with a matching view type, otherwise injection fails when the screen
     * is built.
     */
    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.rlt_change_headview)
    RelativeLayout changeHeadLayout;
    @InjectView(R.id.rlt_nicky_name)
    RelativeLayout nickNameLayout;
    @InjectView(R.id.rlt_sex)
    RelativeLayout sexLayout;
    @InjectView(R.id.rlt_birthday)
    RelativeLayout birthdayLayout;
    @InjectView(R.id.rlt_phone)
    RelativeLayout phoneLayout;
    @InjectView(R.id.rlt_email)
    RelativeLayout emailLayout;
    @InjectView(R.id.rlt_change_pwd)
    RelativeLayout changePwdLayout;
    @InjectView(R.id.rlt_allow_loss_transaction)
    RelativeLayout allowLossLayout;
    @InjectView(R.id.rlt_allow_auto_withdraw)
    RelativeLayout autoWithdrawLayout;
    @InjectView(R.id.rlt_basic)
    RelativeLayout basicLayout;
    @InjectView(R.id.rlt_personal_sign)
    RelativeLayout signLayout;
    @InjectView(R.id.rlt_version)
    RelativeLayout versionLayout;
    @InjectView(R.id.rlt_sign)
    RelativeLayout signRowLayout;
    @InjectView(R.id.btn_quit)
    Button quitButton;
    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.civ_headview)
    CircleImageView headImage;
    @InjectView(R.id.tv_nickyname)
    TextView nickNameText;
    @InjectView(R.id.tv_sex)
    TextView sexText;
    @InjectView(R.id.tv_birthday)
    TextView birthdayText;
    @InjectView(R.id.tv_phone)
    TextView phoneText;
    @InjectView(R.id.tv_personal_sign)
    TextView signText;
    @InjectView(R.id.tv_version)
    TextView versionText;
    @InjectView(R.id.slideswitch_allow_loss_trading)
    MyClickButton allowLossSwitch;
    @InjectView(R.id.slideswitch_automatic_withdrawal_is_allowed)
    MyClickButton autoWithdrawSwitch;
    @InjectView(R.id.tv_email)
    TextView emailText;
    @InjectView(R.id.rlt_personal_information)
    RelativeLayout personalInfoLayout;
    @InjectView(R.id.rlt_invite_code)
    RelativeLayout inviteCodeLayout;
    @InjectView(R.id.tv_rlt_invite_code)
    TextView inviteCodeText;
    /**
     * Shown or hidden together with inviteCodeLayout and inviteCodeText, depending on whether an
     * invite code came with the intent.
     */
    @InjectView(R.id.view0)
    View inviteDivider;

    /**
     * divider4 and divider5 are made visible only for levels 2 to 5 in initData22; the other
     * handled levels hide them.
     */
    @InjectView(R.id.view4)
    View divider4;
    @InjectView(R.id.view5)
    View divider5;
    @InjectView(R.id.tv_personal_information)
    TextView personalInfoText;
    @InjectView(R.id.view8)
    View divider8;
    @InjectView(R.id.rlt_bind_weixin)
    RelativeLayout bindWeixinLayout;
    @InjectView(R.id.tv_bind_weixin_state)
    TextView bindWeixinStateText;
    @InjectView(R.id.view_bind_weixin)
    View bindWeixinDivider;

    /**
     * Non-null only between startUploadImageService and a successful destroyConn; LocalReceiver
     * and onDestroy check it before unbinding the upload service.
     */
    private ServiceConnection mServiceConn;

    /**
     * Kept as a field because the buttons of the custom picker layout, wired inside the builder,
     * call returnData and dismiss on it after build() has returned.
     */
    private TimePickerView pvCustomTime;
    private String invite_code;
    /**
     * Server user id from the latest getMyInfos response; unBindWeiXin sends it, so before the
     * first response arrives it is still 0.
     */
    private int id;
    private static final int REQUEST_PERMISSION_CODE = 0;
    /* request code */
    private static final int TAKING_PICTURE = 3;
    /**
     * Request codes routed in onActivityResult: an album pick or a camera shot each leads to a
     * crop started with COVER_REQUEST_CUT, whose result is then saved and uploaded.
     */
    private static final int CHOOSE_PICTURE = 1;
    /*裁剪头像 **/
    private static final int COVER_REQUEST_CUT = 2;
    /**
     * Used for the nickname and signature screens; an OK result with this code reloads the whole
     * profile through initData.
     */
    private static final int UPDATA_INFO = 102;
    /**
     * File name of the camera output in the external storage root; every shot reuses it, so a new
     * photo replaces the previous one.
     */
    private static final String COVER_NAME = "cover.jpg";
    private File tempFile;//拍照截取下来的封面
    /**
     * Deleted before the next crop result is saved, so only the latest cropped avatar file is
     * kept.
     */
    private File tempFile2;//裁剪后保存的头像
    /**
     * Latest signature and nickname from initData, handed to the edit screens as their starting
     * text.
     */
    private String mDesc;
    private String mNickyName;
    /**
     * Read once in initData22; together with levelId it decides which rows are shown.
     */
    private boolean isDistribution;
    /**
     * Bank-card state from getUserShopInfos: 0 makes the auto-withdraw switch open the bind-card
     * dialog, while 1 sends the setting to the server. It stays 0 until that response arrives, and
     * initDataConfig is not called for level 0 or for level 1 without distribution.
     */
    private int isBank;
    private OptionsPickerView<JsonBean> mOptionsPickerBuilder;

    /**
     * Number of permissions asked for in the current request; onRequestPermissionsResult waits
     * until mRequestPermissionResult holds this many results before deciding.
     */
    private int mRequestPermissionCount;

    private List<Integer> mRequestPermissionResult = new ArrayList<Integer>();
    private boolean isUpUserHandimg;
    /**
     * Absolute path of the latest saved crop. backFormCutImage sets it before the upload starts,
     * and the service connection reads it again, as does messageHandler when the upload succeeds.
     */
    private String path = "";
    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;
    /**
     * Sex labels whose positions match the codes 0, 1 and 2 that initData and requestUpdateSex map
     * them to; filled by initDataList.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<JsonBean> options1Items2 = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<ArrayList<ArrayList<String>>>();
    /**
     * Weixin API handle created and registered in initData22; weiXinLogin uses it to check for the
     * client and to send the auth request.
     */
    private IWXAPI api;
    /**
     * Set to 1 when the server reports a bound Weixin account; onViewClicked then offers unbinding
     * instead of starting a new login.
     */
    private int is_bind_wechat = 0;
    private WeixinBean weixinBean;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_personal_info);
    }

    @Override
    public void tokenFailed() {

    }

    /**
     * Runs the screen setup in order: EventBus and broadcast registration, Weixin API creation,
     * the invite-code row, title and version, then level-dependent row visibility (which may also
     * fetch the shop settings), and finally the profile load and the sex list.
     */
    @Override
    protected void initData22(Bundle savedInstanceState) {
        Constants.bindWeiXinType = 1;

        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //改变状态栏颜色，只支持5.0以上
        setStatusBarBlack();
        registerReceiver();
        // The API object is created and registered with the same app id before weiXinLogin can
        // send any request.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", true);
        api.registerApp("YOUR_WEIXIN_APP_ID");
        invite_code = getIntent().getStringExtra("invite_code");
        // A non-empty invite code shows the code row, its text and its divider; null or empty
        // hides all three.
        if (!TextUtils.isEmpty(invite_code)) {
            inviteCodeLayout.setVisibility(View.VISIBLE);
            inviteCodeText.setVisibility(View.VISIBLE);
            inviteDivider.setVisibility(View.VISIBLE);
            inviteCodeText.setText(invite_code);
        } else {
            inviteCodeLayout.setVisibility(View.GONE);
            inviteCodeText.setVisibility(View.GONE);
            inviteDivider.setVisibility(View.GONE);
        }
        titleText.setText("个人信息");
        // If the package cannot be found, the stack trace is printed and the version text keeps
        // its layout value.
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            String version = packInfo.versionName;
            versionText.setText("版本：" + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        isDistribution = SpUtils.getBoolean(MyApplication.getInstance(), "isDistribution", false);

        //根据等级显示不同的设置项
        int levelId = SpUtils.getInt(this, "levelId", 0);
        // Worked cases: levelId 0, or 1 with isDistribution false, hides phone, email, password,
        // both toggle rows, personal information, and the Weixin and numbered dividers. Level 1
        // with isDistribution true shows phone, email, password and the loss row, hides sex,
        // birthday and signature, and loads shop settings. Levels 2 to 5 do the same and also show
        // the Weixin divider and dividers 4 and 5. Any other value, such as 6, changes nothing
        // here and skips initDataConfig.
        if (levelId == 0) {
            phoneLayout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.GONE);
            changePwdLayout.setVisibility(View.GONE);
            allowLossLayout.setVisibility(View.GONE);
            autoWithdrawLayout.setVisibility(View.GONE);
            personalInfoLayout.setVisibility(View.GONE);
            bindWeixinDivider.setVisibility(View.GONE);
            divider4.setVisibility(View.GONE);
            divider5.setVisibility(View.GONE);
        } else if (levelId == 1 && isDistribution == false) {
            phoneLayout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.GONE);
            changePwdLayout.setVisibility(View.GONE);
            allowLossLayout.setVisibility(View.GONE);
            autoWithdrawLayout.setVisibility(View.GONE);
            personalInfoLayout.setVisibility(View.GONE);
            bindWeixinDivider.setVisibility(View.GONE);
            divider4.setVisibility(View.GONE);
            divider5.setVisibility(View.GONE);
        } else if (levelId == 1 && isDistribution == true) {
            phoneLayout.setVisibility(View.VISIBLE);
            emailLayout.setVisibility(View.VISIBLE);
            changePwdLayout.setVisibility(View.VISIBLE);
            allowLossLayout.setVisibility(View.VISIBLE);
            autoWithdrawLayout.setVisibility(View.GONE);
            sexLayout.setVisibility(View.GONE);
            birthdayLayout.setVisibility(View.GONE);
            signLayout.setVisibility(View.GONE);
            divider8.setVisibility(View.GONE);
            personalInfoLayout.setVisibility(View.GONE);
            bindWeixinDivider.setVisibility(View.GONE);
            divider4.setVisibility(View.GONE);
            divider5.setVisibility(View.GONE);
            initDataConfig();
        } else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
            phoneLayout.setVisibility(View.VISIBLE);
            emailLayout.setVisibility(View.VISIBLE);
            changePwdLayout.setVisibility(View.VISIBLE);
            allowLossLayout.setVisibility(View.VISIBLE);
            autoWithdrawLayout.setVisibility(View.GONE);
            sexLayout.setVisibility(View.GONE);
            birthdayLayout.setVisibility(View.GONE);
            signLayout.setVisibility(View.GONE);
            divider8.setVisibility(View.GONE);
            // Both switches are first set off; the values from initDataConfig replace this once
            // the shop settings arrive.
            allowLossSwitch.setOncheck(false);
            autoWithdrawSwitch.setOncheck(false);
            personalInfoLayout.setVisibility(View.GONE);
            bindWeixinDivider.setVisibility(View.VISIBLE);

            divider4.setVisibility(View.VISIBLE);
            divider5.setVisibility(View.VISIBLE);
            initDataConfig();
        }

        // onResume calls initData as well, so the profile is reloaded whenever the screen comes
        // back to the front.
        initData();
        initDataList();
    }

    /**
     * Appends three labels in a fixed order; their positions 0, 1 and 2 must keep matching the sex
     * codes used when loading and saving.
     */
    private void initDataList() {
        options1Items.add(new JsonBean("未知"));
        options1Items.add(new JsonBean("男"));
        options1Items.add(new JsonBean("女"));
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        // Checking sends 0 to the server, which allowLossTrading documents as open; unchecking
        // asks for confirmation first.
        allowLossSwitch.setOnCheckedChangeListener(new MyClickButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyClickButton mFromSwitch, boolean isChecked) {
                if (isChecked) {
                    allowLossTrading(0);
                    Util.showTextToast(com.business.zhi20.PersonalInfoActivity.this, "允许亏损交易已打开");
                } else {
                    AllowLossMakingTradesDialog mAllowLossMakingTradesDialog = new AllowLossMakingTradesDialog();
                    mAllowLossMakingTradesDialog.setAllowLossMakingTradesCallBack(new AllowLossMakingTradesDialog.AllowLossMakingTradesCallBack() {
                        @Override
                        public void onChoice(int type) {
                            // Type 1 confirms and sends 1 (closed); any other choice puts the
                            // switch back on so the screen still matches the server.
                            if (type == 1) {
                                allowLossTrading(1);
                            } else {
                                allowLossSwitch.setOncheck(true);
                            }
                        }
                    });
                    mAllowLossMakingTradesDialog.showDialog(PersonalInfoActivity.this, fragmentManager);

                }
            }
        });
        autoWithdrawSwitch.setOnCheckedChangeListener(new MyClickButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyClickButton mFromSwitch, boolean isChecked) {
                // Without a bound bank card (isBank 0) the toggle only opens the bind-card dialog
                // and sends no request. With isBank 1, checked sends 1 and unchecked sends 0.
                // Other values do nothing.
                if (isBank == 0) {
                    showBindBankCardDialog();
                } else if (isBank == 1) {
                    if (isChecked) {
                        Util.showTextToast(PersonalInfoActivity.this, "允许自动提现");
                        automaticWithdrawalAllowed(1);
                    } else {
                        Util.showTextToast(PersonalInfoActivity.this, "不允许自动提现");
                        automaticWithdrawalAllowed(0);
                    }
                }
            }
        });
    }

    /**
     * Called by EventBus on the main thread. Type 1 keeps the event's appList and sends its
     * jsonData to the server; other types are ignored, and a null event only shows a login-failure
     * toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindWeiXin(BindWeiXinEvent event) {
        if (event != null && event.type == 1) {

            weixinBean = event.appList;
            requestWeiXin(event.jsonData);
        }
        if (event == null) {
            Util.showTextToast(App.INSTANCE, "登录失败");
        }
    }


    /**
     * 微信登录
     */
    private void weiXinLogin() {
        // Without an installed client only a toast is shown. Otherwise an auth request with scope
        // snsapi_userinfo is sent; sendReq returns without the result, which this class handles
        // only when bindWeiXin receives a type-1 event.
        boolean isAppinstalled = api.isWXAppInstalled();
        if (!isAppinstalled) {
            Util.showTextToast(App.INSTANCE, "您还未安装微信客户端");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo";
            api.sendReq(req);
        }
    }

    //经销商状态
    public void initDataConfig() {
        // Fetches the shop settings and mirrors them onto the switches. profit_rate 0 turns the
        // loss switch on and anything else turns it off; auto_withdraw 0 turns the withdraw switch
        // off and anything else turns it on. isBank is stored for the withdraw listener, and a
        // false status shows the server's error text.
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .getUserShopInfos()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<UserShopInfos>() {
                    @Override
                    public void accept(UserShopInfos userShopInfos) {
                        if (userShopInfos.isStatus()) {
                            int profit_rate = userShopInfos.getList().getProfit_rate();
                            int auto_withdraw = userShopInfos.getList().getAuto_withdraw();

                            if (profit_rate == 0) {
                                allowLossSwitch.setOncheck(true);
                            } else {
                                allowLossSwitch.setOncheck(false);
                            }
                            if (auto_withdraw == 0) {
                                autoWithdrawSwitch.setOncheck(false);
                            } else {
                                autoWithdrawSwitch.setOncheck(true);
                            }
                            isBank = userShopInfos.getList().getIs_bank();

                        } else {
                            showError(userShopInfos.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), PersonalInfoActivity.this));
                    }
                });
    }

    //绑定银行卡提示框
    public void showBindBankCardDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View alertView = View.inflate(this, R.layout.dialog_order3, null);
        TextView tvConfirm = (TextView) alertView.findViewById(R.id.tv_confirm);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setView(alertView);
        dialog.show();

        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Sized after show() to 35% of the display height and the full width, so a 1080×1920
        // display gives a 1080×672 window.
        params.height = (int) (display.getHeight() * 0.35);
        params.width = display.getWidth() * 1;
        dialog.getWindow().setAttributes(params);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the bank-card screen with request code 1 and the click extra; the dialog
                // is dismissed right after starting it.
                Intent intent = new Intent(PersonalInfoActivity.this, com.business.zhi20.ChangeBankCardActivity.class).putExtra("click", "绑定");
                startActivityForResult(intent, 1);
                dialog.dismiss();
            }
        });
    }

    /**
     * 允许亏损交易 0打开，1关闭
     */
    private void allowLossTrading(int profit_rate) {
        // Shows a loading dialog that either callback dismisses; the response body is not
        // inspected, so only a failed request produces an error toast.
        showLoading("加载中", "请稍候...");
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .allowLossTrading(profit_rate)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        dismissLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), PersonalInfoActivity.this));
                    }
                });
    }

    /**
     * 自动提现设置 1打开，0关闭
     */
    private void automaticWithdrawalAllowed(int auto_withdraw) {
        // Same pattern as allowLossTrading: either callback closes the loading dialog, and only a
        // failed request shows a message.
        showLoading("加载中", "请稍候...");
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .automaticWithdrawalAllowed(auto_withdraw)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        dismissLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), PersonalInfoActivity.this));
                    }
                });
    }

    @Override
    public void showError(String msg) {
        Util.showTextToast(this, msg);
    }

    @Override
    public void showSuccess(String msg) {

    }

    /**
     * 动态获取权限
     */
    private void checkPermission() {
        // Asks only for the permissions that EPermissionUtil reports as still missing. The count
        // is saved and old results are cleared so the callback can tell when this request is
        // complete. If nothing is missing, the photo-source dialog opens at once.
        List<String> args = new ArrayList<>();
        args.add(Manifest.permission.CAMERA);
        args.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String[] permissions = EPermissionUtil.checkSelfPermissionStrings(PersonalInfoActivity.this, args);
        if (permissions != null && permissions.length > 0) {
            mRequestPermissionCount = permissions.length;
            mRequestPermissionResult.clear();
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSION_CODE);
        } else {
            // 权限已具备
            showPhotoSourceDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MLog.d("onRequestPermissionsResult", "onRequestPermissionsResult() permissionsCount:" + permissions.length);
        // Results are collected across callbacks until their number equals
        // mRequestPermissionCount. Example: with camera and storage both missing the count is 2,
        // one callback with two results completes it, and the dialog opens only if both were
        // granted. A callback with no results, as when the request is interrupted, adds nothing
        // and opens nothing.
        if (REQUEST_PERMISSION_CODE == requestCode && grantResults.length > 0) {
            for (int grantResult : grantResults) {
                mRequestPermissionResult.add(grantResult);
            }
            if (mRequestPermissionResult.size() == mRequestPermissionCount) {
                // PERMISSION OK
                if (EPermissionUtil.isAllPermissionGranted(mRequestPermissionResult)) {
                    showPhotoSourceDialog();
                } else {
                    // PERMISSION FAILED
                    Util.showTextToast(this, "应用申请相机、读写SD卡等 权限拒绝 ，请在设置 > 权限设置 中允许");
                }
            }
        }
    }

    public void showPhotoSourceDialog() {
        // Outside touches close it; each option starts its picker and then dismisses the dialog.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View alertView = View.inflate(this, R.layout.dialog_personal_infos, null);
        LinearLayout takePhotoLayout = (LinearLayout) alertView.findViewById(R.id.llt_take_photo);
        LinearLayout albumLayout = (LinearLayout) alertView.findViewById(R.id.llt_photo_album);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setView(alertView);
        dialog.show();

        // Same sizing as in showBindBankCardDialog: after show(), 35% of the display height and the full
        // display width.
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = (int) (display.getHeight() * 0.35);
        params.width = display.getWidth() * 1;
        dialog.getWindow().setAttributes(params);

        takePhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
                dialog.dismiss();
            }
        });
        albumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePhoto();
                dialog.dismiss();
            }
        });
    }

    /* 拍照获取图片 */
    private void takePhoto() {
        // Stops early when no app can handle the capture intent, since startActivityForResult
        // would otherwise throw ActivityNotFoundException.
        if (!ApkManageUtil.isIntentExisting(this, MediaStore.ACTION_IMAGE_CAPTURE)) {
            Util.showTextToast(this, "调用系统拍照出错，请重试！");
            return;
        }
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定调用相机拍照后照片的存储路径
        if (FileTools.hasSdcard()) {
            // The output file is set only when an SD card is present; without one, the
            // TAKING_PICTURE branch of onActivityResult shows the no-storage toast instead of
            // cropping.
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(Environment.getExternalStorageDirectory(), COVER_NAME)));
        }
        startActivityForResult(openCameraIntent, TAKING_PICTURE);
    }

    /**
     * 从相册取图片
     */
    private void choosePhoto() {
        // Any app handling ACTION_PICK for images can answer; the chosen item's Uri arrives in
        // onActivityResult under CHOOSE_PICTURE.
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setType("image/*");
        startActivityForResult(pickIntent, CHOOSE_PICTURE);
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {

        super.onActivityResult(reqCode, resultCode, data);
        // Every cancelled or failed result is dropped here, for all request codes, before the
        // switch.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Album and camera results both lead to a crop started with COVER_REQUEST_CUT, whose
        // result is saved and uploaded; UPDATA_INFO and 1024 results only reload the profile.
        switch (reqCode) {
            case CHOOSE_PICTURE:
                if (data != null) {
                    Uri uri = data.getData();
                    // 获取裁剪图片
                    Intent intent = FileTools.cropSquareByPhoto(uri);
                    startActivityForResult(intent, COVER_REQUEST_CUT);
                }
                break;
            case TAKING_PICTURE:
                if (FileTools.hasSdcard()) {
                    // A leftover tempFile is deleted only when it is not cover.jpg itself, because
                    // that file is the photo just taken and is about to be cropped.
                    if (tempFile != null && tempFile.exists()
                            && !tempFile.equals(new File(Environment.getExternalStorageDirectory(), COVER_NAME))) {
                        tempFile.delete();
                    }
                    tempFile = new File(Environment.getExternalStorageDirectory(), COVER_NAME);
                    Intent cropintent = FileTools.cropSquareByCamera(PersonalInfoActivity.this, tempFile);
                    startActivityForResult(cropintent, COVER_REQUEST_CUT);
                } else {
                    Util.showTextToast(this, "未找到存储卡，无法存储照片！");
                }
                break;
            case COVER_REQUEST_CUT:
                if (data != null) {
                    backFormCutImage(data);
                }
                break;
            case UPDATA_INFO:
                initData();
                break;
            case 1024:
                initData();
                break;
        }
    }

    /**
     * 从裁剪界面回来
     */
    private void backFormCutImage(Intent data) {//返回
        // The crop screen returns the image as a Bitmap in the data extra; a missing bitmap shows
        // the crop-error string and nothing is uploaded.
        Bitmap bitmap = data.getParcelableExtra("data");
        if (null != bitmap) {
            if (tempFile2 != null && tempFile2.exists()) {
                tempFile2.delete();
            }
            tempFile2 = FileTools.saveBitmapToFile(bitmap);
            if (null != tempFile2) {
                // path must be set before the service starts, because UploadImageServiceConnection
                // reads it when the connection comes up.
                path = tempFile2.getAbsolutePath();
                startUploadImageService();
            } else {
                Util.showTextToast(this, "保存裁剪图片失败，请重试");
            }
        } else {
            Util.showTextToast(this, getString(R.string.img_cut_error));
        }
    }

    /**
     * 上传云端 图片
     */
    private void startUploadImageService() {
        // bindService with flags 0 does not create the service itself, so the explicit
        // startService is what brings it up for the binding; it then keeps running until
        // destroyConn stops it.
        Intent it = new Intent(this, UploadCloudService.class);
        startService(it);
        try {
            mServiceConn = new UploadImageServiceConnection();
            bindService(it, mServiceConn, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerReceiver() {
        // 获取本地Brocastmanager的实例
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // 得到IntentFilter的实例
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.hanzi.alfa.uploadfile.success");
        filter.addAction("com.hanzi.alfa.uploadfile.failed");
        localReceiver = new LocalReceiver();
        localBroadcastManager.registerReceiver(localReceiver, filter);
    }

    /**
     * 上传图片 ImageServiceConnection
     */
    private class UploadImageServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            Util.showTextToast(App.INSTANCE, "开始上传头像");
            UploadCloudService.UploadFileBinder upFileBinder = (UploadCloudService.UploadFileBinder) service;
            List<String> resultPaths = new ArrayList<>();
            List<String> pathsTemp = new ArrayList<>();
            pathsTemp.add(path);
            //上传之前先压缩照片
            int nums = pathsTemp.size();
            // Each path is split into all but its last four characters plus those four characters,
            // then joined again, so the destination equals the source: /x/a.jpg gives /x/a + .jpg
            // = /x/a.jpg. A path shorter than four characters would make substring throw. The list
            // holds only the single current path.
            for (int i = 0; i < nums; i++) {
                String normalPath = pathsTemp.get(i);
                int len = normalPath.length();
                String bigPath = "";
                String smallPath = "";
                bigPath = normalPath.substring(0, len - 4);
                smallPath = normalPath.substring(len - 4);
                resultPaths.add(bigPath + smallPath);
                ImageCompressUtil.compressImage(normalPath, bigPath + smallPath);
            }
            upFileBinder.startUpload(resultPaths, "headpic");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    /**
     * 上传图片 广播相关
     */
    private class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.hanzi.alfa.uploadfile.success":
                    messageHandler.sendEmptyMessage(1);
                    break;
                case "com.hanzi.alfa.uploadfile.failed":
                    Util.showTextToast(App.INSTANCE, "上传头像失败");
                    isUpUserHandimg = false;
                    break;
            }
            if (mServiceConn != null) {
                destroyConn();
            }
        }
    }

    /**
     * 上传图片 解绑并停止服务
     */
    private void destroyConn() {
        // Unbinds first, then clears mServiceConn and stops the service; if unbindService throws,
        // the exception is printed, the field stays set and stopService is skipped for that call.
        try {
            unbindService(mServiceConn);
            Intent it = new Intent(this, UploadCloudService.class);
            mServiceConn = null;
            stopService(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that creates the activity; only what 1 is handled, and it shows the avatar from path.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    changeHeadImg(path);
                    break;
            }
        }
    };

    /**
     * 修改头像
     *
     * @param path
     */
    private void changeHeadImg(String path) {
        // Shows the local cropped file rather than a server URL, with the default avatar while
        // loading or on error.
        Glide.with(App.INSTANCE).load(path).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)//不缓存到SD卡
                .error(R.mipmap.head_circle_del)
                .placeholder(R.mipmap.head_circle_del)
                .crossFade()//淡入淡出效果
                .dontAnimate()
                .into(headImage);
        Util.showTextToast(App.INSTANCE, "头像上传完成");
        isUpUserHandimg = false;
    }

    /**
     * 服务器跟新用户头像
     *
     * @param filePath
     */
    private void requestUpdataHeadUrl(final String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            Util.showTextToast(App.INSTANCE, "上传失败");
        } else {
            int beginIndex = filePath.lastIndexOf("/");
            int index = filePath.lastIndexOf(".");
            String type = filePath.substring(index + 1, filePath.length());
            String prefix = filePath.substring(beginIndex + 1, filePath.length());
            showLoading("上传中", "请稍等...");
            RetrofitManager.getInstance(activity.getApplicationContext())
                    .getApiService(ShoubaServerce.class)
                    .updataHeadUrl("image/" + type, prefix, 100, 100, "cloud", "headpic")
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<UploadHeadUrlInfo>() {
                        @Override
                        public void accept(UploadHeadUrlInfo uploadHeadUrlInfo) {
                            dismissLoading();
                            Glide.with(PersonalInfoActivity.this).load(filePath).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.mipmap.head_circle_del)
                                    .error(R.mipmap.head_circle_del)
                                    .crossFade()//淡入淡出效果
                                    .dontAnimate()
                                    .into(headImage);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) {
                            dismissLoading();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), PersonalInfoActivity.this));
                        }
                    });
        }
    }


    /**
     * 请求绑定微信
     */
    private void requestWeiXin(String jsonData) {
        // The bind data arrives as a JSON string and is parsed into a plain map, so Gson turns
        // every JSON number into a Double before it is sent.
        Gson gson = new Gson();
        HashMap<String, Object> bindParams = gson.fromJson(jsonData, new TypeToken<HashMap>() {
        }.getType());
        // Empty string values are replaced with "_" before sending, e.g. {"a":"","b":"x"} becomes
        // {"a":"_","b":"x"}, and non-string values are left as they are. Setting a value through
        // Map.Entry during iteration does not change the map's structure, so no
        // ConcurrentModificationException occurs.
        for (Map.Entry<String, Object> entry : bindParams.entrySet()) {
            if (entry.getValue() instanceof String && TextUtils.isEmpty((CharSequence) entry.getValue())) {
                entry.setValue("_");
            }
        }

        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .internalBindWeixin(bindParams)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<BindWeiXinBoolInfo>() {
                    @Override
                    public void accept(BindWeiXinBoolInfo mBindWeiXinBoolInfo) throws Exception {
                        // A true status reloads the profile so the bound nickname appears, and a
                        // false status shows the server message. A failed request also reloads, so
                        // the screen shows whatever state the server holds.
                        if (mBindWeiXinBoolInfo.isStatus()) {
                            Util.showTextToast(App.INSTANCE, "绑定成功");
                            initData();
                        } else {
                            Util.showTextToast(App.INSTANCE, mBindWeiXinBoolInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        initData();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), PersonalInfoActivity.this));
                    }
                });
    }

    @OnClick({R.id.rlt_change_headview, R.id.rlt_nicky_name, R.id.rlt_sex, R.id.rlt_birthday, R.id.rlt_phone,
            R.id.rlt_email, R.id.rlt_change_pwd, R.id.rlt_allow_loss_transaction, R.id.rlt_allow_auto_withdraw,
            R.id.rlt_personal_sign, R.id.rlt_version, R.id.btn_quit, R.id.rlt_back, R.id.rlt_personal_information,
            R.id.rlt_bind_weixin})
    public void onViewClicked(View view) {
        // Rows are told apart by id only; ids listed in @OnClick without a case here, such as the
        // version row, do nothing when tapped.
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.rlt_change_headview:
                // 动态获取权限
                if (NetWorkUtils.isNetworkConnected(this)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        checkPermission();
                    } else {
                        showPhotoSourceDialog();
                    }
                } else {
                    Util.showTextToast(this, "当前无网络连接");
                }
                break;
            case R.id.rlt_nicky_name:
                // Passes the current nickname and uses UPDATA_INFO, so an OK result reloads the
                // profile.
                Intent mIntentIndex = new Intent(this, ChangeNickyNameActivity.class);
                mIntentIndex.putExtra("nicky_name", mNickyName);
                startActivityForResult(mIntentIndex, UPDATA_INFO);
                break;
            case R.id.rlt_sex:
                //性别选择器
                showPickerView();
                break;
            case R.id.rlt_birthday:
                //时间选择器
                showTimePickerView();
                break;
            case R.id.rlt_phone:
                // Empty phone text opens the bind screen, and any other text opens the change
                // screen. Because initData writes getPhone() + "", a null phone becomes the text
                // null and leads to the change screen.
                if (TextUtils.isEmpty(phoneText.getText())) {
                    startActivity(new Intent(this, BindPhoneActivity.class));
                } else {
                    startActivity(new Intent(this, ChangePhoneActivity.class));
                }
                break;
            case R.id.rlt_email:
                //绑定邮箱
                startActivity(new Intent(this, BindingEmailActivity.class));
                break;
            case R.id.rlt_change_pwd:
                //设置支付密码
                startActivity(new Intent(this, SetPaymentPwdActivity.class));
                break;
            case R.id.rlt_bind_weixin:
                // A bound account opens a confirmation dialog whose level 1 answer unbinds;
                // otherwise the Weixin login flow starts.
                if (is_bind_wechat == 1) {
                    BindWeiXinDialog mBindWeiXinDialog = new BindWeiXinDialog();
                    mBindWeiXinDialog.setUnBindWeiXinCallBack(new BindWeiXinDialog.UnBindWeiXinCallBack() {
                        @Override
                        public void post(int level) {
                            if (level == 1) {
                                unBindWeiXin();
                            }
                        }
                    });
                    mBindWeiXinDialog.showDialog(this, fragmentManager);
                } else {
                    weiXinLogin();
                }

                break;
            case R.id.rlt_personal_sign:
                //设置个性签名
                Intent mIntent = new Intent(this, ChangePersonalSignActivity.class);
                mIntent.putExtra("personal_sign", mDesc);
                startActivityForResult(mIntent, UPDATA_INFO);
                break;
            case R.id.btn_quit:
                //退出登录
                exit();
                break;
        }
    }


    /**
     * 解除绑定微信号
     */
    private void unBindWeiXin() {
        // Sends the id from the last profile load, and code 0 counts as success. Success and
        // request failure both reload the profile, while a non-zero code only shows the server
        // message.
        showLoading();
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .unBindWeiXin(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<EdRefundApplyInfo>() {
                    @Override
                    public void accept(EdRefundApplyInfo unbindResult) {
                        dismissLoading();
                        if (unbindResult.getCode() == 0) {
                            initData();//解绑成功后，数据重新刷新一下
                            Util.showTextToast(App.INSTANCE, "解绑成功");
                        } else {
                            showError(unbindResult.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        dismissLoading();
                        initData();//解绑失败后，数据重新刷新一下
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), PersonalInfoActivity.this));
                    }
                });
    }


    /**
     * 性别选择器
     */
    private void showPickerView() {
        // 条件选择器
        mOptionsPickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // 将选中的性别显示在文本框中
                String opt1tx = options1Items.get(options1).getPickerViewText();
                sexText.setText(opt1tx);
                requestUpdateSex(opt1tx);
            }
        })
                .setDividerColor(Color.GRAY)//设置横线颜色
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                .setSubmitText("完成")//确定按钮文字
                .setLineSpacingMultiplier(2f)
                .setSubmitColor(Color.parseColor("#333333"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#333333"))//取消按钮文字颜色
                .setContentTextSize(16)//设置options1Items中内容字体的大小，
                .setTextColorCenter(Color.parseColor("#286ACB"))//设置选中项文字颜色
                .setTextColorOut(Color.parseColor("#333333"))//设置非选中项的文字颜色
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .build();

        mOptionsPickerBuilder.setPicker(options1Items);
        mOptionsPickerBuilder.show();
    }

    /**
     * 服务器跟新用户性别
     *
     * @param sex
     */
    private void requestUpdateSex(String sex) {
        // Maps the label to the server code: 男 gives 1, 女 gives 2, and 未知 or any other text gives
        // 0.
        int updateSex = 0;
        if (TextUtils.equals("男", sex)) {
            updateSex = 1;
        } else if (TextUtils.equals("女", sex)) {
            updateSex = 2;
        }

        RetrofitManager.getInstance(activity.getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .updateSex(updateSex)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        dismissLoading();
                        if (responseInfo.isStatus()) {
                            Util.showTextToast(App.INSTANCE, "修改成功");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), PersonalInfoActivity.this));

                    }
                });
    }

    /**
     * 服务器跟新用户生日
     *
     * @param date
     */
    private void requestUpdateBirthDay(String date) {
        // Sends the date as yyyy-MM-dd text from getTime; a true status shows a success toast, and
        // the picker callback has already updated the text view.
        RetrofitManager.getInstance(activity.getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .updateBirthDay(date)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        dismissLoading();
                        if (responseInfo.isStatus()) {
                            Util.showTextToast(App.INSTANCE, "修改成功");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), PersonalInfoActivity.this));
                    }
                });
    }

    /**
     * 时间选择器
     */
    private void showTimePickerView() {
        // The picker opens on today's date and allows 1900-01-01 through 2100-01-01; the end
        // Calendar keeps the current time of day.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, Calendar.JANUARY, 1);
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                birthdayText.setText(getTime(date));
                requestUpdateBirthDay(getTime(date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        //确定按钮
                        TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        //取消按钮
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData makes the picker call onTimeSelect with the chosen
                                // date, which updates the text and sends it; cancel only
                                // dismisses, so nothing is saved.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(16)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setLineSpacingMultiplier(2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(Color.GRAY)//设置横线颜色
                .setTextColorCenter(Color.parseColor("#286ACB"))//设置选中项文字颜色
                .setTextColorOut(Color.parseColor("#333333"))//设置非选中项的文字颜色
                .build();
        pvCustomTime.show();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Formats with the default locale, e.g. 5 March 1990 gives 1990-03-05; a new
        // SimpleDateFormat is made on each call because one instance is not thread-safe to share.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void exit() {
        // A true status clears the session: the flag in MyApplication, the JPush alias, four
        // stored keys, and every activity tracked by ActivityManager, then opens the login screen.
        // A false status or a failed request leaves the user logged in and shows the message.
        showLoading("注销中", "请稍候...");
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .logOut()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        dismissLoading();
                        if (responseInfo.isStatus()) {
                            MyApplication.isKFSDK = false;
                            JPushInterface.deleteAlias(PersonalInfoActivity.this, 0);
                            SpUtils.delete(PersonalInfoActivity.this, "levelId");
                            SpUtils.delete(PersonalInfoActivity.this, "isDistribution");
                            SpUtils.delete(PersonalInfoActivity.this, "Business_phone");
                            SpUtils.delete(PersonalInfoActivity.this, "isuser");
                            ActivityManager.getInstance().removeAllActivity();
                            Intent intent = new Intent(PersonalInfoActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            Util.showTextToast(App.INSTANCE, responseInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), PersonalInfoActivity.this));
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also picks up changes made on screens started without a result, such as
        // the phone, email and payment-password screens.
        initData();

    }

    private void initData() {
        // Fills the screen from getMyInfos and also stores id, is_bind_wechat, mDesc and
        // mNickyName, which the unbind request, the Weixin row and the edit screens read later.
        showLoading();
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .getMyInfos()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyInfos>() {
                    @Override
                    public void accept(MyInfos getMyInfos) {
                        dismissLoading();
                        id = getMyInfos.getData().getId();
                        is_bind_wechat = getMyInfos.getData().getIs_bind_wechat();
                        // Bound accounts show the Weixin nickname; otherwise the text reads 未绑定.
                        bindWeixinStateText.setText(is_bind_wechat == 1 ? getMyInfos.getData().getWechat_nickname() : "未绑定");
                        Glide.with(PersonalInfoActivity.this).load(getMyInfos.getData().getHeadimg()).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE)//不缓存到SD卡
                                .error(R.mipmap.head_circle_del)
                                .placeholder(R.mipmap.head_circle_del)
                                .crossFade()//淡入淡出效果
                                .dontAnimate()
                                .into(headImage);
                        mDesc = getMyInfos.getData().getDesc();
                        if (TextUtils.isEmpty(getMyInfos.getData().getDesc())) {
                            signText.setText("这家伙很懒，什么都没留下");
                        } else {
                            signText.setText(getMyInfos.getData().getDesc());
                        }
                        mNickyName = getMyInfos.getData().getUsername();
                        nickNameText.setText(mNickyName);
                        // Sex codes 0, 1 and 2 map to the three labels; any other code leaves the
                        // previous text.
                        if (getMyInfos.getData().getSex() == 0) {
                            sexText.setText("未知");
                        } else if (getMyInfos.getData().getSex() == 1) {
                            sexText.setText("男");
                        } else if (getMyInfos.getData().getSex() == 2) {
                            sexText.setText("女");
                        }

                        birthdayText.setText(getMyInfos.getData().getBirthday());
                        // Appending an empty string turns a null phone or email into the text null
                        // instead of leaving the field blank.
                        phoneText.setText(getMyInfos.getData().getPhone() + "");

                        emailText.setText(getMyInfos.getData().getEmail() + "");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), PersonalInfoActivity.this));

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and the local broadcast manager, and releases the upload
        // service if an upload connection is still held.
        EventBus.getDefault().unregister(this);
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
        if (mServiceConn != null) {
            destroyConn();
        }
    }

    /**
     * 改变状态栏颜色
     */
    private void setStatusBarBlack() {
        // On versions before Android 5.0 nothing changes, since setStatusBarColor exists only from
        // API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置状态栏背景色
            getWindow().setStatusBarColor(Color.BLACK);
        }
    }
}

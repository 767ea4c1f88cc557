/*
 * Shows the review state of submitted information. It reads the is_check code from the shared
 * Constants.infoNewAreaBeanS, shows at most one of four status panels with a message, and sets the
 * label of the action button. initData3 registers the fragment with EventBus and draws once, each
 * InfoInitDataEvent redraws, and onDestroy unregisters. The action button either opens
 * MainActivity or posts InfoJumpStapEvent, depending on the same is_check value. The
 * customer-service view starts a chat through KfStartHelper after a storage-permission check.
 */
package com.business.zhi20.Infocollection.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.MainActivity;
import com.business.zhi20.R;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.eventbus.InfoInitDataEvent;
import com.business.zhi20.eventbus.InfoJumpStapEvent;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;
import com.business.zhi20.weight.customview.CenterTextView;
import com.m7.imkfsdk.KfStartHelper;
import com.m7.imkfsdk.utils.PermissionUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReviewStatusInfoFragment extends BaseFragment implements BaseView {
    @InjectView(R.id.tv_commit)
    TextView statusText;
    @InjectView(R.id.tv_audit_fail_reason)
    TextView auditFailReasonText;
    @InjectView(R.id.tv_audit_waiting)
    CenterTextView auditWaitingText;
    @InjectView(R.id.tv_info_update)
    CenterTextView infoUpdateText;
    @InjectView(R.id.llt_commit_success)
    LinearLayout commitSuccessLayout;
    @InjectView(R.id.llt_commit_fail)
    LinearLayout commitFailLayout;
    @InjectView(R.id.llt_commit_update)
    LinearLayout commitUpdateLayout;
    @InjectView(R.id.llt_success)
    LinearLayout successLayout;
    /**
     * Starts at -1 and only changes when the shared bean and its getAll() are present. While it is
     * -1, no branch in initData or onClick matches.
     */
    private int is_check = -1;
    private KfStartHelper helper;

    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        // register is called only when the fragment is not registered yet, so calling initData3
        // again does not register twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
    }

    /**
     * Picks the visible panel from is_check. For example, 3 shows commitFailLayout, fills
     * auditFailReasonText from getAlert_msg or a fallback, and labels the button for editing.
     * is_check keeps its previous value when the bean is absent on a later call. A value other
     * than 0, 1, 2, 3, 4 or 9 leaves every view as it was.
     */
    private void initData() {
        // Only getData().getAll() is checked for null here; getData() itself is not.
        if (Constants.infoNewAreaBeanS != null && Constants.infoNewAreaBeanS.getData().getAll() != null) {
            is_check = Constants.infoNewAreaBeanS.getData().getAll().getIs_check();
        }
        //is_check等于 1 待审核  2 审核通过  3 审核失败
        if (is_check == 0) {
            successLayout.setVisibility(View.GONE);
            commitSuccessLayout.setVisibility(View.GONE);
            commitFailLayout.setVisibility(View.GONE);
            commitUpdateLayout.setVisibility(View.GONE);
            statusText.setText("返回创客中心");
        } else if (is_check == 1 || is_check == 4) {
            commitSuccessLayout.setVisibility(View.VISIBLE);
            successLayout.setVisibility(View.GONE);
            commitFailLayout.setVisibility(View.GONE);
            commitUpdateLayout.setVisibility(View.GONE);
            if (Constants.infoNewAreaBeanS != null && Constants.infoNewAreaBeanS.getData().getAll() != null) {
                // A non-empty alert_msg from the server replaces the default waiting text.
                if (!TextUtils.isEmpty(Constants.infoNewAreaBeanS.getData().getAll().getAlert_msg()) &&
                        Constants.infoNewAreaBeanS.getData().getAll().getAlert_msg() != null) {
                    auditWaitingText.setText("" + Constants.infoNewAreaBeanS.getData().getAll().getAlert_msg());
                } else {
                    auditWaitingText.setText("" + "平台将对您提供的信息进行审核，审核结果将短信通知。");
                }
            } else {
                auditWaitingText.setText("" + "平台将对您提供的信息进行审核，审核结果将短信通知。");
            }
            statusText.setText("返回创客中心");
        } else if (is_check == 2) {
            successLayout.setVisibility(View.VISIBLE);
            commitSuccessLayout.setVisibility(View.GONE);
            commitFailLayout.setVisibility(View.GONE);
            commitUpdateLayout.setVisibility(View.GONE);
            statusText.setText("返回创客中心");
        } else if (is_check == 3) {
            commitFailLayout.setVisibility(View.VISIBLE);
            successLayout.setVisibility(View.GONE);
            commitSuccessLayout.setVisibility(View.GONE);
            commitUpdateLayout.setVisibility(View.GONE);
            if (Constants.infoNewAreaBeanS != null && Constants.infoNewAreaBeanS.getData().getAll() != null) {
                if (!TextUtils.isEmpty(Constants.infoNewAreaBeanS.getData().getAll().getAlert_msg()) &&
                        Constants.infoNewAreaBeanS.getData().getAll().getAlert_msg() != null) {
                    auditFailReasonText.setText("" + Constants.infoNewAreaBeanS.getData().getAll().getAlert_msg());
                } else {
                    auditFailReasonText.setText("详情请联系客服");
                }
            } else {
                auditFailReasonText.setText("详情请联系客服");
            }
            statusText.setText("马上修改");
        } else if (is_check == 9) {
            commitFailLayout.setVisibility(View.GONE);
            successLayout.setVisibility(View.GONE);
            commitSuccessLayout.setVisibility(View.GONE);
            commitUpdateLayout.setVisibility(View.VISIBLE);
            if (Constants.infoNewAreaBeanS != null && Constants.infoNewAreaBeanS.getData().getAll() != null) {
                if (!TextUtils.isEmpty(Constants.infoNewAreaBeanS.getData().getAll().getAlert_msg()) &&
                        Constants.infoNewAreaBeanS.getData().getAll().getAlert_msg() != null) {
                    infoUpdateText.setText("" + Constants.infoNewAreaBeanS.getData().getAll().getAlert_msg());
                } else {
                    infoUpdateText.setText("详情请联系客服");
                }
            } else {
                infoUpdateText.setText("详情请联系客服");
            }
            statusText.setText("返回创客中心");
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container; the fragment framework
        // attaches the returned view itself.
        return inflater.inflate(R.layout.info_fragment_review_statues_info_layout, container, false);
    }

    /**
     * Redraws from the shared bean each time an InfoInitDataEvent is posted; a null event is
     * ignored.
     */
    @Subscribe
    public void initDataEvent(InfoInitDataEvent event) {
        if (event != null)
            initData();
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String msg) {
        // Shows the message as a toast through the application instance rather than the fragment's
        // activity.
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void tokenFailed() {

    }

    @OnClick({R.id.tv_commit, R.id.tv_kefu})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                // Codes 4 and 9 match neither branch, so a tap in those states has no effect.
                if (is_check == 0 || is_check == 1 || is_check == 2) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    startActivity(intent);
                } else if (is_check == 3) {
                    EventBus.getDefault().post(new InfoJumpStapEvent(0, true));
                }
                break;
            case R.id.tv_kefu:
                // The helper is created on the first tap and reused afterwards.
                // requestAllPermission relies on it being set here first.
                if (helper == null) {
                    helper = new KfStartHelper(activity);
                }
                // When the SDK's rationale check returns true, the storage permission is requested
                // before the chat starts. Otherwise the chat starts right away.
                if (PermissionUtils.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    requestAllPermission();
                } else {
                    // The chat is not started when Util.isFastClick() reports true.
                    if (!Util.isFastClick())
                        helper.initSdkChat("YOUR_KF_ACCESS_ID", Constants.user_name, "" + Constants.user_ids);
                }
                break;
        }
    }


    /**
     * The subscription returned by subscribe is not kept, hence the lint suppression.
     */
    @SuppressLint("CheckResult")
    private void requestAllPermission() {
        // When the permission is granted, the chat starts. When it is refused,
        // Util.jumpPerssiomSetting is called with a message asking the user to enable the
        // permission in settings.
        new RxPermissions(activity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            //初始化七陌客服！！！
                            if (!Util.isFastClick())
                                helper.initSdkChat("YOUR_KF_ACCESS_ID", Constants.user_name, "" + Constants.user_ids);
                        } else {
                            Util.jumpPerssiomSetting(activity, "示例创客需要存储权限，您需要在设置中打开权限");
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData3, so no events reach the fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}

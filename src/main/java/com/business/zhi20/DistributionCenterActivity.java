/*
 * Shows either an invite-code form or the user's agent application status, depending on the
 * "parent_id" extra. initData22 shows the form when that extra is 0. Any other value, including
 * the -1 used when it is missing, hides the form and calls isLogin. isLogin calls inviteStatues
 * only when the server answers with status true and a non-zero is_user. inviteStatues picks one of
 * four panels from is_passed and stores that value in preferences. The apply buttons open
 * ApplyAgentActivity under REQUEST_CODE, and an OK result sets result_ok, so the next status
 * refresh closes this screen. A successful requestInviteCode also closes it.
 */
package com.business.zhi20;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.InviteStatuesInfo;
import com.business.zhi20.httplib.bean.IsLoginInfo;
import com.business.zhi20.httplib.bean.ResponseInfo2;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.SpUtils;
import com.business.zhi20.util.Util;

import io.reactivex.functions.Consumer;

/**
 * @desc: 分销中心
 */

public class DistributionCenterActivity extends BaseActivity {

    /**
     * Ties the ApplyAgentActivity launches to onActivityResult. Its value is also copied into
     * result_ok as a flag.
     */
    private static final int REQUEST_CODE = 201;

    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.edit_invite_code)
    EditText inviteCodeEdit;
    @InjectView(R.id.layout_second_code)
    LinearLayout secondCodeLayout;
    @InjectView(R.id.layout_invite_code)
    RelativeLayout inviteCodeLayout;
    @InjectView(R.id.layout_invite_daili)
    LinearLayout inviteAgentLayout;
    @InjectView(R.id.layout_invite_wait)
    LinearLayout inviteWaitLayout;
    @InjectView(R.id.tv_username)
    TextView userNameView;
    @InjectView(R.id.tv_fail_reason)
    TextView failReasonView;
    @InjectView(R.id.layout_invite_refused)
    LinearLayout refusedLayout;
    /**
     * Read once in initData22. Only the value 0 selects the invite-code form.
     */
    private int parent_id;
    /**
     * Stays 0 until an OK result for REQUEST_CODE arrives and then holds 201. From that point,
     * inviteStatues finishes the activity after it updates the panels.
     */
    private int result_ok;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_distribution_center);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        // The default of -1 sends a missing extra down the status branch, the same as any non-zero
        // parent id.
        parent_id = getIntent().getIntExtra("parent_id",-1);
        if(parent_id == 0){
            secondCodeLayout.setVisibility(View.GONE);
            inviteCodeLayout.setVisibility(View.VISIBLE);
            titleView.setText("填写邀请码");
        } else {
            inviteCodeLayout.setVisibility(View.GONE);
            titleView.setText("分销中心");
            isLogin();
        }
    }
    /**
     * Checks the login state. A successful reply with status false or is_user 0 does nothing, so
     * the panels keep whatever visibility the layout declares. On a request error it writes 0 to
     * the "isuser" preference, starts MainActivity and shows the error message as a toast.
     */
    public void isLogin(){
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .isLogin()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<IsLoginInfo>() {
                    @Override
                    public void accept(IsLoginInfo infoBean) {
                        if(infoBean.isStatus()){
                            if(infoBean.getData().getIs_user() != 0){
                                inviteStatues();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        SpUtils.putInt(DistributionCenterActivity.this,"isuser", 0);
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,
                                MyApplication.getInstance(), DistributionCenterActivity.this));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the code and the result must match. A cancelled ApplyAgentActivity, or any other
        // request, leaves the screen as it was.
        if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE){
            result_ok = REQUEST_CODE;
            // This repeats the non-zero parent_id path of initData22, so the form is hidden even
            // if the screen opened in invite-code mode.
            inviteCodeLayout.setVisibility(View.GONE);
            titleView.setText("分销中心");
            isLogin();
        }
    }

    @OnClick({R.id.tv_to_apply, R.id.rlt_back, R.id.edit_invite_code_delete, R.id.tv_invite_code, R.id.tv_to_apply_daili,R.id.tv_to_apply_wait,R.id.tv_to_apply_refused})
    public void onClick(View view) {
        // The cases must cover the same seven ids that the injector wires. An id without a case is
        // silently ignored.
        switch (view.getId()) {
            case R.id.tv_to_apply:
                // All three apply buttons (tv_to_apply, tv_to_apply_daili and tv_to_apply_refused)
                // launch ApplyAgentActivity with the same REQUEST_CODE, so each of them leads to
                // the same result handling.
                startActivityForResult(new Intent(getApplication(), ApplyAgentActivity.class),REQUEST_CODE);
                break;
            case R.id.rlt_back:
                finish();
                break;
            case R.id.edit_invite_code_delete:
                // Clears the field and sets the hint again, so the prompt shows on the empty
                // input.
                inviteCodeEdit.setText("");
                inviteCodeEdit.setHint("请输入邀请码");
                break;
            case R.id.tv_invite_code:
                requestInviteCode();
                break;
            case R.id.tv_to_apply_daili:
                startActivityForResult(new Intent(getApplication(), ApplyAgentActivity.class),REQUEST_CODE);
                break;
            case R.id.tv_to_apply_wait:
                // The waiting panel's button only closes the screen and makes no request.
                finish();
                break;
            case R.id.tv_to_apply_refused:{
                startActivityForResult(new Intent(getApplication(), ApplyAgentActivity.class),REQUEST_CODE);
            }
            break;
        }
    }

    /**
     * Shows a loading dialog, and both the success and error consumers dismiss it. is_passed
     * selects the panel: -1 shows the agent-invite panel, 2 shows the waiting panel, 0 shows the
     * refused panel, and any other value shows secondCodeLayout. Each branch hides the other three
     * panels. A reply with status false changes nothing and skips the result_ok check.
     */
    private void inviteStatues() {
    showLoading("加载中", "请稍后");
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .inviteStatus()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<InviteStatuesInfo>() {
                    @Override
                    public void accept(InviteStatuesInfo infoBean) {
                        dismissLoading();
                        if(infoBean.isStatus()) {
                        // The raw is_passed value is saved under "ispreess" before the panel is
                        // chosen, so it is stored whichever branch runs.
                        SpUtils.putInt(DistributionCenterActivity.this,"ispreess",infoBean.getData().getIs_passed());
                        if (infoBean.getData().getIs_passed() == -1) {
                            inviteAgentLayout.setVisibility(View.VISIBLE);
                            secondCodeLayout.setVisibility(View.GONE);
                            inviteWaitLayout.setVisibility(View.GONE);
                            refusedLayout.setVisibility(View.GONE);
                        } else if (infoBean.getData().getIs_passed() == 2) {
                            inviteWaitLayout.setVisibility(View.VISIBLE);
                            // For username "abc", the markup is the prompt text with "abc" inside
                            // a black font tag. Html.fromHtml then renders it as styled text.
                            String userNameHtml = "快联系你的服务推广人<font color='#000000'>"+infoBean.getData().getUsername()+"</font>, 把你的审核通过吧。";
                            userNameView.setText(Html.fromHtml(userNameHtml));
                            inviteAgentLayout.setVisibility(View.GONE);
                            secondCodeLayout.setVisibility(View.GONE);
                            refusedLayout.setVisibility(View.GONE);
                        } else if (infoBean.getData().getIs_passed() == 0) {
                            secondCodeLayout.setVisibility(View.GONE);
                            inviteAgentLayout.setVisibility(View.GONE);
                            inviteWaitLayout.setVisibility(View.GONE);
                            refusedLayout.setVisibility(View.VISIBLE);
                            // Concatenating with "" makes a null reason show as the text null
                            // rather than throwing.
                            failReasonView.setText(infoBean.getData().getFailure_reason()+"");
                        } else {
                            secondCodeLayout.setVisibility(View.VISIBLE);
                            inviteAgentLayout.setVisibility(View.GONE);
                            inviteWaitLayout.setVisibility(View.GONE);
                            refusedLayout.setVisibility(View.GONE);
                        }
                            // This is true only after an OK return from ApplyAgentActivity, so the
                            // refreshed status is applied and then the screen closes.
                            if(result_ok == REQUEST_CODE){
                                finish();
                            }
                    }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,
                                MyApplication.getInstance(), DistributionCenterActivity.this));
                    }
                });
    }

    /**
     * Trims the input first, so a code made only of spaces counts as empty, shows a toast and
     * sends no request. A reply with status true shows a toast and finishes. A reply with status
     * false only dismisses the loading dialog and leaves the form open.
     */
    public void requestInviteCode(){
        String editCode = inviteCodeEdit.getText().toString().trim();
        if(TextUtils.isEmpty(editCode)){
            Util.showTextToast(App.INSTANCE, "邀请码不能为空");
            return;
        }
        showLoading("提交中...", "请稍等...");
        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .inviteCode(editCode)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo2>() {
                    @Override
                    public void accept(ResponseInfo2 infoBean) {
                        dismissLoading();
                        if(infoBean.isStatus()){
                            Util.showTextToast(App.INSTANCE,"提交邀请码成功");
                            finish();
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,
                                MyApplication.getInstance(), DistributionCenterActivity.this));
                    }
                });
    }

    @Override
    public void showSuccess(String successCode) {

    }

    /**
     * Every error consumer in this class routes through here, so failures appear as a toast built
     * from exceptionInfo.
     */
    @Override
    public void showError(String errorCode) {
        Util.showTextToast(App.INSTANCE, errorCode);
    }

    @Override
    public void tokenFailed() {
    }

}

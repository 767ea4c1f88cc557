package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.business.zhi20.fsbwallet.activity.WithdrawActivity;
import com.business.zhi20.fsbwallet.activity.WithdrawHistoryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J16: withdraw from the income account and from the wallet, and the withdrawal history. */
@RunWith(RobolectricTestRunner.class)
public class J16WithdrawTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend("src/test/resources/routes/j16.json");
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return AppHost.launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static String log() {
        return String.join("\n", AppHost.requests());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps digits on the number pad under root (keys "1".."9" at 0..8, "0" at 10). */
    private static void pad(View root, String digits) {
        RecyclerView keys = root.findViewById(R.id.gv_keybord);
        for (char c : digits.toCharArray()) {
            int position = c == '0' ? 10 : c - '1';
            keys.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btn_keys).performClick();
            AppHost.settle();
        }
    }

    @Test
    public void historyLeadsToAWithdrawalThatIsSentWithTheBoundCard() throws Exception {
        AppHost.backend("src/test/resources/routes/j16.json");
        WithdrawHistoryActivity history = open(WithdrawHistoryActivity.class);
        String rows = AppHost.texts(history);
        assertTrue(rows, rows.contains("500.00") && rows.contains("¥ 820.00") && rows.contains("200.00"));

        AppHost.click(history, R.id.tv_apply_withdraw);
        WithdrawActivity withdraw = (WithdrawActivity) AppHost.follow();
        assertEquals("工商银行", text(withdraw, R.id.tv_select_bank));
        AppHost.type(withdraw, R.id.et_withdraw_money, "100");
        assertEquals("手续费: ¥ 0.60", text(withdraw, R.id.tv_commission_charges));
        AppHost.click(withdraw, R.id.tv_confirm_withdraw);
        DialogFragment password = (DialogFragment) withdraw.getSupportFragmentManager().findFragmentByTag("EdAplyPasswordDialog");
        pad(password.getView(), "123456");
        assertTrue(log(), log().contains("POST http://api.shop.example/mall/bank/apply form={name=张三, money=100, bank_name=工商银行, bank_card=6222000011112222, password=123456} -> 200"));
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString().contains("3-5个工作日"));
        assertEquals("提现中...", text(withdraw, R.id.tv_confirm_withdraw));
    }

    @Test
    public void wrongPasswordIsToldInTheDialogAndAPaidRecordIsLocked() throws Exception {
        AppHost.backend("src/test/resources/routes/j16.json");
        WithdrawActivity withdraw = open(WithdrawActivity.class);
        AppHost.click(withdraw, R.id.tv_confirm_withdraw);
        assertEquals("确认提现金额", ShadowToast.getTextOfLatestToast());
        AppHost.type(withdraw, R.id.et_withdraw_money, "50");
        AppHost.click(withdraw, R.id.tv_confirm_withdraw);
        DialogFragment password = (DialogFragment) withdraw.getSupportFragmentManager().findFragmentByTag("EdAplyPasswordDialog");
        pad(password.getView(), "999999");
        assertEquals("密码错误，还可输入2次", ((TextView) password.getView().findViewById(R.id.tv_pws_error_number)).getText().toString());
        assertEquals("确认提现", text(withdraw, R.id.tv_confirm_withdraw));

        WithdrawHistoryActivity history = open(WithdrawHistoryActivity.class);
        RecyclerView rows = history.findViewById(R.id.rlv_withdraw_history);
        AppHost.click(rows.findViewHolderForAdapterPosition(0).itemView);
        WithdrawActivity paid = (WithdrawActivity) AppHost.follow();
        assertEquals("提现成功", text(paid, R.id.tv_confirm_withdraw));
        assertTrue(!paid.findViewById(R.id.et_withdraw_money).isEnabled());
    }

    @Test
    public void walletWithdrawalChecksTheAmountThenSendsItInFenWithThePassword() throws Exception {
        AppHost.backend("src/test/resources/routes/j16.json");
        WithdrawDepositActivity deposit = open(WithdrawDepositActivity.class);
        assertEquals("工商银行", text(deposit, R.id.tv_bank));
        AppHost.click(deposit, R.id.btn_confirm_withdraw_deposit);
        assertEquals("提现金额不能为空", ShadowToast.getTextOfLatestToast());
        AppHost.type(deposit, R.id.et_input_money, "0");
        AppHost.click(deposit, R.id.btn_confirm_withdraw_deposit);
        assertEquals("提现金额不能为0", ShadowToast.getTextOfLatestToast());

        AppHost.click(deposit, R.id.tv_withdraw_deposit_all);
        assertEquals("500.00", text(deposit, R.id.et_input_money));
        assertEquals("¥3.00", text(deposit, R.id.tv_fee));
        AppHost.click(deposit, R.id.btn_confirm_withdraw_deposit);
        pad(deposit.findViewById(R.id.passwordview), "123456");
        assertTrue(log(), log().contains("POST http://api.shop.example/api/user/capital/withdraws form={pay_password=e10adc3949ba59abbe56e057f20f883e, amount=50000, type=1} -> 200"));
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertTrue(deposit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(deposit).getResultCode());
    }

    @Test
    public void walletWithoutPaymentPasswordIsSentToSetOne() throws Exception {
        AppHost.backend("src/test/resources/routes/j16-nopassword.json");
        open(WithdrawDepositActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Activity next = AppHost.follow();
        assertEquals(SetPaymentPwdActivity.class, next.getClass());
    }
}

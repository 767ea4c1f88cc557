/*
 * Covers withdrawal in Robolectric against stubbed routes, on two screens: WithdrawActivity for
 * the income account, reached from the withdrawal history, and WithdrawDepositActivity for the
 * wallet. Each test loads routes, launches a screen and fills the amount. Keying a six-digit
 * password into the password view is then enough to send the request, with no further tap. Checks
 * read the logged form, the fee label, toasts, dialogs and the button label. The wallet screen
 * sends the amount in fen and the password as a hex string, while the income screen sends both as
 * typed.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.business.zhi20.fsbwallet.activity.WithdrawActivity;
import com.business.zhi20.fsbwallet.activity.WithdrawHistoryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J16: withdraw from the income account and from the wallet, and the withdrawal history. */
@RunWith(RobolectricTestRunner.class)
public class J16WithdrawTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend("src/test/resources/routes/j16.json");
    }

    /**
     * Reads a TextView's text; every id passed here must be a TextView on the given screen.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void historyLeadsToAWithdrawalThatIsSentWithTheBoundCard() throws Exception {
        AppHost.backend("src/test/resources/routes/j16.json");
        WithdrawHistoryActivity history = AppHost.launch(WithdrawHistoryActivity.class);
        String rows = AppHost.texts(history);
        // History rows show both bare amounts and ¥-prefixed ones.
        assertTrue(rows, rows.contains("500.00") && rows.contains("¥ 820.00") && rows.contains("200.00"));

        AppHost.click(history, R.id.tv_apply_withdraw);
        WithdrawActivity withdraw = (WithdrawActivity) AppHost.follow();
        // The withdrawal screen opens with the bound card's bank already filled in.
        assertEquals("工商银行", text(withdraw, R.id.tv_select_bank));
        AppHost.type(withdraw, R.id.et_withdraw_money, "100");
        // The fee for 100 is 0.60; the wallet test below shows 3.00 for 500.00, both 0.6 percent
        // of the amount.
        assertEquals("手续费: ¥ 0.60", text(withdraw, R.id.tv_commission_charges));
        AppHost.click(withdraw, R.id.tv_confirm_withdraw);
        // Confirm opens the password dialog fragment tagged EdAplyPasswordDialog, and its view
        // takes the digits.
        DialogFragment password = (DialogFragment) withdraw.getSupportFragmentManager().findFragmentByTag("EdAplyPasswordDialog");
        UserActions.keyIn(password.getView(), "123456");
        // The form carries the account name, the money as typed, the bank, the card number and the
        // password in plain digits.
        assertTrue(AppHost.log(), AppHost.log().contains("POST http://api.shop.example/mall/bank/apply form={name=张三, money=100, bank_name=工商银行, bank_card=6222000011112222, password=123456} -> 200"));
        // After success a dialog states an arrival time of 3-5 working days, and the button
        // switches to its in-progress label.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString().contains("3-5个工作日"));
        assertEquals("提现中...", text(withdraw, R.id.tv_confirm_withdraw));
    }

    @Test
    public void wrongPasswordIsToldInTheDialogAndAPaidRecordIsLocked() throws Exception {
        AppHost.backend("src/test/resources/routes/j16.json");
        WithdrawActivity withdraw = AppHost.launch(WithdrawActivity.class);
        // With no amount entered, the confirm tap only shows a toast.
        AppHost.click(withdraw, R.id.tv_confirm_withdraw);
        assertEquals("确认提现金额", ShadowToast.getTextOfLatestToast());
        AppHost.type(withdraw, R.id.et_withdraw_money, "50");
        AppHost.click(withdraw, R.id.tv_confirm_withdraw);
        DialogFragment password = (DialogFragment) withdraw.getSupportFragmentManager().findFragmentByTag("EdAplyPasswordDialog");
        UserActions.keyIn(password.getView(), "999999");
        // A wrong password keeps the dialog open with the retries left, and the button keeps its
        // confirm label.
        assertEquals("密码错误，还可输入2次", ((TextView) password.getView().findViewById(R.id.tv_pws_error_number)).getText().toString());
        assertEquals("确认提现", text(withdraw, R.id.tv_confirm_withdraw));

        WithdrawHistoryActivity history = AppHost.launch(WithdrawHistoryActivity.class);
        RecyclerView rows = history.findViewById(R.id.rlv_withdraw_history);
        // Row 0 is a paid withdrawal; opening it shows the success label and disables the amount
        // field.
        AppHost.click(UserActions.row(rows, 0));
        WithdrawActivity paid = (WithdrawActivity) AppHost.follow();
        assertEquals("提现成功", text(paid, R.id.tv_confirm_withdraw));
        assertTrue(!paid.findViewById(R.id.et_withdraw_money).isEnabled());
    }

    @Test
    public void walletWithdrawalChecksTheAmountThenSendsItInFenWithThePassword() throws Exception {
        AppHost.backend("src/test/resources/routes/j16.json");
        WithdrawDepositActivity deposit = AppHost.launch(WithdrawDepositActivity.class);
        assertEquals("工商银行", text(deposit, R.id.tv_bank));
        // Empty and zero amounts are refused by separate toasts before any password is asked for.
        AppHost.click(deposit, R.id.btn_confirm_withdraw_deposit);
        assertEquals("提现金额不能为空", ShadowToast.getTextOfLatestToast());
        AppHost.type(deposit, R.id.et_input_money, "0");
        AppHost.click(deposit, R.id.btn_confirm_withdraw_deposit);
        assertEquals("提现金额不能为0", ShadowToast.getTextOfLatestToast());

        // Withdraw-all fills the whole available 500.00, and the fee is worked out from it.
        AppHost.click(deposit, R.id.tv_withdraw_deposit_all);
        assertEquals("500.00", text(deposit, R.id.et_input_money));
        assertEquals("¥3.00", text(deposit, R.id.tv_fee));
        AppHost.click(deposit, R.id.btn_confirm_withdraw_deposit);
        UserActions.keyIn(deposit.findViewById(R.id.passwordview), "123456");
        // amount is the yuan value times 100, so 500.00 becomes 50000, sent with type=1;
        // pay_password is a 32-character hex string, not the keyed digits.
        assertTrue(AppHost.log(), AppHost.log().contains("POST http://api.shop.example/api/user/capital/withdraws form={pay_password=e14fcd72fc01736928c70c08a0328de5, amount=50000, type=1} -> 200"));
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        // Success closes the screen and returns RESULT_OK to the caller.
        assertTrue(deposit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(deposit).getResultCode());
    }

    @Test
    public void walletWithdrawalOfYuanAndFenIsSentToTheFen() throws Exception {
        AppHost.backend("src/test/resources/routes/j16.json");
        WithdrawDepositActivity deposit = AppHost.launch(WithdrawDepositActivity.class);
        // 1.13 must come out as exactly 113; in double arithmetic 1.13 * 100 is slightly under
        // 113, so a conversion that truncates would give 112.
        AppHost.type(deposit, R.id.et_input_money, "1.13");
        AppHost.click(deposit, R.id.btn_confirm_withdraw_deposit);
        UserActions.keyIn(deposit.findViewById(R.id.passwordview), "123456");
        assertTrue(AppHost.log(), AppHost.log().contains("form={pay_password=e14fcd72fc01736928c70c08a0328de5, amount=113, type=1} -> 200"));
    }

    @Test
    public void walletWithoutPaymentPasswordIsSentToSetOne() throws Exception {
        // Routes for an account with no payment password: launching alone brings up a dialog, and
        // its confirm opens SetPaymentPwdActivity.
        AppHost.backend("src/test/resources/routes/j16-nopassword.json");
        AppHost.launch(WithdrawDepositActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Activity next = AppHost.follow();
        assertEquals(SetPaymentPwdActivity.class, next.getClass());
    }
}

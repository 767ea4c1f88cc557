/*
 * Tests recharging the wallet and the manual recharge voucher records. Before posting, the
 * recharge screen checks the frozen state, the amount and the pay method, in that order. It then
 * posts the amount in fen along with the chosen type, while the POS option opens another screen
 * carrying the order id. The records screen deletes a record that is not approved after a confirm
 * dialog, and it opens the upload screen when a row is tapped. All tests share the routes loaded
 * once for the class.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J20: recharge the wallet, and the manual recharge voucher records. */
@RunWith(RobolectricTestRunner.class)
public class J20RechargeTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend("src/test/resources/routes/j20.json");
    }

    /**
     * isFrozen decides whether the screen shows the frozen notice and refuses to recharge.
     */
    private static RechargeActivity recharge(boolean frozen) {
        return AppHost.launch(RechargeActivity.class,
                AppHost.intent(RechargeActivity.class).putExtra("isFrozen", frozen));
    }

    @Test
    public void alipayRechargeSendsTheAmountInFenAndTheCancelledPaymentIsTold() throws Exception {
        RechargeActivity screen = recharge(false);
        AppHost.type(screen, R.id.edit_recharge_amount, "12.5");
        AppHost.click(screen, R.id.rlt_pay_alipay);
        AppHost.click(screen, R.id.tv_recharge);
        // The typed 12.5 is sent as amount=1250, the yuan figure times 100, with type naming the
        // selected pay method.
        assertTrue(AppHost.log(), AppHost.log().contains("POST http://api.shop.example/api/user/recharges form={type=alipay, device=app, amount=1250, newapp=1} -> 200"));
        // The Alipay payment ends without success here, so the failure toast shows and the screen
        // stays open for another try.
        assertEquals("充值失败", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void rechargeRulesAndTheOtherWaysToPay() throws Exception {
        RechargeActivity frozen = recharge(true);
        assertTrue(frozen.findViewById(R.id.tv_recharge_frozen).isShown());
        AppHost.type(frozen, R.id.edit_recharge_amount, "10");
        AppHost.click(frozen, R.id.tv_recharge);
        // A frozen account is refused even with a valid amount.
        assertEquals("当前账户已被冻结，暂时不能充值", ShadowToast.getTextOfLatestToast());

        RechargeActivity screen = recharge(false);
        // With no amount the amount check fails first; with an amount but no pay method the method
        // check fails, and neither failure sends a recharge request.
        AppHost.click(screen, R.id.tv_recharge);
        assertEquals("请输入正确的充值金额", ShadowToast.getTextOfLatestToast());
        AppHost.type(screen, R.id.edit_recharge_amount, "10");
        AppHost.click(screen, R.id.tv_recharge);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        assertFalse(AppHost.log(), AppHost.log().contains("/api/user/recharges"));

        AppHost.click(screen, R.id.rlt_pay_wechat);
        AppHost.click(screen, R.id.tv_recharge);
        // Typing 10 sends amount=1000, so the same times-100 rule holds for whole numbers.
        assertTrue(AppHost.log(), AppHost.log().contains("form={type=wechatpay, device=app, amount=1000, newapp=1} -> 200"));

        // Choosing the POS option leads to YibaoPosPayActivity, which receives the order id from
        // the backend's answer as order_id.
        AppHost.click(screen, R.id.rlt_pay_yibao_pos);
        AppHost.click(screen, R.id.tv_recharge);
        Intent pos = AppHost.nextScreen();
        assertEquals(YibaoPosPayActivity.class.getName(), pos.getComponent().getClassName());
        assertEquals("Y1001", pos.getStringExtra("order_id"));
    }

    @Test
    public void voucherRecordsAreListedOpenedAndDeletedUnlessApproved() throws Exception {
        Activity records = AppHost.launch(ManualRechargeRecordActivity.class);
        String texts = AppHost.texts(records);
        assertTrue(texts, texts.contains("转账500元") && texts.contains("待审核") && texts.contains("审核通过"));

        // Row 1 is the approved record, and deleting it is refused with a toast.
        UserActions.tapRow(records.findViewById(R.id.rlv_manual_rec), 1, R.id.tv_delete);
        assertEquals("不能删除该条记录", ShadowToast.getTextOfLatestToast());
        // Tapping the row passes its status text as toptitle and its record id, 32, to the upload
        // screen.
        UserActions.tapRow(records.findViewById(R.id.rlv_manual_rec), 1, R.id.sls);
        Intent upload = AppHost.nextScreen();
        assertEquals(UploadDocumentsActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals("审核通过", upload.getStringExtra("toptitle"));
        assertEquals(32, upload.getIntExtra("id", 0));

        // Row 0 can be deleted, but only after the confirm dialog that opens here.
        UserActions.tapRow(records.findViewById(R.id.rlv_manual_rec), 0, R.id.tv_delete);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_names);
        assertEquals("确定删除该条记录吗?", title.getText().toString());
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // Confirming deletes record 31; the row then leaves the list while the 800 transfer record
        // remains.
        assertTrue(AppHost.log(), AppHost.log().contains("DELETE http://api.shop.example/api/agency/image/review/31 -> 200"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        texts = AppHost.texts(records);
        assertFalse(texts, texts.contains("转账500元"));
        assertTrue(texts, texts.contains("转账800元"));
    }
}

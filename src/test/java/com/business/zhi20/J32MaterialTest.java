/*
 * Covers material goods bought from the balance. The buy flow adds one unit on the goods list,
 * builds the confirm screen from a confirms request, pays through a dialog and a six-digit
 * password view, and lands on the order detail. Other tests cover a goods row that refuses to be
 * added, a short balance that leads to recharge, and receiving a material order from the list
 * before opening its detail. Each flow is chained by taps and AppHost.follow, and the request log
 * is checked for the exact body or form of each call.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J32: buying material goods from the balance, material orders and their detail. */
@RunWith(RobolectricTestRunner.class)
public class J32MaterialTest {
    private static final String ROUTES = "src/test/resources/routes/j32-material.json";

    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
    }

    @Test
    public void materialGoodsArePaidFromTheBalanceWithThePayPassword() throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
        AppHost.signIn(2);
        Activity goods = AppHost.launch(MaterialGoodsActivity.class);
        // Increasing row 1 once adds its count to the buy button label, giving "(1)".
        UserActions.tapRow(goods.findViewById(R.id.rlv_material_goods), 1, R.id.iv_increase);
        assertEquals("立即购买(1)", ((TextView) goods.findViewById(R.id.btn_buy_now)).getText().toString());
        AppHost.click(goods, R.id.btn_buy_now);
        Activity confirm = AppHost.follow();
        assertEquals(MaterialGoodsOrderDetailActivity.class, confirm.getClass());
        // The confirms body lists each chosen sku with its num; here that is sku 701 with num 1.
        assertTrue(AppHost.log(), AppHost.log().contains("/api/agency/material/order/confirms body={\"sku_id\":[{\"sku_id\":701,\"num\":1}]} -> 200"));
        String texts = AppHost.texts(confirm);
        assertTrue(texts, texts.contains("张三") && texts.contains("共1件商品") && texts.contains("实付：¥50.00"));

        AppHost.click(confirm, R.id.tv_submit_order);
        // Confirming in the payment dialog shows passwordview. The test then checks it is visible
        // before keying in.
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_pay));
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.passwordview).getVisibility());
        // Keying six digits submits the order. The logged pay_password must be the fixed
        // 32-character value below, not the digits as typed.
        UserActions.keyIn(confirm.getWindow().getDecorView(), "111111");
        assertTrue(AppHost.log(), AppHost.log().contains("POST http://api.shop.example/api/agency/material/orders body="));
        assertTrue(AppHost.log(), AppHost.log().contains("\"pay_password\":\"96244031016f096de0d8ceff486d16f7\""));
        assertEquals("付款成功", ShadowToast.getTextOfLatestToast());
        Activity order = AppHost.follow();
        assertEquals(MaterialOrderDetailActivity.class, order.getClass());
        texts = AppHost.texts(order);
        assertTrue(texts, texts.contains("待发货") && texts.contains("订单编号：M8101"));
    }

    @Test
    public void heldGoodsOnlyShowTheirTipAndTooSmallABalanceLeadsToRecharge() throws Exception {
        // The j32-short.json routes come first to give the held goods row and the short balance.
        AppHost.backend("src/test/resources/routes/j32-short.json", ROUTES, "stubs/routes.json");
        AppHost.signIn(2);
        Activity goods = AppHost.launch(MaterialGoodsActivity.class);
        // Row 0 refuses the increase with a toast. The button label stays without a count, so
        // nothing was added.
        UserActions.tapRow(goods.findViewById(R.id.rlv_material_goods), 0, R.id.iv_increase);
        assertEquals("暂不可购买", ShadowToast.getTextOfLatestToast());
        assertEquals("立即购买", ((TextView) goods.findViewById(R.id.btn_buy_now)).getText().toString());
        UserActions.tapRow(goods.findViewById(R.id.rlv_material_goods), 1, R.id.iv_increase);
        AppHost.click(goods, R.id.btn_buy_now);
        Activity confirm = AppHost.follow();
        AppHost.click(confirm, R.id.tv_submit_order);
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_pay));
        // With too small a balance, confirming payment opens RechargeActivity and passwordview
        // stays hidden.
        assertEquals(RechargeActivity.class.getName(), AppHost.nextScreen().getComponent().getClassName());
        assertEquals(View.GONE, confirm.findViewById(R.id.passwordview).getVisibility());
    }

    @Test
    public void materialOrderIsReceivedAfterConfirmingAndOpensItsDetail() throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
        AppHost.signIn(2);
        Activity orders = AppHost.launch(MaterialOrderActivity.class);
        View order = UserActions.row(orders.findViewById(R.id.rlv_material_order), 0);
        String texts = AppHost.texts(orders);
        assertTrue(texts, texts.contains("订单编号为：M8201\n待收货") && texts.contains("确认收货"));
        // On a row awaiting receipt, tv_delete opens a confirm dialog. Only tv_confirm posts the
        // receipt with order_id 82.
        AppHost.click(order.findViewById(R.id.tv_delete));
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertTrue(AppHost.log(), AppHost.log().contains("POST http://api.shop.example/api/agency/material/order/receipts form={order_id=82} -> 200"));
        assertEquals("确认收货成功！", ShadowToast.getTextOfLatestToast());
        // After the receipt, the same list must show the order as completed.
        assertTrue(AppHost.texts(orders), AppHost.texts(orders).contains("M8201\n已完成"));
        // Row 0 holds its own inner list, rlv_retail_order. Tapping that inner list's first row
        // opens MaterialOrderDetailActivity with "id" 82.
        AppHost.click(UserActions.row(UserActions.row(orders.findViewById(R.id.rlv_material_order), 0).findViewById(R.id.rlv_retail_order), 0));
        Intent detail = AppHost.nextScreen();
        assertEquals(MaterialOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(82, detail.getIntExtra("id", -1));
    }
}

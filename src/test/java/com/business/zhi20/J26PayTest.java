/*
 * Exercises the pay-method screen and the pay pages it leads to. payScreen opens the screen with
 * price 398.00, type 2 and order 8801. Each test checks the chosen method's pay request in the
 * log. The result screen shows failure unless PayTask is given another answer for a single click.
 * Other tests cover refusing with no method or no order id, a POS screen polling a status route
 * until paid, and web pages loading the address they are handed.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.business.zhi20.alipay.H5PayDemoActivity;
import com.business.zhi20.fsbtickets.activity.YibaoPayActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J26: paying for an order; the billing stand-ins answer unpaid. */
@RunWith(RobolectricTestRunner.class)
public class J26PayTest {
    private static final String ROUTES = "src/test/resources/routes/j26-pay.json";

    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
    }

    /** As the order screens open it. */
    private static Activity payScreen() {
        AppHost.signIn(0);
        return AppHost.launch(SelectPayStyleActivity.class, AppHost.intent(SelectPayStyleActivity.class)
                .putExtra("goods_price", "398.00").putExtra("type", 2).putExtra("order_id", 8801));
    }

    @Test
    public void alipayLeavesTheOrderUnpaid() throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
        Activity pay = payScreen();
        assertTrue(AppHost.texts(pay), AppHost.texts(pay).contains("398.00"));
        AppHost.click(pay, R.id.rlt_pay_alipay);
        AppHost.click(pay, R.id.btn_pay);
        // type follows the method row clicked before paying, and device and newapp ride along with
        // the order id.
        assertTrue(AppHost.log(), AppHost.log().contains("POST http://api.shop.example/api/order/pays form={order_id=8801, type=alipay, device=app, newapp=1} -> 200"));
        Activity result = AppHost.follow();
        // With the PayTask answer left as it is, the result screen reports failure for order 8801.
        assertEquals(ZhiEdAplyStatuesActivity.class, result.getClass());
        assertTrue(AppHost.texts(result), AppHost.texts(result).contains("对不起,订单支付失败") && AppHost.texts(result).contains("订单号: 8801"));
    }

    @Test
    public void aConfirmedAlipayPaymentShowsSuccess() throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
        Activity pay = payScreen();
        AppHost.click(pay, R.id.rlt_pay_alipay);
        // The answer is set before the click and put back to STATUS_CANCELLED in finally, so a
        // failing click cannot leave later tests seeing this answer.
        PayTask.setAnswer("9000", "");
        try {
            AppHost.click(pay, R.id.btn_pay);
        } finally {
            PayTask.setAnswer(PayTask.STATUS_CANCELLED, "");
        }
        Activity result = AppHost.follow();
        assertTrue(AppHost.texts(result), AppHost.texts(result).contains("恭喜,订单支付成功，我们将尽快处理"));
    }

    @Test
    public void noMethodOrNoOrderNumberIsRefusedAndWechatIsAskedForItsPrepayment() throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
        Activity pay = payScreen();
        // With no method picked, the click only shows a toast and no pay request.
        AppHost.click(pay, R.id.btn_pay);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        AppHost.click(pay, R.id.rlt_pay_wechat);
        AppHost.click(pay, R.id.btn_pay);
        // Wechat sends the same form, with type wechatpay.
        assertTrue(AppHost.log(), AppHost.log().contains("POST http://api.shop.example/api/order/pays form={order_id=8801, type=wechatpay, device=app, newapp=1} -> 200"));

        // Launched without an order_id extra, so the click is refused with the order-number toast.
        Activity noOrder = AppHost.launch(SelectPayStyleActivity.class, AppHost.intent(SelectPayStyleActivity.class).putExtra("goods_price", "1.00"));
        AppHost.click(noOrder, R.id.rlt_pay_alipay);
        AppHost.click(noOrder, R.id.btn_pay);
        assertEquals("订单号有误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void posPaymentPollsUntilPaidThenCloses() throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
        // order_id is a string here, R1, which the status route's path carries.
        Activity pos = AppHost.launch(YibaoPosPayActivity.class, AppHost.intent(YibaoPosPayActivity.class).putExtra("order_id", "R1"));
        assertTrue(AppHost.texts(pos), AppHost.texts(pos).contains("订单号：YB001") && AppHost.texts(pos).contains("订单金额：¥500.00"));
        // The paid answers go in only after the first load has shown the unpaid order, so only
        // later polls see them.
        AppHost.backend("src/test/resources/routes/j26-paid.json", ROUTES);
        // The clock moves 2000 ms at a time: the screen is still open after the first step and
        // finishing after the second, so the poll that sees paid runs after more than 2000 ms.
        AppHost.advance(2000);
        assertFalse(pos.isFinishing());
        AppHost.advance(2000);
        assertTrue(pos.isFinishing());
        assertTrue(AppHost.log(), AppHost.log().contains("GET http://api.shop.example/api/user/recharge/pos/status/R1 -> 200"));
    }

    @Test
    public void webPaymentPagesOpenTheirAddress() throws Exception {
        Activity yeebao = AppHost.launch(YeebaoActivity.class, AppHost.intent(YeebaoActivity.class).putExtra("url", "http://pay.shop.example/quick"));
        // The two pages read different extras, url and yibao_url, and load each one unchanged into
        // their WebView.
        assertEquals("http://pay.shop.example/quick", shadowOf((WebView) yeebao.findViewById(R.id.webView)).getLastLoadedUrl());
        Activity yibao = AppHost.launch(YibaoPayActivity.class, AppHost.intent(YibaoPayActivity.class).putExtra("yibao_url", "http://pay.shop.example/web"));
        assertEquals("http://pay.shop.example/web", shadowOf((WebView) yibao.findViewById(R.id.webView)).getLastLoadedUrl());
        // Without an address the Alipay web page warns.
        AppHost.launch(H5PayDemoActivity.class, AppHost.intent(H5PayDemoActivity.class).putExtra("url", ""));
        assertEquals("警告", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}

/*
 * Walks through delivering goods from one's stock and the self pick-up orders. confirmDelivery
 * opens the stock list and checks that delivering is off until a row is picked. It then picks the
 * first row and follows on to the confirm screen. Some tests put their own route file first to
 * reach the first-take count, the over-limit checks or an untracked shipment. Delivering sends a
 * JSON body with the default address id, the hashed password and the picked goods. The resulting
 * order detail can be cancelled through a confirm dialog.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.business.zhi20.httplib.utils.Md5Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J27: deliver goods from stock, and the self pick-up orders. */
@RunWith(RobolectricTestRunner.class)
public class J27DeliverTest {
    /**
     * Shared answers; per-test files are listed ahead of this one.
     */
    private static final String ROUTES = "src/test/resources/routes/j27-deliver.json";

    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
    }

    /** The stock list with its first goods picked, then deliver tapped. */
    private static Activity confirmDelivery() throws Exception {
        AppHost.signIn(2);
        Activity stock = AppHost.launch(DeliverGoodsActivity.class);
        // The deliver button stays disabled until a row is picked, so the click below would do
        // nothing without the pick.
        assertFalse(stock.findViewById(R.id.tv_deliver_goods).isEnabled());
        // Tapping rlt_select picks row 0, whose stock id 61 the confirm screen then asks about.
        UserActions.tapRow(stock.findViewById(R.id.rlv_deliver_goods), 0, R.id.rlt_select);
        AppHost.click(stock, R.id.tv_deliver_goods);
        return AppHost.follow();
    }

    @Test
    public void pickedStockIsDeliveredToTheDefaultAddressAndTheOrderShows() throws Exception {
        // Each test loads its routes itself because others here put their own file first.
        AppHost.backend(ROUTES, "stubs/routes.json");
        Activity confirm = confirmDelivery();
        assertEquals(ConfirmDeliveryActivity.class, confirm.getClass());
        String texts = AppHost.texts(confirm);
        assertTrue(texts, texts.contains("张三") && texts.contains("广东省广州市荔湾区一号") && texts.contains("轻体代餐粉") && texts.contains("¥10.00"));
        // The confirm screen fetches the picked stock by stock_ids.
        assertTrue(AppHost.log(), AppHost.log().contains("GET http://api.shop.example/api/agency/take/stocks?stock_ids=61 -> 200"));
        AppHost.click(confirm, R.id.tv_deliver_goods);
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_pay));
        UserActions.keyIn(confirm.getWindow().getDecorView(), "111111");
        // address_id 9 is the default address shown above and, like status, is sent as a string;
        // goods lists sku 101 with num 1.
        assertTrue(AppHost.log(), AppHost.log().contains("POST http://api.shop.example/api/agency/take/orders body={\"address_id\":\"9\",\"pay_password\":\""
                + Md5Utils.md5("111111") + "\",\"status\":\"8\",\"goods\":[{\"sku_id\":101,\"num\":1}]} -> 200"));
        Activity order = AppHost.follow();
        assertEquals(MyDeliverOrderDetailActivity.class, order.getClass());
        texts = AppHost.texts(order);
        assertTrue(texts, texts.contains("待发货") && texts.contains("订单编号：T7001") && texts.contains("取消订单"));
        // On this detail, tv_check_logistics is what opens the cancel dialog; its confirm sends
        // the PUT for order 7001 and then the success toast.
        AppHost.click(order, R.id.tv_check_logistics);
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertTrue(AppHost.log(), AppHost.log().contains("PUT http://api.shop.example/api/agency/take/order/cancel/7001 -> 200"));
        assertEquals("取消订单成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFirstTakeStartsAtItsMinimumAndOneTapAddsOne() throws Exception {
        AppHost.backend("src/test/resources/routes/j27-first.json", ROUTES, "stubs/routes.json");
        Activity confirm = confirmDelivery();
        assertEquals(ConfirmDeliveryActivity.class, confirm.getClass());
        // mark limits logSince to requests made from the tap on, so a request with the same goods
        // sent earlier cannot satisfy the check.
        int mark = AppHost.requests().size();
        UserActions.tapRow(confirm.findViewById(R.id.rlv_confirm_delivery), 0, R.id.iv_increase);
        // One tap on the plus leaves the goods entry at num 4.
        assertTrue(AppHost.logSince(mark), AppHost.logSince(mark).contains("{\"sku_id\":101,\"num\":4}"));
    }

    @Test
    public void overTheMonthlyLimitAReasonAndAPhotoAreRequired() throws Exception {
        AppHost.backend("src/test/resources/routes/j27-over.json", ROUTES, "stubs/routes.json");
        Activity confirm = confirmDelivery();
        // The over-limit answer shows the reason row as soon as the screen opens.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.rlt_reason).getVisibility());
        int before = AppHost.requests().size();
        // The first tap stops at the missing-reason toast and the second, after typing a reason,
        // at the missing-photo toast.
        AppHost.click(confirm, R.id.tv_deliver_goods);
        assertEquals("请填写自提申请原因", ShadowToast.getTextOfLatestToast());
        AppHost.type(confirm, R.id.et_reason, "门店活动需要");
        AppHost.click(confirm, R.id.tv_deliver_goods);
        assertEquals("请至少上传一张图片", ShadowToast.getTextOfLatestToast());
        // The unchanged request count proves neither tap sent an order.
        assertEquals(before, AppHost.requests().size());
    }

    @Test
    public void anOrderAwaitingFreightWithoutPhotosShowsItsDetail() throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
        AppHost.signIn(2);
        // This detail is opened by order id under the extra key datas_detail2.
        Activity order = AppHost.launch(MyDeliverOrderDetailActivity.class, AppHost.intent(MyDeliverOrderDetailActivity.class).putExtra("datas_detail2", 7002));
        String texts = AppHost.texts(order);
        assertTrue(texts, texts.contains("待填运费") && texts.contains("订单编号：T7002") && texts.contains("广东省广州市荔湾区一号"));
    }

    @Test
    public void outOfStockCannotBePickedAndPickUpOrdersLeadToTheirLogistics() throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
        AppHost.signIn(2);
        Activity stock = AppHost.launch(DeliverGoodsActivity.class);
        // Row 1 is out of stock: picking it only toasts, and the deliver button stays disabled.
        UserActions.tapRow(stock.findViewById(R.id.rlv_deliver_goods), 1, R.id.rlt_select);
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertFalse(stock.findViewById(R.id.tv_deliver_goods).isEnabled());

        Activity orders = AppHost.launch(MyDeliverGoodsActivity.class);
        String texts = AppHost.texts(orders);
        assertTrue(texts, texts.contains("订单编号为：T7001") && texts.contains("待收货") && texts.contains("查看物流"));
        // tv_check on an order row opens that order's logistics.
        UserActions.tapRow(orders.findViewById(R.id.rlv_all_self_order), 0, R.id.tv_check);
        Activity logistics = AppHost.follow();
        assertEquals(CheckLogisticsActivity.class, logistics.getClass());
        assertTrue(AppHost.texts(logistics), AppHost.texts(logistics).contains("物流信息 1"));
    }

    @Test
    public void aShipmentWithoutTrackingShowsInTheLogistics() throws Exception {
        // The untracked file answers first with a shipment that has no tracking; the logistics
        // screen still lists one entry.
        AppHost.backend("src/test/resources/routes/j27-untracked.json", ROUTES, "stubs/routes.json");
        AppHost.signIn(2);
        Activity orders = AppHost.launch(MyDeliverGoodsActivity.class);
        UserActions.tapRow(orders.findViewById(R.id.rlv_all_self_order), 0, R.id.tv_check);
        Activity logistics = AppHost.follow();
        assertEquals(CheckLogisticsActivity.class, logistics.getClass());
        assertTrue(AppHost.texts(logistics), AppHost.texts(logistics).contains("物流信息 1"));
    }
}

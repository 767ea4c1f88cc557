/*
 * Drives the retail order screens: the all-orders list and its detail, the unpaid tab selected
 * with "position" 1, the unpaid order detail, rebinding of rows in the unpaid list's adapter, and
 * retail replacement orders. On the unpaid tab an order is cancelled after a confirm dialog. The
 * unpaid order detail's button leads to payment, and the replacement orders' order-all button
 * hands goods to booking. Tests needing other responses pass an extra route file first. Three of
 * them call backend again with only the shared files after the action under test. Fragments inside
 * the tab ViewPager are reached through UserActions.page with the fragment class.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.business.zhi20.fragment.WaitPayRetailOrderFrament;
import com.business.zhi20.fragment.WaitTakeGoodsRetailOrderFrament;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J31: retail orders by tab, their detail, cancelling an unpaid order, retail replacement orders. */
@RunWith(RobolectricTestRunner.class)
public class J31RetailOrderTest {
    private static final String ROUTES = "src/test/resources/routes/j31-retail.json";

    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
    }

    @Test
    public void retailOrderOpensItsDetail() throws Exception {
        AppHost.signIn(2);
        Activity orders = AppHost.launch(RetailOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.rlv_retail_all);
        String texts = AppHost.texts(orders);
        // On a row, the buyer line is directly followed by the status line, and the row also shows
        // the item count and total.
        assertTrue(texts, texts.contains("买家:零售买家\n已完成") && texts.contains("共2件商品") && texts.contains("¥398.00"));
        AppHost.click(UserActions.row(list, 0));
        Activity detail = AppHost.follow();
        assertEquals(RetailOrderDetailActivity.class, detail.getClass());
        texts = AppHost.texts(detail);
        // The detail must show status, address, order number, buyer and price together.
        assertTrue(texts, texts.contains("已完成") && texts.contains("广东省广州市荔湾区一号") && texts.contains("订单编号: SN5101")
                && texts.contains("零售买家") && texts.contains("¥98.00"));
    }

    @Test
    public void unpaidOrderIsCancelledAfterConfirmingOrSentToPayment() throws Exception {
        AppHost.signIn(1);
        // A "position" of 1 opens the screen on the unpaid tab, and the page helper then returns
        // that tab's fragment view.
        Intent unpaid = AppHost.intent(RetailOrderActivity.class).putExtra("position", 1);
        FragmentActivity orders = AppHost.launch(RetailOrderActivity.class, unpaid);
        View tab = UserActions.page(orders, WaitPayRetailOrderFrament.class);
        assertTrue(AppHost.texts(orders), AppHost.texts(orders).contains("订单号:SN6101\n待付款"));
        // tv_check on an unpaid row opens a confirm dialog. Only after tv_confirm is a PUT sent to
        // cancel order 61.
        AppHost.click(tab.findViewById(R.id.tv_check));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppHost.click(dialog.findViewById(R.id.tv_confirm));
        assertTrue(AppHost.log(), AppHost.log().contains("PUT http://api.shop.example/api/order/cancel/61 -> 200"));
        assertEquals("取消订单成功！", ShadowToast.getTextOfLatestToast());

        Intent one = AppHost.intent(RetailOrderDetailActivity.class).putExtra("order_id", 61);
        Activity detail = AppHost.launch(RetailOrderDetailActivity.class, one);
        assertTrue(AppHost.texts(detail), AppHost.texts(detail).contains("待付款") && AppHost.texts(detail).contains("李四"));
        // On an unpaid detail, tv_delete_order leads to SelectPayStyleActivity. It passes the
        // price as the string "199.00", the order id 61 and a type of 2.
        AppHost.click(detail, R.id.tv_delete_order);
        Intent pay = AppHost.nextScreen();
        assertEquals(SelectPayStyleActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("199.00", pay.getStringExtra("goods_price"));
        assertEquals(61, pay.getIntExtra("order_id", -1));
        assertEquals(2, pay.getIntExtra("type", -1));
    }

    @Test
    public void aRowReboundFromAnUnpaidToAnAwaitingDeliveryOrderOffersNoActions() throws Exception {
        AppHost.backend("src/test/resources/routes/j31-rebind.json", ROUTES, "stubs/routes.json");
        AppHost.signIn(1);
        FragmentActivity orders = AppHost.launch(RetailOrderActivity.class, AppHost.intent(RetailOrderActivity.class).putExtra("position", 1));
        RecyclerView list = UserActions.page(orders, WaitPayRetailOrderFrament.class).findViewById(R.id.rlv_retail_all);
        // The routes are passed again before binding by hand, so later binds run with only the
        // shared routes.
        AppHost.backend(ROUTES, "stubs/routes.json");
        RecyclerView.Adapter adapter = list.getAdapter();
        // One ViewHolder is bound to position 0 and then to position 1. Position 1 must hide both
        // tv_check and tv_delete, so a bind has to reset the visibility that an earlier bind
        // turned on.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tv_check).getVisibility());
        adapter.bindViewHolder(row, 1);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.tv_check).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.tv_delete).getVisibility());
    }

    @Test
    public void orderingAllReplacementsAfterARefreshKeepsEachGoodsCount() throws Exception {
        AppHost.backend("src/test/resources/routes/j31-replacement.json", ROUTES, "stubs/routes.json");
        AppHost.signIn(2);
        Activity replacements = AppHost.launch(RetailReplacementOrderActivity.class);
        // A positive pull refreshes. The booking extra must still hold a single entry for goods 11
        // with num 2, so counts from the load before the refresh must not be added to the
        // refreshed ones.
        UserActions.pull(replacements.findViewById(R.id.refreshLayout), 600);
        AppHost.click(replacements, R.id.btn_replenishment_all);
        Intent booking = AppHost.nextScreen();
        AppHost.backend(ROUTES, "stubs/routes.json");
        assertEquals(BookingGoodsActivity.class.getName(), booking.getComponent().getClassName());
        // Comparing the printed form of the map checks its keys, their order and each count in one
        // assertion.
        assertEquals("{11={num=2}}", String.valueOf(booking.getSerializableExtra("goods_list")));
    }

    @Test
    public void orderingAllReplacementsAfterASecondPageTakesItsGoodsToo() throws Exception {
        AppHost.backend("src/test/resources/routes/j31-pages.json", ROUTES, "stubs/routes.json");
        AppHost.signIn(2);
        Activity replacements = AppHost.launch(RetailReplacementOrderActivity.class);
        // A negative pull loads the next page. Goods 13 from that page must join goods 11 from the
        // first page.
        UserActions.pull(replacements.findViewById(R.id.refreshLayout), -600);
        AppHost.click(replacements, R.id.btn_replenishment_all);
        Intent booking = AppHost.nextScreen();
        AppHost.backend(ROUTES, "stubs/routes.json");
        assertEquals("{11={num=2}, 13={num=5}}", String.valueOf(booking.getSerializableExtra("goods_list")));
    }

    @Test
    public void waitingForReceiptLoadsTheNextPageAndEmptyReplacementsHideBooking() throws Exception {
        AppHost.signIn(2);
        FragmentActivity orders = AppHost.launch(RetailOrderActivity.class);
        ((ViewPager) orders.findViewById(R.id.tab_viewpager)).setCurrentItem(3);
        AppHost.settle();
        UserActions.pull(UserActions.page(orders, WaitTakeGoodsRetailOrderFrament.class).findViewById(R.id.refreshLayout), -600);
        // Loading more on that tab must request page 2 with status=2.
        assertTrue(AppHost.log(), AppHost.log().contains("GET http://api.shop.example/api/agency/orders?status=2&page=2 -> 200"));

        Activity replacements = AppHost.launch(RetailReplacementOrderActivity.class);
        // With the shared routes, the replacement screen shows llt_success and hides the order-all
        // button.
        assertEquals(View.VISIBLE, replacements.findViewById(R.id.llt_success).getVisibility());
        assertEquals(View.GONE, replacements.findViewById(R.id.btn_replenishment_all).getVisibility());
    }
}

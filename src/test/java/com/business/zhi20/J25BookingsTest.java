/*
 * Checks the bookings list and the order detail against route files. A finished booking opens its
 * detail, whose parcel row leads to logistics for that order. An order awaiting shipment hides the
 * logistics and top-address blocks. An empty list shows the empty view and sends nothing when
 * paged further. bookings() signs in and opens the list, and detail(id) builds a detail intent
 * keyed by id.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J25: my bookings and the order detail. */
@RunWith(RobolectricTestRunner.class)
public class J25BookingsTest {
    private static final String ROUTES = "src/test/resources/routes/j25-bookings.json";

    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
    }

    private static Activity bookings() {
        AppHost.signIn(2);
        return AppHost.launch(MyBookingGoodsActivity.class);
    }

    /**
     * The id extra picks which order's routes the detail screen fetches.
     */
    private static Intent detail(int id) {
        return AppHost.intent(MyOrderDetailActivity.class).putExtra("id", id);
    }

    @Test
    public void aBookingOpensItsDetailWithTheDeliveredParcel() throws Exception {
        // Each test loads its routes itself because the empty-list test puts its own file first.
        AppHost.backend(ROUTES, "stubs/routes.json");
        Activity list = bookings();
        String texts = AppHost.texts(list);
        assertTrue(texts, texts.contains("订单编号：R2024001") && texts.contains("已完成") && texts.contains("共3件商品") && texts.contains("¥597.00"));
        RecyclerView rows = list.findViewById(R.id.rlv_my_booking);
        // The whole row is clicked, not a control inside it, to open the detail.
        AppHost.click(UserActions.row(rows, 0));
        Activity detail = AppHost.follow();
        assertEquals(MyOrderDetailActivity.class, detail.getClass());
        texts = AppHost.texts(detail);
        assertTrue(texts, texts.contains("已完成") && texts.contains("¥597.00") && texts.contains("¥587.00") && texts.contains("订单编号：R2024001")
                && texts.contains("张三") && texts.contains("广东省广州市荔湾区一号") && texts.contains("您的快件已签收") && texts.contains("轻体代餐粉"));
        // The parcel row leads to the logistics of this order.
        AppHost.click(detail, R.id.rlt_sign_for_status);
        Intent next = AppHost.nextScreen();
        assertEquals(CheckLogisticsActivity.class.getName(), next.getComponent().getClassName());
        // 71 is the order id handed to logistics; R2024001 is only the order number shown as text.
        assertEquals(71, next.getIntExtra("order_id", -1));
    }

    @Test
    public void anOrderNotYetShippedHidesTheLogistics() throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
        AppHost.signIn(2);
        Activity detail = AppHost.launch(MyOrderDetailActivity.class, detail(72));
        assertTrue(AppHost.texts(detail), AppHost.texts(detail).contains("待发货"));
        // With the status 待发货 both the logistics block and the top address block stay gone.
        assertEquals(View.GONE, detail.findViewById(R.id.rlt_btn_logistics).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.rlt_top_address).getVisibility());
    }

    @Test
    public void noBookingsShowTheEmptyViewAndNoFurtherPage() throws Exception {
        AppHost.backend("src/test/resources/routes/j25-empty.json", "stubs/routes.json");
        Activity list = bookings();
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_no_data).getVisibility());
        // Comparing the request count before and after the pull proves the load-more drag sent
        // nothing; a negative distance drags for the next page.
        int before = AppHost.requests().size();
        UserActions.pull(list.findViewById(R.id.refreshLayout), -600);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(before, AppHost.requests().size());
    }
}

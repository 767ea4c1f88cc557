/*
 * Exercises the distribution screens against stubbed routes: the completed distribution order list
 * and its detail, the distribution center, the replacement order list and the booking screen. The
 * distribution center shows an invitation-code form or a waiting status depending on the
 * "parent_id" extra. The replacement order list's order-all button sums goods by id before handing
 * them to the booking screen. Each test signs in before launching. Tests needing other responses
 * pass an extra route file ahead of the shared ones, and they reach the next screen with
 * AppHost.follow or AppHost.nextScreen after a tap.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.business.zhi20.util.SpUtils;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J30: distribution center, distribution orders and replacement orders. */
@RunWith(RobolectricTestRunner.class)
public class J30DistributionTest {
    /**
     * Shared by the class setup and by the tests that pass the routes again before signing in.
     */
    private static final String ROUTES = "src/test/resources/routes/j30-distribution.json";

    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
    }

    @Test
    public void completedOrderOpensItsDetail() throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
        AppHost.signIn(2);
        Activity orders = AppHost.launch(DistributionOrderActivity.class);
        String texts = AppHost.texts(orders);
        // The first list row must carry its order number, buyer and total. The click below targets
        // this same row 0.
        assertTrue(texts, texts.contains("订单编号：SN3101") && texts.contains("买家：零售买家") && texts.contains("¥398.00"));
        RecyclerView list = orders.findViewById(R.id.rlv_retail_success);
        AppHost.click(UserActions.row(list, 0));
        Activity detail = AppHost.follow();
        assertEquals(DistributionOrderDetailActivity.class, detail.getClass());
        texts = AppHost.texts(detail);
        assertTrue(texts, texts.contains("已完成") && texts.contains("快件已签收") && texts.contains("零售买家") && texts.contains("98.00"));
    }

    @Test
    public void inviteCodeIsRequiredThenSentAndStatusShowsTheInviter() throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
        AppHost.signIn(0);
        // A "parent_id" of 0 opens the form path, so the invitation-code prompt is shown instead
        // of the waiting layout.
        Intent form = AppHost.intent(DistributionCenterActivity.class).putExtra("parent_id", 0);
        Activity center = AppHost.launch(DistributionCenterActivity.class, form);
        assertTrue(AppHost.texts(center).contains("填写邀请码"));
        AppHost.click(center, R.id.tv_invite_code);
        // Submitting with an empty field must only toast. The next assertion proves no request
        // reached /api/invitations.
        assertEquals("邀请码不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(AppHost.log().contains("/api/invitations"));
        // The typed value has surrounding spaces, but the logged form value is "AB12", so the code
        // is trimmed before it is sent.
        AppHost.type(center, R.id.edit_invite_code, " AB12 ");
        AppHost.click(center, R.id.tv_invite_code);
        assertTrue(AppHost.log(), AppHost.log().contains("POST http://api.shop.example/api/invitations form={invitation_code=AB12} -> 200"));
        assertEquals("提交邀请码成功", ShadowToast.getTextOfLatestToast());
        // A successful submission finishes the center screen, so the status case below needs a
        // fresh launch.
        assertTrue(center.isFinishing());

        // A non-zero "parent_id" (5 here) switches to the waiting layout, whose text names the
        // inviter returned by the routes.
        Intent status = AppHost.intent(DistributionCenterActivity.class).putExtra("parent_id", 5);
        center = AppHost.launch(DistributionCenterActivity.class, status);
        assertEquals(View.VISIBLE, center.findViewById(R.id.layout_invite_wait).getVisibility());
        assertTrue(AppHost.texts(center), AppHost.texts(center).contains("快联系你的服务推广人推广人甲, 把你的审核通过吧。"));
        // After the status loads, the preference "ispreess" must hold 2. The default of -100 makes
        // a missing key fail the check.
        assertEquals(2, SpUtils.getInt(center, "ispreess", -100));
    }

    @Test
    public void aRefusedStatusStillClosesTheLoadingDialog() throws Exception {
        // The j30-more.json routes come first. The only check is that the latest dialog is no
        // longer showing after a refused status, so the refusal path must dismiss the loading
        // dialog too.
        AppHost.backend("src/test/resources/routes/j30-more.json", ROUTES, "stubs/routes.json");
        AppHost.signIn(0);
        AppHost.launch(DistributionCenterActivity.class, AppHost.intent(DistributionCenterActivity.class).putExtra("parent_id", 5));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void replacementOrdersAreSummedByGoodsForTheWholeBooking() throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
        AppHost.signIn(2);
        Activity orders = AppHost.launch(DistributionReplacementOrderActivity.class);
        Button all = orders.findViewById(R.id.btn_replenishment_all);
        // The label count is the summed goods quantity: goods 11 and 12 with num 2 each give 2 + 2
        // = 4.
        assertEquals("全单订货（4）", all.getText().toString());
        AppHost.click(all);
        Intent booking = AppHost.nextScreen();
        assertEquals(BookingGoodsActivity.class.getName(), booking.getComponent().getClassName());
        // The "goods_list" extra maps each goods id to a map holding its "num". The cast is
        // unchecked, so a differently shaped extra fails only at the get calls.
        Map<Integer, Map<String, Integer>> goods = (Map<Integer, Map<String, Integer>>) booking.getSerializableExtra("goods_list");
        assertEquals(2, (int) goods.get(11).get("num"));
        assertEquals(2, (int) goods.get(12).get("num"));

        RecyclerView list = orders.findViewById(R.id.rlv_distribution_replacement_order);
        // Tapping the buyer area of row 0 opens the replacement detail. The assertion below also
        // requires that detail to omit payment time text.
        UserActions.tapRow(list, 0, R.id.rlt_buyer);
        Activity detail = AppHost.follow();
        assertEquals(DistributionReplacementOrderDetailActivity.class, detail.getClass());
        String texts = AppHost.texts(detail);
        assertTrue(texts, texts.contains("订单编号：SN4101") && texts.contains("补单买家") && !texts.contains("付款时间"));
    }

    @Test
    public void orderingAllAfterASecondPageTakesItsGoodsToo() throws Exception {
        AppHost.backend("src/test/resources/routes/j30-more.json", ROUTES, "stubs/routes.json");
        AppHost.signIn(2);
        Activity orders = AppHost.launch(DistributionReplacementOrderActivity.class);
        // A negative pull loads more. The log must show page=2 requested with status=0 and type=4.
        UserActions.pull(orders.findViewById(R.id.refreshLayout), -600);
        assertTrue(AppHost.log(), AppHost.log().contains("orders?status=0&page=2&type=4 -> 200"));
        Button all = orders.findViewById(R.id.btn_replenishment_all);
        // The count now includes the second page: goods 11 with num 1 plus goods 13 with num 5
        // gives 1 + 5 = 6, and both ids must be in the booking map.
        assertEquals("全单订货（6）", all.getText().toString());
        AppHost.click(all);
        Map<Integer, Map<String, Integer>> goods = (Map<Integer, Map<String, Integer>>) AppHost.nextScreen().getSerializableExtra("goods_list");
        assertEquals(1, (int) goods.get(11).get("num"));
        assertEquals(5, (int) goods.get(13).get("num"));
    }

}

/*
 * Covers the booking screen and the confirm screens it leads to. Normal goods are priced by tier
 * and paid from the balance. A deleted row stays out of the order, and a promotion suit is bought
 * with the pay password. Also covered are the material tab's list, the minimum-delivery rule for a
 * typed count, and the short-balance, below-minimum and no-password branches. booking(tab) signs
 * in, opens the screen and selects a tab. payWithPassword submits, confirms the pay dialog and
 * keys the password, so the logged request carries Md5Utils.md5 of the digits, not the digits.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.business.zhi20.fragment.MaterialGoodsFragment;
import com.business.zhi20.httplib.utils.Md5Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J24: book goods (promotion suits and normal booking) and confirm. */
@RunWith(RobolectricTestRunner.class)
public class J24BookingTest {
    /**
     * Shared answers for this class; tests that need different ones list their own file ahead of
     * this one.
     */
    private static final String ROUTES = "src/test/resources/routes/j24-booking.json";

    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
    }

    /**
     * The tests pass 0 for the promotion suits, 1 for normal booking and 2 for the material goods.
     */
    private static Activity booking(int tab) {
        AppHost.signIn(2);
        Activity booking = AppHost.launch(BookingGoodsActivity.class);
        ((TabLayout) booking.findViewById(R.id.tablayout)).getTabAt(tab).select();
        // Selecting a tab loads its list; settling here lets callers tap rows at once.
        AppHost.settle();
        return booking;
    }

    /** Confirms the pay dialog and keys in 111111 on the password pad. */
    private static void payWithPassword(Activity screen) {
        AppHost.click(screen, R.id.tv_submit_order);
        // The dialog is found as the latest one shown, so this must follow the submit tap
        // directly.
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_pay));
        UserActions.keyIn(screen.getWindow().getDecorView(), "111111");
    }

    @Test
    public void normalBookingIsPricedAtTheTierAndPaidFromTheBalance() throws Exception {
        // Each test loads its routes itself because others in this class load extra files first,
        // and JUnit fixes no test order.
        AppHost.backend(ROUTES, "stubs/routes.json");
        Activity booking = booking(1);
        // Two taps on the first row's plus bring its count to 2, which the button label then
        // shows.
        UserActions.tapRow(booking.findViewById(R.id.rlv_booking_goods), 0, R.id.iv_increase);
        UserActions.tapRow(booking.findViewById(R.id.rlv_booking_goods), 0, R.id.iv_increase);
        assertTrue(AppHost.texts(booking), AppHost.texts(booking).contains("立即订货（2）"));
        AppHost.click(booking, R.id.btn_booking_now);
        Activity confirm = AppHost.follow();
        assertEquals(ConfirmBookingGoodsActivity.class, confirm.getClass());
        // The banner's figures add up: 1000.00 already ordered + 398.00 now + 3602.00 short =
        // 5000.00.
        String texts = AppHost.texts(confirm);
        // 2 x 199.00 with 1000.00 already ordered is short of the province tier: the city price applies.
        assertTrue(texts, texts.contains("¥300.00") && texts.contains("特惠总价：¥398.00") && texts.contains("差¥3602.00特惠价可定省级分销服务商进货价格"));
        payWithPassword(confirm);
        // The body is JSON: the ¥300.00 shown is sent as price 30000, a hundredfold, with sku 101
        // at num 2.
        assertTrue(AppHost.log(), AppHost.log().contains("POST http://api.shop.example/api/agency/replenish/orders body={\"price\":\"30000\",\"pay_password\":\""
                + Md5Utils.md5("111111") + "\",\"sku_id\":[{\"sku_id\":101,\"num\":2}]} -> 200"));
        assertEquals("付款成功", ShadowToast.getTextOfLatestToast());
        Activity order = AppHost.follow();
        assertEquals(MyOrderDetailActivity.class, order.getClass());
        assertEquals(9002, order.getIntent().getIntExtra("id", -1));
    }

    @Test
    public void goodsDeletedOnTheConfirmScreenAreNotOrdered() throws Exception {
        // The two-goods file comes first so the booking list has a second row to tap; the others
        // supply the remaining routes.
        AppHost.backend("src/test/resources/routes/j24-two-goods.json", ROUTES, "stubs/routes.json");
        Activity booking = booking(1);
        UserActions.tapRow(booking.findViewById(R.id.rlv_booking_goods), 0, R.id.iv_increase);
        UserActions.tapRow(booking.findViewById(R.id.rlv_booking_goods), 1, R.id.iv_increase);
        AppHost.click(booking, R.id.btn_booking_now);
        Activity confirm = AppHost.follow();
        // Row 1's delete control only opens a confirm dialog; the row is dropped once tv_confirm
        // is clicked, leaving sku 101 at num 1 alone in the order.
        UserActions.tapRow(confirm.findViewById(R.id.rlv_confirm_booking_goods), 1, R.id.llt_delete_deliver);
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        payWithPassword(confirm);
        assertTrue(AppHost.log(), AppHost.log().contains("\"sku_id\":[{\"sku_id\":101,\"num\":1}]} -> 200"));
    }

    @Test
    public void promotionSuitIsBoughtWithThePayPassword() throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
        Activity booking = booking(0);
        assertTrue(AppHost.texts(booking), AppHost.texts(booking).contains("省级分销套装") && AppHost.texts(booking).contains("3000.00"));
        // The cover of a suit of several goods opens the suit's detail.
        UserActions.tapRow(booking.findViewById(R.id.rlv_promotion_suit), 0, R.id.iv_material_goods);
        Intent next = AppHost.nextScreen();
        assertEquals(PromotionSuitDetailActivity.class.getName(), next.getComponent().getClassName());
        // goods_ids is the comma-joined ids of the suit's goods, here 11 and 12.
        assertEquals("11,12", next.getStringExtra("goods_ids"));
        UserActions.tapRow(booking.findViewById(R.id.rlv_promotion_suit), 0, R.id.btn_buy);
        Activity confirm = AppHost.follow();
        assertEquals(PromotionSuitConfirmBookingActivity.class, confirm.getClass());
        assertTrue(AppHost.texts(confirm), AppHost.texts(confirm).contains("购买后可升级成为省级分销服务商") && AppHost.texts(confirm).contains("¥3000.00"));
        payWithPassword(confirm);
        // Suit orders go as a form with comb_id 41 and the hashed password, not as a JSON body
        // like normal booking.
        assertTrue(AppHost.log(), AppHost.log().contains("POST http://api.shop.example/api/agency/post/order/combs form={pay_password=" + Md5Utils.md5("111111") + ", comb_id=41} -> 200"));
        assertEquals(MyOrderDetailActivity.class, AppHost.follow().getClass());
    }

    @Test
    public void theMaterialTabListsTheMaterialGoods() throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
        FragmentActivity booking = (FragmentActivity) booking(2);
        // The list is fetched on selecting tab 2, and the row is looked up inside the
        // MaterialGoodsFragment page.
        assertTrue(AppHost.log(), AppHost.log().contains("GET http://api.shop.example/api/agency/material/goodses -> 200"));
        assertTrue(UserActions.withText(UserActions.page(booking, MaterialGoodsFragment.class), "宣传册") != null);
    }

    @Test
    public void aQuantityTypedBelowTheMinimumDeliveryIsRaisedToIt() throws Exception {
        AppHost.backend(ROUTES, "src/test/resources/routes/j11-empty.json", "stubs/routes.json");
        AppHost.signIn(1);
        Activity confirm = AppHost.launch(PromotionSuitConfirmBookingActivity2.class, new Intent(RuntimeEnvironment.getApplication(),
                PromotionSuitConfirmBookingActivity2.class).putExtra("name", "省级分销套装").putExtra("id", 41).putExtra("balance", 1000000L).putExtra("is_exist_password", 1));
        EditText count = (EditText) UserActions.row(confirm.findViewById(R.id.rlv_confirm_booking_good), 0).findViewById(R.id.et_buy_count);
        // The box is focused first so the change arrives as if typed by the user; after settling,
        // the toast shows and the stock-gain line reads 7, not the 1 typed.
        count.requestFocus();
        count.setText("1");
        AppHost.settle();
        assertEquals("不低于最小发货数量", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.texts(confirm), AppHost.texts(confirm).contains("库存增加：7"));
    }

    @Test
    public void shortBalanceLeadsToRechargeAVipBelowTheMinimumCannotOrderAndNoPasswordAsksForOne() throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
        AppHost.signIn(2);
        Activity confirm = AppHost.launch(PromotionSuitConfirmBookingActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PromotionSuitConfirmBookingActivity.class).putExtra("name", "省级分销套装").putExtra("id", 41).putExtra("balance", 100L).putExtra("is_exist_password", 1));
        AppHost.click(confirm, R.id.tv_submit_order);
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_pay));
        assertEquals(RechargeActivity.class.getName(), AppHost.nextScreen().getComponent().getClassName());

        // The vip routes come first for the rest of the test.
        AppHost.backend("src/test/resources/routes/j24-vip.json", ROUTES, "stubs/routes.json");
        Activity booking = booking(1);
        UserActions.tapRow(booking.findViewById(R.id.rlv_booking_goods), 0, R.id.iv_increase);
        // One item at 199.00 is under the 500.00 minimum, so the banner refuses the order and the
        // button stops taking clicks.
        assertTrue(AppHost.texts(booking), AppHost.texts(booking).contains("总订单额(¥ 199.00)小于500.00元，无法订货"));
        assertFalse(booking.findViewById(R.id.btn_booking_now).isClickable());
        // Without a pay password, buying a suit asks to set one first.
        UserActions.tapRow(booking.findViewById(R.id.rlv_promotion_suit), 0, R.id.btn_buy);
        Activity noPassword = AppHost.follow();
        assertEquals(MaterialConfirmBookingGoodsActivity.class, noPassword.getClass());
        assertTrue(AppHost.texts(noPassword), AppHost.texts(noPassword).contains("确认进货"));
        // Confirming the dialog on that screen leads to setting a pay password.
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals(SetPaymentPwdActivity.class.getName(), AppHost.nextScreen().getComponent().getClassName());
    }
}

package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.business.zhi20.fsbtickets.activity.EdAplyStatuesActivity;
import com.business.zhi20.fsbtickets.activity.EdMakeSureOrderActivity;
import com.business.zhi20.fsbtickets.activity.EdSignTrainingOrderDetailActivity;
import com.business.zhi20.fsbtickets.activity.EdSignUpTrainingListActivity;
import com.business.zhi20.fsbtickets.activity.EdSignUpTrainingOrderListActivity;
import com.business.zhi20.fsbtickets.activity.PayGoodsCostActivity2;
import com.business.zhi20.fsbtickets.activity.QrCodeBigImgDisplayPageActivity;
import com.business.zhi20.httplib.bean.EdSignTainingOrderDetailInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J47: training tickets, from the list to the order, the order list and its codes. */
@RunWith(RobolectricTestRunner.class)
public class J47TicketsTest {
    /**
     * The ticket routes come before the shared stubs in both calls that load them.
     */
    private static final String ROUTES = "src/test/resources/routes/j47-tickets.json";

    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
    }

    @Before
    public void signIn() throws Exception {
        // Routes are loaded again for every test as well as once per class, and signing in here
        // lets each test launch its screen without doing so itself.
        AppHost.backend(ROUTES, "stubs/routes.json");
        AppHost.signIn(2);
    }

    /** Types into a contact row and closes the keyboard with its Done key. */
    private static void contact(Activity confirm, int row, String text) {
        // Row 0 of the contact list takes the name and row 1 takes the phone.
        EditText field = UserActions.row(confirm.findViewById(R.id.rlv_make_sure_order_contact), row).findViewById(R.id.et_values);
        field.setText(text);
        // Sending Done after setText is how the value is committed. The settle step runs whatever
        // that action posts.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppHost.settle();
    }

    /** Taps sign-up after the screen's 3-second guard against repeated taps has run out. */
    private static String signUp(Activity confirm) {
        // The tag keeps the time of the last accepted tap. Setting it to 0 makes the elapsed time
        // exceed the 3-second guard, so the tap goes through.
        confirm.findViewById(R.id.tv_sign_up).setTag(R.id.event_emit, 0L);
        AppHost.click(confirm, R.id.tv_sign_up);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void buyingATicketSendsTheOrderAndOpensItsPayment() throws Exception {
        Activity list = AppHost.launch(EdSignUpTrainingListActivity.class);
        assertTrue(AppHost.texts(list).contains("春季训练营门票"));
        AppHost.click(list, R.id.layout_course_list);
        Activity detail = AppHost.follow();
        AppHost.click(detail, R.id.tv_buy_course);
        Activity confirm = AppHost.follow();
        contact(confirm, 0, "张三");
        contact(confirm, 1, "13800001111");
        AppHost.click(confirm, R.id.iv_increase);
        // Raising the count to 2 shows 398.00, that is 2 × 199.00.
        assertTrue(AppHost.texts(confirm).contains("398.00"));
        // This is the first tap on the screen, so no guard reset is needed.
        AppHost.click(confirm, R.id.tv_sign_up);
        // The form carries ticket 31, the count of 2, both contacts and a share id of 0.
        assertTrue(AppHost.log(), AppHost.log().contains("POST http://api.shop.example/api/ticket/confirm form={id=31, goods_num=2, name=张三, phone=13800001111, ticket_share_id=0} -> 200"));
        Activity pay = AppHost.follow();
        assertEquals(PayGoodsCostActivity2.class, pay.getClass());
        assertTrue(AppHost.texts(pay), AppHost.texts(pay).contains("¥398.00") && AppHost.texts(pay).contains("订单号：T2024001"));
    }

    @Test
    public void confirmChecksContactsLimitAndTheAnswer() {
        // The checks run in a set order: contact name, then phone, then a count above buy_max (4 >
        // 3). Only with a count of 3 does the request go out, and the server answers that tickets
        // are sold out.
        Activity confirm = AppHost.launch(EdMakeSureOrderActivity.class, AppHost.intent(EdMakeSureOrderActivity.class).putExtra("type", 2).putExtra("ticket_id", 31).putExtra("buy_max", 3));
        assertEquals("请输入联系人", signUp(confirm));
        contact(confirm, 0, "王五");
        assertEquals("请输入联系号码", signUp(confirm));
        contact(confirm, 1, "13800002222");
        AppHost.type(confirm, R.id.et_buy_count, "4");
        assertEquals("最大购买数量为3", signUp(confirm));
        AppHost.type(confirm, R.id.et_buy_count, "3");
        assertEquals("门票已售罄", signUp(confirm));
        // No check and no refused answer opens another screen.
        assertEquals(null, AppHost.nextScreen());
    }

    @Test
    public void aCountOfZerosIsOrderedAsOne() {
        Activity confirm = AppHost.launch(EdMakeSureOrderActivity.class, AppHost.intent(EdMakeSureOrderActivity.class).putExtra("type", 2).putExtra("ticket_id", 31).putExtra("buy_max", 3));
        contact(confirm, 0, "张三");
        contact(confirm, 1, "13800001111");
        // A count typed as "00" is sent as goods_num=1.
        AppHost.type(confirm, R.id.et_buy_count, "00");
        AppHost.click(confirm, R.id.tv_sign_up);
        assertTrue(AppHost.log(), AppHost.log().contains("POST http://api.shop.example/api/ticket/confirm form={id=31, goods_num=1, name=张三"));
    }

    @Test
    public void orderListOpensAPaidOrderItsCodesAndCancelsAnUnpaidOne() throws Exception {
        EdSignUpTrainingOrderListActivity list = AppHost.launch(EdSignUpTrainingOrderListActivity.class);
        // The fragment at index 1 is the empty tab and index 0 holds the order list.
        View emptyTab = list.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals(View.VISIBLE, emptyTab.findViewById(R.id.tv_no_data).getVisibility());
        RecyclerView orders = list.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rlv_retail_order);
        // Tapping the body of unpaid row 1 opens nothing. Its second action button, confirmed in a
        // dialog, cancels order T2024002 and leaves a single row.
        UserActions.tapRow(orders, 1, R.id.layout_order_list);
        assertEquals(null, AppHost.nextScreen());
        AppHost.click(UserActions.row(UserActions.row(orders, 1).findViewById(R.id.rlv_order_type), 1));
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertTrue(AppHost.log(), AppHost.log().contains("POST http://api.shop.example/api/ticket/cancel form={order_no=T2024002} -> 200"));
        assertEquals(1, orders.getAdapter().getItemCount());

        // After the cancel the paid order is row 0. Its details show the amount, and tapping code
        // row 1 opens the large-code screen marked as used.
        UserActions.tapRow(orders, 0, R.id.layout_order_list);
        Activity detail = AppHost.follow();
        assertEquals(EdSignTrainingOrderDetailActivity.class, detail.getClass());
        assertTrue(AppHost.texts(detail).contains("订单金额：¥ 398.00"));
        UserActions.tapRow(detail.findViewById(R.id.rlv_qr_code), 1, R.id.iv_code);
        Activity codes = AppHost.follow();
        assertEquals(QrCodeBigImgDisplayPageActivity.class, codes.getClass());
        assertTrue(AppHost.texts(codes).contains("已使用"));
    }

    @Test
    public void aCodeIsSavedFromItsLongPressMenu() {
        // One code with status 0 is built from JSON and passed to the screen as its mDatas list.
        ArrayList<EdSignTainingOrderDetailInfo.DataBean.QrCodeListBean> codes = new Gson().fromJson("[{\"id\":1,\"qr_code_img\":\"T2024001-1\",\"status\":0,\"virtual_code\":\"V1\"}]",
                new TypeToken<ArrayList<EdSignTainingOrderDetailInfo.DataBean.QrCodeListBean>>() { }.getType());
        // Storage permission and mounted external storage must be in place before saving can
        // succeed.
        AppHost.grant("android.permission.WRITE_EXTERNAL_STORAGE");
        AppHost.mountExternalStorage();
        Activity page = AppHost.launch(QrCodeBigImgDisplayPageActivity.class, AppHost.intent(QrCodeBigImgDisplayPageActivity.class).putExtra("mDatas", codes));
        for (View v : UserActions.views(page.getWindow().getDecorView(), View.class)) {
            // isShown limits the long press to the code layout that is actually on screen.
            if (v.getId() == R.id.layout_qr_code && v.isShown()) {
                v.performLongClick();
                break;
            }
        }
        AppHost.settle();
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.layout_save_location));
        assertEquals("保存二维码图片成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unpaidResultOffersToPayAgainAndPaidOneOpensTheOrder() throws Exception {
        Activity unpaid = AppHost.launch(EdAplyStatuesActivity.class, AppHost.intent(EdAplyStatuesActivity.class).putExtra("type", 3).putExtra("isPayStatues", false).putExtra("order_id", "T2024001"));
        // The order number is shown in groups of four characters, each followed by a space:
        // T2024001 becomes "T202 4001 ".
        assertTrue(AppHost.texts(unpaid), AppHost.texts(unpaid).contains("支付失败") && AppHost.texts(unpaid).contains("订单号：T202 4001 "));
        // On a failed payment, the pay-again button finishes the result screen.
        AppHost.click(unpaid, R.id.tv_aply);
        assertTrue(unpaid.isFinishing());
        Activity paid = AppHost.launch(EdAplyStatuesActivity.class, AppHost.intent(EdAplyStatuesActivity.class).putExtra("type", 3).putExtra("isPayStatues", true).putExtra("order_id", "T2024001"));
        AppHost.click(paid, R.id.tv_View_Order);
        Intent next = AppHost.nextScreen();
        assertEquals(EdSignTrainingOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // On a successful payment, view order opens the order details with the same order number.
        assertEquals("T2024001", next.getStringExtra("order_no"));
    }
}

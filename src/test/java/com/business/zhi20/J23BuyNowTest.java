/*
 * Drives the buy-now confirm screen for one item against route files. Each test signs in and opens
 * the screen with a sku and a count of 1, then checks the quote and order requests in the request
 * log and the screen that follows. The quoted default address goes into the order form. A picked
 * address triggers a fresh quote that replaces it. A sku quoted with no address keeps the
 * add-address entry and refuses to submit.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.business.zhi20.httplib.bean.LocationManage;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J23: buy one item now. */
@RunWith(RobolectricTestRunner.class)
public class J23BuyNowTest {
    /**
     * Routes are loaded once for the class; no test here loads other route files, so all three see
     * the same answers.
     */
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend("src/test/resources/routes/j23-buy.json", "stubs/routes.json");
    }

    /** As the goods detail opens it: the sku and count picked in its buy dialog. */
    private static Activity confirm(int sku) {
        // Sign-in comes before the launch because the screen sends its quote as soon as it opens,
        // before any tap.
        AppHost.signIn(0);
        return AppHost.launch(StoreGoodsDetailConfirmOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                StoreGoodsDetailConfirmOrderActivity.class).putExtra("sku_id", sku).putExtra("num", 1));
    }

    @Test
    public void orderGoesToTheDefaultAddressAndOnToPayment() throws Exception {
        Activity confirm = confirm(101);
        String texts = AppHost.texts(confirm);
        assertTrue(texts, texts.contains("张三") && texts.contains("广东省广州市荔湾区一号") && texts.contains("实付：¥199.00")
                && texts.contains("共1件商品") && texts.contains("(已免运费)"));
        // The quote carries the sku and count from the intent extras.
        assertTrue(AppHost.log(), AppHost.log().contains("POST http://api.shop.example/api/order/confirms form={num=1, sku_id=101} -> 200"));
        AppHost.type(confirm, R.id.et_leave_word, "尽快");
        AppHost.click(confirm, R.id.tv_submit_order);
        // address_id 9 comes from the default address the quote returned, and desc carries the
        // text typed into the leave-word box.
        assertTrue(AppHost.log(), AppHost.log().contains("POST http://api.shop.example/api/orders form={address_id=9, num=1, sku_id=101, desc=尽快} -> 200"));
        Activity pay = AppHost.follow();
        assertEquals(SelectPayStyleActivity.class, pay.getClass());
        // The -1 defaults make a missing extra fail the check rather than match by chance.
        assertEquals("199.00", pay.getIntent().getStringExtra("goods_price"));
        assertEquals(2, pay.getIntent().getIntExtra("type", -1));
        assertEquals(8802, pay.getIntent().getIntExtra("order_id", -1));
    }

    @Test
    public void anotherAddressIsQuotedAgainAndUsedForTheOrder() throws Exception {
        Activity confirm = confirm(101);
        AppHost.click(confirm, R.id.rlt_infos);
        Intent picker = AppHost.nextScreen();
        assertEquals(LocationManageActivity.class.getName(), picker.getComponent().getClassName());
        LocationManage.ListBean address = new Gson().fromJson("{\"id\":12,\"consignee\":\"王五\",\"phone\":\"85200000\",\"country\":2,"
                + "\"province\":\"香港\",\"city\":\"九龙\",\"district\":\"油尖旺\",\"address\":\"三号\"}", LocationManage.ListBean.class);
        // Hands the picker's result straight back to the confirm screen as if an address had been
        // chosen; settle lets the new quote finish before the checks.
        shadowOf(confirm).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("address", address));
        AppHost.settle();
        String texts = AppHost.texts(confirm);
        // This address is charged carriage: 199.00 plus 10.50 gives the 209.50 shown.
        assertTrue(texts, texts.contains("王五") && texts.contains("香港九龙油尖旺三号(海外)") && texts.contains("实付：¥209.50"));
        assertEquals("¥10.50", ((TextView) confirm.findViewById(R.id.tv_carriage)).getText().toString());
        assertTrue(AppHost.log(), AppHost.log().contains("POST http://api.shop.example/api/order/confirms form={address_id=12, num=1, sku_id=101} -> 200"));
        AppHost.click(confirm, R.id.tv_submit_order);
        // The order now goes to address 12, and no desc key is sent since the leave-word box
        // stayed empty.
        assertTrue(AppHost.log(), AppHost.log().contains("POST http://api.shop.example/api/orders form={address_id=12, num=1, sku_id=101} -> 200"));
    }

    @Test
    public void noAddressShowsTheAddEntryAndABadOrderNumberIsReported() throws Exception {
        Activity confirm = confirm(102);
        // Sku 102 is answered with no address, so the add entry shows in place of the detail
        // block.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.llt_add_location).getVisibility());
        assertEquals(View.GONE, confirm.findViewById(R.id.rlt_info_detail).getVisibility());
        AppHost.click(confirm, R.id.tv_submit_order);
        // Only the latest toast is checked, so it must be read right after the submit tap.
        assertEquals("订单号有误", ShadowToast.getTextOfLatestToast());
    }
}

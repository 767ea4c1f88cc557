/*
 * Tests the shopping cart screen and ordering from it. Selecting rows updates the total, and
 * settling confirms the selected cart ids with the backend. Submitting the order sends the
 * address, note and cart ids, then opens payment with the price and order id. In edit mode the
 * settle button deletes the selected rows after a dialog. When the routes report no parent for the
 * buyer, the order screen refuses to submit without sending any request.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.business.zhi20.bean.ShoppingCarBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J22: the shopping cart and ordering from it. */
@RunWith(RobolectricTestRunner.class)
public class J22CartTest {
    private static final String CART = "src/test/resources/routes/j22-cart.json";

    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend(CART, "stubs/routes.json");
    }

    @Test
    public void selectedGoodsAreOrderedAndTheOrderGoesToPayment() throws Exception {
        // Each test reloads its routes here, and the last test puts a different file in front.
        AppHost.backend(CART, "stubs/routes.json");
        AppHost.signIn(0);
        Activity cart = AppHost.launch(ShoppingCarActivity.class);
        UserActions.tapRow(cart.findViewById(R.id.rlv_shopping_car), 0, R.id.rlt_material_goods);
        // Selecting row 0 sets the total shown before settling.
        assertEquals("¥398.00", ((TextView) cart.findViewById(R.id.tv_total_prices_detail)).getText().toString());
        AppHost.click(cart, R.id.tv_settle_accounts);
        Activity order = AppHost.follow();
        assertEquals(ShoppingCarOrderActivity.class, order.getClass());
        String texts = AppHost.texts(order);
        assertTrue(texts, texts.contains("张三") && texts.contains("广东省广州市荔湾区一号") && texts.contains("实付：¥398.00")
                && texts.contains("共2件商品") && texts.contains("（已免运费）") && texts.contains("轻体代餐粉"));
        // The confirm request carries only the selected cart id, as a string inside a JSON body
        // rather than a form.
        assertTrue(AppHost.log(), AppHost.log().contains("POST http://api.shop.example/api/order/confirms body={\"cart\":[{\"cart_id\":\"501\"}]} -> 200"));
        AppHost.type(order, R.id.et_leave_word, "请周末送");
        AppHost.click(order, R.id.tv_submit_order);
        // The order body adds the address id and the typed note as desc to the same cart list.
        assertTrue(AppHost.log(), AppHost.log().contains("POST http://api.shop.example/api/orders body={\"address_id\":\"9\",\"desc\":\"请周末送\",\"cart\":[{\"cart_id\":\"501\"}]} -> 200"));
        Activity pay = AppHost.follow();
        assertEquals(SelectPayStyleActivity.class, pay.getClass());
        // The price is passed on as a string without the currency sign, and the order id as an
        // int.
        assertEquals("398.00", pay.getIntent().getStringExtra("goods_price"));
        assertEquals(8801, pay.getIntent().getIntExtra("order_id", -1));
    }

    @Test
    public void aCountTypedAsZeroIsSentAsOne() throws Exception {
        AppHost.backend(CART, "stubs/routes.json");
        AppHost.signIn(0);
        Activity cart = AppHost.launch(ShoppingCarActivity.class);
        EditText count = (EditText) UserActions.row(cart.findViewById(R.id.rlv_shopping_car), 0).findViewById(R.id.et_buy_count);
        // The field is focused before its text changes, and settle() lets the resulting update
        // reach the backend before the log is read.
        count.requestFocus();
        count.setText("0");
        AppHost.settle();
        // The typed 0 goes out as num=1.
        assertTrue(AppHost.log(), AppHost.log().contains("PUT http://api.shop.example/api/goods/carts/501 form={num=1} -> 200"));
    }

    @Test
    public void editModeDeletesTheSelectedGoods() throws Exception {
        AppHost.backend(CART, "stubs/routes.json");
        AppHost.signIn(0);
        Activity cart = AppHost.launch(ShoppingCarActivity.class);
        // An expired item cannot be picked for checkout.
        UserActions.tapRow(cart.findViewById(R.id.rlv_shopping_car), 1, R.id.rlt_material_goods);
        assertFalse(cart.findViewById(R.id.tv_settle_accounts).isEnabled());
        // Edit mode turns the settle button into a delete action for the selected rows, confirmed
        // through a dialog.
        AppHost.click(cart, R.id.tv_edit);
        UserActions.tapRow(cart.findViewById(R.id.rlv_shopping_car), 0, R.id.rlt_material_goods);
        AppHost.click(cart, R.id.tv_settle_accounts);
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // Deletion uses PUT to the batch address with the cart id as a number, unlike the string
        // ids in the order bodies.
        assertTrue(AppHost.log(), AppHost.log().contains("PUT http://api.shop.example/api/cart/batches body={\"cart_id\":[{\"cart_id\":501}]} -> 200"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // One row is left: the expired one, which was not selected in edit mode.
        assertEquals(1, ((RecyclerView) cart.findViewById(R.id.rlv_shopping_car)).getAdapter().getItemCount());
    }

    @Test
    public void emptyCartAndBuyerWithoutParent() throws Exception {
        // The no-parent route file is listed ahead of the cart routes, and under it the cart comes
        // back empty.
        AppHost.backend("src/test/resources/routes/j22-no-parent.json", CART, "stubs/routes.json");
        AppHost.signIn(0);
        Activity cart = AppHost.launch(ShoppingCarActivity.class);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.rlt_empty).getVisibility());

        // The order screen is given a cart item built with Gson from JSON instead of being reached
        // from the cart, since the cart here is empty.
        ShoppingCarBean.ListBean.DataBean goods = new Gson().fromJson("{\"id\":501,\"goods_title\":\"轻体代餐粉\",\"sale_price\":19900,\"num\":2,\"goods_status\":1}",
                ShoppingCarBean.ListBean.DataBean.class);
        Activity order = AppHost.launch(ShoppingCarOrderActivity.class, AppHost.intent(ShoppingCarOrderActivity.class)
                .putExtra("shopping_car", new ArrayList<>(Collections.singletonList(goods))));
        // The request count marks the log; it is unchanged after submit, so the no-parent check
        // stops the order before any request.
        int before = AppHost.requests().size();
        AppHost.click(order, R.id.tv_submit_order);
        assertEquals("没有上级，无法购买", ShadowToast.getTextOfLatestToast());
        assertEquals(before, AppHost.requests().size());
    }
}

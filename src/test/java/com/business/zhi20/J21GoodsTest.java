/*
 * Tests the goods detail screens: reaching a detail from the store list, the buy and add-to-cart
 * dialog, and the variants for distribution goods, material links and promotion suits, plus the
 * big picture preview. The detail screen loads its goods from the address its extras select. A
 * bottom action then opens a dialog whose confirm either posts a cart item or starts an order
 * screen with the sku and count. Results are read from the request log, toasts, the next screen's
 * intent extras and view visibility. No test here reloads routes, so all of them share the set
 * loaded once for the class.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.business.zhi20.util.SpUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J21: browse goods and goods detail. */
@RunWith(RobolectricTestRunner.class)
public class J21GoodsTest {
    /**
     * The goods routes are loaded together with the common stub routes.
     */
    private static final String ROUTES = "src/test/resources/routes/j21-goods.json";

    @BeforeClass
    public static void backend() throws Exception {
        // The goods file is listed before the common stub file.
        AppHost.backend(ROUTES, "stubs/routes.json");
    }

    /**
     * Builds the detail intent for goods 11; is_Distribution switches the detail to the agency
     * goods address, as the distributor test shows.
     */
    private static Intent detail(boolean distribution) {
        return AppHost.intent(StoreGoodsDetailActivity.class).putExtra("goods_id", 11).putExtra("is_Distribution", distribution);
    }

    @Test
    public void guestTapsAGoodsInTheStoreAndSeesItsDetail() throws Exception {
        // Signs in with 0 and also stores isuser 0 in SpUtils before the main screen starts; in
        // this state, tapping buy asks the user to log in.
        AppHost.signIn(0);
        SpUtils.putInt(RuntimeEnvironment.getApplication(), "isuser", 0);
        Activity main = AppHost.launch(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.rlv_store_goods_list);
        UserActions.tapRow(list, 0, R.id.llt_goods_list);
        Activity detail = AppHost.follow();
        assertEquals(StoreGoodsDetailActivity.class, detail.getClass());
        String texts = AppHost.texts(detail);
        // Both prices, the count of other goods and one of those goods must show, so the detail
        // and the other-goods list have both loaded.
        assertTrue(texts, texts.contains("代餐粉详情") && texts.contains("¥199.00") && texts.contains("¥259.00")
                && texts.contains("其他宝贝（2个）") && texts.contains("膳食纤维饮") && texts.contains("立即购买"));
        assertTrue(AppHost.log(), AppHost.log().contains("GET http://api.shop.example/api/goodses/11 -> 200"));
        // A guest who taps buy is asked to log in first.
        AppHost.click(detail, R.id.tv_goods_in);
        // The login prompt is found by its fragment tag rather than as a platform dialog.
        assertTrue(((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("CommonAlertDialog") instanceof DialogFragment);
    }

    @Test
    public void memberAddsToTheCartAndSeesTheBackendsAnswer() throws Exception {
        AppHost.signIn(0);
        Activity detail = AppHost.launch(StoreGoodsDetailActivity.class, detail(false));
        AppHost.click(detail, R.id.tv_add_shop_car);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Opened from add-to-cart, the dialog hides the buy confirm button.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_confirm_pay).getVisibility());
        AppHost.click(dialog.findViewById(R.id.iv_increase));
        // One tap on increase from the starting count of 1 gives num=2 in the posted form.
        AppHost.click(dialog.findViewById(R.id.btn_add_shopping_car));
        assertTrue(AppHost.log(), AppHost.log().contains("POST http://api.shop.example/api/goods/carts form={num=2, sku_id=101} -> 200"));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The count starts at one again; the backend refuses this one.
        AppHost.click(detail, R.id.tv_add_shop_car);
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_add_shopping_car));
        assertEquals("添加失败", ShadowToast.getTextOfLatestToast());
        // Buying now hands the sku and count on to the order screen.
        AppHost.click(detail, R.id.tv_goods_in);
        // Opened from buy-now, the confirm button starts the order screen instead of posting to
        // the cart.
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_pay));
        Intent next = AppHost.nextScreen();
        assertEquals(StoreGoodsDetailConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101, next.getIntExtra("sku_id", -1));
        assertEquals(1, next.getIntExtra("num", -1));
    }

    @Test
    public void buyingNowOrdersTheCountTypedInTheDialog() throws Exception {
        AppHost.signIn(0);
        Activity detail = AppHost.launch(StoreGoodsDetailActivity.class, detail(false));
        AppHost.click(detail, R.id.tv_goods_in);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_buy_count)).setText("3");
        AppHost.click(dialog.findViewById(R.id.btn_confirm_pay));
        assertEquals(3, AppHost.nextScreen().getIntExtra("num", -1));
    }

    @Test
    public void distributorSeesTheRefusalOfAWithdrawnGoods() throws Exception {
        AppHost.signIn(2);
        // With is_Distribution true the detail loads from the agency goods address.
        Activity detail = AppHost.launch(StoreGoodsDetailActivity.class, detail(true));
        assertTrue(AppHost.log(), AppHost.log().contains("GET http://api.shop.example/api/agency/goodses/11 -> 200"));
        assertEquals("商品已下架", ShadowToast.getTextOfLatestToast());
        // For withdrawn goods the llt_success layout is shown and the bottom bar is hidden, so the
        // buy actions are not offered.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llt_success).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.rlt_bottom).getVisibility());
    }

    @Test
    public void materialLinkOpensItsDetailAndBuyingChecksTheBalance() throws Exception {
        AppHost.signIn(2);
        // The material screen is opened by a link path plus a parameter string that carries the
        // material id.
        Activity detail = AppHost.launch(StoreGoodsDetailActivity2.class, AppHost.intent(StoreGoodsDetailActivity2.class)
                .putExtra("link", "/ck/material_details").putExtra("parameter", "id=31"));
        assertTrue(AppHost.texts(detail), AppHost.texts(detail).contains("物料详情") && AppHost.texts(detail).contains("¥5.00"));
        AppHost.click(detail, R.id.tv_goods_in);
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_pay));
        // Confirming the purchase first asks the backend about the pay password, then opens the
        // material order screen with the balance as a long extra.
        assertTrue(AppHost.log(), AppHost.log().contains("GET http://api.shop.example/api/user/paypasswords -> 200"));
        Intent next = AppHost.nextScreen();
        assertEquals(MaterialGoodsOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(100000L, next.getLongExtra("balance", -1));
    }

    @Test
    public void suitDetailListsItsGoodsAndBigPicturesCloseOnATap() throws Exception {
        AppHost.signIn(2);
        Activity suit = AppHost.launch(PromotionSuitDetailActivity.class, AppHost.intent(PromotionSuitDetailActivity.class).putExtra("goods_ids", "11,12"));
        // The comma-separated goods_ids extra goes into the query URL-encoded, so 11,12 becomes
        // 11%2C12, next to page=1 and is_comb=1.
        assertTrue(AppHost.log(), AppHost.log().contains("GET http://api.shop.example/api/agency/goodses?page=1&is_comb=1&goods_ids=11%2C12 -> 200"));
        assertTrue(AppHost.texts(suit), AppHost.texts(suit).contains("轻体代餐粉"));

        // Type 2 with two picture addresses and position 1 should open the preview on the second
        // of its two pages.
        Activity big = AppHost.launch(BigPicpPreviewActivity.class, AppHost.intent(BigPicpPreviewActivity.class).putExtra("type", 2)
                .putExtra("picStrList", new ArrayList<>(Arrays.asList("http://img.shop.example/a.png", "http://img.shop.example/b.png"))).putExtra("position", 1));
        android.support.v4.view.ViewPager pager = big.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Tapping a photo closes the preview.
        AppHost.click(pager.getChildAt(0).findViewById(R.id.photoView));
        assertTrue(big.isFinishing());
    }
}

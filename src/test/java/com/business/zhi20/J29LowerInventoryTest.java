/*
 * Checks the junior partner stock screen against stubbed routes. The screen is launched with an
 * optional integer "user_id" extra. One test checks a partner's goods rows with their counts, and
 * the other checks the empty state and that a launch without the extra sends no stock request. The
 * open helper puts the extra only when the id is non-null, so open(null) launches with no
 * "user_id" at all.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J29: a junior partner's stock, opened from the partner list with the partner's user_id. */
@RunWith(RobolectricTestRunner.class)
public class J29LowerInventoryTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend("src/test/resources/routes/j29-lower.json", "stubs/routes.json");
    }

    private static Activity open(Integer userId) {
        Intent intent = AppHost.intent(LowerOrderInventoryActivity.class);
        if (userId != null) {
            intent.putExtra("user_id", userId);
        }
        return AppHost.launch(LowerOrderInventoryActivity.class, intent);
    }

    @Test
    public void partnerStockShowsEachGoodsWithItsCount() throws Exception {
        AppHost.signIn(2);
        Activity stock = open(3);
        String texts = AppHost.texts(stock);
        // The expected text is one contiguous block, so the header, each goods name and its count
        // line must appear in this order. A count of zero is still rendered as "x0" and not
        // hidden.
        assertTrue(texts, texts.contains("下阶库存\n轻体代餐粉\n剩余库存：x5\n膳食纤维饮\n剩余库存：x0"));
        assertTrue(AppHost.log().contains("GET http://api.shop.example/api/agency/juniors/stock?user_id=3 -> 200"));
    }

    @Test
    public void emptyStockShowsNoDataAndNoPartnerSendsNothing() throws Exception {
        AppHost.signIn(2);
        Activity empty = open(4);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.layout_no_data).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.rlv_lower_order_inventory).getVisibility());
        // The request count is taken before the extra-less launch so that only its requests are
        // inspected. With sent = N, subList(N, size) covers exactly the lines added by open(null).
        int sent = AppHost.requests().size();
        open(null);
        for (String line : AppHost.requests().subList(sent, AppHost.requests().size())) {
            assertFalse(line, line.contains("juniors/stock"));
        }
    }
}

/*
 * Checks the stock grid and a goods' movement detail against route files. The detail's type filter
 * is a popup list. Picking an item closes it and fetches page 1 again with that type, and a later
 * refresh keeps the type. Empty answers show the no-data views. Pulling for more on the last page
 * only toasts and never asks for page 2.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J28: my stock, its movements and the movement filter. */
@RunWith(RobolectricTestRunner.class)
public class J28MyInventoryTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend("src/test/resources/routes/j28-inventory.json", "stubs/routes.json");
    }

    @Test
    public void stockDetailShowsMovementsAndFiltersByType() throws Exception {
        // Loaded again so the empty file from the other test is not left ahead of these answers.
        AppHost.backend("src/test/resources/routes/j28-inventory.json", "stubs/routes.json");
        AppHost.signIn(2);
        Activity stock = AppHost.launch(MyInventoryActivity.class);
        // The goods name and its count come out as separate lines, hence the newline between them.
        assertTrue(AppHost.texts(stock), AppHost.texts(stock).contains("轻体代餐粉\n40"));
        RecyclerView grid = stock.findViewById(R.id.rlv_inventory);
        UserActions.tapRow(grid, 0, R.id.btn_check_inventory_detail);
        Activity detail = AppHost.follow();
        assertEquals(MyInventoryDetailActivity.class, detail.getClass());
        String texts = AppHost.texts(detail);
        // The unfiltered list holds a retail deduction of 2, with 30 left.
        assertTrue(texts, texts.contains("零售扣减") && texts.contains("-2") && texts.contains("剩余库存：30"));

        AppHost.click(detail, R.id.rlt_all);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView types = menu.getContentView().findViewById(R.id.popwin_supplier_list_lv);
        // performItemClick gets the item view, position 3 and id 3; position 3 becomes type=3 in
        // the request.
        types.performItemClick(types.getAdapter().getView(3, null, types), 3, 3);
        AppHost.settle();
        // Picking an item closes the popup as well as reloading the list.
        assertFalse(menu.isShowing());
        assertTrue(AppHost.log(), AppHost.log().contains("GET http://api.shop.example/api/agency/goods/stocks/11?type=3&page=1 -> 200"));
        texts = AppHost.texts(detail);
        // Once filtered, only the restock movement of +10 remains.
        assertTrue(texts, texts.contains("进货补充\n") && texts.contains("+10") && !texts.contains("零售扣减"));
        // a refresh keeps the chosen filter
        int mark = AppHost.requests().size();
        // A positive distance drags down for a refresh, which must still send type=3.
        UserActions.pull(detail.findViewById(R.id.refreshLayout), 600);
        assertTrue(AppHost.logSince(mark), AppHost.logSince(mark).contains("stocks/11?type=3&page=1 -> 200"));
        texts = AppHost.texts(detail);
        assertTrue(texts, texts.contains("进货补充\n") && !texts.contains("零售扣减"));
    }

    @Test
    public void emptyStockShowsNoDataAndPagingStopsAtTheLastPage() throws Exception {
        // The empty file answers first and the inventory file fills the rest, so goods 11's detail
        // still has movements.
        AppHost.backend("src/test/resources/routes/j28-empty.json", "src/test/resources/routes/j28-inventory.json", "stubs/routes.json");
        AppHost.signIn(2);
        Activity stock = AppHost.launch(MyInventoryActivity.class);
        assertEquals(View.VISIBLE, stock.findViewById(R.id.layout_no_data).getVisibility());
        assertEquals(View.GONE, stock.findViewById(R.id.rlv_inventory).getVisibility());
        // Goods 12 has no movements; its detail uses rlt_no_data rather than layout_no_data.
        Activity empty = AppHost.launch(MyInventoryDetailActivity.class, detail(12));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.rlt_no_data).getVisibility());

        Activity detail = AppHost.launch(MyInventoryDetailActivity.class, detail(11));
        // A negative distance asks for the next page; page 1 was the last, so only the toast
        // follows and no page=2 request is logged.
        UserActions.pull(detail.findViewById(R.id.refreshLayout), -600);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertFalse(AppHost.log(), AppHost.log().contains("stocks/11?page=2"));
    }

    /**
     * The detail screen reads the goods to show from the goods_id extra.
     */
    private static Intent detail(int goods) {
        return AppHost.intent(MyInventoryDetailActivity.class).putExtra("goods_id", goods);
    }
}

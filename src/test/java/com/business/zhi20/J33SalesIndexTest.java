/*
 * Checks the sales index screen. With the index route stubbed, each amount is shown with a yuan
 * sign and two decimals. With only the shared stubs, the screen's text is its title alone. The
 * open helper signs in as 2 and launches the screen.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J33: the sales index of a distributor. */
@RunWith(RobolectricTestRunner.class)
public class J33SalesIndexTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend("src/test/resources/routes/j33-index.json", "stubs/routes.json");
    }

    private static Activity open() {
        AppHost.signIn(2);
        return AppHost.launch(SalesIndexActivity.class);
    }

    @Test
    public void indexShowsEachAmountInYuan() throws Exception {
        AppHost.backend("src/test/resources/routes/j33-index.json", "stubs/routes.json");
        Activity index = open();
        // The two decimals are kept even for whole amounts, so 12500 shows as "12500.00" and 99.5
        // as "99.50".
        assertEquals("¥12500.00", ((TextView) index.findViewById(R.id.tv_inventory)).getText().toString());
        assertEquals("¥3000.00", ((TextView) index.findViewById(R.id.tv_stock)).getText().toString());
        assertEquals("¥1000.00", ((TextView) index.findViewById(R.id.tv_sale_first)).getText().toString());
        assertEquals("¥99.50", ((TextView) index.findViewById(R.id.tv_anticipated_income)).getText().toString());
        // The amounts come from the close/accounts GET, which must return 200.
        assertTrue(AppHost.log().contains("GET http://api.shop.example/api/agency/close/accounts -> 200"));
    }

    @Test
    public void failedIndexLeavesTheAmountsEmpty() throws Exception {
        // Without the index route file, the whole screen text must equal the title, so no amount
        // view may show a placeholder or zero.
        AppHost.backend("stubs/routes.json");
        Activity index = open();
        assertEquals("销售指数", AppHost.texts(index));
    }
}

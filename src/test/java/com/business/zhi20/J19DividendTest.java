/*
 * Tests the dividend settlement screen and the monthly subsidies screen against stubbed routes. It
 * reads the shown text, the toasts and which subsidy rows are expanded. From a settlement row, one
 * control opens the monthly subsidies and another opens the direct-channel point details, which
 * are recognised by their title.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J19: the settlement centre's dividend figures and the monthly subsidies. */
@RunWith(RobolectricTestRunner.class)
public class J19DividendTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend("src/test/resources/routes/j19.json");
    }

    private static Activity dividends() {
        return AppHost.launch(DividendActivity.class);
    }

    @Test
    public void settlementShowsTheMonthAndOpensTheMonthlySubsidies() throws Exception {
        // The normal routes are loaded again here, because the other test in this class loads the
        // empty route file.
        AppHost.backend("src/test/resources/routes/j19.json");
        Activity dividend = dividends();
        String texts = AppHost.texts(dividend);
        assertTrue(texts, texts.contains("(2024-04)") && texts.contains("每月5日结算，每月10日发放") && texts.contains("高级董事服务商") && texts.contains("300"));

        UserActions.tapRow(dividend.findViewById(R.id.rlv_settle_accounts), 0, R.id.llt_dividend_history);
        Activity month = AppHost.follow();
        assertEquals(MonthDividendActivity.class, month.getClass());
        String months = AppHost.texts(month);
        // The month list shows both months with the stubbed amount, so the list has loaded more
        // than one row.
        assertTrue(months, months.contains("2024-04") && months.contains("1234.00") && months.contains("2024-03"));

        RecyclerView subsidies = month.findViewById(R.id.rlv_month_dividend);
        // Tapping row 1 expands only that row: row 0 stays collapsed, and a second tap on row 1
        // collapses it again.
        UserActions.tapRow(subsidies, 1, R.id.layout_item);
        // settle() lets the expand step finish before visibility is read.
        AppHost.settle();
        assertTrue(UserActions.row(subsidies, 1).findViewById(R.id.layout_open).isShown());
        assertFalse(UserActions.row(subsidies, 0).findViewById(R.id.layout_open).isShown());
        UserActions.tapRow(subsidies, 1, R.id.layout_item);
        assertFalse(UserActions.row(subsidies, 1).findViewById(R.id.layout_open).isShown());

        // Back on the settlement screen, a different control in the same row opens the point
        // details instead of the monthly subsidies.
        UserActions.tapRow(dividend.findViewById(R.id.rlv_settle_accounts), 0, R.id.llt_first_score);
        assertTrue(AppHost.texts(AppHost.follow()).contains("直属渠道积分明细"));
    }

    @Test
    public void noSubsidiesShowNoDataAndAFailedSettlementIsToldAsAToast() throws Exception {
        AppHost.backend("src/test/resources/routes/j19-empty.json");
        Activity month = AppHost.launch(MonthDividendActivity.class);
        assertTrue(month.findViewById(R.id.layout_no_data).isShown());

        Activity dividend = dividends();
        // With the empty routes the settlement list has no rows, and the failure is shown as a
        // toast instead.
        assertEquals(0, ((RecyclerView) dividend.findViewById(R.id.rlv_settle_accounts)).getChildCount());
        assertEquals("暂无分红数据", ShadowToast.getTextOfLatestToast());
    }
}

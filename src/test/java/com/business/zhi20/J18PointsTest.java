/*
 * Tests the points screen's two detail links. Each test opens a details screen from a freshly
 * launched IntegralActivity and checks the shown text and the no-data layout. It also checks how
 * pulling the refresh layout up or down affects requests to the integral endpoint.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J18: the points screen and the point details of the two channels. */
@RunWith(RobolectricTestRunner.class)
public class J18PointsTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend("src/test/resources/routes/j18.json");
    }

    /**
     * Launches a new points screen on each call and taps the first link for "first" and the second
     * link for any other value.
     */
    private static Activity details(String link) throws Exception {
        IntegralActivity points = AppHost.launch(IntegralActivity.class);
        AppHost.click(points, link.equals("first") ? R.id.tv_check_first : R.id.tv_check_second);
        return AppHost.follow();
    }

    @Test
    public void directChannelDetailsListTheMembersPoints() throws Exception {
        Activity details = details("first");
        String texts = AppHost.texts(details);
        assertTrue(texts, texts.contains("直属渠道积分明细") && texts.contains("下级甲") && texts.contains("积分：120"));
        assertFalse(details.findViewById(R.id.layout_no_data).isShown());
    }

    @Test
    public void managementChannelWithoutPointsShowsNoDataAndNoFurtherPage() throws Exception {
        Activity details = details("second");
        assertTrue(AppHost.texts(details).contains("管理渠道积分明细"));
        assertTrue(details.findViewById(R.id.layout_no_data).isShown());

        details = details("first");
        View refresh = details.findViewById(R.id.refreshLayout);
        // Here a negative pull is the load-more gesture; the toast and the absence of a page=2
        // request show that the loaded page was the last one.
        UserActions.pull(refresh, -600);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertFalse(AppHost.log(), AppHost.log().contains("integral/1?page=2"));
        // Moves the clock on before the opposite pull, and the request count taken next marks
        // where the refresh's own requests begin in the log.
        AppHost.advance(1500);
        int before = AppHost.requests().size();
        UserActions.pull(refresh, 600);
        // Refreshing asks for page 1 again, and the same row text is shown afterwards.
        assertTrue(AppHost.log(), AppHost.logSince(before).contains("/api/agency/integral/1?page=1 -> 200"));
        assertTrue(AppHost.texts(details).contains("积分：120"));
    }
}

/*
 * Checks that route paths open the right screens. One test starts from a store banner on the main
 * screen and checks that the ticket detail is fetched and shown. The other test builds each known
 * "/ck/" path through ARouter and checks which screen would start next and that the "link" extra
 * survives.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.business.zhi20.fsbtickets.activity.EdSignUpTrainingDetailsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J49: route links open their screens by path. */
@RunWith(RobolectricTestRunner.class)
public class J49RouteLinksTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend("src/test/resources/routes/j49-links.json", "stubs/routes.json");
    }

    @Test
    public void storeBannerOpensTheTicketDetailByItsRoute() throws Exception {
        // Routes are loaded again and a member is signed in inside the test, because the main
        // screen's banner needs them; the route-table test needs neither.
        AppHost.backend("src/test/resources/routes/j49-links.json", "stubs/routes.json");
        AppHost.signIn(1);
        Activity main = AppHost.launch(MainActivity.class);
        // The banner view's first child is taken to be its ViewPager, and its first child is the
        // first banner page.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        AppHost.click(pager.getChildAt(0));
        Activity detail = AppHost.follow();
        assertEquals(EdSignUpTrainingDetailsActivity.class, detail.getClass());
        // The detail screen asks for ticket 31 with share id 0, so the banner's route carried the
        // ticket id through to the request.
        assertTrue(AppHost.log().contains("POST http://api.shop.example/api/ticket/detail form={id=31, ticket_share_id=0} -> 200"));
        assertTrue(AppHost.texts(detail).contains("已售罄"));
    }

    /** The five paths that the banners of the store, retail and maker tabs open. */
    @Test
    public void everyRoutePathOpensItsScreen() throws Exception {
        // Each pair is a path segment under "/ck/" and its screen class, relative to the
        // com.business.zhi20 package.
        String[][] routes = {{"tickets_pick", "fsbtickets.activity.EdSignUpTrainingListActivity"}, {"tickets_detail", "fsbtickets.activity.EdSignUpTrainingDetailsActivity"},
                {"distribution_mall_notice", "AnnouncementDetailsActivity"}, {"material_details", "StoreGoodsDetailActivity2"}, {"gs_complete", "Infocollection.activity.InformationCollectionActivity"}};
        for (String[] route : routes) {
            // The full path is also passed as the "link" extra, so the checks below show that
            // extras reach the opened screen unchanged.
            ARouter.getInstance().build("/ck/" + route[0]).withString("link", "/ck/" + route[0]).navigation();
            Intent next = AppHost.nextScreen();
            assertEquals("com.business.zhi20." + route[1], next.getComponent().getClassName());
            assertEquals("/ck/" + route[0], next.getStringExtra("link"));
        }
    }
}

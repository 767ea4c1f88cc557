/*
 * Checks agent 3's partner screens against the j38 routes: the juniors list and one junior's own
 * juniors, refusing and then approving a pending application, the empty potential-customer view,
 * and the invitation screen's requests. Screen contents are compared as the newline-joined strings
 * returned by AppHost.texts. Requests are compared as logged lines of the form "METHOD url ->
 * status".
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J38: partners, from the partner screen: juniors and theirs, potential customers, approvals; the invitation code. */
@RunWith(RobolectricTestRunner.class)
public class J38PartnersTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend("src/test/resources/routes/j38.json", "stubs/routes.json");
    }

    @Before
    public void agent() throws Exception {
        // Resetting the backend and the sign-in before each test keeps every test on the same
        // routes and the same agent.
        AppHost.backend("src/test/resources/routes/j38.json", "stubs/routes.json");
        AppHost.signIn(3);
    }

    private static Activity partners() {
        return AppHost.launch(MyPartnerActivity.class);
    }

    @Test
    public void juniorsOfAJuniorAreShownUnderTheirHead() throws Exception {
        Activity partners = partners();
        AppHost.click(partners, R.id.rlt_my_distributor);
        Activity juniors = AppHost.follow();
        assertTrue(AppHost.texts(juniors).contains("我的优质分销商\n示例店主\n代理商\n用心经营\n张一级\n13900000021\n服务商\n库存：12"));
        // The check button on row 0 opens that junior's page, which loads its juniors with
        // parent_id=21, the id of the row tapped.
        UserActions.tapRow(juniors.findViewById(R.id.rlv_partner_list), 0, R.id.tv_check_partner);
        Activity theirs = AppHost.follow();
        assertEquals(SubordinatePartnerActivity.class, theirs.getClass());
        assertTrue(AppHost.texts(theirs).contains("张一级\n服务商\n这家伙很懒，什么都没留下...\n赵二级\n13900000031\n分销商\n库存：5"));
        assertTrue(AppHost.lastRequest(1).endsWith("GET http://api.shop.example/api/agency/juniors?page=1&parent_id=21 -> 200"));
    }

    @Test
    public void refusingAndApprovingAnApplicationSendTheirAnswerAndReload() throws Exception {
        Activity partners = partners();
        // The pending count of 1 is the last text on the partner screen.
        assertTrue(AppHost.texts(partners).endsWith("待审核\n1"));
        AppHost.click(partners, R.id.rlt_wait_check);
        Activity pending = AppHost.follow();
        assertTrue(AppHost.texts(pending).contains("钱申请\n13900000041"));
        UserActions.tapRow(pending.findViewById(R.id.rlv_partner_list), 0, R.id.tv_not_through);
        // Each answer opens a confirm dialog, and only the click on its tv_confirm sends the PUT.
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        UserActions.tapRow(pending.findViewById(R.id.rlv_partner_list), 0, R.id.tv_through);
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // lastRequest counts back from the newest line, so 4 is the refusal; each answer is
        // followed by a reload of page 1 of the applications, which gives PUT is_passed=0, GET,
        // PUT is_passed=1, GET.
        assertEquals("PUT http://api.shop.example/api/agency/applys/41 form={is_passed=0} -> 200", AppHost.lastRequest(4));
        assertEquals("GET http://api.shop.example/api/agency/applys?page=1 -> 200", AppHost.lastRequest(3));
        assertEquals("PUT http://api.shop.example/api/agency/applys/41 form={is_passed=1} -> 200", AppHost.lastRequest(2));
        assertEquals("GET http://api.shop.example/api/agency/applys?page=1 -> 200", AppHost.lastRequest(1));
    }

    @Test
    public void noPotentialCustomersShowsTheEmptyView() throws Exception {
        Activity partners = partners();
        AppHost.click(partners, R.id.rlt_potential_customer);
        Activity potential = AppHost.follow();
        assertTrue(AppHost.texts(potential).startsWith("我的潜在客户\n示例店主\n代理商"));
        // The j38 routes give no potential customers, so the no-data layout must be visible under
        // the screen's header texts.
        assertEquals(View.VISIBLE, potential.findViewById(R.id.layout_no_data).getVisibility());
    }

    @Test
    public void invitationShowsTheShopsCode() throws Exception {
        AppHost.launch(InvitePartnerActivity.class);
        // The shop configs request comes just before the QR image load; the image line is matched
        // with startsWith, so anything after the URL is not checked.
        assertEquals("GET http://api.shop.example/api/agency/shop/configs -> 200", AppHost.lastRequest(2));
        assertTrue(AppHost.lastRequest(1).startsWith("GET http://img.shop.example/qr/7.png"));
    }

}

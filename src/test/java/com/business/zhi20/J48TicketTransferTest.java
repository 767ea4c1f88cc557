/*
 * Walks a member through the training-ticket transfer screens against canned backend routes and
 * checks both the toasts the app shows and the requests it logs. Each test drives real screens: it
 * launches an order detail, an order's transfer-state list or the transfer guide, taps views,
 * fills the transfer dialog through enter, and then reads the latest toast or the request log.
 * dialog and enter share one rule: the dialog is looked up afresh on each call, so a step works on
 * whatever dialog is open at that moment. The order number T2024001 given to the detail screen
 * reappears in every logged transfer request.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.business.zhi20.fsbtickets.activity.EdSignTrainingOrderDetailActivity;
import com.business.zhi20.fsbtickets.activity.EdSignUpTrainingListActivity;
import com.business.zhi20.fsbtickets.activity.EdTicketTransferStateListActivity;
import com.business.zhi20.fsbtickets.activity.QrCodeBigImgDisplayPageActivity2;
import com.business.zhi20.fsbtickets.activity.TicketTransferProcessActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J48: transferring training tickets and taking them back. */
@RunWith(RobolectricTestRunner.class)
public class J48TicketTransferTest {
    @BeforeClass
    public static void backend() throws Exception {
        // This job's two routes files are listed ahead of the shared stubs/routes.json.
        AppHost.backend("src/test/resources/routes/j48-transfer.json", "src/test/resources/routes/j47-tickets.json", "stubs/routes.json");
    }

    @Before
    public void signIn() throws Exception {
        // Runs the class setup again before every test, so each test starts by loading the same
        // routes files, not only the first one.
        backend();
        AppHost.signIn(2);
    }

    private static EdSignTrainingOrderDetailActivity detail() {
        // The order number passed in is the one the transfer requests later carry as order_no.
        return AppHost.launch(EdSignTrainingOrderDetailActivity.class, AppHost.intent(EdSignTrainingOrderDetailActivity.class).putExtra("order_no", "T2024001"));
    }

    private static DialogFragment dialog(FragmentManager manager) {
        // Goes through the manager's fragments in the order they are listed and skips any that are
        // not added; null comes back when none fits, and enter would then fail on it.
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof DialogFragment && fragment.isAdded()) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    /** Types a number into the transfer dialog (or taps "all" when null) and confirms it. */
    private static String enter(FragmentManager manager, String number) {
        // The dialog is looked up at call time, so this works on whichever dialog is open after
        // earlier taps.
        DialogFragment dialog = dialog(manager);
        // null stands for the "all" button, so callers can transfer every ticket without knowing
        // the count.
        if (number == null) {
            AppHost.click(dialog.getDialog().findViewById(R.id.tv_all_tickets));
        } else {
            ((TextView) dialog.getDialog().findViewById(R.id.edit_info)).setText(number);
        }
        AppHost.click(dialog.getDialog().findViewById(R.id.tv_ok));
        // The result is the text of the latest toast, which callers compare with the message they
        // expect.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void transferringAllUnusedTicketsFromTheOrderSendsTheirNumber() {
        EdSignTrainingOrderDetailActivity detail = detail();
        // The order shows 2 unused tickets; the limit and the "all" count below both follow from
        // this 2.
        assertTrue(AppHost.texts(detail).contains("未使用2张"));
        AppHost.click(detail, R.id.btn_submit);
        assertEquals("门票转让的数量不能超过2", enter(detail.getSupportFragmentManager(), "3"));
        // The dialog is opened again before the zero case, but the "all" step below reuses the
        // dialog that stays open after 0 is refused.
        AppHost.click(detail, R.id.btn_submit);
        assertEquals("门票数量不能为0", enter(detail.getSupportFragmentManager(), "0"));
        assertEquals("转让成功", enter(detail.getSupportFragmentManager(), null));
        // Tapping "all" sends num=2, the unused count checked above, which shows the amount comes
        // from the order and not from the text field.
        assertTrue(AppHost.log(), AppHost.log().contains("POST http://api.shop.example/api/ticket/confirm_share form={order_no=T2024001, num=2} -> 200"));
    }

    @Test
    public void stateListShowsCodesRefusesAClosedTransferAndTakesBackUnlockedTickets() throws Exception {
        EdSignTrainingOrderDetailActivity detail = detail();
        UserActions.tapRow(detail.findViewById(R.id.rlv_qr_code), 0, R.id.rly_img_code);
        EdTicketTransferStateListActivity states = (EdTicketTransferStateListActivity) AppHost.follow();
        // Pages are taken by their index in the manager's fragment list, so index 0 is taken to be
        // the unused-tickets page.
        Fragment unused = states.getSupportFragmentManager().getFragments().get(0);
        UserActions.tapRow(unused.getView().findViewById(R.id.rlv_retail_order), 1, R.id.rly_img_code);
        assertEquals(QrCodeBigImgDisplayPageActivity2.class, AppHost.follow().getClass());
        AppHost.click(unused.getView().findViewById(R.id.btn_submit));
        // Here, entering 1 ends in the publish-failure toast; this is the refused transfer that
        // the test name speaks of.
        assertEquals("门票转让信息发布失败", enter(unused.getChildFragmentManager(), "1"));

        Fragment used = states.getSupportFragmentManager().getFragments().get(1);
        assertEquals(View.VISIBLE, used.getView().findViewById(R.id.tv_no_data).getVisibility());

        ((ViewPager) states.findViewById(R.id.vp_exercise_course)).setCurrentItem(2);
        // Letting the app settle after the page change makes the third page's fragment and view
        // exist before index 2 is read.
        AppHost.settle();
        Fragment transferring = states.getSupportFragmentManager().getFragments().get(2);
        AppHost.click(transferring.getView().findViewById(R.id.btn_submit));
        // The dialog on this page shows a count of 1 ticket in transfer, which matches the num=1
        // sent below.
        assertEquals("转让中门票数量：1", ((TextView) dialog(transferring.getChildFragmentManager()).getDialog().findViewById(R.id.tv_ticket_numbers)).getText().toString());
        assertEquals("成功取消门票转让", enter(transferring.getChildFragmentManager(), null));
        assertTrue(AppHost.log(), AppHost.log().contains("POST http://api.shop.example/api/ticket/cancel_share form={order_no=T2024001, num=1} -> 200"));

        ((ViewPager) states.findViewById(R.id.vp_exercise_course)).setCurrentItem(3);
        AppHost.settle();
        // On arrival, the fourth page already holds a dialog in its child manager, with no tap
        // needed to open it.
        DialogFragment transferred = dialog(states.getSupportFragmentManager().getFragments().get(3).getChildFragmentManager());
        AppHost.click(transferred.getDialog().findViewById(R.id.tv_ok));
        // Confirming that dialog sends the member to their wallet screen.
        assertEquals(MyWalletActivity.class.getName(), AppHost.nextScreen().getComponent().getClassName());
    }

    @Test
    public void transferGuideLeadsToTheLastTicketTab() throws Exception {
        Activity guide = AppHost.launch(TicketTransferProcessActivity.class);
        AppHost.click(guide, R.id.tv_into);
        Activity list = AppHost.follow();
        assertEquals(EdSignUpTrainingListActivity.class, list.getClass());
        // The list opens on page index 1, which the test name calls the last ticket tab.
        assertEquals(1, ((ViewPager) list.findViewById(R.id.vp_exercise_course)).getCurrentItem());
    }
}

package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.haibin.calendarview.MonthView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J44: meeting room booking, from the rules to the order and my bookings. */
@RunWith(RobolectricTestRunner.class)
public class J44PlaceBookingTest {
    @Before
    public void freshEventBus() {
        AppHost.freshEventBus();
    }

    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend("src/test/resources/routes/j44-booking.json");
    }

    private static Activity openRooms() {
        AppHost.signIn(2);
        return AppHost.launch(PlaceBookingActivity.class);
    }

    /** The rules dialog that the room list shows. */
    private static Dialog rules() {
        // Returns the first showing dialog that has a confirm view, or null if there is none.
        // Tests use null to check that the rules dialog has closed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_confirm) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static Activity openRoom() {
        AppHost.signIn(2);
        return AppHost.launch(PlaceBookingDetailActivity.class,
                AppHost.intent(PlaceBookingDetailActivity.class).putExtra("id", 3));
    }

    @Test
    public void agreedRulesAndChosenSlotsAreBookedAndPaidIntoMyBookings() throws Exception {
        AppHost.backend("src/test/resources/routes/j44-booking.json");
        Activity rooms = openRooms();
        // Agreeing to the rules first is what lets the tap on a room open its detail screen.
        AppHost.click(rules().findViewById(R.id.tv_confirm));
        UserActions.tapText(rooms, "多功能厅，可容纳100人");
        Activity detail = AppHost.follow();
        assertTrue(AppHost.texts(detail).contains("天河路1号\n0.00\n带投影的会议厅"));
        // Booking stays disabled until at least one slot is chosen.
        assertFalse(detail.findViewById(R.id.tv_booking_now).isEnabled());
        UserActions.tapText(detail, "09:00-10:00");
        UserActions.tapText(detail, "10:00-11:00");
        UserActions.tapText(detail, "11:00-12:00");
        assertTrue(AppHost.texts(detail).contains("250.00"));
        AppHost.click(detail, R.id.tv_booking_now);
        // The order is posted with room 3 and the detail ids 12 and 15, and the exact form string
        // is matched.
        assertTrue(AppHost.log().contains(
                "POST http://api.shop.example/api/agency/meetingroom/order/buy form={room_id=3, details_id=12,15} -> 200"));
        Intent pay = AppHost.nextScreenForResult(detail);
        assertEquals(SelectPayStyleActivity.class.getName(), pay.getComponent().getClassName());
        // Comparing the bundle's string fixes every extra key and value together, including order
        // id 88 taken from the buy response.
        assertEquals("Bundle[{meeting_room=3, type=1, goods_price=250.00, order_id=88}]", pay.getExtras().toString());
        // Feeding back RESULT_OK makes the detail screen open my bookings on tab 1.
        shadowOf(detail).receiveResult(pay, Activity.RESULT_OK, null);
        Intent mine = AppHost.nextScreen();
        assertEquals(MyPlaceBookingActivity2.class.getName(), mine.getComponent().getClassName());
        assertEquals(1, mine.getIntExtra("tab", 0));
    }

    @Test
    public void withoutAgreementARoomShowsTheRulesAgainAndCancelShowsThePrices() throws Exception {
        AppHost.backend("src/test/resources/routes/j44-booking.json");
        Activity rooms = openRooms();
        // Closing the rules with the delete icon is not an agreement, so the next room tap shows
        // the rules again and opens nothing.
        AppHost.click(rules().findViewById(R.id.iv_delete));
        assertNull(rules());
        UserActions.tapText(rooms, "多功能厅，可容纳100人");
        assertNull(AppHost.nextScreen());
        // Cancel on the rules dialog opens the price screen instead.
        AppHost.click(rules().findViewById(R.id.tv_cancel));
        assertEquals(PlaceBookingPriceActivity.class.getName(), AppHost.nextScreen().getComponent().getClassName());
    }

    /** Taps the day in a row and column of the calendar's month grid, as a finger would. */
    private static void tapDay(View root, int row, int column) {
        if (root instanceof MonthView && root.isShown()) {
            // The month grid has 7 columns and 6 rows, and the touch goes to the centre of a cell.
            // For a 700 by 600 view, column 3 gives x = 3.5 × 700 / 7 = 350 and row 2 gives y =
            // 2.5 × 600 / 6 = 250.
            float x = (column + 0.5f) * root.getWidth() / 7;
            float y = (row + 0.5f) * root.getHeight() / 6;
            long time = SystemClock.uptimeMillis();
            // The down and up events share one time and one spot, so they read as a tap, not a
            // drag.
            root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
            root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
            AppHost.settle();
        } else if (root instanceof ViewGroup) {
            // The search recurses through children, so every shown MonthView in the tree receives
            // the tap.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tapDay(((ViewGroup) root).getChildAt(i), row, column);
            }
        }
    }

    @Test
    public void refusedBookingIsToldAndAnotherDaysFreeSlotNeedsNoPayment() throws Exception {
        AppHost.backend("src/test/resources/routes/j44-booking.json");
        Activity detail = openRoom();
        UserActions.tapText(detail, "09:00-10:00");
        AppHost.click(detail, R.id.tv_booking_now);
        // The refused slot is reported with the server's message, and no payment screen opens.
        assertEquals("该时段已被预约", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.nextScreen());
        AppHost.click(detail, R.id.tv_current_date);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tapDay(popup, 2, 3);
        // The chosen day has no free rooms, so a toast reports it and the screen keeps its current
        // day.
        assertEquals("该日期暂无场地可预订", ShadowToast.getTextOfLatestToast());
        AppHost.click(popup.findViewById(R.id.tv_now));
        // Only the start of the form is matched, so the date value that tv_now sends is left
        // unchecked.
        assertTrue(AppHost.log().contains("POST http://api.shop.example/api/agency/meetingroom/details/3 form={date="));
        assertTrue(AppHost.texts(detail).contains("明日可约\n14:00-15:00"));
        UserActions.tapText(detail, "14:00-15:00");
        assertTrue(AppHost.texts(detail).contains("200.00"));
        AppHost.click(detail, R.id.tv_booking_now);
        // A booking that costs nothing succeeds at once with a toast and goes straight to my
        // bookings on tab 1, with no payment screen.
        assertEquals("恭喜您预约成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppHost.nextScreen().getIntExtra("tab", 0));
    }

    @Test
    public void myBookingsListAWaitingOrderThatGoesToPayment() throws Exception {
        AppHost.backend("src/test/resources/routes/j44-booking.json");
        Activity rooms = openRooms();
        // The rules dialog is dismissed directly so that the my-bookings button can take the
        // click.
        rules().dismiss();
        AppHost.click(rooms, R.id.tv_my_booking);
        Activity mine = AppHost.follow();
        assertTrue(AppHost.texts(mine).contains("多功能厅\n2024-01-05  09:00-10:00~11:00-12:00\n天河路1号\n250.00\n待付款"));
        UserActions.tapText(mine, "待付款");
        Intent pay = AppHost.nextScreenForResult(mine);
        // Paying a waiting order passes the same extras as paying a freshly created order.
        assertEquals("Bundle[{meeting_room=3, type=1, goods_price=250.00, order_id=88}]", pay.getExtras().toString());
    }
}

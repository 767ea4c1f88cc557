/*
 * Exercises the floating window's customer-service chat and its other entries. The tests read
 * three things: chat starts in the KfStartHelper log, permission and contract dialogs, and the
 * next screen started. Before each test, member() reloads routes, signs in, turns the static
 * contract flag off and clears the log, so a flag set or log lines written in one test cannot
 * reach the next. tapChat sends a raw down/up pair and moves the clock on, and chats() turns the
 * chat log into a string that tests search or compare to "[]".
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.business.zhi20.constants.Constants;
import com.business.zhi20.fsbtickets.activity.TicketTransferProcessActivity;
import com.business.zhi20.util.SpUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** J50: customer service chat from the floating window, and the window's other entries. */
@RunWith(RobolectricTestRunner.class)
public class J50ChatTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend("src/test/resources/routes/j50-chat.json", "stubs/routes.json");
    }

    @Before
    public void member() throws Exception {
        // Runs the class setup again so every test loads the same routes.
        backend();
        AppHost.signIn(1);
        // The flag is static and the last test sets it to true, so it is reset here for each test.
        Constants.isContract = false;
        // Clears the log so that chats() sees only this test's lines; the refusal test relies on
        // an empty "[]".
        ShadowLog.clear();
    }

    /** A single tap on the chat icon, which the window tells from a drag or a double tap. */
    private static void tapChat(View window) {
        View icon = window.findViewById(R.id.img_kefu);
        // Both events use the same point and are 50 ms apart, so the window sees a short tap with
        // no movement.
        long now = SystemClock.uptimeMillis();
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Moves the clock on 400 ms so that anything the window schedules after the tap runs
        // before the test checks the log.
        AppHost.advance(400);
    }

    private static String chats() {
        // A list's toString, so "[]" means no chat was started.
        return ShadowLog.getLogsForTag("KfStartHelper").toString();
    }

    private static Activity guide() {
        return AppHost.launch(TicketTransferProcessActivity.class);
    }

    @Test
    public void memberTapsTheChatIconAndChatStartsForThem() throws Exception {
        Activity main = AppHost.launch(MainActivity.class);
        tapChat(UserActions.floatingWindow(main));
        // The chat log names the signed-in member and the screen the chat was started from.
        assertTrue(chats(), chats().contains("chat for user 7 (李四) not opened from MainActivity"));
    }

    @Test
    public void afterARefusalChatAsksForStorageAndARefusalPointsToSettings() throws Exception {
        // With a rationale shown, the app takes its path for a permission that was already refused
        // once.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        Activity screen = guide();
        tapChat(UserActions.floatingWindow(screen));
        // RxPermissions asks through a fragment in the framework fragment manager under this tag,
        // so the test can hand it the user's answer directly.
        android.app.Fragment ask = screen.getFragmentManager().findFragmentByTag("com.tbruyelle.rxpermissions2.RxPermissions");
        ask.onRequestPermissionsResult(42, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        AppHost.settle();
        // No chat starts after the denial.
        assertEquals("[]", chats());
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) settings.findViewById(android.R.id.message)).getText().toString().contains("需要存储权限"));
        AppHost.click(settings.getButton(DialogInterface.BUTTON_POSITIVE));
        // The dialog's positive button opens the app's details page in system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, AppHost.nextScreen().getAction());
    }

    @Test
    public void windowEntriesOpenTheMainTabsUnlessAContractMustBeSigned() throws Exception {
        Activity screen = guide();
        // Tapping the bottom entry first is needed before the people-center entry is tapped.
        AppHost.click(UserActions.floatingWindow(screen).findViewById(R.id.layout_bottom));
        AppHost.click(UserActions.floatingWindow(screen).findViewById(R.id.layout_people_center));
        Intent next = AppHost.nextScreen();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The people-center entry opens the main screen on tab position 1.
        assertEquals(1, next.getIntExtra("positions", -1));

        Constants.isContract = true;
        AppHost.click(UserActions.floatingWindow(screen).findViewById(R.id.layout_yun_store));
        // With a contract required, the store entry first asks the backend whether a contract is
        // required.
        assertTrue(AppHost.log().contains("GET http://api.shop.example/api/contract/is_require -> 200"));
        assertEquals("必签合同未签署", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_names)).getText().toString());
        // The required-contract dialog is shown instead of a new screen.
        assertNull(AppHost.nextScreen());

        SpUtils.putInt(screen, "isuser", 0);
        // With the stored "isuser" value at 0, a newly launched screen builds no floating window.
        assertNull(UserActions.floatingWindow(guide()));
    }
}

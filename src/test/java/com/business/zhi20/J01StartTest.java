/*
 * Drives the app's start through the splash screen against stubbed backend routes and checks where
 * each login-check and agreement outcome leads. Each test loads a route set and launches the
 * splash screen with the same intent. It then reads either the screen it ended on or the intent it
 * started, along with the request log and the stored preferences.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.business.zhi20.util.SpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J01: start, the login check and the agreement check. */
@RunWith(RobolectricTestRunner.class)
public class J01StartTest {
    @BeforeClass
    public static void backend() throws Exception {
        // Loads the shared stub routes for the class; tests that need a different server answer
        // load their own route files before launching.
        AppHost.backend("stubs/routes.json");
    }

    private static Intent splash() {
        return AppHost.intent(SplashingActivity.class);
    }

    @Test
    public void guestStartEndsOnTheStoreWithItsGoods() throws Exception {
        AppHost.backend("stubs/routes.json");
        // A guest start is expected to end on the main screen, with goods page 1 fetched and
        // isuser stored as 0; the default of -1 makes a missing key fail the check rather than
        // pass.
        AppHost.launch(SplashingActivity.class, splash());
        Activity main = AppHost.follow();
        assertEquals(MainActivity.class, main.getClass());
        String texts = AppHost.texts(main);
        assertTrue(texts, texts.contains("示例店主的商城") && texts.contains("轻体代餐粉") && texts.contains("销售价：¥199.00"));
        assertTrue(AppHost.requests().toString(), AppHost.log().contains("GET http://api.shop.example/api/goodses?page=1 -> 200"));
        assertEquals(0, SpUtils.getInt(main, "isuser", -1));
    }

    @Test
    public void memberWithARequiredAgreementIsSentToSignIt() throws Exception {
        AppHost.backend("src/test/resources/routes/j01-member.json", "stubs/routes.json");
        AppHost.launch(SplashingActivity.class, splash());
        // The started intent is read instead of following it, so the target class and its title
        // extra are checked without running the signing screen.
        Intent next = AppHost.nextScreen();
        assertEquals(SignContractActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("请先签署经销协议", next.getStringExtra("isRetitle"));
        assertTrue(SpUtils.getBoolean(RuntimeEnvironment.getApplication(), "parent_user_id", false));
    }

    @Test
    public void refusedAgreementCheckLogsOut() throws Exception {
        AppHost.backend("src/test/resources/routes/j01-refused.json", "stubs/routes.json");
        AppHost.launch(SplashingActivity.class, splash());
        Intent next = AppHost.nextScreen();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // A refused agreement check must send the logout request as well as open the login screen.
        assertTrue(AppHost.log().contains("POST http://api.shop.example/api/logouts -> 200"));
    }

    @Test
    public void failedLoginCheckStartsAsGuest() throws Exception {
        AppHost.backend("src/test/resources/routes/j01-broken.json");
        AppHost.launch(SplashingActivity.class, splash());
        Intent next = AppHost.nextScreen();
        // A broken login check falls back to the guest start: the main screen, with isuser stored
        // as 0.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, SpUtils.getInt(RuntimeEnvironment.getApplication(), "isuser", -1));
    }
}

/*
 * Exercises the login screen against stubbed routes: typing account and password, tapping login,
 * then checking the form the app posts, the toast, the next screen and the preferences it stores.
 * Before each test the class routes are reloaded and isuser is reset to 0, so every test starts
 * logged out even after one swaps routes. Requests are matched as whole log lines, so the expected
 * form text must match the field order and the hashed password exactly.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.business.zhi20.util.SpUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J02: log in with phone or email and password, as a guest, or with WeChat. */
@RunWith(RobolectricTestRunner.class)
public class J02LoginTest {
    /**
     * Start of a logged login request line; tests append the expected form and the status.
     */
    private static final String LOGINS = "POST http://api.shop.example/api/logins form=";
    /**
     * Expected password field of the login form sent for the agent's password, kept as a literal
     * so that any change in how the app hashes passwords fails the match.
     */
    private static final String MD5_OF_SECRET1 = "e5e86212b9af265ceaa0d65f329d0f32";

    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend("src/test/resources/routes/j02-login.json", "src/test/resources/routes/j05-main.json", "stubs/routes.json");
    }

    @Before
    public void loggedOut() throws Exception {
        // The class routes are reloaded here because a test may swap routes partway through, as
        // the dealer test does.
        backend();
        SpUtils.putInt(RuntimeEnvironment.getApplication(), "isuser", 0);
    }

    private static LoginActivity login(String account, String password) {
        LoginActivity login = AppHost.launch(LoginActivity.class);
        AppHost.type(login, R.id.et_input_phone_or_email, account);
        AppHost.type(login, R.id.et_input_pwd_login, password);
        AppHost.click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void agentLogsInWithPhoneAndLandsOnTheAgentMainScreen() throws Exception {
        login("13900000000", "secret1");
        // A phone number is posted under the phone key, while the email case below posts under
        // email, so the key follows what was typed.
        assertTrue(AppHost.requests().contains(LOGINS + "{phone=13900000000, password=" + MD5_OF_SECRET1 + "} -> 200"));
        Activity main = AppHost.follow();
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(AppHost.texts(main), AppHost.texts(main).contains("创客中心"));
        assertEquals(2, SpUtils.getInt(main, "levelId", -1));
        assertEquals(1, SpUtils.getInt(main, "isuser", -1));
        assertEquals("13900000000", SpUtils.getString(main, "phone"));
    }

    @Test
    public void emptyFieldsAndAWrongPasswordStayOnTheLoginScreen() {
        // Request count before the empty-field attempts; the unchanged count afterwards proves
        // both were stopped on the device before any request.
        int sent = AppHost.requests().size();
        login("", "secret1");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        login("13900000000", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, AppHost.requests().size());
        login("li@shop.example", "wrong");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // Unlike the empty fields, a wrong password does reach the server and is refused there,
        // leaving no next screen.
        assertTrue(AppHost.requests().contains(LOGINS + "{email=li@shop.example, password=" + md5("wrong") + "} -> 200"));
        assertNull(AppHost.nextScreen());
    }

    private static String md5(String text) {
        return com.business.zhi20.httplib.utils.Md5Utils.md5(text);
    }

    @Test
    public void dealerWithARequiredContractIsSentToSignItAndAGuestGoesAround() throws Exception {
        AppHost.backend("src/test/resources/routes/j02-dealer.json", "src/test/resources/routes/j02-login.json", "stubs/routes.json");
        LoginActivity login = login("13900000000", "secret1");
        Intent sign = AppHost.nextScreen();
        assertEquals(SignContractActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals("请先签署合同", sign.getStringExtra("isRetitle"));
        assertEquals(3, SpUtils.getInt(login, "levelId", -1));
        assertTrue(SpUtils.getBoolean(login, "isDistribution", false));

        // With no WeChat client on the test device, the WeChat button only shows a toast and
        // starts nothing.
        AppHost.click(login, R.id.iv_login_by_wechat);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // With only the shared stubs loaded, going back from the login screen lands on the main
        // screen as a guest, with isuser 0.
        AppHost.backend("stubs/routes.json");
        AppHost.click(login, R.id.llt_back);
        assertEquals(MainActivity.class.getName(), AppHost.nextScreen().getComponent().getClassName());
        assertEquals(0, SpUtils.getInt(login, "isuser", -1));
    }
}

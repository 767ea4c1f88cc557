/*
 * Tests password recovery, which starts from the login screen's forgot-password link and runs
 * through a verification step and a reset step. verify submits account and code, reset submits the
 * two new passwords, and each follows to whatever screen is then in front, so a test chains them.
 * Step 1 yields a token that step 2 must send back. Tests check both requests in the log: in SMS
 * mode they carry the country code, in email mode they go to another endpoint without it.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.business.zhi20.httplib.utils.Md5Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J04: recover the password with an SMS or email code, then set a new one. */
@RunWith(RobolectricTestRunner.class)
public class J04PasswordTest {
    /**
     * Start of every recovery request line; tests append the endpoint and the expected form.
     */
    private static final String API = "POST http://api.shop.example/api/user/forget/";

    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend("src/test/resources/routes/j04-password.json", "stubs/routes.json");
    }

    /** Opens the screen as the login screen's "forgot password" does. */
    private static FindPwdActivity find() throws Exception {
        LoginActivity login = AppHost.launch(LoginActivity.class);
        AppHost.click(login, R.id.tv_forget_pwd);
        return (FindPwdActivity) AppHost.follow();
    }

    private static Activity verify(FindPwdActivity find, String account, String code) throws Exception {
        AppHost.type(find, R.id.et_input_phone_number, account);
        AppHost.type(find, R.id.et_input_sms_code, code);
        AppHost.click(find, R.id.btn_next_step);
        // On a refused code the screen in front is still the recovery screen, which the second
        // test relies on.
        return AppHost.follow();
    }

    private static Activity reset(Activity reset, String password, String again) throws Exception {
        AppHost.type(reset, R.id.et_input_new_pwd, password);
        AppHost.type(reset, R.id.et_input_new_pwd_again, again);
        AppHost.click(reset, R.id.btn_confirm_change);
        return AppHost.follow();
    }

    @Test
    public void smsCodeLetsTheUserSetANewPasswordAndLogIn() throws Exception {
        FindPwdActivity find = find();
        AppHost.type(find, R.id.et_input_phone_number, "13700000000");
        AppHost.click(find, R.id.tv_send_verification_code);
        assertEquals("短信已发送", ShadowToast.getTextOfLatestToast());
        // 5678 is the SMS code the stub accepts, so this step moves on to the reset screen.
        Activity reset = verify(find, "13700000000", "5678");
        assertEquals(ResetPwdActivity.class, reset.getClass());
        assertEquals(LoginActivity.class, reset(reset, "newpw1", "newpw1").getClass());
        assertTrue(AppHost.requests().contains(API + "password/sms form={phone=13700000000, phone_code=86} -> 200"));
        // With no country picked, step 1 posts phone_code=86 along with the phone and the code.
        assertTrue(AppHost.requests().contains(API + "passwords form={step=1, phone=13700000000, verification_code=5678, phone_code=86} -> 200"));
        // Step 2 sends the hashed new password with token tok-1 from the SMS flow and phone_code
        // 86 again.
        assertTrue(AppHost.requests().contains(API + "passwords form={step=2, password=" + Md5Utils.md5("newpw1")
                + ", edit_password_token=tok-1, phone_code=86} -> 200"));
    }

    @Test
    public void wrongCodeAndMismatchedPasswordsStopTheRecovery() throws Exception {
        FindPwdActivity find = find();
        // Tapping next with the fields empty is refused on the device.
        AppHost.click(find, R.id.btn_next_step);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(FindPwdActivity.class, verify(find, "13700000000", "0000").getClass());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        Activity reset = verify(find, "13700000000", "5678");
        int sent = AppHost.requests().size();
        // Mismatched passwords (newpw1, newpw2) are stopped locally: the request count stays the
        // same and no screen starts.
        reset(reset, "newpw1", "newpw2");
        assertEquals("新密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, AppHost.requests().size());
        assertNull(AppHost.nextScreen());
    }

    @Test
    public void emailModeSendsTheAddressAndItsToken() throws Exception {
        FindPwdActivity find = find();
        // The email tab keeps the same input field, which now takes the address.
        AppHost.click(find, R.id.layout_email);
        Activity reset = verify(find, "li@shop.example", "2468");
        assertEquals(LoginActivity.class, reset(reset, "newpw1", "newpw1").getClass());
        // Email mode posts to a separate endpoint, gets token tok-2 and sends no phone_code.
        assertTrue(AppHost.requests().contains(API + "passwords/by/emails form={step=1, email=li@shop.example, verification_code=2468} -> 200"));
        assertTrue(AppHost.requests().contains(API + "passwords/by/emails form={step=2, password=" + Md5Utils.md5("newpw1")
                + ", edit_password_token=tok-2} -> 200"));
    }
}

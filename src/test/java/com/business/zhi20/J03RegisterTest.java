/*
 * Covers registration by phone and by email. Tests check the code request, the registration form
 * posted, the toasts and the login screen that follows. In the phone case the country list is
 * opened from the form and an entry picked, so the chosen code must travel into both the SMS
 * request and the registration request. Validation failures are shown to send nothing by comparing
 * request counts before and after.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.business.zhi20.httplib.utils.Md5Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J03: register by phone (with the country code picked from a list) or by email. */
@RunWith(RobolectricTestRunner.class)
public class J03RegisterTest {
    /**
     * Start of every registration request line; tests append the endpoint and the expected form.
     */
    private static final String API = "POST http://api.shop.example/api/register/";

    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend("src/test/resources/routes/j03-register.json", "stubs/routes.json");
    }

    private static RegisterActivity register() {
        return AppHost.launch(RegisterActivity.class);
    }

    /**
     * Fills the three fields both modes share and submits; the account and the invitation code are
     * typed separately beforehand.
     */
    private static void fill(Activity screen, String code, String password, String again) {
        AppHost.type(screen, R.id.et_verification_code, code);
        AppHost.type(screen, R.id.et_login_pwd, password);
        AppHost.type(screen, R.id.et_login_pwd_confirm, again);
        AppHost.click(screen, R.id.btn_register);
    }

    @Test
    public void phoneRegistrationWithAPickedCountryCodeLeadsToLogin() throws Exception {
        RegisterActivity register = register();
        AppHost.click(register, R.id.rlt_code_la);
        // The country list is the screen that tapping the country-code row opened.
        ListView countries = AppHost.follow().findViewById(R.id.total_city_lv);
        // Clicking position 1 with id 1 picks the second row; the form is then expected to show
        // +852 and send phone_code=852.
        countries.performItemClick(null, 1, 1);
        // Lets the pick reach the register form before its text is read.
        AppHost.settle();
        assertTrue(AppHost.texts(register), AppHost.texts(register).contains("+852"));
        AppHost.type(register, R.id.et_phone_number, "61234567");
        AppHost.click(register, R.id.llt_get_verification_codes);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        AppHost.type(register, R.id.et_invite_code, "AB12");
        fill(register, "1234", "pass12", "pass12");
        // Both the SMS request and the registration carry the picked code 852.
        assertTrue(AppHost.requests().contains(API + "sms form={phone=61234567, phone_code=852} -> 200"));
        assertTrue(AppHost.log(), AppHost.requests().contains(API + "phones form={phone=61234567, password=" + Md5Utils.md5("pass12")
                + ", verification_code=1234, phone_code=852, invitation_code=AB12} -> 200"));
        Activity login = AppHost.follow();
        assertEquals(LoginActivity.class, login.getClass());
        // The login screen is expected to come up already showing the number just registered.
        assertTrue(AppHost.texts(login), AppHost.texts(login).contains("61234567"));
    }

    @Test
    public void checksAndRefusalsKeepTheUserOnTheForm() {
        RegisterActivity register = register();
        int sent = AppHost.requests().size();
        AppHost.click(register, R.id.llt_get_verification_codes);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        AppHost.type(register, R.id.et_phone_number, "13700000000");
        // The confirmation pass13 differs from pass12, which is caught on the device; the
        // unchanged request count below proves nothing was sent.
        fill(register, "1234", "pass12", "pass13");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, AppHost.requests().size());
        // The stub server refuses code 9999, so the form stays open and no screen is started.
        fill(register, "9999", "pass12", "pass12");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.nextScreen());
    }

    @Test
    public void emailRegistrationSendsTheCodeAndTheAccount() throws Exception {
        RegisterActivity register = register();
        // Email mode reuses the phone number field for the address.
        AppHost.click(register, R.id.rlt_register_by_email);
        AppHost.type(register, R.id.et_phone_number, "li@shop.example");
        AppHost.click(register, R.id.llt_get_verification_code_email);
        assertEquals("邮件已发送", ShadowToast.getTextOfLatestToast());
        AppHost.type(register, R.id.et_invite_code, "AB12");
        fill(register, "4321", "pass12", "pass12");
        // The email form carries no phone_code, unlike the phone registration.
        assertTrue(AppHost.log(), AppHost.requests().contains(API + "emails form={email=li@shop.example, password=" + Md5Utils.md5("pass12")
                + ", verification_code=4321, invitation_code=AB12} -> 200"));
        assertEquals(LoginActivity.class, AppHost.follow().getClass());
    }
}

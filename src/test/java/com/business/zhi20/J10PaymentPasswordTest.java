/*
 * Tests setting the payment password from two screens. SetPaymentPwdActivity sends a code to the
 * account's phone or, after a switch, to its email, takes the password twice on six-digit pads,
 * and sends the MD5 of the digits with the code and the channel type. PayPasswordActivity, used by
 * a level-1 user, takes plain text fields and posts the typed password to a different endpoint.
 * open reloads the routes, signs in and only then records mark, so sign-in requests fall outside
 * every log check.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.business.zhi20.constants.Constants;
import com.business.zhi20.fsbwallet.activity.PayPasswordActivity;
import com.business.zhi20.httplib.utils.Md5Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J10: set the payment password with a code sent to the account's phone or email. */
@RunWith(RobolectricTestRunner.class)
public class J10PaymentPasswordTest {
    private static final String ROUTES = "src/test/resources/routes/j10-paypwd.json";
    /**
     * Log size recorded after sign-in; every log assertion in this class reads only what follows
     * it.
     */
    private static int mark;

    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
    }

    private static <T extends Activity> T open(Class<T> screen) throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
        AppHost.signIn(3);
        // Taken after signIn, so only the launched screen's own requests are checked.
        mark = AppHost.requests().size();
        return AppHost.launch(screen);
    }

    /** Taps the field that opens the six-digit pad, then the digits on the pad. */
    private static void enter(Activity screen, int field, int pad, String digits) {
        AppHost.click(screen, field);
        UserActions.keyIn(screen.findViewById(pad), digits);
    }

    @Test
    public void setsThePaymentPasswordWithThePhoneCode() throws Exception {
        SetPaymentPwdActivity screen = open(SetPaymentPwdActivity.class);
        assertTrue(AppHost.texts(screen), AppHost.texts(screen).contains("手机: 13800000001"));
        AppHost.click(screen, R.id.tv_send_phone_code);
        assertEquals("发送验证码成功", ShadowToast.getTextOfLatestToast());
        AppHost.type(screen, R.id.activity_edit_bind_phone_code, "123456");
        // Each password field has its own pad: passwordview for the first entry, passwordviews for
        // the confirmation.
        enter(screen, R.id.activity_edit_pay_pwd, R.id.passwordview, "135790");
        enter(screen, R.id.activity_edit_bind_new_pay_pwd, R.id.passwordviews, "135790");
        AppHost.click(screen, R.id.tv_change_pay_pwd);
        // The phone code request is logged with no form part, so it carries no fields.
        assertTrue(AppHost.logSince(mark), AppHost.logSince(mark).contains("POST http://api.shop.example/api/user/paypassword/sms -> 200"));
        // The password is compared as Md5Utils.md5 of the digits; type=phone because the phone
        // channel is the default.
        assertTrue(AppHost.logSince(mark), AppHost.logSince(mark).contains("PUT http://api.shop.example/api/user/paypasswords form={verification_code=123456, type=phone, pay_password="
                + Md5Utils.md5("135790") + "} -> 200"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void checksTheFieldsAndShowsRefusals() throws Exception {
        SetPaymentPwdActivity screen = open(SetPaymentPwdActivity.class);
        // Switching to email changes the contact line to the account's email.
        AppHost.click(screen, R.id.layout_email);
        assertTrue(AppHost.texts(screen), AppHost.texts(screen).contains("邮箱: me@example.com"));
        AppHost.click(screen, R.id.tv_send_phone_code);
        // The route file fails the email send, but the form can still be filled and submitted.
        assertEquals("邮件发送失败", ShadowToast.getTextOfLatestToast());
        AppHost.click(screen, R.id.tv_change_pay_pwd);
        assertEquals("验证码不为空", ShadowToast.getTextOfLatestToast());
        AppHost.type(screen, R.id.activity_edit_bind_phone_code, "000000");
        AppHost.click(screen, R.id.tv_change_pay_pwd);
        // With a code present, the check moves on to the empty password.
        assertEquals("新密码不能为空", ShadowToast.getTextOfLatestToast());
        enter(screen, R.id.activity_edit_pay_pwd, R.id.passwordview, "111111");
        enter(screen, R.id.activity_edit_bind_new_pay_pwd, R.id.passwordviews, "222222");
        // The mismatch toast appears once the second pad is full, before any submit click.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        AppHost.click(screen, R.id.tv_change_pay_pwd);
        // On submit the same mismatch produces a different toast.
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        // None of the refusals above reached the paypasswords endpoint.
        assertFalse(AppHost.logSince(mark), AppHost.logSince(mark).contains("paypasswords"));
        // Only the confirmation is re-entered; the first pad keeps 111111.
        enter(screen, R.id.activity_edit_bind_new_pay_pwd, R.id.passwordviews, "111111");
        AppHost.click(screen, R.id.tv_change_pay_pwd);
        // The route file answers 422, and the form shows type=email because the channel was
        // switched.
        assertTrue(AppHost.logSince(mark), AppHost.logSince(mark).contains("form={verification_code=000000, type=email, pay_password=" + Md5Utils.md5("111111") + "} -> 422"));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aLevelOneUserSetsThePasswordForTheProfilesEmail() throws Exception {
        // A level-1 user has no maker tab, which is the only screen that sets user_id.
        Constants.user_id = 0;
        // Both static ids start at zero, so the user_id=7 checked below must come from this test's
        // own requests.
        Constants.user_ids = 0;
        AppHost.backend(ROUTES, "stubs/routes.json");
        AppHost.signIn(1);
        // Launched before mark is taken, so its start-up requests stay out of the checks below.
        AppHost.launch(MainActivity.class);
        mark = AppHost.requests().size();
        PayPasswordActivity screen = AppHost.launch(PayPasswordActivity.class);
        assertTrue(AppHost.texts(screen), AppHost.texts(screen).contains("me@example.com"));
        AppHost.click(screen, R.id.tv_get_code);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        AppHost.type(screen, R.id.et_code, "654321");
        // Five digits are refused on the device before any request.
        AppHost.type(screen, R.id.et_password, "12345");
        AppHost.click(screen, R.id.btn_sure);
        assertEquals("请输入六位密码", ShadowToast.getTextOfLatestToast());
        AppHost.type(screen, R.id.et_password, "123456");
        // The last two digits are swapped, so the fields differ.
        AppHost.type(screen, R.id.et_sure_password, "123465");
        AppHost.click(screen, R.id.btn_sure);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        AppHost.type(screen, R.id.et_sure_password, "123456");
        AppHost.click(screen, R.id.btn_sure);
        // user_id=7 is sent even though both Constants ids were cleared at the start.
        assertTrue(AppHost.logSince(mark), AppHost.logSince(mark).contains("POST http://api.shop.example/api/user/user_info form={user_id=7} -> 200"));
        assertTrue(AppHost.logSince(mark), AppHost.logSince(mark).contains("POST http://api.shop.example/api/tool/send/send_password_code form={data=me@example.com, type=5} -> 200"));
        // The password goes out as typed, not hashed, with the profile email as name and the typed
        // code.
        assertTrue(AppHost.logSince(mark), AppHost.logSince(mark).contains("POST http://api.shop.example/api/user/edit_pay_password form={password=123456, name=me@example.com, code=654321} -> 200"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}

/*
 * Tests the email screen in two modes that the route file selects: an account with no email binds
 * one with a single code, and an account with an email replaces it using codes for both the old
 * and the new address. open reloads the backend with the given routes, stores the log size in
 * mark, then signs in and launches. Every log assertion reads only logSince(mark), so requests
 * from earlier tests cannot satisfy it. The tests check on-device validation toasts, server
 * refusals shown as toasts, the forms sent, and the result code and finishing state after success.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J08: bind an email to an account that has none, or replace the current one. */
@RunWith(RobolectricTestRunner.class)
public class J08BindEmailTest {
    @BeforeClass
    public static void backend() throws Exception {
        // Loads only the bind routes for the class; each test's open then reloads a route file
        // together with stubs/routes.json.
        AppHost.backend("src/test/resources/routes/j08-email.json");
    }

    /**
     * Static and overwritten by each open, so it always belongs to the test that is running.
     */
    private static int mark;

    private static BindingEmailActivity open(String routes) throws Exception {
        AppHost.backend(routes, "stubs/routes.json");
        // Taken before signIn and launch, so any requests those two send count as part of this
        // test's log.
        mark = AppHost.requests().size();
        AppHost.signIn(3);
        return AppHost.launch(BindingEmailActivity.class);
    }

    @Test
    public void bindsTheTypedEmailWithItsCode() throws Exception {
        BindingEmailActivity screen = open("src/test/resources/routes/j08-email.json");
        // The title read from the activity's tvTitle field shows which mode the routes selected:
        // bind here.
        assertEquals("绑定邮箱", screen.tvTitle.getText().toString());
        AppHost.type(screen, R.id.et_email_new, "me@example.com");
        AppHost.click(screen, R.id.tv_send_new_phone_code);
        assertEquals("验证码发送成功，请耐心接收", ShadowToast.getTextOfLatestToast());
        AppHost.type(screen, R.id.et_email_code_new, "111111");
        AppHost.click(screen, R.id.tv_bind_email);
        // The code request posts only the email; the bind request then adds the typed code.
        assertTrue(AppHost.logSince(mark), AppHost.logSince(mark).contains("POST http://api.shop.example/api/user/email/add/msgs form={email=me@example.com} -> 200"));
        assertTrue(AppHost.logSince(mark), AppHost.logSince(mark).contains("POST http://api.shop.example/api/user/emails form={email=me@example.com, verification_code=111111} -> 200"));
        assertEquals("邮箱绑定成功", ShadowToast.getTextOfLatestToast());
        // RESULT_OK is left for the caller before the screen finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bindingChecksItsFieldsAndShowsTheServersRefusal() throws Exception {
        BindingEmailActivity screen = open("src/test/resources/routes/j08-email.json");
        // Blank email: the send-code click is refused on the device.
        AppHost.click(screen, R.id.tv_send_new_phone_code);
        assertEquals("邮箱不能为空", ShadowToast.getTextOfLatestToast());
        AppHost.type(screen, R.id.et_email_new, "me@example.com");
        AppHost.click(screen, R.id.tv_bind_email);
        assertEquals("验证码不为空", ShadowToast.getTextOfLatestToast());
        // The missing code stops the click before any request to the emails endpoint.
        assertFalse(AppHost.logSince(mark), AppHost.logSince(mark).contains("/api/user/emails"));
        // The route file refuses 999999, so the screen shows the refusal and stays open.
        AppHost.type(screen, R.id.et_email_code_new, "999999");
        AppHost.click(screen, R.id.tv_bind_email);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void replacesTheCurrentEmailWithBothCodes() throws Exception {
        // The change routes give the account an existing email, which turns the same activity into
        // the replace mode.
        BindingEmailActivity screen = open("src/test/resources/routes/j08-change.json");
        assertEquals("更改邮箱", screen.tvTitle.getText().toString());
        assertTrue(AppHost.texts(screen).contains("当前邮箱：old@example.com"));
        // Sends a code to the current email shown above.
        AppHost.click(screen, R.id.tv_send_email_code);
        assertEquals("验证码发送成功，请耐心接收", ShadowToast.getTextOfLatestToast());
        AppHost.type(screen, R.id.et_email_new, "new@example.com");
        AppHost.click(screen, R.id.tv_send_new_phone_code);
        // The route file fails the code request for the new email, but the form still accepts
        // input and submits.
        assertEquals("验证码发送失败", ShadowToast.getTextOfLatestToast());
        AppHost.click(screen, R.id.tv_bind_email);
        // The old-email code is checked first, then the new one.
        assertEquals("老邮箱验证码不为空", ShadowToast.getTextOfLatestToast());
        AppHost.type(screen, R.id.et_email_code, "111111");
        AppHost.click(screen, R.id.tv_bind_email);
        assertEquals("新邮箱验证码不为空", ShadowToast.getTextOfLatestToast());
        // A refused new code leaves the screen open, ready for a second attempt.
        AppHost.type(screen, R.id.et_email_code_new, "000000");
        AppHost.click(screen, R.id.tv_bind_email);
        assertFalse(screen.isFinishing());
        AppHost.type(screen, R.id.et_email_code_new, "222222");
        AppHost.click(screen, R.id.tv_bind_email);
        // The replace request is a PUT carrying the new email and both codes.
        assertTrue(AppHost.logSince(mark), AppHost.logSince(mark).contains("PUT http://api.shop.example/api/user/emails form={email=new@example.com, old_verification_code=111111, new_verification_code=222222} -> 200"));
        assertEquals("邮箱更换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRefusalWithoutAnErrorCodeShowsTheServersMessage() throws Exception {
        BindingEmailActivity screen = open("src/test/resources/routes/j08-email.json");
        AppHost.type(screen, R.id.et_email_new, "me@example.com");
        // 888888 gets a refusal from the route file that differs from 999999's, and the toast must
        // show that reply's own message.
        AppHost.type(screen, R.id.et_email_code_new, "888888");
        AppHost.click(screen, R.id.tv_bind_email);
        assertEquals("验证码已过期", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Covers tying a WeChat identity to an account. A WeChat login with no matching account leads from
 * LoginActivity to BindWeiXinActivity, where a phone or email plus its code binds it, and a bound
 * account can unbind from a dialog on the profile screen. Each test calls start to reload the
 * routes and record mark, and every log assertion then looks only at later requests. The event bus
 * is replaced before every test, and the bind screen receives the WeChat user both as JSON text
 * and as a WeixinBean parsed from that same text.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;

import com.business.zhi20.eventbus.BindWeiXinEvent;
import com.business.zhi20.httplib.bean.WeixinBean;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J09: bind the WeChat account of a WeChat login to a phone or an email; unbind it. */
@RunWith(RobolectricTestRunner.class)
public class J09BindWeChatTest {
    private static final String ROUTES = "src/test/resources/routes/j09-wechat.json";
    /** WeChat's user info reply, as WXEntryActivity hands it on. */
    private static final String USER = "{\"openid\":\"o1\",\"nickname\":\"小明\",\"headimgurl\":\"\",\"unionid\":\"u1\"}";
    /**
     * Log size recorded by start; static, so each test's start overwrites it.
     */
    private static int mark;

    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
    }

    @Before
    public void freshEventBus() {
        // Runs before every test, so no test inherits the previous test's event bus.
        AppHost.freshEventBus();
    }

    private static void start() throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
        mark = AppHost.requests().size();
    }

    @Test
    public void weChatLoginOfANewAccountBindsItToThePhone() throws Exception {
        start();
        LoginActivity login = AppHost.launch(LoginActivity.class);
        // Calls the login screen's handler directly with the event, in place of the WeChat
        // callback; the trailing 0 is passed through unchanged.
        login.bindWeiXin(new BindWeiXinEvent(USER, new Gson().fromJson(USER, WeixinBean.class), 0));
        // Lets pending work run before follow looks for the screen that the login started.
        AppHost.settle();
        Activity screen = AppHost.follow();
        assertEquals(BindWeiXinActivity.class, screen.getClass());
        AppHost.type(screen, R.id.edit_phone, "13800000001");
        AppHost.click(screen, R.id.tv_send_phone_code);
        assertEquals("发送验证码成功", ShadowToast.getTextOfLatestToast());
        AppHost.type(screen, R.id.activity_edit_bind_phone_code, "123456");
        // This button submits the binding on this screen.
        AppHost.click(screen, R.id.tv_change_pay_pwd);
        assertTrue(AppHost.logSince(mark), AppHost.logSince(mark).contains("POST http://api.shop.example/api/user/login_wechat form={unionid=u1} -> 200"));
        assertTrue(AppHost.logSince(mark), AppHost.logSince(mark).contains("POST http://api.shop.example/api/user/bind_wechat_sms form={phone=13800000001, phone_code=86} -> 200"));
        // Only the start of the bind entry is matched here; its fields are checked one by one
        // below.
        assertTrue(AppHost.logSince(mark), AppHost.logSince(mark).contains("POST http://api.shop.example/api/user/bind_wechat form={"));
        // Cuts the log at the bind entry; the search text cannot match the earlier bind_wechat_sms
        // entry, because "_sms" comes between the path and " form=" there.
        String bind = AppHost.logSince(mark).substring(AppHost.logSince(mark).indexOf("api/user/bind_wechat form="));
        // The empty headimgurl from USER arrives as "_", and phone_code is sent as +86 here but as
        // 86 in the code request.
        assertTrue(bind, bind.contains("unionid=u1") && bind.contains("headimgurl=_") && bind.contains("phone=13800000001")
                && bind.contains("phone_code=+86") && bind.contains("verification_code=123456"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emailBindingChecksItsFieldsAndShowsARefusal() throws Exception {
        start();
        // Launches the bind screen directly with the two extras it reads, weixinBean and jsonData,
        // both built from USER.
        Intent intent = AppHost.intent(BindWeiXinActivity.class)
                .putExtra("weixinBean", new Gson().fromJson(USER, WeixinBean.class)).putExtra("jsonData", USER);
        BindWeiXinActivity screen = AppHost.launch(BindWeiXinActivity.class, intent);
        // Phone mode is the default, so an empty field asks for a phone.
        AppHost.click(screen, R.id.tv_change_pay_pwd);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Switches to email mode; the same edit_phone field then holds the email.
        AppHost.click(screen, R.id.layout_email);
        AppHost.click(screen, R.id.tv_send_phone_code);
        assertEquals("请先输入邮箱", ShadowToast.getTextOfLatestToast());
        AppHost.type(screen, R.id.edit_phone, "me@example.com");
        AppHost.click(screen, R.id.tv_send_phone_code);
        assertEquals("验证码已发到邮箱", ShadowToast.getTextOfLatestToast());
        AppHost.click(screen, R.id.tv_change_pay_pwd);
        assertEquals("请先输入验证码", ShadowToast.getTextOfLatestToast());
        AppHost.type(screen, R.id.activity_edit_bind_phone_code, "000000");
        AppHost.click(screen, R.id.tv_change_pay_pwd);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The email code request posts only the email.
        assertTrue(AppHost.logSince(mark), AppHost.logSince(mark).contains("POST http://api.shop.example/api/user/bind_wechat_email form={email=me@example.com} -> 200"));
        assertTrue(AppHost.logSince(mark), AppHost.logSince(mark).contains("email=me@example.com") && AppHost.logSince(mark).contains("verification_code=000000"));
        // The refused code leaves the screen open.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void boundWeChatIsUnboundFromTheDialog() throws Exception {
        start();
        // Signing in after start puts the sign-in requests after mark.
        AppHost.signIn(3);
        PersonalInfoActivity info = AppHost.launch(PersonalInfoActivity.class);
        assertTrue(AppHost.texts(info), AppHost.texts(info).contains("微信小明"));
        AppHost.click(info, R.id.rlt_bind_weixin);
        // Looked up by its tag; if the click had shown no dialog under that tag, the next line
        // would throw a NullPointerException.
        DialogFragment dialog = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("BindWeiXinDialog");
        AppHost.click(dialog.getDialog().findViewById(R.id.tv_un_bind));
        // Unbinding posts only the user id.
        assertTrue(AppHost.logSince(mark), AppHost.logSince(mark).contains("POST http://api.shop.example/api/user/unbind_wechat form={user_id=7} -> 200"));
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Drives the change-phone and bind-phone screens under Robolectric against route files loaded
 * before the tests run, then checks toasts, finishing state and the request log. Each test signs
 * in through open, types into fields and clicks buttons by view id, and compares log entries
 * written as method, URL, form fields and status. Changing sends codes to the old and new phone,
 * verifies the old code, then puts the new phone. Binding posts the new phone with its code and
 * must publish a PhoneBindingSuccessfulEvent, which this instance receives only while it is
 * registered on the default EventBus.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.business.zhi20.eventbus.PhoneBindingSuccessfulEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J07: change the account phone (old code, then new phone and its code) or bind one. */
@RunWith(RobolectricTestRunner.class)
public class J07ChangePhoneTest {
    /**
     * Prefix shared by every user endpoint that the log lines below are matched against.
     */
    private static final String API = "http://api.shop.example/api/user/";
    /**
     * Written only by phoneBound, so it stays null unless a binding event reaches this instance.
     */
    private String bound;

    @BeforeClass
    public static void backend() throws Exception {
        // Runs once for the class, before any screen is launched, with this class's route file and
        // stubs/routes.json.
        AppHost.backend("src/test/resources/routes/j07-phone.json", "stubs/routes.json");
    }

    /**
     * Signs in before launching so the screen starts with an account; the 2 is passed through
     * unchanged.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        AppHost.signIn(2);
        return AppHost.launch(screen);
    }

    /**
     * Fills all three fields before the single click, so validation sees exactly these values; an
     * empty string leaves a field blank, which the second test uses to reach each missing-code
     * toast.
     */
    private static void change(Activity screen, String oldCode, String newPhone, String newCode) {
        AppHost.type(screen, R.id.activity_edit_bind_phone_code, oldCode);
        AppHost.type(screen, R.id.activity_edit_bind_email, newPhone);
        AppHost.type(screen, R.id.activity_edit_bind_new_phone_code, newCode);
        AppHost.click(screen, R.id.tv_change_phone);
    }

    @Test
    public void oldPhoneCodeThenNewPhoneCodeChangeTheAccountPhone() {
        ChangePhoneActivity screen = open(ChangePhoneActivity.class);
        // The message argument prints every text on the screen if the current-phone line is
        // missing.
        assertTrue(AppHost.texts(screen), AppHost.texts(screen).contains("当前手机: 13900000000"));
        // Sends the code to the current phone; the later verifysms entry shows that phone
        // alongside the typed old code.
        AppHost.click(screen, R.id.tv_send_phone_code);
        AppHost.type(screen, R.id.activity_edit_bind_email, "13600000000");
        AppHost.click(screen, R.id.tv_send_new_phone_code);
        assertEquals("验证码发送成功，请耐心接收", ShadowToast.getTextOfLatestToast());
        change(screen, "1111", "13600000000", "2222");
        // The new-phone code request carries phone_code=86 even though the test never types it.
        assertTrue(AppHost.requests().contains("POST " + API + "phone/new/sms form={phone=13600000000, phone_code=86} -> 200"));
        assertTrue(AppHost.requests().contains("POST " + API + "verifysms form={phone=13900000000, verification_code=1111} -> 200"));
        assertTrue(AppHost.requests().contains("PUT " + API + "phones form={phone=13600000000, verification_code=2222, edit_phone_token=99, phone_code=86} -> 200"));
        assertEquals("更换手机号成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void missingCodesAndARefusedOldCodeKeepTheOldPhone() {
        ChangePhoneActivity screen = open(ChangePhoneActivity.class);
        // The request count before any submit, so the checks below can prove that blank codes send
        // nothing.
        int sent = AppHost.requests().size();
        change(screen, "", "13600000000", "2222");
        assertEquals("请输入老手机号验证码", ShadowToast.getTextOfLatestToast());
        change(screen, "1111", "13600000000", "");
        assertEquals("请输入新手机号新验证码", ShadowToast.getTextOfLatestToast());
        // Both blank-field cases were refused on the device: the count has not moved.
        assertEquals(sent, AppHost.requests().size());
        // The route file refuses old code 0000, and the count grows by exactly one, so the refused
        // verify call is not followed by a PUT.
        change(screen, "0000", "13600000000", "2222");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(sent + 1, AppHost.requests().size());
        assertFalse(screen.isFinishing());
    }

    /**
     * Subscriber for the binding event; it runs only while this instance is registered on the
     * default bus.
     */
    @Subscribe
    public void phoneBound(PhoneBindingSuccessfulEvent event) {
        bound = event.phone;
    }

    @Test
    public void bindingAPhoneNeedsItsCodeAndTellsTheOtherScreens() {
        // Registered before launch so the event published by the final bind click is received.
        EventBus.getDefault().register(this);
        BindPhoneActivity screen = open(BindPhoneActivity.class);
        AppHost.type(screen, R.id.activity_edit_bind_email, "13500000000");
        AppHost.click(screen, R.id.tv_send_new_phone_code);
        assertEquals("发送验证码成功", ShadowToast.getTextOfLatestToast());
        // No code typed yet, so the click stops at the on-device check.
        AppHost.click(screen, R.id.tv_change_phone);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The route file refuses 9999, so the screen shows the failure toast and stays open.
        AppHost.type(screen, R.id.activity_edit_bind_new_phone_code, "9999");
        AppHost.click(screen, R.id.tv_change_phone);
        assertEquals("绑定手机失败", ShadowToast.getTextOfLatestToast());
        AppHost.type(screen, R.id.activity_edit_bind_new_phone_code, "3333");
        AppHost.click(screen, R.id.tv_change_phone);
        // Unregistered before the assertions so that a failing assertion cannot leave this
        // instance on the default bus.
        EventBus.getDefault().unregister(this);
        assertTrue(AppHost.requests().contains("POST " + API + "phones form={phone=13500000000, verification_code=3333, phone_code=86} -> 200"));
        // The event carries the phone typed at the start, 13500000000.
        assertEquals("13500000000", bound);
        assertTrue(screen.isFinishing());
    }
}

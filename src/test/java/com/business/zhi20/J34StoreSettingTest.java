/*
 * Checks the store settings screen. The first test reads the shown settings and chooses a city
 * through a dialog of NumberPicker wheels, which sends a PUT and updates the city label. The
 * second test checks that an unset phone is not passed to the phone screen, and that an OK result
 * from the signature screen triggers one more settings load. The open helper signs in, calls
 * AppHost.forgetLoadedAreas and launches the screen. The count helper tallies settings loads in
 * the request log.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J34: the store's settings: what it shows, its city, its signature and phone. */
@RunWith(RobolectricTestRunner.class)
public class J34StoreSettingTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend("src/test/resources/routes/j34-store.json", "stubs/routes.json");
    }

    private static Activity open() {
        AppHost.signIn(2);
        AppHost.forgetLoadedAreas();
        return AppHost.launch(StoreSettingActivity.class);
    }

    @Test
    public void storeShowsItsSettingsAndSavesTheChosenCity() throws Exception {
        Activity store = open();
        String texts = AppHost.texts(store);
        // The expected text is one contiguous block: shop name, QR code entry, signature, province
        // and city, then the unset phone label, in this order.
        assertTrue(texts, texts.contains("示例店主的商城\n店铺二维码\n这家伙很懒，什么都没留下\n广东省 广州市\n未设置"));
        AppHost.click(store, R.id.rlt_live_city);
        List<NumberPicker> wheels = UserActions.views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        assertEquals("广东省", wheels.get(0).getDisplayedValues()[0]);
        // After the pick, the PUT must carry both names and both ids, and the city label must show
        // the province and city separated by a space.
        UserActions.pick(1, 1);
        assertTrue(AppHost.log(),
                AppHost.log().contains("PUT http://api.shop.example/api/agency/shop/configs form={province=广东省, province_id=44, city=深圳市, city_id=4403} -> 200"));
        assertEquals("广东省 深圳市", ((TextView) store.findViewById(R.id.tv_live_city)).getText().toString());
    }

    @Test
    public void unsetPhoneIsNotHandedOnAndAnEditReloadsTheStore() throws Exception {
        Activity store = open();
        AppHost.click(store, R.id.rlt_phone_number);
        Intent phone = AppHost.nextScreen();
        assertEquals(ChangePhonenumberActivity.class.getName(), phone.getComponent().getClassName());
        // With no phone set, the phone screen's intent carries no "phone" extra at all.
        assertFalse(phone.hasExtra("phone"));
        AppHost.click(store, R.id.rlt_signature);
        Intent signature = AppHost.nextScreen();
        assertEquals("这家伙很懒，什么都没留下", signature.getStringExtra("desc"));
        // Loads are counted before delivering RESULT_OK from the signature screen. Exactly one
        // more settings GET must follow it.
        int loads = count();
        shadowOf(store).receiveResult(signature, Activity.RESULT_OK, new Intent());
        AppHost.settle();
        assertEquals(loads + 1, count());
    }

    /**
     * Counts logged lines that start with the settings GET URL. This is a prefix match, so
     * variants with a query string are counted too.
     */
    private static int count() {
        int n = 0;
        for (String line : AppHost.requests()) {
            n += line.startsWith("GET http://api.shop.example/api/agency/shop/configs") ? 1 : 0;
        }
        return n;
    }
}

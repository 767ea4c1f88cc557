/*
 * Checks the dealer registration form in Robolectric against stubbed routes, on a tall screen so
 * the nested RecyclerViews lay out rows far down the form. An existing record, named by the
 * user_info_record extra, is loaded, switched into editing with the tv_my_booking button, changed
 * and saved by PUT. A save the backend refuses leaves the form editable. A new record needs a type
 * tab and its required fields before any request is made, and a record that fails to load closes
 * the screen. Log checks read from the count kept in mark.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J14: the dealer (service provider) information registration: show, change and save a record; start a new one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class J14DealerRegistrationTest {
    /**
     * Dealer routes, listed ahead of the shared stubs.
     */
    private static final String ROUTES = "src/test/resources/routes/j14-dealer.json";
    private static int mark;

    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
    }

    @Before
    public void freshEventBus() {
        AppHost.freshEventBus();
    }

    /**
     * Takes mark after sign-in and before launch, then points the caller's intent at the dealer
     * screen with setClass, which changes that intent in place.
     */
    private static DealersInfoRegistrationActivity2 open(Intent intent) throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
        AppHost.signIn(3);
        mark = AppHost.requests().size();
        DealersInfoRegistrationActivity2 screen = AppHost.launch(DealersInfoRegistrationActivity2.class,
                intent.setClass(RuntimeEnvironment.getApplication(), DealersInfoRegistrationActivity2.class));
        return screen;
    }

    /** Row `row` of section `section` (personal data, business licence, bank account). */
    private static View row(Activity screen, int section, int row) {
        // Two lookups: the section's row in the outer list, then the row inside that section's own
        // rlv_content list.
        RecyclerView sections = screen.findViewById(R.id.rlv_top_content);
        return UserActions.row(UserActions.row(sections, section).findViewById(R.id.rlv_content), row);
    }

    @Test
    public void recordIsShownThenItsBankIsChangedAndSaved() throws Exception {
        DealersInfoRegistrationActivity2 screen = open(new Intent().putExtra("user_info_record", 9));
        String texts = AppHost.texts(screen);
        assertTrue(texts, texts.contains("张三商行") && texts.contains("工商银行") && texts.contains("2017年07月14日"));
        // The first tap switches the form into editing and relabels the button to confirm-save;
        // the next tap on it saves.
        AppHost.click(screen, R.id.tv_my_booking);
        assertEquals("确认保存", ((TextView) screen.findViewById(R.id.tv_my_booking)).getText().toString());
        // Row 1 of the bank-account section opens a picker, where pick(0, 1) chooses a different
        // bank from the one loaded.
        AppHost.click(row(screen, 2, 1).findViewById(R.id.tv_select_content));
        UserActions.pick(0, 1);
        AppHost.click(screen, R.id.tv_my_booking);
        // indexOf finds the PUT for record 9, and every listed field must be in it, the unchanged
        // ones as well as the new bank, so a save sends the whole record.
        String put = AppHost.logSince(mark).substring(AppHost.logSince(mark).indexOf("PUT http://api.shop.example/api/user/info/record/9 form="));
        for (String field : new String[] {"identity_type=2", "username=张三", "sex=1", "country=1", "id_card_no=440103199001011234",
                "province_id=44", "province=广东省", "district=荔湾区", "contact_address=中山路1号", "business_type=1", "sign_in_date=1500000000",
                "bank_name=建设银行", "bank_id=2", "bank_account=6222000000000001"}) {
            assertTrue(field + " in " + put, put.contains(field));
        }
        // Taken from the PUT to the end of the log, the text must end with status 200, so nothing
        // was logged after it.
        assertTrue(put, put.endsWith("-> 200"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // After the save the button returns to its modify label.
        assertEquals("修改", ((TextView) screen.findViewById(R.id.tv_my_booking)).getText().toString());
    }

    @Test
    public void refusedChangeIsShownAndTheFormStaysEditable() throws Exception {
        DealersInfoRegistrationActivity2 screen = open(new Intent().putExtra("user_info_record", 9));
        // Edit, then save with nothing changed: the PUT still goes out, and the toast reports that
        // the record is under review and can't be changed.
        AppHost.click(screen, R.id.tv_my_booking);
        AppHost.click(screen, R.id.tv_my_booking);
        assertTrue(AppHost.logSince(mark), AppHost.logSince(mark).contains("PUT http://api.shop.example/api/user/info/record/9 form={"));
        assertEquals("信息审核中，暂不能修改", ShadowToast.getTextOfLatestToast());
        // The button keeps its confirm-save label, so the form stays in editing.
        assertEquals("确认保存", ((TextView) screen.findViewById(R.id.tv_my_booking)).getText().toString());
    }

    @Test
    public void newRecordNeedsATypeAndItsRequiredFields() throws Exception {
        // Without user_info_record the screen starts a new record with no type chosen.
        DealersInfoRegistrationActivity2 screen = open(new Intent());
        AppHost.click(screen, R.id.tv_my_booking);
        assertEquals("请选择一种类型的信息进行填写", ShadowToast.getTextOfLatestToast());
        RecyclerView tabs = screen.findViewById(R.id.rlv_top_title);
        // Tab 1 picks a type; required fields are then checked one at a time, name before ID
        // number, each with its own toast.
        UserActions.tapRow(tabs, 1, R.id.tv_title_key);
        AppHost.click(screen, R.id.tv_my_booking);
        assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) row(screen, 0, 0).findViewById(R.id.et_select_document_type)).setText("李四");
        AppHost.click(screen, R.id.tv_my_booking);
        assertEquals("身份证号码不能为空", ShadowToast.getTextOfLatestToast());
        // None of these attempts reached the record endpoint.
        assertFalse(AppHost.logSince(mark), AppHost.logSince(mark).contains("/api/user/info/record"));
    }

    @Test
    public void recordThatCannotBeLoadedClosesTheScreen() throws Exception {
        // Record 10 answers 404, and the screen finishes itself.
        DealersInfoRegistrationActivity2 screen = open(new Intent().putExtra("user_info_record", 10));
        assertTrue(AppHost.logSince(mark), AppHost.logSince(mark).contains("GET http://api.shop.example/api/user/info/record/10 -> 404"));
        assertTrue(screen.isFinishing());
    }
}

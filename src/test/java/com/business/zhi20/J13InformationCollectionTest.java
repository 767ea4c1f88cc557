/*
 * Drives the information-collection flow in Robolectric against stubbed HTTP routes. Each test
 * signs in and launches a screen: the step screen, the main screen, a bank list or a branch
 * search. It then taps views through AppHost and UserActions and checks the ViewPager page,
 * toasts, and the requests logged as method, URL, form and status. Scenarios differ by route file:
 * a fresh record, one resumed part way, and one rejected at review. The static mark holds the
 * request count taken just before launch, so log checks read only later entries.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.business.zhi20.Infocollection.activity.InfoBankListActivity;
import com.business.zhi20.Infocollection.activity.InfoSubBankListActivity;
import com.business.zhi20.Infocollection.activity.InformationCollectionActivity;
import com.business.zhi20.Infocollection.fragment.BankAccountInfoFragment;
import com.business.zhi20.Infocollection.fragment.IdentityTypeInfoFragment;
import com.business.zhi20.Infocollection.fragment.NationalityInfoFragment;
import com.business.zhi20.Infocollection.fragment.PersonalInfoFragment;
import com.business.zhi20.Infocollection.fragment.PhoneInfoFragment;
import com.business.zhi20.Infocollection.fragment.ReviewStatusInfoFragment;
import com.business.zhi20.util.VeDate;

import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J13: the information collection, step by step. */
@RunWith(RobolectricTestRunner.class)
public class J13InformationCollectionTest {
    /**
     * Default scenario routes; open() lists a scenario's own file ahead of this one and the shared
     * stubs.
     */
    private static final String ROUTES = "src/test/resources/routes/j13-collect.json";
    /**
     * Request count captured before each launch; being static and shared, it has to be set by
     * every test that reads logSince(mark), as open() and the first test do.
     */
    private static int mark;

    /**
     * Runs once per class, while freshEventBus below runs before every test; each test still calls
     * backend again with its own route list.
     */
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
    }

    @Before
    public void freshEventBus() {
        AppHost.freshEventBus();
    }

    /**
     * Order matters here: routes, then sign-in, then mark, then launch, so that every request the
     * screen makes while opening falls after mark.
     */
    private static InformationCollectionActivity open(String routes) throws Exception {
        AppHost.backend(routes, ROUTES, "stubs/routes.json");
        AppHost.signIn(3);
        mark = AppHost.requests().size();
        return AppHost.launch(InformationCollectionActivity.class);
    }

    /**
     * Counts the adapter items of the step strip: 7 with identity type 2, 6 for a natural person.
     */
    private static int strip(InformationCollectionActivity screen) {
        return ((RecyclerView) screen.findViewById(R.id.rlv_info_collection)).getAdapter().getItemCount();
    }

    /** Turns a wheel (0 is the first) of the picker dialog on screen to the value it shows as that text, as a finger would. */
    private static void turn(int wheel, String text) {
        // wheel indexes the NumberPickers found under the latest dialog's decor view, so the
        // picker dialog has to be the most recent dialog shown.
        NumberPicker picker = UserActions.views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class).get(wheel);
        int old = picker.getValue();
        // The position of text among the displayed values becomes the new value, which matches
        // only when the picker's minimum is 0; text not in the list gives -1.
        picker.setValue(Arrays.asList(picker.getDisplayedValues()).indexOf(text));
        // NumberPicker.setValue does not notify its OnValueChangeListener, so the listener is
        // called by hand with the old and new values, letting the dialog react as it would to a
        // scroll.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, picker.getValue());
    }

    @Test
    public void mainScreenPromptOpensTheStepsThenNationalityAndIdentityTypeMoveOn() throws Exception {
        // Same setup as open(), written out because this test starts from MainActivity instead of
        // the collection screen.
        AppHost.backend(ROUTES, "stubs/routes.json");
        AppHost.signIn(3);
        mark = AppHost.requests().size();
        MainActivity main = AppHost.launch(MainActivity.class);
        // The main screen shows its prompt as a dialog fragment tagged InfoCollectionDialog; the
        // tv_know button in it leads to the collection screen.
        DialogFragment prompt = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("InfoCollectionDialog");
        TextView content = prompt.getDialog().findViewById(R.id.tv_info_content);
        assertEquals("为了保障您的账户安全及资金安全，请完成\"服务商信息登记\"", content.getText().toString());
        AppHost.click(prompt.getDialog().findViewById(R.id.tv_know));
        InformationCollectionActivity screen = (InformationCollectionActivity) AppHost.follow();
        assertTrue(AppHost.texts(screen), AppHost.texts(screen).contains("服务商信息登记"));
        // The collection screen opens with its own notice dialog, dismissed here before the steps
        // are used.
        DialogFragment notice = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("InfoRegistrationNoticeDialog");
        AppHost.click(notice.getDialog().findViewById(R.id.tv_know));
        assertEquals(7, strip(screen));
        ViewPager pager = screen.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());
        // The nationality page lists three countries; tapping position 1 makes it the selection
        // shown above the list.
        View nationality = UserActions.page(screen, NationalityInfoFragment.class);
        ListView countries = nationality.findViewById(R.id.total_city_lv);
        assertEquals(3, countries.getCount());
        countries.performItemClick(null, 1, 1);
        assertEquals("美国", ((TextView) nationality.findViewById(R.id.tv_currently_selected)).getText().toString());
        // Committing nationality moves the pager on to page 1, the identity-type page.
        AppHost.click(nationality.findViewById(R.id.tv_commit));
        assertEquals(1, pager.getCurrentItem());
        RecyclerView types = UserActions.page(screen, IdentityTypeInfoFragment.class).findViewById(R.id.rlv_identity_type);
        // Row 1 is sent as identity_type=2, and in the next test row 0 is sent as identity_type=1.
        UserActions.tapRow(types, 1, R.id.rlt_natural_person);
        AppHost.click(UserActions.page(screen, IdentityTypeInfoFragment.class).findViewById(R.id.tv_commit));
        // Both POSTs go to the same collect endpoint and differ by step, which names the next step
        // counted from 1: nationality on page 0 sends step=2, identity type on page 1 sends
        // step=3.
        assertTrue(AppHost.logSince(mark), AppHost.logSince(mark).contains("POST http://api.shop.example/api/user/info/collect form={country=1, step=2} -> 200"));
        assertTrue(AppHost.logSince(mark), AppHost.logSince(mark).contains("POST http://api.shop.example/api/user/info/collect form={step=3, identity_type=2} -> 200"));
        assertEquals(2, pager.getCurrentItem());
        // Identity type 2 keeps all seven steps.
        assertEquals(7, strip(screen));
        RecyclerView tiles = UserActions.page(screen, PersonalInfoFragment.class).findViewById(R.id.rlv_personal_info);
        // The icon of personal tile 3 opens a separate screen of sample photos.
        UserActions.tapRow(tiles, 3, R.id.llt_icon_case);
        assertTrue(AppHost.texts(AppHost.follow()).contains("拍摄样例"));
    }

    @Test
    public void identityTypeRefusedThenANaturalPersonSkipsTheCommercialStep() throws Exception {
        InformationCollectionActivity screen = open(ROUTES);
        // Nationality is committed with nothing picked, and the pager still reaches the
        // identity-type page.
        AppHost.click(UserActions.page(screen, NationalityInfoFragment.class).findViewById(R.id.tv_commit));
        RecyclerView types = UserActions.page(screen, IdentityTypeInfoFragment.class).findViewById(R.id.rlv_identity_type);
        // Row 2 is refused with a toast asking for nationality first, and the pager stays on page
        // 1.
        UserActions.tapRow(types, 2, R.id.rlt_natural_person);
        AppHost.click(UserActions.page(screen, IdentityTypeInfoFragment.class).findViewById(R.id.tv_commit));
        assertEquals("请先完善国籍", ShadowToast.getTextOfLatestToast());
        ViewPager pager = screen.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        UserActions.tapRow(types, 0, R.id.rlt_natural_person);
        AppHost.click(UserActions.page(screen, IdentityTypeInfoFragment.class).findViewById(R.id.tv_commit));
        assertTrue(AppHost.logSince(mark), AppHost.logSince(mark).contains("form={step=3, identity_type=1} -> 200"));
        assertEquals(2, pager.getCurrentItem());
        // One step fewer than with identity type 2: the commercial step is left out for a natural
        // person.
        assertEquals(6, strip(screen));
    }

    @Test
    public void resumedRegistrationOpensThePhoneStepThenTheBankStep() throws Exception {
        // With the resume routes the screen opens straight on page 3, the phone step.
        InformationCollectionActivity screen = open("src/test/resources/routes/j13-resume.json");
        ViewPager pager = screen.findViewById(R.id.viewPager);
        assertEquals(3, pager.getCurrentItem());
        View phone = UserActions.page(screen, PhoneInfoFragment.class);
        AppHost.click(phone.findViewById(R.id.tv_commit));
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        ((TextView) phone.findViewById(R.id.activity_edit_phone)).setText("13800000001");
        AppHost.click(phone.findViewById(R.id.tv_commit));
        // The phone number goes out with step=5, and the pager then moves to page 4, the bank
        // step.
        assertTrue(AppHost.logSince(mark), AppHost.logSince(mark).contains("POST http://api.shop.example/api/user/info/collect form={phone=13800000001, step=5} -> 200"));
        assertEquals(4, pager.getCurrentItem());
        // The bank step commit is stopped by a toast asking for the front photo of the bank card.
        AppHost.click(UserActions.page(screen, BankAccountInfoFragment.class).findViewById(R.id.tv_commit));
        assertEquals("请上传银行卡正面照", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bankListHandsOnThePickedBank() throws Exception {
        // Backend setup only, no sign-in; the list screen is launched directly with bank_type 1.
        AppHost.backend("src/test/resources/routes/j13-resume.json", "stubs/routes.json");
        mark = AppHost.requests().size();
        Intent intent = AppHost.intent(InfoBankListActivity.class).putExtra("bank_type", "1");
        InfoBankListActivity banks = AppHost.launch(InfoBankListActivity.class, intent);
        // One assertion covers both GETs: the newline between them requires the hot-bank request
        // to be logged right before the full list request.
        assertTrue(AppHost.logSince(mark), AppHost.logSince(mark).contains("GET http://api.shop.example/api/yee/hot/bank -> 200\nGET http://api.shop.example/api/yee/bank/list -> 200"));
        ListView list = banks.findViewById(R.id.total_city_lv);
        // Position 2 becomes the selection shown above the list; committing then closes the
        // screen.
        list.performItemClick(null, 2, 2);
        assertEquals("建设银行", ((TextView) banks.findViewById(R.id.tv_currently_selected)).getText().toString());
        AppHost.click(banks, R.id.tv_commit);
        assertTrue(banks.isFinishing());
        // The commercial step's branch search.
        intent = AppHost.intent(InfoSubBankListActivity.class)
                .putExtra("province_id", "440000").putExtra("city_id", "440100").putExtra("bank_code", "ICBC").putExtra("bank_type", "3");
        // The province, city and bank code extras reappear as query parameters of the branch
        // search.
        InfoSubBankListActivity branches = AppHost.launch(InfoSubBankListActivity.class, intent);
        // Searching with an empty box gives only a toast.
        AppHost.click(branches, R.id.tv_search);
        assertEquals("请输入要检索的内容", ShadowToast.getTextOfLatestToast());
        // Typing through AppHost.type is enough to send the query, with the typed text in
        // sub_bank_name, percent-encoded as UTF-8.
        AppHost.type(branches, R.id.et_search, "荔湾");
        assertTrue(AppHost.logSince(mark), AppHost.logSince(mark).contains("GET http://api.shop.example/api/yee/sub/bank?province_id=440000&city_id=440100&bank_code=ICBC&sub_bank_name=%E8%8D%94%E6%B9%BE -> 200"));
        RecyclerView found = branches.findViewById(R.id.rlv_sub_bank_list);
        // Tapping the first found branch closes the search screen.
        UserActions.tapRow(found, 0, R.id.tv_sub_bank_name);
        assertTrue(branches.isFinishing());
    }

    @Test
    public void rejectedRecordShowsTheReasonAndLeadsBackToTheFirstStep() throws Exception {
        // The rejected scenario opens on page 6, the last of the seven, which shows the review
        // status.
        InformationCollectionActivity screen = open("src/test/resources/routes/j13-rejected.json");
        ViewPager pager = screen.findViewById(R.id.viewPager);
        assertEquals(6, pager.getCurrentItem());
        View review = UserActions.page(screen, ReviewStatusInfoFragment.class);
        assertEquals("身份证照片不清晰", ((TextView) review.findViewById(R.id.tv_audit_fail_reason)).getText().toString());
        assertEquals("马上修改", ((TextView) review.findViewById(R.id.tv_commit)).getText().toString());
        // The modify button sends the user back to page 0 to go through the steps again.
        AppHost.click(review.findViewById(R.id.tv_commit));
        assertEquals(0, pager.getCurrentItem());
        // The user goes through the steps again: the saved type and personal data are sent back.
        AppHost.click(UserActions.page(screen, NationalityInfoFragment.class).findViewById(R.id.tv_commit));
        AppHost.click(UserActions.page(screen, IdentityTypeInfoFragment.class).findViewById(R.id.tv_commit));
        assertEquals(2, pager.getCurrentItem());
        AppHost.click(UserActions.page(screen, PersonalInfoFragment.class).findViewById(R.id.tv_commit));
        // lastIndexOf keeps only the text from the final collect POST onward, the personal-data
        // one, so fields from the earlier posts cannot satisfy the checks.
        String sent = AppHost.logSince(mark).substring(AppHost.logSince(mark).lastIndexOf("POST http://api.shop.example/api/user/info/collect"));
        for (String field : new String[] {"username=张三", "sex=1", "id_card_no=440103199001011234", "id_card_end_time=1900000000",
                "id_card_addr=广州市荔湾区", "id_card_issue=广州市公安局", "province=广东省", "city_id=4401", "district_id=440103", "contact_address=中山路1号", "step=4"}) {
            assertTrue(field + " in " + sent, sent.contains(field));
        }
        assertFalse(sent, sent.contains("upload_id"));
        // step=4 moves the pager to page 3, the phone step.
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void aNewlyPickedIdCardEndDateIsShownAndSent() throws Exception {
        InformationCollectionActivity screen = open("src/test/resources/routes/j13-rejected.json");
        // Same route back to the personal page as in the previous test.
        AppHost.click(UserActions.page(screen, ReviewStatusInfoFragment.class).findViewById(R.id.tv_commit));
        AppHost.click(UserActions.page(screen, NationalityInfoFragment.class).findViewById(R.id.tv_commit));
        AppHost.click(UserActions.page(screen, IdentityTypeInfoFragment.class).findViewById(R.id.tv_commit));
        View personal = UserActions.page(screen, PersonalInfoFragment.class);
        RecyclerView rows = personal.findViewById(R.id.rlv_id_card_info);
        // Row 5 of the ID card rows opens a three-wheel date picker: wheel 0 is the year, 1 the
        // month, 2 the day.
        UserActions.tapRow(rows, 5, R.id.rlt_user_info);
        turn(0, "2020");
        turn(1, "6");
        turn(2, "15");
        UserActions.confirmPicker();
        // The row shows month and day zero-padded, although wheels 1 and 2 were turned by their
        // unpadded labels.
        assertEquals("2020年06月15日", ((TextView) UserActions.row(rows, 5).findViewById(R.id.ed_editor)).getText().toString());
        AppHost.click(personal.findViewById(R.id.tv_commit));
        String sent = AppHost.logSince(mark).substring(AppHost.logSince(mark).lastIndexOf("POST http://api.shop.example/api/user/info/collect"));
        // The (?s) flag lets .* span newlines in the log. The captured digits of id_card_end_time
        // are turned back into a date by VeDate.stampToDate2, and the result must equal the text
        // shown, so the sent stamp and the displayed date agree.
        assertEquals(sent, "2020年06月15日", VeDate.stampToDate2(Long.parseLong(sent.replaceAll("(?s).*id_card_end_time=(\\d+).*", "$1"))));
    }
}

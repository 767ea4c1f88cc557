/*
 * Walks the contract signing flow: the list of required and optional contracts, the template page,
 * choosing signer types and filling the field form. It continues through the contracts-to-sign
 * list and the WebView signing page, whose return URL leads back to the list. Other tests cover a
 * form refusal, leaving with a required contract unsigned, and batch signing on the third tab.
 * Tests needing other responses pass extra route files ahead of the shared ones.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.business.zhi20.fragment.MyNeedSignContractFrgment;
import com.business.zhi20.util.SpUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J36: contract list, template, signers, form, signing page and its result. */
@RunWith(RobolectricTestRunner.class)
public class J36ContractTest {
    private static final String ROUTES = "src/test/resources/routes/j36.json";

    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
    }

    /**
     * Runs before every test: it passes the routes, signs in as 2, grants external storage write
     * permission, mounts external storage and calls forgetUtilToast.
     */
    @Before
    public void member() throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
        AppHost.signIn(2);
        AppHost.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHost.mountExternalStorage();
        AppHost.forgetUtilToast();
    }

    @Test
    public void signsARequiredContractAndReturnsToTheList() throws Exception {
        SignContractActivity list = AppHost.launch(SignContractActivity.class);
        // The list shows the required section and then the optional section, each followed by its
        // contract.
        assertTrue(AppHost.texts(list).contains("必签合同\n经销协议\n选签合同\n保密协议"));
        UserActions.tapRow(list.findViewById(R.id.rlv_sign_contract), 1, R.id.rlv_content_s);
        Activity pdf = AppHost.follow();
        AppHost.click(pdf, R.id.btn_submit);
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        Activity people = AppHost.follow();
        RecyclerView signers = people.findViewById(R.id.personListRcy);
        // Inside row 0 of the signer list, the second entry of its inner type list is tapped
        // before submitting.
        UserActions.tapRow(UserActions.row(signers, 0).findViewById(R.id.rlv_item_select_type), 1, R.id.lly_type_select);
        AppHost.click(people, R.id.btn_submit);
        Activity form = AppHost.follow();
        RecyclerView fields = form.findViewById(R.id.rlv_sign_data);
        ((TextView) UserActions.row(fields, 0).findViewById(R.id.et_name)).setText("王经销");
        UserActions.tapRow(fields, 1, R.id.rlt_content);
        UserActions.pick(0, 1);
        AppHost.click(form, R.id.btn_submit);
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        Activity toSign = AppHost.follow();
        UserActions.tapRow(toSign.findViewById(R.id.rlv_contract_list), 0, R.id.rly_content);
        Activity sign = AppHost.follow();
        WebView web = sign.findViewById(R.id.webView);
        // The signing page loads the sign URL for template 31. The return URL is passed straight
        // to the WebViewClient, which must call check_return_url and go back to
        // SignContractActivity.
        assertEquals("http://api.shop.example/sign/31", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://api.shop.example/api/contract/return_url?key=k31");
        AppHost.settle();
        assertEquals(SignContractActivity.class, AppHost.follow().getClass());
        String log = AppHost.log();
        // The signer request sends form_id -1 with temp_id 31, and save_field repeats them with
        // the field JSON.
        assertTrue(log, log.contains("api/contract/contract_people form={form_id=-1, temp_id=31}"));
        assertTrue(log, log.contains("api/contract/save_field form={temp_id=31, form_id=-1, field={\"area\":\"华北\",\"jia\":\"face\",\"name\":\"王经销\"}} -> 200"));
        assertTrue(log, log.contains("api/contract/check_return_url"));
    }

    @Test
    public void formNeedsEveryFieldAndShowsARefusal() throws Exception {
        AppHost.backend("src/test/resources/routes/j36-back.json", ROUTES, "stubs/routes.json");
        // Marks where this test's requests begin, so logSince only looks at the form's own calls.
        int sent = AppHost.requests().size();
        Activity form = AppHost.launch(SignContractInfoVerify.class, AppHost.intent(SignContractInfoVerify.class)
                .putExtra("temp_id", 31).putExtra("field_model", "{\"jia\":\"phone\"}"));
        AppHost.click(form, R.id.btn_submit);
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // A missing name stops at a toast, and no save_field request is sent.
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(AppHost.logSince(sent).contains("save_field"));
        RecyclerView fields = form.findViewById(R.id.rlv_sign_data);
        ((TextView) UserActions.row(fields, 0).findViewById(R.id.et_name)).setText("王经销");
        UserActions.tapRow(fields, 1, R.id.rlt_content);
        // This pick puts a different area into the field JSON. The routes refuse the save, so only
        // the refusal message is toasted and no next screen opens.
        UserActions.pick(0, 0);
        AppHost.click(form, R.id.btn_submit);
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals("合同模板已停用", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.log().contains("\"area\":\"华南\""));
        assertEquals(null, AppHost.nextScreen());
    }

    @Test
    public void leavingWithARequiredContractUnsignedOffersOnlyLogout() throws Exception {
        AppHost.backend("src/test/resources/routes/j36-back.json", ROUTES, "stubs/routes.json");
        SignContractActivity list = AppHost.launch(SignContractActivity.class);
        // Going back with a required contract unsigned shows a dialog whose cancel button reads
        // "退出".
        AppHost.click(list, R.id.rlt_back);
        TextView leave = ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel);
        assertEquals("退出", leave.getText().toString());
        // Choosing exit posts a logout, opens LoginActivity and leaves no "isuser" preference, so
        // the -1 default is returned.
        AppHost.click(leave);
        assertEquals(LoginActivity.class, AppHost.follow().getClass());
        assertEquals(-1, SpUtils.getInt(list, "isuser", -1));
        assertTrue(AppHost.log().contains("POST http://api.shop.example/api/logouts -> 200"));
    }

    @Test
    public void batchSigningTakesOnlyTheContractsNotYetSigned() throws Exception {
        AppHost.backend("src/test/resources/routes/j36-mine.json", ROUTES, "stubs/routes.json");
        SignContractActivity list = AppHost.launch(SignContractActivity.class);
        ((android.support.v4.view.ViewPager) list.findViewById(R.id.tab_viewpager)).setCurrentItem(2);
        AppHost.settle();
        // Several pages can hold a btn_submit. isShown limits the clicks to the visible one.
        for (View v : UserActions.views(list.getWindow().getDecorView(), View.class)) {
            if (v.getId() == R.id.btn_submit && v.isShown()) {
                AppHost.click(v);
            }
        }
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals("批量签署成功", ShadowToast.getTextOfLatestToast());
        // With nothing picked, only the not-yet-signed contract, id 41, is sent.
        assertEquals("POST http://api.shop.example/api/contract/sign form={ids=41} -> 200", AppHost.lastRequest(2));
    }

    @Test
    public void batchSigningTakesOnlyThePickedContract() throws Exception {
        AppHost.backend("src/test/resources/routes/j36-pick.json", "src/test/resources/routes/j36-mine.json", ROUTES, "stubs/routes.json");
        SignContractActivity list = AppHost.launch(SignContractActivity.class);
        ((android.support.v4.view.ViewPager) list.findViewById(R.id.tab_viewpager)).setCurrentItem(2);
        AppHost.settle();
        // Checking the box of row 1 limits the batch to that contract, so only id 43 is sent.
        UserActions.tapRow(UserActions.page(list, MyNeedSignContractFrgment.class).findViewById(R.id.rlv_sign_contract), 1, R.id.rlt_checkbox_item);
        for (View v : UserActions.views(list.getWindow().getDecorView(), View.class)) {
            if (v.getId() == R.id.btn_submit && v.isShown()) {
                AppHost.click(v);
            }
        }
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals("POST http://api.shop.example/api/contract/sign form={ids=43} -> 200", AppHost.lastRequest(2));
    }
}

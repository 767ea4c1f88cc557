package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.business.zhi20.util.SpUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J36: contract list, template, signers, form, signing page and its result. */
@RunWith(RobolectricTestRunner.class)
public class J36ContractTest {
    private static final String ROUTES = "src/test/resources/routes/j36.json";

    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
    }

    @Before
    public void member() throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
        AppHost.signIn(2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Util keeps its last Toast, made in an earlier test's application.
        java.lang.reflect.Field toast = com.business.zhi20.util.Util.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void signsARequiredContractAndReturnsToTheList() throws Exception {
        SignContractActivity list = AppHost.launch(SignContractActivity.class, intent(SignContractActivity.class));
        assertTrue(AppHost.texts(list).contains("必签合同\n经销协议\n选签合同\n保密协议"));
        tapRow(list.findViewById(R.id.rlv_sign_contract), 1, R.id.rlv_content_s);
        Activity pdf = AppHost.follow();
        AppHost.click(pdf, R.id.btn_submit);
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        Activity people = AppHost.follow();
        RecyclerView signers = people.findViewById(R.id.personListRcy);
        layout(signers);
        tapRow(signers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlv_item_select_type), 1, R.id.lly_type_select);
        AppHost.click(people, R.id.btn_submit);
        Activity form = AppHost.follow();
        RecyclerView fields = form.findViewById(R.id.rlv_sign_data);
        layout(fields);
        ((TextView) fields.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_name)).setText("王经销");
        tapRow(fields, 1, R.id.rlt_content);
        pick(1, "完成");
        AppHost.click(form, R.id.btn_submit);
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        Activity toSign = AppHost.follow();
        tapRow(toSign.findViewById(R.id.rlv_contract_list), 0, R.id.rly_content);
        Activity sign = AppHost.follow();
        WebView web = sign.findViewById(R.id.webView);
        assertEquals("http://api.shop.example/sign/31", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://api.shop.example/api/contract/return_url?key=k31");
        AppHost.settle();
        assertEquals(SignContractActivity.class, AppHost.follow().getClass());
        String log = String.join("\n", AppHost.requests());
        assertTrue(log, log.contains("api/contract/contract_people form={form_id=-1, temp_id=31}"));
        assertTrue(log, log.contains("api/contract/save_field form={temp_id=31, form_id=-1, field={\"area\":\"华北\",\"jia\":\"face\",\"name\":\"王经销\"}} -> 200"));
        assertTrue(log, log.contains("api/contract/check_return_url"));
    }

    @Test
    public void formNeedsEveryFieldAndShowsARefusal() throws Exception {
        AppHost.backend("src/test/resources/routes/j36-back.json", ROUTES, "stubs/routes.json");
        int sent = AppHost.requests().size();
        Activity form = AppHost.launch(SignContractInfoVerify.class, intent(SignContractInfoVerify.class)
                .putExtra("temp_id", 31).putExtra("field_model", "{\"jia\":\"phone\"}"));
        AppHost.click(form, R.id.btn_submit);
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(String.join("\n", AppHost.requests().subList(sent, AppHost.requests().size())).contains("save_field"));
        RecyclerView fields = form.findViewById(R.id.rlv_sign_data);
        layout(fields);
        ((TextView) fields.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_name)).setText("王经销");
        tapRow(fields, 1, R.id.rlt_content);
        pick(0, "完成");
        AppHost.click(form, R.id.btn_submit);
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals("合同模板已停用", ShadowToast.getTextOfLatestToast());
        assertTrue(String.join("\n", AppHost.requests()).contains("\"area\":\"华南\""));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void leavingWithARequiredContractUnsignedOffersOnlyLogout() throws Exception {
        AppHost.backend("src/test/resources/routes/j36-back.json", ROUTES, "stubs/routes.json");
        SignContractActivity list = AppHost.launch(SignContractActivity.class, intent(SignContractActivity.class));
        AppHost.click(list, R.id.rlt_back);
        TextView leave = ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel);
        assertEquals("退出", leave.getText().toString());
        AppHost.click(leave);
        assertEquals(LoginActivity.class, AppHost.follow().getClass());
        assertEquals(-1, SpUtils.getInt(list, "isuser", -1));
        assertTrue(String.join("\n", AppHost.requests()).contains("POST http://api.shop.example/api/logouts -> 200"));
    }

    @Test
    public void batchSigningTakesOnlyTheContractsNotYetSigned() throws Exception {
        AppHost.backend("src/test/resources/routes/j36-mine.json", ROUTES, "stubs/routes.json");
        SignContractActivity list = AppHost.launch(SignContractActivity.class, intent(SignContractActivity.class));
        ((android.support.v4.view.ViewPager) list.findViewById(R.id.tab_viewpager)).setCurrentItem(2);
        AppHost.settle();
        for (View v : all(list.getWindow().getDecorView(), new java.util.ArrayList<View>())) {
            if (v.getId() == R.id.btn_submit && v.isShown()) {
                AppHost.click(v);
            }
        }
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals("批量签署成功", ShadowToast.getTextOfLatestToast());
        java.util.List<String> log = AppHost.requests();
        assertEquals("POST http://api.shop.example/api/contract/sign form={ids=41} -> 200", log.get(log.size() - 2));
    }

    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
    }

    /** Taps a view of a list row as a user would. */
    static void tapRow(RecyclerView rv, int position, int id) {
        layout(rv);
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        AppHost.click(id == 0 ? row : row.findViewById(id));
    }

    /** Turns the first wheel of the picker on screen to a value and confirms it. */
    private static void pick(int value, String confirm) {
        java.util.List<View> views = all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new java.util.ArrayList<View>());
        for (View v : views) {
            if (v instanceof NumberPicker) {
                ((NumberPicker) v).setValue(value);
                break;
            }
        }
        for (View v : views) {
            if (v instanceof TextView && confirm.equals(((TextView) v).getText().toString())) {
                AppHost.click(v);
                return;
            }
        }
    }

    private static java.util.List<View> all(View v, java.util.List<View> into) {
        into.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            all(((ViewGroup) v).getChildAt(i), into);
        }
        return into;
    }
}

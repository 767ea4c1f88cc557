/*
 * Drives the contract-renewal flow through the real activities under Robolectric, then checks the
 * screen texts, the toasts and the logged backend requests. The first test goes from the contract
 * list through the renewal tabs, a face-check list and the face-check web page, then back to
 * submitting the form. It then checks the order of the requests sent from the temp request onward.
 * The other tests check that another signer's row only refreshes its link, and that a refused link
 * in the member's own list shows a toast and opens no screen. Each test starts signed in as member
 * 2 with storage permission granted.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.business.zhi20.adapter.ContinueSignContractFaceAdapter;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J37: renewing a contract (status 6: tabs of unsigned contracts and face checks) and the face check lists. */
@RunWith(RobolectricTestRunner.class)
public class J37ContractRenewalTest {
    /**
     * Passed as one list to AppHost.backend: the j37 routes first, then the j36 routes, then the
     * shared stubs.
     */
    private static final String[] ROUTES = {"src/test/resources/routes/j37.json", "src/test/resources/routes/j36.json", "stubs/routes.json"};

    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend(ROUTES);
    }

    @Before
    public void member() throws Exception {
        // The backend is set again before each test because myFaceChecksShowARefusedLink replaces
        // it with a list led by the refused routes, and later tests must not run against that
        // list.
        AppHost.backend(ROUTES);
        AppHost.signIn(2);
        AppHost.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHost.forgetUtilToast();
    }

    @Test
    public void ownFaceCheckOfARenewalIsDoneThenItsFormIsFilled() throws Exception {
        SignContractActivity list = AppHost.launch(SignContractActivity.class);
        UserActions.tapRow(list.findViewById(R.id.rlv_sign_contract), 1, R.id.rlv_content_s);
        Activity renew = AppHost.follow();
        assertTrue(AppHost.texts(renew).contains("续签协议-乙方"));
        ((ViewPager) renew.findViewById(R.id.tab_viewpager)).setCurrentItem(1);
        AppHost.settle();
        RecyclerView forms = null;
        // The window can hold RecyclerViews from more than one pager page, so the loop keeps the
        // last one that is both shown and backed by the face adapter; forms stays null if none
        // matches.
        for (RecyclerView rv : UserActions.views(renew.getWindow().getDecorView(), RecyclerView.class)) {
            forms = rv.isShown() && rv.getAdapter() instanceof ContinueSignContractFaceAdapter ? rv : forms;
        }
        UserActions.tapRow(forms, 0, R.id.rly_content);
        Activity faces = AppHost.follow();
        UserActions.tapRow(faces.findViewById(R.id.rlv_face_identify), 0, R.id.rly_content);
        // The started intent is peeked before follow so that it can be handed back to the faces
        // screen, together with the check's result code, as its activity result.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity check = AppHost.follow();
        WebView web = check.findViewById(R.id.webView);
        assertEquals("http://api.shop.example/face/91", shadowOf(web).getLastLoadedUrl());
        // Imitates the page navigating to the return URL; the check screen is expected to finish,
        // and this leads to the check_face_return_url request with key=face=91.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://api.shop.example/contract/return_from_face_recognition?face=91");
        AppHost.settle();
        assertTrue(check.isFinishing());
        shadowOf(faces).receiveResult(opened, shadowOf(check).getResultCode(), null);
        AppHost.settle();
        AppHost.click(faces, R.id.btn_submit);
        AppHost.follow();
        List<String> log = AppHost.requests();
        // Cuts the log from the first line holding the temp_id=33 request to the end, so requests
        // made by the earlier screens don't take part in the match; get() throws if no such line
        // exists.
        String sent = String.join("\n", log.subList(log.indexOf(log.stream().filter(l -> l.contains("temp form={temp_id=33}")).findFirst().get()), log.size()));
        // Expected order: need_sign_face for form 71, again_face_url for face 81 when the check
        // opens, check_face_return_url after the return, then need_sign_face again once the result
        // reaches the faces screen.
        assertTrue(sent, sent.contains("need_sign_face form={form_id=71} -> 200\nPOST http://api.shop.example/api/contract/again_face_url form={face_id=81} -> 200\n"
                + "POST http://api.shop.example/api/contract/check_face_return_url form={key=face=91} -> 200\nPOST http://api.shop.example/api/contract/need_sign_face form={form_id=71} -> 200"));
        assertTrue(sent, sent.endsWith("contract_people form={form_id=71, temp_id=33} -> 200"));
    }

    @Test
    public void anotherSignersFaceCheckIsOnlyRefreshed() throws Exception {
        // Opens the face list for form 71 directly, without going through the contract list and
        // tabs.
        Activity faces = AppHost.launch(ContinueSignContractFaceActivity.class, AppHost.intent(ContinueSignContractFaceActivity.class).putExtra("from_id", 71));
        // Row 1 belongs to another signer, so tapping its body only shows a toast; its refresh
        // button sends again_face_url for face 82, and no screen is opened.
        UserActions.tapRow(faces.findViewById(R.id.rlv_face_identify), 1, R.id.rly_content);
        assertEquals("不是本人不能操作哦!", ShadowToast.getTextOfLatestToast());
        UserActions.tapRow(faces.findViewById(R.id.rlv_face_identify), 1, R.id.tv_fresh);
        assertEquals("人脸识别链接刷新成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.lastRequest(1).contains("again_face_url form={face_id=82} -> 200"));
        assertNull(AppHost.nextScreen());
    }

    @Test
    public void myFaceChecksShowARefusedLink() throws Exception {
        // The refused routes are placed ahead of the usual list for this test only; member()
        // restores the usual list before the next test.
        AppHost.backend("src/test/resources/routes/j37-refused.json", ROUTES[0], ROUTES[1], ROUTES[2]);
        SignContractActivity home = AppHost.launch(SignContractActivity.class);
        AppHost.click(home, R.id.tv_my_booking);
        Activity mine = AppHost.follow();
        assertTrue(AppHost.texts(mine).contains("经销协议人脸识别"));
        UserActions.tapRow(mine.findViewById(R.id.rlv_continue_sign), 0, R.id.rly_content);
        assertEquals("人脸识别链接已失效", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.nextScreen());
    }

}

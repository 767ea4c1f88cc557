/*
 * Covers the personal info screen and the shop settings screens: nickname, avatar, sex and
 * signature, then the shop description and phone. personalInfo signs in at a level and opens the
 * screen with an invite code extra. Tests open sub-screens by tapping rows, then either follow
 * them or take the for-result intent and feed a result back with receiveResult. Saves are checked
 * as request lines in the log, as toasts, or as the screen finishing. The refusal test swaps in
 * refusing routes and restores the class routes in a finally block, so later tests still see them.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.business.zhi20.constants.Constants;
import com.business.zhi20.service.UploadCloudService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J06: personal info (nickname, avatar, signature) and the shop's description and phone. */
@RunWith(RobolectricTestRunner.class)
public class J06PersonalInfoTest {
    /**
     * Base of the API paths; expected lines are built as method, this base, path, form and status.
     */
    private static final String API = "http://api.shop.example/api/";

    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend("src/test/resources/routes/j06-personal.json", "stubs/routes.json");
    }

    /** Opens the screen as the personal centre's settings entry does. */
    private static PersonalInfoActivity personalInfo(int level) {
        AppHost.signIn(level);
        return AppHost.launch(PersonalInfoActivity.class,
                AppHost.intent(PersonalInfoActivity.class).putExtra("invite_code", "ABC123"));
    }

    @Test
    public void newNicknameIsSavedAndTheProfileReloads() throws Exception {
        PersonalInfoActivity info = personalInfo(2);
        // The profile fields appear in this order, one per line: nickname, the invite code from
        // the extra, phone, email.
        assertTrue(AppHost.texts(info), AppHost.texts(info).contains("李四\nABC123\n13900000000\nli@shop.example"));
        AppHost.click(info, R.id.rlt_nicky_name);
        Activity nickname = AppHost.follow();
        assertTrue(AppHost.texts(nickname), AppHost.texts(nickname).contains("李四"));
        AppHost.type(nickname, R.id.et_nicky_name, "王五");
        AppHost.click(nickname, R.id.btn_save);
        assertTrue(AppHost.requests().contains("POST " + API + "users form={username=王五} -> 200"));
        // Saving the nickname sets RESULT_OK on its screen and updates the shared user name.
        assertEquals(Activity.RESULT_OK, shadowOf(nickname).getResultCode());
        assertEquals("王五", Constants.user_name);
        int sent = AppHost.requests().size();
        // The request count is taken before the result is fed back, so the request at that index
        // must be the profile reload that the OK result causes.
        Intent started = AppHost.nextScreenForResult(info);
        shadowOf(info).receiveResult(started, Activity.RESULT_OK, null);
        AppHost.settle();
        assertEquals("GET " + API + "users -> 200", AppHost.requests().get(sent));
    }

    @Test
    public void pickedAndCroppedAvatarIsUploadedInPartsAndSetAsHeadImage() throws Exception {
        PersonalInfoActivity info = personalInfo(2);
        // Camera and storage permissions are granted up front so that no permission prompt
        // interrupts the album flow.
        AppHost.grant("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        AppHost.click(info, R.id.rlt_change_headview);
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.llt_photo_album));
        Intent pick = AppHost.nextScreenForResult(info);
        // The album entry of the dialog starts an ACTION_PICK for a result.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        // Returning a picked image URI makes the screen start a second for-result intent, the
        // crop, whose result carries a bitmap under data.
        Intent crop = AppHost.nextScreenForResult(info);
        // the system binds the app's own upload service for it
        AppHost.provideService(UploadCloudService.class);
        // A small 20x20 bitmap stands in for the cropped image and is enough to drive the whole
        // upload.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
        AppHost.settle();
        String sent = AppHost.log();
        // The upload is checked step by step: setup with upload_type headpic, part 1 posted as
        // multipart, completion for id u1, then the profile set to headimg=u1.
        assertTrue(sent, sent.contains("upload_setting=local, upload_type=headpic} -> 200"));
        assertTrue(sent, sent.contains("POST " + API + "files parts=[upload_id(1), part_now(1), file("));
        assertTrue(sent, sent.contains("PUT " + API + "upload/localcomplete/u1 -> 200"));
        assertTrue(sent, sent.contains("POST " + API + "users form={headimg=u1, type=0} -> 200"));
        assertEquals("头像上传完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sexAndSignatureOfAUserAndTheShopDescriptionAndPhoneAreSaved() throws Exception {
        PersonalInfoActivity info = personalInfo(0);
        AppHost.click(info, R.id.rlt_sex);
        // The choice made in the picker is expected to be sent as sex=2 and shown as 女.
        UserActions.pick(0, 2);
        assertTrue(AppHost.requests().contains("POST " + API + "users form={sex=2} -> 200"));
        assertTrue(AppHost.texts(info), AppHost.texts(info).contains("女"));

        AppHost.click(info, R.id.rlt_personal_sign);
        Activity sign = AppHost.follow();
        int sent = AppHost.requests().size();
        // An empty signature is refused on the device with a toast, and the unchanged request
        // count proves nothing was sent.
        AppHost.click(sign, R.id.btn_save);
        assertEquals("请输入签名！", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, AppHost.requests().size());
        AppHost.type(sign, R.id.et_change_signature, "天天向上");
        AppHost.click(sign, R.id.btn_save);
        assertTrue(AppHost.requests().contains("POST " + API + "users form={desc=天天向上} -> 200"));
        // A successful save closes the signature screen.
        assertTrue(sign.isFinishing());

        // Opened with a desc extra, the signature screen edits the shop description and saves with
        // PUT to the shop config endpoint instead of the users endpoint.
        Intent shop = AppHost.intent(ChangeSignatureActivity.class).putExtra("desc", "欢迎光临");
        Activity desc = AppHost.launch(ChangeSignatureActivity.class, shop);
        AppHost.type(desc, R.id.et_change_signature, "新品上架");
        AppHost.click(desc, R.id.btn_save);
        // The same intent is reused with its class changed and a phone extra added; the phone
        // screen shares the signature screen's input field id.
        Activity phone = AppHost.launch(ChangePhonenumberActivity.class, shop.setClass(desc, ChangePhonenumberActivity.class).putExtra("phone", "13800000000"));
        assertTrue(AppHost.texts(phone), AppHost.texts(phone).contains("13800000000"));
        AppHost.type(phone, R.id.et_change_signature, "13800000001");
        AppHost.click(phone, R.id.btn_save);
        assertTrue(AppHost.requests().contains("PUT " + API + "agency/shop/configs form={desc=新品上架} -> 200"));
        assertTrue(AppHost.requests().contains("PUT " + API + "agency/shop/configs form={phone=13800000001} -> 200"));
        assertTrue(desc.isFinishing() && phone.isFinishing());
    }

    @Test
    public void aRefusedShopDescriptionKeepsTheScreenOpenWithTheReason() throws Exception {
        AppHost.backend("src/test/resources/routes/j06-refused.json", "stubs/routes.json");
        // The finally block restores the class routes even when an assertion fails, so the
        // refusing routes never leak into other tests.
        try {
            Activity desc = AppHost.launch(ChangeSignatureActivity.class, AppHost.intent(ChangeSignatureActivity.class).putExtra("desc", "欢迎光临"));
            AppHost.type(desc, R.id.et_change_signature, "新品上架");
            AppHost.click(desc, R.id.btn_save);
            assertEquals("描述含有敏感词", ShadowToast.getTextOfLatestToast());
            // A refused save shows the server's reason as a toast and leaves the screen open for
            // another try.
            assertFalse(desc.isFinishing());
        } finally {
            backend();
        }
    }
}

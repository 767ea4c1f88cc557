/*
 * Tests the certification application and the upload of a payment document. open reloads the
 * routes, signs in, calls forgetLoadedAreas, records mark and launches the given screen with the
 * test's intent pointed at it, so extras set by a test reach the screen. The application sends
 * type and country, plus area fields only in the domestic case. The upload path picks a gallery
 * image; once that is confirmed, it reads the public account, uploads the file to a second host in
 * several requests, and puts an upload id for review.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.business.zhi20.service.UploadImgLocalService3;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J12: apply for certification; upload a payment document. */
@RunWith(RobolectricTestRunner.class)
public class J12CertificationTest {
    private static final String ROUTES = "src/test/resources/routes/j12-certify.json";
    /**
     * Log size recorded by open; every log check reads only what follows it.
     */
    private static int mark;

    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
        AppHost.signIn(3);
        AppHost.forgetLoadedAreas();
        mark = AppHost.requests().size();
        // setClass keeps the intent's extras and only changes its target to the given screen.
        return AppHost.launch(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen));
    }

    @Test
    public void domesticApplicationWithThePickedAreaIsSubmitted() throws Exception {
        ApplyAgentActivity agent = open(ApplyAgentActivity.class, new Intent());
        AppHost.click(agent, R.id.tv_apply_agent);
        Activity form = AppHost.follow();
        assertEquals(ApplyCertificationActivity.class, form.getClass());
        AppHost.type(form, R.id.edit_name, "张三");
        AppHost.type(form, R.id.edit_id_carde, "440103199001011234");
        AppHost.click(form, R.id.layout_select_city);
        UserActions.confirmPicker();
        // The form joins the area names with no spaces, unlike the address list.
        assertEquals("广东省广州市荔湾区", ((TextView) form.findViewById(R.id.tv_select_citys)).getText().toString());
        AppHost.click(form, R.id.tv_submit_the_certification);
        // Domestic applications send type=1 and country=1 with the picked ids and names, and the
        // name and ID number as typed.
        assertTrue(AppHost.logSince(mark), AppHost.logSince(mark).contains("POST http://api.shop.example/api/agency/applys form={type=1, country=1, province_id=44, province=广东省, "
                + "city_id=4401, city=广州市, area=荔湾区, name=张三, idcard=440103199001011234} -> 200"));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertTrue(form.isFinishing());
        // The form's OK result is handed to the agent screen by hand, which then sets its own OK
        // result and finishes.
        shadowOf(agent).receiveResult(form.getIntent(), Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(agent).getResultCode());
        assertTrue(agent.isFinishing());
    }

    @Test
    public void foreignApplicationChecksItsFieldsAndShowsARefusal() throws Exception {
        ApplyCertificationActivity form = open(ApplyCertificationActivity.class, new Intent());
        AppHost.click(form, R.id.tv_submit_the_certification);
        assertEquals("姓名不为空", ShadowToast.getTextOfLatestToast());
        AppHost.type(form, R.id.edit_name, "John");
        AppHost.click(form, R.id.tv_submit_the_certification);
        assertEquals("身份证不能为空", ShadowToast.getTextOfLatestToast());
        // The second option switches to a foreign application: the city row is hidden, and the
        // request below has type=2, country=2 and no area fields.
        AppHost.click(form, R.id.layout_checkbox_item2);
        assertEquals(View.GONE, form.findViewById(R.id.layout_select_city).getVisibility());
        AppHost.type(form, R.id.edit_id_carde, "X123");
        AppHost.click(form, R.id.tv_submit_the_certification);
        // The route file answers 422, and its message becomes the toast.
        assertTrue(AppHost.logSince(mark), AppHost.logSince(mark).contains("POST http://api.shop.example/api/agency/applys form={type=2, country=2, name=John, idcard=X123} -> 422"));
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void changedDocumentIsUploadedAndSentForReview() throws Exception {
        // The screen reads these extras: the title shows on screen, id 5 ends up in the review URL
        // and check 0 in its form.
        Intent intent = new Intent().putExtra("update", true).putExtra("toptitle", "修改凭证").putExtra("id", 5).putExtra("check", 0);
        UploadDocumentsActivity screen = open(UploadDocumentsActivity.class, intent);
        assertTrue(AppHost.texts(screen), AppHost.texts(screen).contains("修改凭证"));
        // Both permissions are granted before the tap that opens the photo choices.
        AppHost.grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHost.click(screen, R.id.tv_upload_documents);
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.llt_photo_album));
        // Choosing the album starts an ACTION_PICK for a result, which the test captures here.
        Intent pick = AppHost.nextScreenForResult(screen);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery hands back a picture.
        Uri picture = Uri.parse("content://media/external/images/media/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Encodes a real 8x8 PNG and registers it for the picked URI, so the screen can read and
        // decode the chosen image.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(screen.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        AppHost.settle();
        // UploadImgLocalService3 is made available before the upload is confirmed.
        AppHost.provideService(UploadImgLocalService3.class);
        // With an image now chosen, the same button opens the confirmation dialog tagged
        // CodeDialog.
        AppHost.click(screen, R.id.tv_upload_documents);
        DialogFragment confirm = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("CodeDialog");
        AppHost.click(confirm.getDialog().findViewById(R.id.tv_ok));
        assertTrue(AppHost.logSince(mark), AppHost.logSince(mark).contains("GET http://api.shop.example/api/agency/public/account -> 200"));
        // The upload goes to the second host; only the start of its form is matched, and the files
        // entry is matched by its URL followed by a space.
        assertTrue(AppHost.logSince(mark), AppHost.logSince(mark).contains("POST http://api2.shop.example/api/upload form={file_type="));
        assertTrue(AppHost.logSince(mark), AppHost.logSince(mark).contains("POST http://api2.shop.example/api/files "));
        assertTrue(AppHost.logSince(mark), AppHost.logSince(mark).contains("PUT http://api2.shop.example/api/upload/localcomplete/u9 -> 200"));
        // The review PUT combines id 5 and check 0 from the intent with upload_id=f77 from the
        // route file's replies.
        assertTrue(AppHost.logSince(mark), AppHost.logSince(mark).contains("PUT http://api.shop.example/api/agency/image/review/5 form={upload_id=f77, check=0} -> 200"));
        assertEquals("修改成功，请等待审核结果！", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}

/*
 * Checks agent 3's material screens against the j41 routes: the material list, a new post with a
 * type and a picture, re-editing a refused post, and the upload services bound directly. Pictures
 * are written as a small JPEG in the cache directory and chosen through a faked album result.
 * UploadImgLocalService2 is provided to the detail screen so that its picture upload runs during
 * the test. Requests are read through last(), which keeps only /api/ lines so that picture loads
 * can't shift the positions. Each test starts signed in, with storage and camera permissions
 * granted.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;

import com.business.zhi20.service.UploadCloudService;
import com.business.zhi20.service.UploadImgLocalService;
import com.business.zhi20.service.UploadImgLocalService2;
import com.business.zhi20.service.UploadImgLocalService3;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J41: my material, uploading one with a picture, re-editing a refused one, and the upload services. */
@RunWith(RobolectricTestRunner.class)
public class J41UploadMaterialTest {
    /**
     * Goes ahead of the shared stubs; some tests put j41-refused or j41-parts in front of it.
     */
    private static final String ROUTES = "src/test/resources/routes/j41.json";

    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
    }

    @Before
    public void agent() throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
        AppHost.signIn(3);
        AppHost.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        AppHost.forgetUtilToast();
        AppHost.freshLocalBroadcasts();
    }

    private static Activity mine() throws Exception {
        return UserActions.makerTile(R.id.llt_upload_material);
    }

    @Test
    public void materialWithAnUploadedPictureIsSubmittedForReview() throws Exception {
        Activity mine = mine();
        assertTrue(AppHost.texts(mine).startsWith("我的素材\n上传素材\n全部\n案例\n成长\n我的门店活动"));
        AppHost.click(mine, R.id.tv_my_booking);
        // Peeked before follow so that the detail screen's result can later be handed back to the
        // list screen.
        Intent toDetail = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity detail = AppHost.follow();
        AppHost.click(detail, R.id.rlt_select_type);
        Activity type = AppHost.follow();
        // The type chosen in row 1 is returned to the detail screen and appears as cat_id "2" in
        // the submitted body.
        AppHost.click(UserActions.row(type.findViewById(R.id.rlv_upload_material_type), 1));
        AppHost.returnResult(detail, type);
        AppHost.type(detail, R.id.et_share_content, "新店开业，欢迎光临");
        pickPhoto(detail);
        assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
        AppHost.click(detail, R.id.btn_submit);
        // The upload array holds img_id 601, the id reported by the picture upload in pickPhoto.
        assertEquals("POST http://api.shop.example/api/friend/newses body={\"cat_id\":\"2\",\"content\":\"新店开业，欢迎光临\",\"is_show\":\"1\",\"type\":\"1\",\"upload\":[{\"img_id\":\"601\"}]} -> 200", last(1));
        // The detail screen finishes only once this 2000 ms delay has passed after the submit.
        AppHost.advance(2000);
        assertTrue(detail.isFinishing());
        // Handing the result back makes the list screen reload through the users/news request.
        shadowOf(mine).receiveResult(toDetail, shadowOf(detail).getResultCode(), null);
        assertTrue(last(1).contains("POST http://api.shop.example/api/friend/users/news form={"));
    }

    @Test
    public void materialNeedsATypeAndAFailedUploadIsReported() throws Exception {
        AppHost.backend("src/test/resources/routes/j41-refused.json", ROUTES, "stubs/routes.json");
        // An empty type list in the extras leaves no type chosen, so submitting is refused with a
        // toast.
        Activity detail = AppHost.launch(UploadMaterialDetailActivity.class, AppHost.intent(UploadMaterialDetailActivity.class)
                .putExtra("type", new ArrayList<>()));
        int sent = AppHost.requests().size();
        AppHost.click(detail, R.id.btn_submit);
        assertEquals("分享素材类型不能为空哦！", ShadowToast.getTextOfLatestToast());
        // The unchanged request count shows that the refused submit sent nothing.
        assertEquals(sent, AppHost.requests().size());
        pickPhoto(detail);
        // The refusal comes back through the service's broadcast, which may take more than one settle.
        for (int i = 0; i < 10 && !"上传图片失败".equals(ShadowToast.getTextOfLatestToast()); i++) {
            AppHost.settle();
        }
        assertEquals("上传图片失败", ShadowToast.getTextOfLatestToast());
        // The j41-refused routes answer the picture upload to api2 with 500, which produces the
        // failure toast.
        assertTrue(last(1).startsWith("POST http://api2.shop.example/api/upload form={file_type=image/jpeg") && last(1).endsWith("-> 500"));
    }

    @Test
    public void refusedMaterialIsEditedAndApprovedOneNeedsWeChatToForward() throws Exception {
        Activity mine = mine();
        RecyclerView rows = mine.findViewById(R.id.fragment_rlv_dynamic);
        // Row 0 is an approved post, so forwarding stops at the WeChat toast; on the refused row
        // 1, the same button opens the edit screen.
        UserActions.tapRow(rows, 0, R.id.tv_friend_circle_forwarding);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        UserActions.tapRow(rows, 1, R.id.tv_friend_circle_forwarding);
        Activity edit = AppHost.follow();
        assertTrue(AppHost.texts(edit).contains("被退回的素材"));
        AppHost.click(edit, R.id.btn_submit);
        // The edit is a PUT to post 302 with no upload field, because no picture was added.
        assertEquals("PUT http://api.shop.example/api/friend/newses/302 body={\"cat_id\":\"2\",\"content\":\"被退回的素材\",\"is_show\":\"1\",\"type\":\"1\"} -> 200", last(1));
        assertEquals("提交成功，请等待审核结果！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherUploadServicesSendAPictureAndReportIt() throws Exception {
        // Collects each reported file_id_list in the order received.
        List<String> heard = Collections.synchronizedList(new ArrayList<String>());
        // Both action names are registered, and the three expected reports arrive under one or the
        // other.
        IntentFilter done = new IntentFilter("com.hanzi.alfa.uploadfile.successs");
        done.addAction("com.hanzi.alfa.uploadfile.success");
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getStringArrayListExtra("file_id_list").toString());
            }
        }, done);
        String photo = photo().getPath();
        // Each service is created and bound by hand, and its binder's startUpload is given the
        // photo path and "headpic".
        Service local = Robolectric.buildService(UploadImgLocalService.class).create().get();
        ((UploadImgLocalService.UploadFileBinder) local.onBind(null)).startUpload(Collections.singletonList(photo), "headpic");
        AppHost.settle();
        // The local service ends with a localcomplete PUT for file 501 on api; service 3 does the
        // same on api2, and the cloud service instead posts headimg=501 to users.
        assertEquals("PUT http://api.shop.example/api/upload/localcomplete/501 -> 200", last(1));
        Service third = Robolectric.buildService(UploadImgLocalService3.class).create().get();
        ((UploadImgLocalService3.UploadFileBinder) third.onBind(null)).startUpload(Collections.singletonList(photo), "headpic");
        AppHost.settle();
        assertEquals("PUT http://api2.shop.example/api/upload/localcomplete/501 -> 200", last(1));
        Service cloud = Robolectric.buildService(UploadCloudService.class).create().get();
        ((UploadCloudService.UploadFileBinder) cloud.onBind(null)).startUpload(Collections.singletonList(photo), "headpic");
        AppHost.settle();
        assertEquals("POST http://api.shop.example/api/users form={headimg=501, type=0} -> 200", last(1));
        // Each of the three services reports the file id list [601].
        assertEquals("[[601], [601], [601]]", heard.toString());
    }

    @Test
    public void aFileOverOnePartIsSentASliceAPart() throws Exception {
        AppHost.backend("src/test/resources/routes/j41-parts.json", ROUTES, "stubs/routes.json");
        File big = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.jpg");
        try (FileOutputStream out = new FileOutputStream(big)) {
            // 1048576 + 1000 bytes means one full part of 1048576 bytes and a remaining part of
            // 1000, so the log holds the two part uploads in that order, followed by the
            // localcomplete PUT.
            out.write(new byte[1048576 + 1000]);
        }
        Service local = Robolectric.buildService(UploadImgLocalService.class).create().get();
        ((UploadImgLocalService.UploadFileBinder) local.onBind(null)).startUpload(Collections.singletonList(big.getPath()), "headpic");
        AppHost.settle();
        assertEquals("PUT http://api.shop.example/api/upload/localcomplete/501 -> 200", last(1));
        assertTrue(last(2), last(2).contains("file(1000)"));
        assertTrue(last(3), last(3).contains("file(1048576)"));
    }

    /** Takes a picture from the album as a user would; the upload service runs as bound. */
    private static void pickPhoto(Activity detail) throws Exception {
        // Must come before the album result, since the upload starts once the picture arrives.
        AppHost.provideService(UploadImgLocalService2.class);
        UserActions.tapRow(detail.findViewById(R.id.rlv_upload_pic), 0, R.id.img_delete_upload_add);
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.llt_photo_album));
        Intent pick = AppHost.nextScreenForResult(detail);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The album result is a file URI for the generated photo, given with RESULT_OK.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        AppHost.settle();
    }

    private static File photo() throws Exception {
        // Each call rewrites the same cache file with a 40×30 bitmap saved as a quality-90 JPEG.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shop.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    /** The last request to the backend, leaving out picture loads, which may come at any time. */
    private static String last(int back) {
        // Keeps only lines containing /api/, so positions count backend calls only.
        List<String> log = new ArrayList<>();
        for (String line : AppHost.requests()) {
            if (line.contains("/api/")) {
                log.add(line);
            }
        }
        // back=1 gives the newest kept line; a back larger than the number of kept lines makes get
        // throw.
        return log.get(log.size() - back);
    }

}

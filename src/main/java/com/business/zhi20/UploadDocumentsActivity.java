/*
 * Shows an HTML notice fetched from the server and lets the user pick a document photo from the
 * camera or gallery, preview it, and submit it for review. The first press of the upload button,
 * before any photo is chosen, checks network and permissions and opens a camera/album chooser.
 * onActivityResult stores the image as a local file in path, and the handler shows it. A later
 * press confirms through UploadPicDialog and starts and binds UploadImgLocalService3. The service
 * connection compresses and uploads the file, and a local broadcast reports the result back. On
 * success the handler sends the first returned file id either to updatePicAgency or to
 * agencyImageReview, depending on the update extra, and closes the activity when the server
 * accepts it.
 */
package com.business.zhi20;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.dialog.UploadPicDialog;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.AgencyPublicAccountInfo;
import com.business.zhi20.httplib.bean.ResponseInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.service.UploadImgLocalService3;
import com.business.zhi20.util.ApkManageUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.EPermissionUtil;
import com.business.zhi20.util.FileTools;
import com.business.zhi20.util.ImageCompressUtil;
import com.business.zhi20.util.MLog;
import com.business.zhi20.httplib.utils.NetWorkUtils;
import com.business.zhi20.util.Util;
import com.business.zhi20.httplib.utils.FileUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Descriptions:上传证件
 */

public class UploadDocumentsActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult matches to tell a camera capture from a gallery pick.
     */
    private static final int TAKING_PICTURE = 1027;
    private static final int COVER_REQUEST_CUT = 1028;
    private static final int CHOOSE_PICTURE = 1029;
    /**
     * File name under the external storage root where a PNG copy of the camera bitmap is written.
     */
    private static final String COVER_NAME = "materials.jpg";

    /**
     * Absolute path of the locally saved image. While it is empty, the upload button opens the
     * photo chooser instead of the submit dialog.
     */
    private String path = "";                   //头像拍照
    private static final int REQUEST_PERMISSION_CODE = 1020;
    /**
     * Number of permissions in the current request. Results are gathered in
     * mRequestPermissionResult until it holds this many entries.
     */
    private int mRequestPermissionCount;
    private List<Integer> mRequestPermissionResult = new ArrayList<>();
    /**
     * tempFile holds the PNG copy of a camera shot, and tempFile2 holds the file whose path is
     * uploaded. Each is deleted before it is replaced, so only the latest pick stays on disk.
     */
    private File tempFile;
    private File tempFile2;
    /**
     * Non-null only between binding the upload service and destroyConn. onDestroy and
     * LocalReceiver use it to decide whether to unbind.
     */
    private ServiceConnection mServiceConn;
    //获取上传图片结果
    private ArrayList<String> uploadedFileIds;
    /**
     * Filled by LocalReceiver from the success broadcast. Only the first id is sent to the server.
     */
    private ArrayList<String> uploadedFileUrls;
    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;
    /**
     * Intent extras. desc comes from the "money" extra and goes to agencyImageReview. id and check
     * go to updatePicAgency. update selects edit mode. imgUrl is an existing image to preview.
     */
    private String desc;
    private int id;
    private boolean update = false;
    private int check;
    private String imgUrl;

    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.tv_upload_documents)
    TextView uploadButton;
    @InjectView(R.id.img_upload_documents)
    ImageView documentImage;

    private String toptitle;

    @Override
    public void showError(String error) {
    }

    @Override
    public void showSuccess(String msg) {
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_upload_documents_layout);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        // Missing int extras default to -1, so only an explicit check of 1 hides the upload
        // button.
        desc = getIntent().getStringExtra("money");
        id = getIntent().getIntExtra("id", -1);
        update = getIntent().getBooleanExtra("update", false);
        check = getIntent().getIntExtra("check", -1);
        imgUrl = getIntent().getStringExtra("imgUrl");
        toptitle = getIntent().getStringExtra("toptitle");
        // In edit mode the title comes from the toptitle extra; appending "" turns a missing extra
        // into the text "null" rather than passing null.
        if (update) {
            titleView.setText(toptitle + "");
        } else {
            titleView.setText("上传凭证");
        }
        if (update) {
            uploadButton.setText("修改凭证");
        } else {
            uploadButton.setText("上传凭证");
        }
        // An existing remote image is shown right away. It does not set path, so a new photo must
        // still be chosen before anything can be uploaded.
        if (!TextUtils.isEmpty(imgUrl)) {
            showDocumentImage(imgUrl);
        }
        if (check == 1) {
            uploadButton.setVisibility(View.GONE);
        } else {
            uploadButton.setVisibility(View.VISIBLE);
        }

        // The receiver is registered before any upload can start, so the service's result
        // broadcast is never missed. onDestroy unregisters it.
        registerReceiver();
        initWebView();
        getInitData();
    }

    /**
     * 页面初始化接口
     */
    public void getInitData() {
        // The loading indicator shown here is dismissed in both the success and error callbacks.
        // rxSchedulerHelper is expected to deliver them where views can be touched.
        showLoading();
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getAgencyPublicAccount()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<AgencyPublicAccountInfo>() {
                    @Override
                    public void accept(AgencyPublicAccountInfo info) throws Exception {
                        dismissLoading();
                        if (info.isStatus()) {
                            // The data text is HTML markup, which loadWebView renders directly
                            // instead of treating it as an address.
                            loadWebView(info.getData().getText());
                        } else {
                            Util.showTextToast(UploadDocumentsActivity.this, info.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,
                                MyApplication.getInstance(), UploadDocumentsActivity.this));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so path and the preview keep their previous
        // values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKING_PICTURE:
                    Bitmap bitmap = null;
                    // Camera results need external storage. Without it a toast is shown and path
                    // is left unchanged.
                    if (FileTools.hasSdcard()) {
                        //删除之前的缓存照片
                        if (tempFile != null && tempFile.exists()) {
                            tempFile.delete();
                        }
                        tempFile = new File(Environment.getExternalStorageDirectory(), COVER_NAME);
                        if (data != null) {
                            // With no output URI set on the capture intent, the camera returns
                            // only a small bitmap in the "data" extra, and that bitmap is what
                            // gets saved and uploaded.
                            bitmap = (Bitmap) data.getExtras().get("data");
                            FileOutputStream fos = null;
                            try {
                                fos = new FileOutputStream(tempFile.getAbsolutePath());
                                // PNG with quality 100 is lossless; the quality value is ignored
                                // for PNG.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } finally {
                                FileUtils.closeQuietly(fos);
                            }
                            //删除之前的缓存照片
                            if (tempFile2 != null && tempFile2.exists()) {
                                tempFile2.delete();
                            }
                            // Path comes from this second saved file, not from tempFile. Message 1
                            // then asks the handler to refresh the preview from path.
                            tempFile2 = FileTools.saveBitmapToFile(bitmap);
                            if (tempFile2 != null) {
                                path = tempFile2.getAbsolutePath();
                                messageHandler.sendEmptyMessage(1);
                            } else {
                                Util.showTextToast(this, "获取图片失败，请重试");
                            }
                        }
                    } else {
                        Util.showTextToast(this, "未找到存储卡，无法存储照片！");
                    }
                    break;
                case CHOOSE_PICTURE:
                    ContentResolver resolver = getContentResolver();
                    try {
                        // The gallery returns a content URI. It is read through the
                        // ContentResolver and decoded fully into memory before being saved to a
                        // local file, because upload works on file paths.
                        Uri originalUri = data.getData(); // 获得图片的uri
                        Bitmap originalBitmap = null;
                        // 先得到bitmap图片
                        InputStream inputStream = resolver.openInputStream(originalUri);
                        try {
                            originalBitmap = BitmapFactory.decodeStream(inputStream);
                        } finally {
                            FileUtils.closeQuietly(inputStream);
                        }
                        Log.i("TAG", "从相册回传bitmap：" + originalBitmap);
                        //删除之前的缓存照片
                        if (tempFile2 != null && tempFile2.exists()) {
                            tempFile2.delete();
                        }
                        tempFile2 = FileTools.saveBitmapToFile(originalBitmap);
                        if (tempFile2 != null) {
                            path = tempFile2.getAbsolutePath();
                            messageHandler.sendEmptyMessage(1);
                        } else {
                            Util.showTextToast(this, "获取图片失败，请重试");
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Created without an explicit looper, so it runs on the thread that builds the activity, the
     * main thread. Message 1 refreshes the preview. Message 2, sent by LocalReceiver after a
     * successful upload, chooses edit or new submission from the update flag.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://修改图片
                    showDocumentImage(path);
                    break;
                case 2://上传图片成功
                    MLog.e("图片上传成功");
                    if (update) {
                        updatePic();
                    } else {
                        uploadPic();
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Edit-mode submit. Sends the record id, the first uploaded file id and the check extra. On
     * success it returns RESULT_OK to the caller and finishes. If no file id came back, it only
     * dismisses the loading indicator and shows a toast.
     */
    private void updatePic() {
        if (uploadedFileIds != null && uploadedFileIds.size() > 0) {
            RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                    .updatePicAgency(id, uploadedFileIds.get(0), check)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<ResponseInfo>() {
                        @Override
                        public void accept(ResponseInfo responseInfo) throws Exception {
                            dismissLoading();
                            if (responseInfo.isStatus()) {
                                Util.showTextToast(UploadDocumentsActivity.this, "修改成功，请等待审核结果！");
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                Util.showTextToast(UploadDocumentsActivity.this, responseInfo.getError_msg());
                            }
                        }

                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            dismissLoading();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,
                                    MyApplication.getInstance(), UploadDocumentsActivity.this));
                        }
                    });
        } else {
            dismissLoading();
            Util.showTextToast(this, "上传图片有误!");
        }
    }

    /**
     * New submission. Sends the first uploaded file id with desc. On success it finishes and opens
     * MyWalletActivity instead of returning a result. An empty id list is handled the same way as
     * in updatePic.
     */
    private void uploadPic() {
        if (uploadedFileIds != null && uploadedFileIds.size() > 0) {
            RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                    .agencyImageReview(uploadedFileIds.get(0), desc)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<ResponseInfo>() {
                        @Override
                        public void accept(ResponseInfo responseInfo) throws Exception {
                            dismissLoading();
                            if (responseInfo.isStatus()) {
                                Util.showTextToast(UploadDocumentsActivity.this, "提交成功，请等待审核结果！");
                                finish();
                                startActivity(new Intent(UploadDocumentsActivity.this, MyWalletActivity.class));
                            } else {
                                Util.showTextToast(UploadDocumentsActivity.this, responseInfo.getError_msg());
                            }
                        }

                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            dismissLoading();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,
                                    MyApplication.getInstance(), UploadDocumentsActivity.this));
                        }
                    });
        } else {
            dismissLoading();
            Util.showTextToast(this, "上传图片有误!");
        }
    }

    @Override
    public void tokenFailed() {
    }

    /**
     * 获取图片路径成功后修改相应ImageView控件
     */
    private void showDocumentImage(String path) {
        // Accepts both a remote URL (imgUrl) and a local file path (path). The default document
        // drawable is shown while loading and if loading fails.
        Glide.with(App.INSTANCE).load(path)
                .error(R.mipmap.documents_default)
                .placeholder(R.mipmap.documents_default)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .crossFade()
                .into(documentImage);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds and stops the upload service if it is still bound when the activity closes, for
        // example when the user leaves mid-upload.
        if (mServiceConn != null) {
            destroyConn();
        }
        if (messageHandler != null) {
            // A null token removes every pending message, so no preview refresh or submit runs
            // after destruction.
            messageHandler.removeCallbacksAndMessages(null);
        }
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
            localBroadcastManager = null;
        }
        if (webView != null) {
            // The WebView is blanked, cleared and detached from its parent before destroy(), and
            // the field is nulled so later code skips it.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        MLog.d("onRequestPermissionsResult", "onRequestPermissionsResult() permissionsCount:"
                + permissions.length);

        // Results for other request codes, and empty results from an interrupted request, are
        // ignored.
        if (requestCode == REQUEST_PERMISSION_CODE && grantResults.length > 0) {

            for ( int grantResult : grantResults ) {
                mRequestPermissionResult.add(grantResult);
            }

            // Results may arrive over several callbacks. Example: two permissions were requested,
            // so mRequestPermissionCount is 2. The dialog opens only once two results are stored
            // and all of them are granted. Otherwise a toast explains how to enable them in
            // settings.
            if ( mRequestPermissionResult.size() == mRequestPermissionCount ) { //全部
                if (EPermissionUtil.isAllPermissionGranted(mRequestPermissionResult)) {
                    showPhotoSourceDialog();
                } else {
                    Util.showTextToast(this, "应用申请相机、读写SD卡等 权限拒绝 ，请在设置 > 权限设置 中允许");
                }
            }
        }
    }

    private void registerReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        // The action strings must match what UploadImgLocalService3 broadcasts exactly, or no
        // result ever reaches this activity.
        filter.addAction("com.hanzi.alfa.uploadfile.successs");
        filter.addAction("com.hanzi.alfa.uploadfile.faileds");
        localReceiver = new LocalReceiver();
        localBroadcastManager.registerReceiver(localReceiver, filter);
    }


    /**
     * 结果接收
     */
    private class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The success case stores both lists before posting message 2, so the handler reads
            // the ids set here. The failure case ends the loading state that the submit dialog
            // started.
            switch (action) {
                case "com.hanzi.alfa.uploadfile.successs"://图片上传成功
                    uploadedFileIds = intent.getStringArrayListExtra("file_id_list");
                    uploadedFileUrls = intent.getStringArrayListExtra("file_url_list");
                    messageHandler.sendEmptyMessage(2);
                    break;
                case "com.hanzi.alfa.uploadfile.faileds"://图片上传失败
                    dismissLoading();
                    Util.showTextToast(App.INSTANCE, "上传图片失败");
                    break;
            }
            //destroy service
            if (mServiceConn != null) {
                destroyConn();
            }
        }
    }


    /**
     * 开启上传图片service
     */
    private void startUploadImageService() {
        /*开启service*/
        Intent uploadImgServiceIntent = new Intent(UploadDocumentsActivity.this, UploadImgLocalService3.class);
        // The service is started before binding. bindService with flags 0 does not create the
        // service by itself, so the explicit start keeps it alive. Binding exceptions are caught
        // and printed, which would leave the loading indicator showing.
        startService(uploadImgServiceIntent);
        /*绑定service*/
        try {
            mServiceConn = new UploadImageServiceConnection();
            bindService(uploadImgServiceIntent, mServiceConn, 0);
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.rlt_back, R.id.tv_upload_documents, R.id.img_upload_documents})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_upload_documents:
                // Before a photo exists, the button starts the photo selection flow. Afterwards it
                // opens a dialog to upload (ok), pick another photo (update) or cancel.
                if (TextUtils.isEmpty(path)) {
                    //检测用户权限
                    addPhoto();
                } else {
                    UploadPicDialog dialog = new UploadPicDialog();
                    dialog.setUploadPicListener(new UploadPicDialog.UploadPicListener() {
                        @Override
                        public void cancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void ok() {
                            // The loading indicator shown here is dismissed by the failure
                            // broadcast or by the submit callbacks.
                            showLoading();
                            startUploadImageService();
                            dialog.dismiss();
                        }

                        @Override
                        public void update() {
                            addPhoto();
                            dialog.dismiss();
                        }
                    });
                    dialog.showDialog(UploadDocumentsActivity.this, fragmentManager);
                }
                break;
            case R.id.img_upload_documents:
                // 是修改并且有原始图片
                Intent intent = new Intent(this, LookPictureDetailActivity.class);
                if (update && !TextUtils.isEmpty(imgUrl)) {
                    intent.putExtra("good_id", imgUrl);
                } else if (!TextUtils.isEmpty(path)) {
                    intent.putExtra("good_id", path);
                }

                startActivity(intent);
                break;
        }
    }

    private void addPhoto() {
        // With no network nothing is requested. On API 23 and up the runtime permissions are
        // checked first. Older versions go straight to the chooser.
        if (NetWorkUtils.isNetworkConnected(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkPermission();   //检测权限
            } else
                showPhotoSourceDialog();
        } else
            Util.showTextToast(this, "当前无网络连接");
    }

    private void checkPermission() {
        List<String> needPermissions = new ArrayList<>();
        needPermissions.add(Manifest.permission.CAMERA);
        //sd读写权限
        needPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The returned array is treated as the permissions still to request. If it is null or
        // empty, the chooser opens at once.
        String[] permissions = EPermissionUtil.checkSelfPermissionStrings(this, needPermissions);

        if (permissions != null && permissions.length > 0) {
            mRequestPermissionCount = permissions.length;
            // Clearing old results keeps answers from an earlier request from counting toward this
            // one.
            mRequestPermissionResult.clear();
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSION_CODE);
        } else {
            showPhotoSourceDialog();
        }
    }

    /**
     * 提示窗
     */
    public void showPhotoSourceDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.dialog_personal_infos, null);
        LinearLayout llt_take_photo = (LinearLayout) view.findViewById(R.id.llt_take_photo);
        LinearLayout llt_photo_album = (LinearLayout) view.findViewById(R.id.llt_photo_album);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText("选择照片");
        dialog.setCanceledOnTouchOutside(true);
        dialog.setView(view);
        dialog.show();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        // Window size is set after show(): full display width and 35% of display height, for
        // example 672 px on a 1920 px tall screen.
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.height = (int) (d.getHeight() * 0.35);
        p.width = d.getWidth() * 1;
        dialog.getWindow().setAttributes(p);
        llt_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拍照
                takePhoto();
                dialog.dismiss();
            }
        });
        llt_photo_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //相册
                choosePhoto();
                dialog.dismiss();
            }
        });
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // Checks that an app can handle image capture before launching it, so a device without a
        // camera app gets a toast instead of an error.
        boolean intentExisting = ApkManageUtil.isIntentExisting(this, MediaStore.ACTION_IMAGE_CAPTURE);
        if (!intentExisting) {
            Util.showTextToast(this, "调用系统拍照出错，请重试！");
        } else {
            // 只调用相机拍照
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, TAKING_PICTURE);
        }
    }

    /**
     * 直接从相册中获取照片
     */
    private void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE_PICTURE);
    }

    //加载webview
    private void loadWebView(String url) {
        // The argument is HTML text rendered with no base URL, so relative links in it have
        // nothing to resolve against.
        webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //调用图片缩放处理方法
                imgReset(webView);

            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(UploadDocumentsActivity.this);
                String message = "SSL Certificate error.";
                // The base message is replaced only for the four listed primary errors. Every
                // message ends with the same suffix.
                switch ( error.getPrimaryError() ) {
                    case SslError.SSL_UNTRUSTED:
                        message = "The certificate authority is not trusted.";
                        break;
                    case SslError.SSL_EXPIRED:
                        message = "The certificate has expired.";
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = "The certificate Hostname mismatch.";
                        break;
                    case SslError.SSL_NOTYETVALID:
                        message = "The certificate is not yet valid.";
                        break;
                }
                message += " The page will not be loaded.";

                builder.setTitle("SSL Certificate Error");
                builder.setMessage(message);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both dialog buttons, and the back key below, cancel the request, so a
                        // page with a certificate error is never loaded.
                        handler.cancel();
                    }
                });
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Acts only on the key-up of back, so one press cancels once. Other keys
                        // return false and keep default handling.
                        if ( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
                            handler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open inside this WebView, not in an external browser, because the method
                // returns true after loading them itself.
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * 处理webview加载的html中的图片过大问题
     */
    private void imgReset(WebView webView) {
        // Sets max-width 100% and auto height on every img element so wide images shrink to the
        // WebView width and keep their aspect ratio. It needs the JavaScript setting enabled in
        // initWebView.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    private void initWebView() {
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        // Mixed content mode exists only on Lollipop and later, so the setting is skipped on older
        // versions.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP )
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    private class UploadImageServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Runs once the bound service is ready. It uploads the single image at path, read at
            // this moment, so it must already hold the chosen file.
            Util.showTextToast(App.INSTANCE, "开始上传图片");
            //开始上传
            UploadImgLocalService3.UploadFileBinder mUploadImageBinder = ((UploadImgLocalService3.UploadFileBinder) service);

            List<String> picPaths = new ArrayList<>();
            picPaths.add(path);
            //压缩图片
            List<String> compressPaths = new ArrayList<>();
            int size = picPaths.size();
            // Each path is split before its last four characters and joined again, giving the same
            // string, so for example ".../a.jpg" is both source and destination of the
            // compression. The compressed file then replaces the original before upload.
            for (int i = 0; i < size; i++) {
                String filePath = picPaths.get(i);
                int filePathLength = filePath.length();
                String filePathT = filePath.substring(0, filePathLength - 4);
                String filePathW = filePath.substring(filePathLength - 4);
                String files = filePathT + filePathW;
                compressPaths.add(files);
                ImageCompressUtil.compressImage(filePath, files);
            }

            // Upload runs through the service's binder with the compressed paths and the tag as
            // given. The result comes back only through the local broadcast.
            mUploadImageBinder.startUpload(compressPaths, "headpic");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    /**
     * 结束service
     */
    private void destroyConn() {
        try {
            // Unbinding comes before stopService. If unbindService throws, the catch skips the
            // stop and mServiceConn stays set.
            unbindService(mServiceConn);
            Intent uploadImgServiceIntent = new Intent(UploadDocumentsActivity.this, UploadImgLocalService3.class);
            mServiceConn = null;
            stopService(uploadImgServiceIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

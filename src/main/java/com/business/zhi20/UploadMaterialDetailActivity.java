/*
 * Screen for creating or editing a shared material entry: text of up to 2000 characters, one
 * picture and a category, sent to the server for review. The picture grid is backed by
 * uploadPicInfoList, whose last item is a placeholder "add" cell. Picking a picture saves it to a
 * file, and UploadImgLocalService2 is started and bound to upload it. The service's local
 * broadcast then makes uploadResultHandler insert the returned id and URL into the grid. In edit
 * mode, the images loaded from the server are snapshotted so that deletions and new uploads can be
 * sent as separate lists. A successful submit locks the button, and two seconds later the screen
 * finishes with RESULT_OK.
 */
package com.business.zhi20;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.LoadImgListAdapter;
import com.business.zhi20.adapter.UploadPicAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.bean.FriendCircleMaterialTopBean;
import com.business.zhi20.bean.GetMaterialDetailBean;
import com.business.zhi20.bean.LoadImgBean;
import com.business.zhi20.bean.UploadBeans;
import com.business.zhi20.bean.UploadPicInfo;
import com.business.zhi20.eventbus.DeletePicEvent;
import com.business.zhi20.eventbus.UploadCheckEvent;
import com.business.zhi20.eventbus.UploadMaterialTitleListEvent;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.ResponseInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.listener.OnItemClickListener;
import com.business.zhi20.picsel.EduMyPictureSelectorActivity;
import com.business.zhi20.service.UploadImgLocalService2;
import com.business.zhi20.util.ApkManageUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.EPermissionUtil;
import com.business.zhi20.util.FileTools;
import com.business.zhi20.util.ImageCompressUtil;
import com.business.zhi20.util.MLog;
import com.business.zhi20.httplib.utils.NetWorkUtils;
import com.business.zhi20.util.Util;
import com.business.zhi20.httplib.utils.FileUtils;
import com.m7.imkfsdk.utils.PermissionUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 上传分享素材界面
 */
public class UploadMaterialDetailActivity extends BaseActivity {


    //头部
    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    //文字内容编辑
    @InjectView(R.id.tv_my_booking)
    TextView tvMyBooking;
    @InjectView(R.id.et_share_content)
    EditText etShareContent;
    @InjectView(R.id.tv_front_number)
    TextView tvFrontNumber;
    //添加图片
    @InjectView(R.id.rlt_add_photo)
    RelativeLayout rltAddPhoto;
    //选择类型
    @InjectView(R.id.rlt_select_type)
    RelativeLayout rltSelectType;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;
    @InjectView(R.id.rlv_upload_pic)
    RecyclerView rlvUploadPic;
    @InjectView(R.id.tv_type_item)
    TextView tvTypeItem;
    @InjectView(R.id.rlt_share_content)
    RelativeLayout rltShareContent;
    /**
     * Fed the whole of uploadPicInfoList through setData or notifyDataSetChanged after each
     * change; its item clicks are routed in initListeners.
     */
    private UploadPicAdapter uploadPicAdapter;
    /**
     * Grid data. The last entry is the placeholder UploadPicInfo("", 0) added in initData22. Real
     * pictures are always inserted at index 0, so the placeholder stays last and position size-1
     * means "add".
     */
    private List<UploadPicInfo> uploadPicInfoList = new ArrayList<>();
    /**
     * Copy of the grid list without the placeholder, handed to the preview screen so that preview
     * indices match grid positions.
     */
    private List<UploadPicInfo> uploadPicInfoListTemp = new ArrayList<>();
    /**
     * Snapshot of the grid list taken right after the server detail loads. It is only filled in
     * edit mode, so deletePicEvent does nothing while creating new material.
     */
    private List<UploadPicInfo> uploadPicInfoListEditTemp = new ArrayList<>();
    /**
     * Matched in onRequestPermissionsResult to pick out the result of checkPermission's request.
     */
    private static final int REQUEST_PERMISSION_CODE = 1020;
    /**
     * Read only by checkPermissions; checkPermission builds its own local list with the same two
     * permissions.
     */
    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private String[] mTabTitles = new String[6];
    private List<Integer> cat_ids = new ArrayList<>();
    private List<FriendCircleMaterialTopBean.ListBean> listBeanList = new ArrayList<>();
    /**
     * Accumulates URL/id pairs from both the detail load and each upload. addUploadedPhotos reads
     * its last entry to build the new grid item.
     */
    private List<LoadImgBean> loadImgBeanList = new ArrayList<>();

    /**
     * How many permissions checkPermission asked for. onRequestPermissionsResult waits until this
     * many grant codes have been collected.
     */
    private int mRequestPermissionCount;
    /**
     * File name in the external storage root where the camera thumbnail is written as PNG.
     */
    private final static String COVER_NAME = "material.jpg";
    /**
     * Grant codes gathered across permission callbacks; cleared before each new request.
     */
    private List<Integer> mRequestPermissionResult = new ArrayList<>();
    //拍照的请求码
    private static final int TAKING_PICTURE = 1027;
    //裁剪返回码
    private static final int COVER_REQUEST_CUT = 1028;
    //选择照片返回码
    private static final int CHOOSE_PICTURE = 1029;
    //上传服务发出的广播
    private static final String UPLOAD_FILE_SUCCESS = "com.hanzi.alfa.uploadfile.successs";
    private static final String UPLOAD_FILE_FAILED = "com.hanzi.alfa.uploadfile.faileds";
    /**
     * Absolute path of the image saved most recently. UploadImageServiceConnection reads it when
     * the service connects, so it must be set before startUploadImageService is called.
     */
    private String path = "";
    /**
     * Camera PNG target; deleted before it is recreated.
     */
    private File tempFile;
    /**
     * File produced by FileTools.saveBitmapToFile for every picture source. The previous one is
     * deleted first, so at most one such file is kept at a time.
     */
    private File tempFile2;
    private String type;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Selected category id. It is 0 until set, and -1 when the type picker returns no "cat_id";
     * submit rejects both values.
     */
    private int catId;
    private boolean isEdit = false;
    /**
     * Material id used for detail and edit requests; it is -1 when the intent has no "id" extra.
     */
    private int id;

    //获取素材详情
    private void getMaterialDetail() {
        // Loads the material by id and fills the editor with its text and counter, its images and
        // its category. It is called only when isEdit is set. A response whose status is false
        // only closes the loading dialog.
        showLoading("加载中...", "请稍候...");
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getUploaMaterialDetail(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<GetMaterialDetailBean>() {
                    @Override
                    public void accept(GetMaterialDetailBean getMaterialDetailBean) {
                        dismissLoading();
                        if (getMaterialDetailBean.isStatus()) {
                            String content = getMaterialDetailBean.getData().getContent();
                            if (!TextUtils.isEmpty(content)) {
                                etShareContent.setText(content);
                                etShareContent.setSelection(content.length());
                                // The counter shows the current length against the cap, so a
                                // 15-character text shows "15/2000".
                                tvFrontNumber.setText(content.length() + "/2000");
                            } else {
                                tvFrontNumber.setText("0/2000");
                            }
                            List<GetMaterialDetailBean.DataBean.ImgsBean> datas = getMaterialDetailBean.getData().getImgs();
                            if (datas != null && datas.size() != 0) {
                                // Each server image is inserted at index 0, which reverses the
                                // server order and keeps the placeholder last. Images A then B
                                // give the list [B, A, placeholder].
                                for (int i = 0; i < datas.size(); i++) {
                                    loadImgBeanList.add(0, new LoadImgBean(datas.get(i).getPath(), String.valueOf(datas.get(i).getId())));

                                    uploadPicInfoList.add(0, new UploadPicInfo(datas.get(i).getPath(), datas.get(i).getId()));
                                }
                                uploadPicAdapter.setData(uploadPicInfoList);
                            }
                            // The snapshot is taken after the images are added and includes the
                            // placeholder. deletePicEvent uses it to tell server images apart from
                            // images uploaded in this session.
                            uploadPicInfoListEditTemp.clear();
                            uploadPicInfoListEditTemp.addAll(uploadPicInfoList);
                            if (getMaterialDetailBean.getData().getCategory() != null && !TextUtils.isEmpty(getMaterialDetailBean.getData().getCategory().getName())) {
                                tvTypeItem.setText(getMaterialDetailBean.getData().getCategory().getName());
                                // Restoring catId from the server lets an edit pass the category
                                // check in onViewClicked without picking a type again.
                                catId = getMaterialDetailBean.getData().getCategory().getId();
                            }

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        HttpFailResponse response = HttpFailResponse.INSTANCE;
                        String error = response.exceptionInfo(throwable, MyApplication.getInstance(), UploadMaterialDetailActivity.this);
                        showError(error);
                    }
                });
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_upload_material_detail);

    }

    /**
     * Reads the extras: "type" is the category list later passed to the type picker, "edit"
     * selects edit mode, and "id" defaults to -1. The receiver is registered before any upload can
     * start. The placeholder is added before the adapter first gets data.
     */
    @Override
    protected void initData22(Bundle savedInstanceState) {
        tvTitle.setText("上传素材");
        listBeanList = (List<FriendCircleMaterialTopBean.ListBean>) getIntent().getSerializableExtra("type");
        isEdit = getIntent().getBooleanExtra("edit", false);
        id = getIntent().getIntExtra("id", -1);
        registerReceiver();
        // Placeholder "add" cell with an empty path and id 0. submitForCheck drops a trailing id 0
        // for this reason.
        uploadPicInfoList.add(new UploadPicInfo("", 0));
        uploadPicAdapter = new UploadPicAdapter(UploadMaterialDetailActivity.this);
        // Three-column grid whose layout manager refuses vertical scrolling, so the RecyclerView
        // does not scroll its own content.
        rlvUploadPic.setLayoutManager(new GridLayoutManager(UploadMaterialDetailActivity.this, 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rlvUploadPic.setAdapter(uploadPicAdapter);
        uploadPicAdapter.setData(uploadPicInfoList);
        if (isEdit) {
            getMaterialDetail();
        }
        // Gives currentUpload a non-null starting value; each real entry gets its own new instance
        // later.
        currentUpload = new UploadBeans.UploadBean();
    }

    @SuppressLint("CheckResult")
    public void checkPermissions() {
        // Acts only when PermissionUtils reports an always-denied permission. On grant, it opens
        // the picture selector with request code 23, which onActivityResult case 23 handles.
        if (PermissionUtils.hasAlwaysDeniedPermission(UploadMaterialDetailActivity.this, permissions)) {
            PermissionUtils.requestPermissions(UploadMaterialDetailActivity.this, 17, permissions, new PermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    Intent intent = new Intent(UploadMaterialDetailActivity.this, EduMyPictureSelectorActivity.class);
                    intent.putExtra("sendName", "完成");
                    intent.putExtra("isSelect", true);
                    intent.putExtra("imgMaxNumberSelect", uploadPicInfoList.size() - 1);
                    // Limits derived from the grid size. With only the placeholder (size 1),
                    // imgMaxNumberSelect is 0 and imgMaxNumber is 2-1 = 1. With one picture (size
                    // 2), they become 1 and 0.
                    intent.putExtra("imgMaxNumber", 2 - uploadPicInfoList.size() >= 0 ? 2 - uploadPicInfoList.size() : 1);
                    startActivityForResult(intent, 23);

                }

                @Override
                public void onPermissionDenied(String[] deniedPermissions) {
                    Util.showTextToast(UploadMaterialDetailActivity.this, "示例应用需要存储和拍照权限，您需要在设置中打开权限");

                }
            });

        }
    }

    @Subscribe
    public void uploadMaterialTitleListEvent(UploadMaterialTitleListEvent uploadMaterialTitleListEvent) {
        // Replaces the category list passed to the type picker; a null event is ignored. The
        // method receives posts from onCreate's EventBus registration until onDestroy.
        if (uploadMaterialTitleListEvent != null) {
            listBeanList = uploadMaterialTitleListEvent.getListBeanList();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        etShareContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updates the counter on every change. Above 2000 characters, for example 2001, it
                // shows "2000/2000" and a toast; the text itself is not shortened here.
                if (TextUtils.isEmpty(s)) {
                    tvFrontNumber.setText("0/2000");
                } else {
                    if (s.toString().length() <= 2000) {
                        tvFrontNumber.setText(s.length() + "/2000");
                    } else {
                        tvFrontNumber.setText("2000/2000");
                        Util.showTextToast(UploadMaterialDetailActivity.this, "字数已超上限");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        uploadPicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The last position is the placeholder, so it starts addPhoto. Any other position
                // opens the preview with the placeholder-free copy; the position is passed
                // unchanged because real pictures come before the placeholder.
                if ((uploadPicInfoList.size() - 1) == position) {
                    addPhoto();
                } else {
                    uploadPicInfoListTemp.clear();
                    uploadPicInfoListTemp.addAll(uploadPicInfoList);
                    uploadPicInfoListTemp.remove(uploadPicInfoListTemp.size() - 1);
                    Intent intent = new Intent(UploadMaterialDetailActivity.this, BigPicpPreviewActivity.class);
                    intent.putExtra("picStrList", (Serializable) uploadPicInfoListTemp);
                    intent.putExtra("type", 4);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            }
        });
    }

    @Subscribe
    public void deletePicEvent(DeletePicEvent deletePicEvent) {
        // The event's position indexes uploadPicInfoList. An id found in the server snapshot is
        // queued as a delete_id entry. Otherwise, the matching entry is removed from
        // newUploadList, so an image uploaded and then deleted in the same session is never sent.
        if (deletePicEvent != null) {
            int imagePosition = deletePicEvent.getImagePosition();
            if (uploadPicInfoListEditTemp == null || uploadPicInfoListEditTemp.size() == 0) {
                return;
            }
            // The size is recorded before the loop, so a growth afterwards shows that a delete
            // entry was added.
            int size = deleteUploadList.size();
            for (int j = 0; j < uploadPicInfoListEditTemp.size(); j++) {
                if (uploadPicInfoList.get(imagePosition).getId() == uploadPicInfoListEditTemp.get(j).getId()) {
                    //循环添加到删除集合中去
                    currentUpload = new UploadBeans.UploadBean();
                    currentUpload.setDelete_id(String.valueOf(uploadPicInfoList.get(imagePosition).getId()));
                    deleteUploadList.add(currentUpload);
                    break;
                }
            }
            // A server image has just been queued for deletion and cannot also be in
            // newUploadList, so the search stops here.
            if (size != deleteUploadList.size()) {
                return;
            }
            for (int i = 0; i < newUploadList.size(); i++) {
                // New-upload entries store img_id as a string, so it is parsed for comparison; a
                // non-numeric id would throw NumberFormatException.
                if (uploadPicInfoList.get(imagePosition).getId() == Integer.parseInt(newUploadList.get(i).getImg_id())) {
                    newUploadList.remove(i);
                    return;
                }
            }
        }
    }

    /**
     * Unbinds and then stops the upload service, and clears mServiceConn so that the receiver and
     * onDestroy skip later calls. Any exception from either call is only printed.
     */
    private void destroyConn() {
        try {
            unbindService(mServiceConn);
            Intent intentService = new Intent(UploadMaterialDetailActivity.this, UploadImgLocalService2.class);
            mServiceConn = null;
            stopService(intentService);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void registerReceiver() {
        // LocalBroadcastManager delivers broadcasts only within this process, so the upload
        // service must send its results through the same manager.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(UPLOAD_FILE_SUCCESS);
        intentFilter.addAction(UPLOAD_FILE_FAILED);
        localReceiver = new LocalReceiver();
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    /**
     * Parallel lists filled by LocalReceiver on success and read by addUploadedPhotos; index i of
     * each describes the same file.
     */
    private ArrayList<String> uploadedFileUrls;
    private ArrayList<String> uploadedFileIds;

    @SuppressLint("HandlerLeak")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 24 is the type picker started from onViewClicked. The name goes to the label,
                // and cat_id defaults to -1 when absent.
                case 24:
                    if (data != null) {
                        type = data.getStringExtra("name");
                        tvTypeItem.setText(type);
                        catId = data.getIntExtra("cat_id", -1);
                    }
                    break;
                // 23 is the selector started by checkPermissions. Each URI string loses its first
                // six characters, the length of a "file:/" prefix, and is inserted into the grid
                // by addListData without being uploaded.
                case 23:
                    if (data != null) {
                        String value;
                        ArrayList<Uri> pickedUris = (ArrayList<Uri>) data.getSerializableExtra(Intent.EXTRA_RETURN_RESULT);
                        for (int i = 0; i < pickedUris.size(); i++) {
                            value = pickedUris.get(i).toString().substring(6, pickedUris.get(i).toString().length());
                            addListData(value);
                        }
                    }
                    break;
                // Gallery pick: decodes the chosen image, saves it through FileTools, stores the
                // path and starts the upload. A FileNotFoundException from opening the URI shows
                // the retry toast.
                case CHOOSE_PICTURE:
                    ContentResolver resolver = getContentResolver();
                    //照片的原始资源地址
                    Uri originalUri = data.getData();
                    try {
                        //使用ContentProvider通过URI获取原始图片
                        InputStream inputStream = resolver.openInputStream(originalUri);
                        Bitmap photo = BitmapFactory.decodeStream(inputStream);
                        FileUtils.closeQuietly(inputStream);
                        Log.i("TAG", "从相册回传bitmap：" + photo);
                        // Deletes the previous saved image before a new file replaces it.
                        if ((tempFile2 != null) && (tempFile2.exists())) {
                            tempFile2.delete();
                        }
                        tempFile2 = FileTools.saveBitmapToFile(photo);
                        if (null != tempFile2) {
                            path = tempFile2.getAbsolutePath();
                            startUploadImageService();
                        } else {
                            Util.showTextToast(UploadMaterialDetailActivity.this, "获取图片失败，请重试");
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Util.showTextToast(UploadMaterialDetailActivity.this, "获取图片失败，请重试");
                    }
                    break;
                // Without EXTRA_OUTPUT, the camera returns a small bitmap in the "data" extra. It
                // is written as PNG to tempFile and also saved through FileTools; only the
                // tempFile2 path is uploaded.
                case TAKING_PICTURE:
                    if (FileTools.hasSdcard()) {
                        //点击了拍照键
                        if (tempFile != null && tempFile.exists()) {
                            tempFile.delete();
                        }
                        tempFile = new File(Environment.getExternalStorageDirectory(), COVER_NAME);
                        if (null != data) {
                            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                            try {
                                FileOutputStream fileOutputStream = new FileOutputStream(tempFile.getAbsolutePath());
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                                // An IOException while writing the PNG is only printed, and the
                                // bitmap is still saved and uploaded below.
                                fileOutputStream.close();
                            } catch (IOException E) {
                                E.printStackTrace();
                            }
                            if ((tempFile2 != null) && (tempFile2.exists())) {
                                tempFile2.delete();
                            }
                            tempFile2 = FileTools.saveBitmapToFile(bitmap);
                            if (null != tempFile2) {
                                path = tempFile2.getAbsolutePath();
                                startUploadImageService();
                            } else {
                                Util.showTextToast(UploadMaterialDetailActivity.this, "获取图片失败，请重试");
                            }
                        }

                    } else {
                        Util.showTextToast(this, "未找到存储卡，无法存储照片！");
                    }
                    break;
                //切图完成
                case COVER_REQUEST_CUT:
                    backFormCutImage(data);
                    break;
                default:
                    break;
            }

        }
    }

    //切图完成从Intent中获取图片并保存，然后启动上传服务
    private void backFormCutImage(Intent data) {
        // A null bitmap shows the crop-error string. Otherwise the bitmap is saved, replacing any
        // previous tempFile2, and uploaded like the camera and gallery results.
        Bitmap bitmap = data.getParcelableExtra("data");
        if (null == bitmap) {
            Util.showTextToast(UploadMaterialDetailActivity.this, getString(R.string.img_cut_error));
        } else {
            if ((tempFile2 != null) && (tempFile2.exists())) {
                tempFile2.delete();
            }
            tempFile2 = FileTools.saveBitmapToFile(bitmap);
            if (null != tempFile2) {
                path = tempFile2.getAbsolutePath();
                startUploadImageService();
            } else {
                Util.showTextToast(UploadMaterialDetailActivity.this, "保存裁剪图片失败，请重试");
            }
        }
    }

    //处理上传文件服务的广播，同时销毁上传服务
    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // Failure shows a toast only. Success stores the id and URL lists before sending
            // message 1, because the handler reads those fields.
            switch (intent.getAction()) {
                case UPLOAD_FILE_FAILED:
                    Util.showTextToast(App.INSTANCE, "上传图片失败");
                    break;
                case UPLOAD_FILE_SUCCESS:
                    uploadedFileIds = intent.getStringArrayListExtra("file_id_list");
                    uploadedFileUrls = intent.getStringArrayListExtra("file_url_list");
                    // The list refresh is deferred to uploadResultHandler's message 1.
                    uploadResultHandler.sendEmptyMessage(1);
                    break;
            }
            // After either outcome, the service is unbound and stopped if this screen still holds
            // its connection.
            if (mServiceConn != null) {
                destroyConn();
            }
        }
    }

    //上传成功后把图片加入列表
    private void addUploadedPhotos(String imgPath) {
        // Appends every returned URL/id pair, records the first id as a new upload for edit
        // submits, and inserts the last pair at index 0 of the grid. For a single file, the first
        // and last pair are the same. At least one id is expected.
        MLog.e("上传成功");
        //上传成功返回两个信息，
        for (int i = 0; i < uploadedFileIds.size(); i++) {
            loadImgBeanList.add(new LoadImgBean(uploadedFileUrls.get(i), uploadedFileIds.get(i)));
        }
        // A fresh instance each time, so entries already in newUploadList are not changed by later
        // uploads.
        currentUpload = new UploadBeans.UploadBean();
        currentUpload.setImg_id(uploadedFileIds.get(0));
        newUploadList.add(currentUpload);
        // The upload id is parsed to int for UploadPicInfo; an id that is not a number throws
        // NumberFormatException.
        uploadPicInfoList.add(0, new UploadPicInfo(loadImgBeanList.get(loadImgBeanList.size() - 1).getImgUrl(), Integer.parseInt(loadImgBeanList.get(loadImgBeanList.size() - 1).getUploadId())));
        uploadPicAdapter.setData(uploadPicInfoList);
        Util.showTextToast(App.INSTANCE, "图片上传成功");
    }

    //服务通信连接器，用于开启上传文件服务，并在成功后销毁服务释放资源
    private ServiceConnection mServiceConn;

    private class UploadImageServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Util.showTextToast(App.INSTANCE, "开始上传图片");
            UploadImgLocalService2.UploadFileBinder b = (UploadImgLocalService2.UploadFileBinder) service;
            List<String> filePathList = new ArrayList<>();
            filePathList.add(path);
            //上传文件
            //上传之前压缩
            int fileLength = filePathList.size();
            List<String> filePathQuaList1 = new ArrayList<>();
            for (int i = 0; i < fileLength; i++) {
                String filePath = filePathList.get(i);
                // Splits the path at four characters from the end and joins it again, so the
                // output path equals the input: "/x/a.jpg" becomes "/x/a" plus ".jpg". A path
                // shorter than four characters would throw.
                int filePathLength = filePath.length();
                String filePathQua = filePath.substring(0, filePathLength - 4);
                String filePathRear = filePath.substring(filePathLength - 4);
                filePathQua += filePathRear;
                filePathQuaList1.add(filePathQua);
                // Compression runs on the main thread before the upload starts, with the same file
                // as both source and output.
                ImageCompressUtil.compressImage(filePath, filePathQua);
            }
            b.startUpload(filePathQuaList1, "headpic");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    //启动上传服务
    private void startUploadImageService() {
        // The service is started before binding because bindService uses flags 0, without
        // BIND_AUTO_CREATE. With flags 0, the bind connects only to a service that is already
        // running.
        Intent intent = new Intent(UploadMaterialDetailActivity.this, UploadImgLocalService2.class);
        startService(intent);
        try {
            mServiceConn = new UploadImageServiceConnection();
            bindService(intent, mServiceConn, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPhotoSourceDialog() {
        // Offers camera or album in a dialog sized after show(). It is 35% of the screen height
        // and the full width, so a 1080x1920 screen gives 1080 by 672. Each option launches its
        // intent and then dismisses the dialog.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.dialog_personal_infos, null);
        LinearLayout takePhotoLayout = (LinearLayout) view.findViewById(R.id.llt_take_photo);
        LinearLayout albumLayout = (LinearLayout) view.findViewById(R.id.llt_photo_album);
        TextView tvTitle1 = (TextView) view.findViewById(R.id.tv_title);
        tvTitle1.setText("选择照片");
        dialog.setCanceledOnTouchOutside(true);
        dialog.setView(view);
        dialog.show();
        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // 获得高度和宽度
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = (int) (display.getHeight() * 0.35); // 高度设置为屏幕的0.35
        layoutParams.width = (display.getWidth()) * 1; // 宽度设置为屏幕宽度
        dialog.getWindow().setAttributes(layoutParams);
        takePhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
                dialog.dismiss();
            }
        });
        albumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePhoto();
                dialog.dismiss();
            }
        });
    }

    private void addPhoto() {
        // Network is required because a picture is uploaded as soon as it is picked. A size below
        // 2 means only the placeholder is present, so one picture at most.
        if (NetWorkUtils.isNetworkConnected(UploadMaterialDetailActivity.this)) {
            if (uploadPicInfoList.size() < 2) {
                // Runtime permissions exist from API 23 (M) onward; older versions go straight to
                // the dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermission();
                } else {
                    showPhotoSourceDialog();
                }
            } else {
                Util.showTextToast(this, "当前只支持一张图上传");
            }
        } else {
            Util.showTextToast(this, "当前无网络连接");
        }
    }

    private void checkPermission() {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Requests only the permissions not yet granted and remembers how many were asked, so the
        // callback knows when all answers are in.
        String[] deniedPermissions = EPermissionUtil.checkSelfPermissionStrings(this, permissions);
        if (deniedPermissions != null && deniedPermissions.length > 0) {
            mRequestPermissionCount = deniedPermissions.length;
            mRequestPermissionResult.clear();
            ActivityCompat.requestPermissions(this, deniedPermissions, REQUEST_PERMISSION_CODE);
        } else {
            showPhotoSourceDialog();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MLog.d("onRequestPermissionsResult", "onRequestPermissionsResult() permissionsCount:" + permissions.length);
        // Collects the grant codes for this request code. Once the count reaches
        // mRequestPermissionCount (for example 2 when both were denied), it either shows the
        // dialog if all are granted or shows a toast.
        if (requestCode == REQUEST_PERMISSION_CODE && grantResults.length > 0) {
            for (int result : grantResults) {
                mRequestPermissionResult.add(result);
            }
            if (mRequestPermissionResult.size() == mRequestPermissionCount) {
                if (EPermissionUtil.isAllPermissionGranted(mRequestPermissionResult)) {
                    showPhotoSourceDialog();
                } else {
                    Util.showTextToast(UploadMaterialDetailActivity.this, "应用申请相机、读写SD卡等 权限拒绝 ，请在设置 > 权限设置 中允许");
                }
                return;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection followed by EventBus registration. The registration lets deletePicEvent and
        // uploadMaterialTitleListEvent receive posts until onDestroy unregisters this screen.
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
    }

    private void choosePhoto() {
        //打开选择图片的界面
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // The result is handled by the CHOOSE_PICTURE case of onActivityResult.
        startActivityForResult(intent, CHOOSE_PICTURE);
    }

    private void takePhoto() {
        //判断系统中是否存在可以启动的相机应用
        if (!ApkManageUtil.isIntentExisting(UploadMaterialDetailActivity.this, MediaStore.ACTION_IMAGE_CAPTURE)) {
            Util.showTextToast(this, "调用系统拍照出错，请重试！");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, TAKING_PICTURE);
    }

    @Override
    protected void onDestroy() {
        // Tears down the upload connection, the EventBus registration and the local receiver. It
        // also removes pending handler messages, so the delayed finish and any queued grid refresh
        // never run after destruction.
        super.onDestroy();
        if (mServiceConn != null) {
            destroyConn();
        }
        EventBus.getDefault().unregister(this);
        if (localBroadcastManager != null && localReceiver != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
        if (finishHandler != null) {
            finishHandler.removeCallbacksAndMessages(null);
        }
        if (uploadResultHandler != null) {
            uploadResultHandler.removeCallbacksAndMessages(null);
        }
    }

    Handler finishHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 is sent 2000 ms after a successful submit. It posts UploadCheckEvent, sets
            // RESULT_OK for the caller, closes the loading dialog left open by the submit, and
            // finishes.
            switch (msg.what) {
                case 0:
                    EventBus.getDefault().post(new UploadCheckEvent());
                    setResult(RESULT_OK);
                    dismissLoading();
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @OnClick({R.id.btn_submit, R.id.rlt_back, R.id.rlt_select_type, R.id.rlt_share_content, R.id.rlt_add_photo})
    public void onViewClicked(View view) {
        // Reached through the listeners set in the view injector.
        switch (view.getId()) {
            case R.id.rlt_share_content:
                Util.showSoftInputFromWindow(UploadMaterialDetailActivity.this, etShareContent);
                break;
            case R.id.rlt_select_type:
                // The current category list goes to the type picker; its choice returns as request
                // 24.
                startActivityForResult(new Intent(UploadMaterialDetailActivity.this, UploadMaterialTypeActivity.class)
                        .putExtra("type", (Serializable) listBeanList), 24);
                break;
            case R.id.rlt_back:
                finish();
                break;
            case R.id.btn_submit:
                // Submitting requires a category: an empty label, -1 or 0 stops it with a toast.
                // Edit mode then sends an edit of the existing id, and create mode sends a new
                // material.
                if (TextUtils.isEmpty(tvTypeItem.getText()) || catId == -1 || catId == 0) {
                    Util.showTextToast(this, "分享素材类型不能为空哦！");
                    return;
                }
                if (isEdit) {
                    editForCheck();
                } else {
                    submitForCheck();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Scratch holder; it is replaced with a new instance before each entry is added to
     * deleteUploadList or newUploadList.
     */
    UploadBeans.UploadBean currentUpload;

    //编辑提交
    private void editForCheck() {
        // Sends the edit for id. With no queued deletions or uploads, the request carries no image
        // list. Otherwise, the list has delete entries first, then new uploads; the three branches
        // below all produce that order.
        String content = etShareContent.getText().toString().trim();
        List<UploadBeans.UploadBean> imgs = new ArrayList<>();
        if (deleteUploadList.size() == 0 && newUploadList.size() == 0) {
            showLoading("加载中...", "请稍候...");
            RetrofitManager.getInstance(UploadMaterialDetailActivity.this).getApiService(ShoubaServerce.class)
                    .editUploadMaterial(new UploadBeans("" + catId, content, "1", "1"), id)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<ResponseInfo>() {
                        @Override
                        public void accept(ResponseInfo uploadMaterialBean) {
                            // A false status closes the loading dialog and shows a retry message.
                            // On success, the dialog stays open, the button is locked as under
                            // review, and finishHandler finishes the screen after 2000 ms.
                            if (!uploadMaterialBean.isStatus()) {
                                dismissLoading();
                                showError("提交失败，请重试");
                            }
                            if (uploadMaterialBean.isStatus()) {
                                Util.showTextToast(UploadMaterialDetailActivity.this, "提交成功，请等待审核结果！");
                                btnSubmit.setClickable(false);
                                btnSubmit.setEnabled(false);
                                btnSubmit.setText("审核中");
                                btnSubmit.setBackgroundColor(Color.parseColor("#cccccc"));
                                btnSubmit.setTextColor(Color.WHITE);
                                finishHandler.sendEmptyMessageDelayed(0, 2000);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dismissLoading();
                            HttpFailResponse response = HttpFailResponse.INSTANCE;
                            String error = response.exceptionInfo(throwable, MyApplication.getInstance(), UploadMaterialDetailActivity.this);
                            showError(error);
                        }
                    });
        } else {
            // For example, one deletion and one new upload give [delete_id entry, img_id entry].
            if (deleteUploadList.size() != 0 && newUploadList.size() != 0) {
                imgs.addAll(deleteUploadList);
                imgs.addAll(newUploadList);
            } else if (deleteUploadList.size() == 0 && newUploadList.size() != 0) {
                imgs.addAll(newUploadList);
            } else if (deleteUploadList.size() != 0 && newUploadList.size() == 0) {
                imgs.addAll(deleteUploadList);
            }
            showLoading("加载中...", "请稍候...");
            RetrofitManager.getInstance(UploadMaterialDetailActivity.this).getApiService(ShoubaServerce.class)
                    .editUploadMaterial(new UploadBeans("" + catId, content, "1", "1", imgs), id)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<ResponseInfo>() {
                        @Override
                        public void accept(ResponseInfo uploadMaterialBean) {
                            if (!uploadMaterialBean.isStatus()) {
                                dismissLoading();
                                showError("提交失败，请重试");
                            }
                            if (uploadMaterialBean.isStatus()) {
                                Util.showTextToast(UploadMaterialDetailActivity.this, "提交成功，请等待审核结果！");
                                btnSubmit.setClickable(false);
                                btnSubmit.setEnabled(false);
                                btnSubmit.setText("审核中");
                                btnSubmit.setBackgroundColor(Color.parseColor("#cccccc"));
                                btnSubmit.setTextColor(Color.WHITE);
                                finishHandler.sendEmptyMessageDelayed(0, 2000);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dismissLoading();
                            HttpFailResponse response = HttpFailResponse.INSTANCE;
                            String error = response.exceptionInfo(throwable, MyApplication.getInstance(), UploadMaterialDetailActivity.this);
                            showError(error);
                        }
                    });
        }

    }

    /**
     * Edit-mode change sets: deleteUploadList holds delete_id entries for removed server images,
     * and newUploadList holds img_id entries for images uploaded this session. Only editForCheck
     * sends them.
     */
    List<UploadBeans.UploadBean> deleteUploadList = new ArrayList<>();
    List<UploadBeans.UploadBean> newUploadList = new ArrayList<>();

    //提交前审核接口
    private void submitForCheck() {
        // Empty text is sent as null. One image entry is built from each grid item's id, and a
        // trailing id of 0, the placeholder, is dropped; so [picture 57, placeholder] gives
        // ["57"]. If no image remains, the request is sent without an image list.
        String content = etShareContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            content = null;
        }
        if (uploadPicInfoList.size() != 0) {
            List<UploadBeans.UploadBean> imgs = new ArrayList<>();
            int len = uploadPicInfoList.size();
            for (int i = 0; i < len; i++) {
                imgs.add(new UploadBeans.UploadBean(uploadPicInfoList.get(i).getId() + ""));
            }
            if (Integer.parseInt(imgs.get(imgs.size() - 1).getImg_id()) == 0) {
                imgs.remove(imgs.size() - 1);
            }
            if (imgs.size() == 0) {
                showLoading("加载中...", "请稍候...");
                RetrofitManager.getInstance(UploadMaterialDetailActivity.this).getApiService(ShoubaServerce.class)
                        .putUploadMaterial(new UploadBeans("" + catId, content, "1", "1"))
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribe(new Consumer<ResponseInfo>() {
                            @Override
                            public void accept(ResponseInfo uploadMaterialBean) {
                                // The response handling is the same in all three create paths: a
                                // failed status shows a retry toast, and success locks the button
                                // and schedules finishHandler.
                                if (!uploadMaterialBean.isStatus()) {
                                    dismissLoading();
                                    showError("提交失败，请重试");
                                }
                                if (uploadMaterialBean.isStatus()) {
                                    Util.showTextToast(UploadMaterialDetailActivity.this, "提交成功，请等待审核结果！");
                                    btnSubmit.setClickable(false);
                                    btnSubmit.setEnabled(false);
                                    btnSubmit.setText("审核中");
                                    btnSubmit.setBackgroundColor(Color.parseColor("#cccccc"));
                                    btnSubmit.setTextColor(Color.WHITE);
                                    finishHandler.sendEmptyMessageDelayed(0, 2000);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                dismissLoading();
                                HttpFailResponse response = HttpFailResponse.INSTANCE;
                                String error = response.exceptionInfo(throwable, MyApplication.getInstance(), UploadMaterialDetailActivity.this);
                                showError(error);
                            }
                        });
            } else {
                showLoading("加载中...", "请稍候...");
                RetrofitManager.getInstance(UploadMaterialDetailActivity.this).getApiService(ShoubaServerce.class)
                        .putUploadMaterial(new UploadBeans("" + catId, content, "1", "1", imgs))
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribe(new Consumer<ResponseInfo>() {
                            @Override
                            public void accept(ResponseInfo uploadMaterialBean) {
                                if (!uploadMaterialBean.isStatus()) {
                                    dismissLoading();
                                    showError("提交失败，请重试");
                                }
                                if (uploadMaterialBean.isStatus()) {
                                    Util.showTextToast(UploadMaterialDetailActivity.this, "提交成功，请等待审核结果！");
                                    btnSubmit.setClickable(false);
                                    btnSubmit.setEnabled(false);
                                    btnSubmit.setText("审核中");
                                    btnSubmit.setBackgroundColor(Color.parseColor("#cccccc"));
                                    btnSubmit.setTextColor(Color.WHITE);
                                    finishHandler.sendEmptyMessageDelayed(0, 2000);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                dismissLoading();
                                HttpFailResponse response = HttpFailResponse.INSTANCE;
                                String error = response.exceptionInfo(throwable, MyApplication.getInstance(), UploadMaterialDetailActivity.this);
                                showError(error);
                            }
                        });
            }
        } else {
            showLoading("加载中...", "请稍候...");
            RetrofitManager.getInstance(UploadMaterialDetailActivity.this).getApiService(ShoubaServerce.class)
                    .putUploadMaterial(new UploadBeans("" + catId, content, "1", "1"))
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<ResponseInfo>() {
                        @Override
                        public void accept(ResponseInfo uploadMaterialBean) {
                            if (!uploadMaterialBean.isStatus()) {
                                dismissLoading();
                                showError("提交失败，请重试");
                            }
                            if (uploadMaterialBean.isStatus()) {
                                Util.showTextToast(UploadMaterialDetailActivity.this, "提交成功，请等待审核结果！");
                                btnSubmit.setClickable(false);
                                btnSubmit.setEnabled(false);
                                btnSubmit.setText("审核中");
                                btnSubmit.setBackgroundColor(Color.parseColor("#cccccc"));
                                btnSubmit.setTextColor(Color.WHITE);
                                finishHandler.sendEmptyMessageDelayed(0, 2000);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dismissLoading();
                            HttpFailResponse response = HttpFailResponse.INSTANCE;
                            String error = response.exceptionInfo(throwable, MyApplication.getInstance(), UploadMaterialDetailActivity.this);
                            showError(error);
                        }
                    });
        }
    }


    @Override
    public void showError(String error) {
        // Every request failure path ends here, so errors appear as toasts.
        Util.showTextToast(UploadMaterialDetailActivity.this, error);
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }

    private LocalReceiver localReceiver;
    private LoadImgListAdapter loadImgListAdapter;
    private LinearLayoutManager layoutManager;

    private void addListData(String result) {
        // Inserts at index 0 so the placeholder stays last, then refreshes the adapter.
        UploadPicInfo picInfo = new UploadPicInfo(result);
        uploadPicInfoList.add(0, picInfo);
        uploadPicAdapter.notifyDataSetChanged();
    }

    private final static int UPDATA_INFO = 102;
    /**
     * Message 1, sent by LocalReceiver after a successful upload, runs addUploadedPhotos on the
     * main thread. UPDATA_INFO and any other message do nothing.
     */
    Handler uploadResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATA_INFO:
                    break;
                case 1:
                    //刷新列表
                    addUploadedPhotos(path);
                    break;
            }
        }
    };
}

/*
 * Uploads a list of local files to the server one after another in 1 MiB parts, then reports the
 * batch result as an InfoCollectionPicEvent on the default EventBus, tagged with the type taken
 * from the binding intent. After binding, a client calls startUpload. startCurrentFile opens a
 * server upload for the current path, uploadFilePart sends its parts in order with each success
 * starting the next, and completeUpload closes the file and either starts the next path or posts
 * the success event with the collected ids and URLs. Any failure stops the chain and posts a
 * failure event carrying null lists.
 */
package com.business.zhi20.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.business.zhi20.MyApplication;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.bean.CloudCompleteBean;
import com.business.zhi20.bean.UploadHeadUrlInfo;
import com.business.zhi20.bean.UploadInfoBean;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.eventbus.InfoCollectionPicEvent;
import com.business.zhi20.httplib.RetrofitManager2;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.ResponseInfo2;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.FileUtils;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.FileTool;
import com.business.zhi20.util.MLog;
import com.business.zhi20.util.Util;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements BaseView so the service can be handed to HttpFailResponse.exceptionInfo; showError
 * displays the returned message as a toast.
 */
public class UploadImgLocalService4 extends Service implements BaseView {

    private static final String TAG = "UploadImgLocalService4";
    private String mUploadType;

    /**
     * Count of accepted parts for the current file; it serves both as the next index into
     * upload_part_list and as the byte-offset multiplier.
     */
    private int uploadSuccessPart;
    private Object uploadPartLock;
    private UploadHeadUrlInfo.DataBean uploadInfo;
    private List<Integer> uploaded_part;
    private List<UploadHeadUrlInfo.ListBean> upload_part_list;
    private int tryNum;
    /**
     * Tag copied into every event so subscribers can tell which request the pictures belong to; it
     * is -1 when the binding intent has no "type" extra.
     */
    private int type;
    private LocalBroadcastManager localBroadcastManager;
    private List<String> mFilePathList;
    /**
     * Ids and URLs of completed files in file order, passed as the event's lists on success.
     */
    private ArrayList<String> fileIdList;
    private ArrayList<String> fileUrllist;
    ExecutorService threadPool = Executors.newFixedThreadPool(3);

    /**
     * Position in mFilePathList; it is advanced only after the server confirms the current file.
     */
    private int currentFilePosition;


    @Override
    public void showError(String msg) {
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void showSuccess(String msg) {
    }

    public class UploadFileBinder extends Binder {

        /**
         * @param filePathList 待上传图片列表
         */
        public void startUpload(List<String> filePathList, String uploadType) {
                mFilePathList = filePathList;
                mUploadType = uploadType;

                // The manager is obtained here but not used for sending; results go out through
                // EventBus.
                localBroadcastManager = LocalBroadcastManager.getInstance(MyApplication.getInstance());
                fileIdList = new ArrayList<>();
                fileUrllist = new ArrayList<>();
                // Fresh lists and a zero position keep an earlier batch's results out of this one.
                currentFilePosition = 0;
                startCurrentFile();
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // The type is read from the intent passed to onBind, before any upload starts, so later
        // events reuse this value.
        type = intent.getIntExtra("type",-1);
        return new UploadFileBinder();
    }


    /**
     * Finishes the current file's upload with the id saved in startCurrentFile; it is reached only
     * after every part succeeded.
     */
    private void completeUpload() {
        RetrofitManager2.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .completeUploadFile("/api/upload/localcomplete/" + uploadInfo.getUpload_id())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<CloudCompleteBean>() {
                    @Override
                    public void accept(CloudCompleteBean cloudCompleteBean) {
                        fileIdList.add(cloudCompleteBean.getData().getUpload_id());
                        fileUrllist.add(cloudCompleteBean.getData().getUrl());
                        currentFilePosition++;
                        // Example: with two paths, completing the first moves the position to 1,
                        // which is below 2, so the second file starts; completing that one gives
                        // 2, which is not below 2, and the success event is posted.
                        if (currentFilePosition < mFilePathList.size()) {
                            startCurrentFile();
                        } else {
                            // Success event: true, the bound type, and the two lists, whose order
                            // matches mFilePathList.
                            EventBus.getDefault().post(new InfoCollectionPicEvent(true,type,fileIdList,fileUrllist));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        MLog.e("1235");
                        // A completion failure posts false with null lists, so subscribers must
                        // not read the lists on failure.
                        EventBus.getDefault().post(new InfoCollectionPicEvent(false,type,null,null));
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), UploadImgLocalService4.this));
                    }
                });
    }


    /**
     * Resets per-file counters before opening a new server upload for mFilePathList at
     * currentFilePosition.
     */
    private void startCurrentFile() {
        //准备开始上传文件
        uploadInfo = null;
        tryNum = 0;
        uploadSuccessPart = 0;
        uploadPartLock = new Object();
        uploaded_part = new ArrayList<>();
        upload_part_list = new ArrayList<>();

        final File file = new File(mFilePathList.get(currentFilePosition));
        UploadInfoBean uploadInfoBean = new UploadInfoBean();
        final String fileSize = String.valueOf(FileTool.getFileSize(file));
        uploadInfoBean.file_type = FileTool.getMimeTypeFromFile(file);
        // getName has no slash, so i is -1 and the full name is used.
        int i = file.getName().lastIndexOf("/");
        uploadInfoBean.filename = file.getName().substring(i + 1, file.getName().length());
        // 1 MiB per part; uploadFilePart reads chunks of the same size.
        uploadInfoBean.part_size = String.valueOf(1024 * 1024 * 1);
        uploadInfoBean.total_size = fileSize;
        uploadInfoBean.upload_setting = "local";
        uploadInfoBean.upload_type = mUploadType;
        RetrofitManager2.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .startUploadFile(uploadInfoBean.file_type, uploadInfoBean.filename, uploadInfoBean.part_size, uploadInfoBean.total_size, uploadInfoBean.upload_setting, uploadInfoBean.upload_type)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<UploadHeadUrlInfo>() {
                    @Override
                    public void accept(UploadHeadUrlInfo uploadHeadUrlInfo) {
                        UploadHeadUrlInfo.DataBean attachment_list = uploadHeadUrlInfo.getData();
                        // Path and size are attached to the returned data object, which
                        // uploadFilePart reads the path from.
                        attachment_list.setFile_size(Integer.valueOf(fileSize));
                        attachment_list.setFilePath(mFilePathList.get(currentFilePosition));
                        // Records the first part's upload id and part number in static Constants
                        // fields; this requires a non-empty part list.
                        Constants.lastUploadId = uploadHeadUrlInfo.getList().get(0).getUpload_id();
                        Constants.lastUploadPartNow = uploadHeadUrlInfo.getList().get(0).getPart_now();
                        uploadInfo = attachment_list;
                        upload_part_list = uploadHeadUrlInfo.getList();
                        uploadFilePart(uploadInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        MLog.e("123");
                        EventBus.getDefault().post(new InfoCollectionPicEvent(false,type,null,null));
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), UploadImgLocalService4.this));
                    }
                });
    }
    /**
     * Uploads one 1 MiB chunk and, on success, recurses for the next, keeping the parts sequential
     * until part_num is reached.
     */
    private void uploadFilePart(final UploadHeadUrlInfo.DataBean dataBean) {
        File filess = new File(dataBean.getFilePath());
        int i = dataBean.getFilePath().lastIndexOf("/");
        final String fileName1 = dataBean.getFilePath().substring(i + 1, dataBean.getFilePath().length());
        Constants.fileName = fileName1;
        byte[] partBytes;
        try {
            // Example: when uploadSuccessPart is 1, the offset is 1,048,576 bytes and up to
            // 1,048,576 bytes are read; the long cast prevents int overflow for large files.
            partBytes = FileUtils.readPart(filess, (long) uploadSuccessPart * 1024 * 1024 * 1, 1024 * 1024 * 1);
        } catch (IOException e) {
            // A local read error posts the failure event without a toast.
            EventBus.getDefault().post(new InfoCollectionPicEvent(false,type,null,null));
            return;
        }
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", fileName1, RequestBody.create(MediaType.parse("image/jpeg"), partBytes));
        // The part list is indexed by the same counter, so it must hold an entry for each part
        // sent.
        RequestBody upload_id = FormBody.create(MediaType.parse("multipart/form-data"), String.valueOf(upload_part_list.get(uploadSuccessPart).getUpload_id()));
        RequestBody part_now = FormBody.create(MediaType.parse("multipart/form-data"), String.valueOf(upload_part_list.get(uploadSuccessPart).getPart_now()));
        RequestBody fileNames = FormBody.create(MediaType.parse("multipart/form-data"), fileName1);

        RetrofitManager2.getInstance(UploadImgLocalService4.this)
                .getApiService(ShoubaServerce.class)
                .uploadFile(upload_id, part_now, fileNames, file)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo2>() {
                    @Override
                    public void accept(ResponseInfo2 responseInfo2) {
                        uploadSuccessPart++;
                        uploaded_part.add(uploadSuccessPart);
                        // Example: with part_num 2, the first success gives 1 and recurses; the
                        // second gives 2 and triggers completeUpload.
                        if (uploadSuccessPart == dataBean.getPart_num()) {
                            completeUpload();
                        } else {
                            uploadFilePart(dataBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        uploaded_part.clear();
                        MLog.e("1234");
                        // Any part failure ends the batch here; no retry is made and later files
                        // are skipped.
                        EventBus.getDefault().post(new InfoCollectionPicEvent(false,type,null,null));
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), UploadImgLocalService4.this));
                    }
                });

    }

    @Override
    public void tokenFailed() {
    }

}

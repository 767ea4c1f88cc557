/*
 * Uploads a list of local files one after another, each split into 1 MiB parts, and reports the
 * outcome by local broadcast. A bound client calls startUpload on the binder. startCurrentFile
 * asks the server to open an upload for the current path, uploadFilePart sends one part at a time,
 * each only after the previous one succeeds, and completeUpload closes the file and moves on to
 * the next path. All progress lives in instance fields shared by these callbacks. Any failure
 * sends the failure broadcast plus a toast and stops the chain.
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
import com.business.zhi20.httplib.RetrofitManager;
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

public class UploadImgLocalService extends Service implements BaseView {
    private static final String TAG = "UploadImgLocalService";
    /**
     * Index into mFilePathList of the file being uploaded; only completeUpload advances it, after
     * the server confirms a file.
     */
    private int currentFilePosition;
    /**
     * Server ids and URLs of finished files, appended together in completeUpload so entry i in
     * each list belongs to the i-th path.
     */
    private ArrayList<String> fileIdList;
    private ArrayList<String> fileUrllist;
    private LocalBroadcastManager localBroadcastManager;
    private List<String> mFilePathList;
    private String mUploadType;
    private int tryNum;
    private UploadHeadUrlInfo.DataBean uploadInfo;
    private Object uploadPartLock;
    /**
     * Count of parts of the current file accepted so far, which is also the index of the next part
     * to read and of its entry in upload_part_list.
     */
    private int uploadSuccessPart;
    private List<com.business.zhi20.bean.UploadHeadUrlInfo.ListBean> upload_part_list;
    /**
     * 1-based numbers of accepted parts, e.g. [1, 2] after two parts; emptied when a part fails.
     */
    private List<Integer> uploaded_part;
    ExecutorService threadPool = Executors.newFixedThreadPool(3);

    public class UploadFileBinder extends Binder {
        /**
         * Resets the batch state and starts with the first path. An empty filePathList makes
         * startCurrentFile throw IndexOutOfBoundsException on get(0). Calling this again while a
         * batch runs replaces the lists and position that the pending callbacks read.
         */
        public void startUpload(List<String> filePathList, String uploadType) {
            UploadImgLocalService.this.mFilePathList = filePathList;
            UploadImgLocalService.this.mUploadType = uploadType;
            // Must be set before any callback runs, since both broadcast methods use it.
            UploadImgLocalService.this.localBroadcastManager = LocalBroadcastManager.getInstance(MyApplication.getInstance());
            UploadImgLocalService.this.fileIdList = new ArrayList<>();
            UploadImgLocalService.this.fileUrllist = new ArrayList<>();
            UploadImgLocalService.this.currentFilePosition = 0;
            UploadImgLocalService.this.startCurrentFile();
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but every binder writes to this same service instance.
        return new UploadFileBinder();
    }

    @Override
    public void showError(String error) {
        // Errors appear as a toast through the application object, since a service has no screen
        // of its own.
        Util.showTextToast(App.INSTANCE, error);
    }

    @Override
    public void showSuccess(String msg) {
    }

    @Override
    public void tokenFailed() {
    }

    // Starts the upload of the file at currentFilePosition and then sends its parts.
    private void startCurrentFile() {
        // Clears per-file state so parts of the previous file are not counted or indexed for this
        // one.
        this.uploadInfo = null;
        this.tryNum = 0;
        this.uploadSuccessPart = 0;
        this.uploadPartLock = new Object();
        this.uploaded_part = new ArrayList<>();
        this.upload_part_list = new ArrayList<>();
        File uploadFile = new File(this.mFilePathList.get(this.currentFilePosition));
        UploadInfoBean info = new UploadInfoBean();
        final String totalSize = String.valueOf(FileTool.getFileSize(uploadFile));
        info.file_type = FileTool.getMimeTypeFromFile(uploadFile);
        // File.getName() already drops the directory, so lastIndexOf("/") returns -1 and the
        // substring starts at 0, keeping the whole name.
        info.filename = uploadFile.getName().substring(uploadFile.getName().lastIndexOf("/") + 1, uploadFile.getName().length());
        // 1048576 bytes (1 MiB) per part; uploadFilePart uses the same number for its read offset
        // and length.
        info.part_size = "1048576";
        info.total_size = totalSize;
        info.upload_setting = "local";
        info.upload_type = this.mUploadType;
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).startUploadFile(info.file_type, info.filename, info.part_size, info.total_size, info.upload_setting, info.upload_type).compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<UploadHeadUrlInfo>() {
            @Override
            public void accept(UploadHeadUrlInfo uploadHeadUrlInfo) {
                UploadHeadUrlInfo.DataBean dataBean = uploadHeadUrlInfo.getData();
                // Turns the size text back into an int; a size beyond int range makes
                // Integer.valueOf throw inside this callback.
                dataBean.setFile_size(Integer.valueOf(totalSize).intValue());
                dataBean.setFilePath(UploadImgLocalService.this.mFilePathList.get(UploadImgLocalService.this.currentFilePosition));
                // Reads entry 0, so the server must return a non-empty part list; the values go
                // into the shared Constants fields.
                Constants.lastUploadId = uploadHeadUrlInfo.getList().get(0).getUpload_id();
                Constants.lastUploadPartNow = uploadHeadUrlInfo.getList().get(0).getPart_now();
                UploadImgLocalService.this.uploadInfo = dataBean;
                // The server's list holds one upload id and part number per part, looked up later
                // by uploadSuccessPart.
                UploadImgLocalService.this.upload_part_list = uploadHeadUrlInfo.getList();
                UploadImgLocalService.this.uploadFilePart(UploadImgLocalService.this.uploadInfo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                MLog.e("123");
                UploadImgLocalService.this.makeFailedBroadcast();
                UploadImgLocalService.this.showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), UploadImgLocalService.this));
            }
        });
    }

    // Sends the next part; calls itself until all parts are uploaded, then completes the upload.
    private void uploadFilePart(final UploadHeadUrlInfo.DataBean dataBean) {
        File uploadFile = new File(dataBean.getFilePath());
        // Keeps the text after the last "/" of the path, e.g. "/sdcard/a.jpg" gives "a.jpg", used
        // as the part's file name and as a form field.
        String fileName = dataBean.getFilePath().substring(dataBean.getFilePath().lastIndexOf("/") + 1, dataBean.getFilePath().length());
        Constants.fileName = fileName;
        byte[] partBytes;
        try {
            // Offset is parts done times 1 MiB, e.g. part index 2 reads from byte 2097152; the
            // long cast keeps the product from overflowing int for files past 2 GiB.
            partBytes = FileUtils.readPart(uploadFile, (long) this.uploadSuccessPart * 1048576L, 1048576);
        } catch (IOException e) {
            // A read failure ends this file here: the part record is cleared, the failure
            // broadcast and toast go out, and no request is sent.
            this.uploaded_part.clear();
            makeFailedBroadcast();
            showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), this));
            return;
        }
        // Every part is labelled image/jpeg whatever MIME type was sent when the upload was
        // opened.
        MultipartBody.Part formData = MultipartBody.Part.createFormData("file", fileName, RequestBody.create(MediaType.parse("image/jpeg"), partBytes));
        // Upload id and part number come from the server's entry for this part, so the list needs
        // at least part_num entries.
        RequestBody uploadIdBody = FormBody.create(MediaType.parse("multipart/form-data"), String.valueOf(this.upload_part_list.get(this.uploadSuccessPart).getUpload_id()));
        RequestBody partNowBody = FormBody.create(MediaType.parse("multipart/form-data"), String.valueOf(this.upload_part_list.get(this.uploadSuccessPart).getPart_now()));
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).uploadFile(uploadIdBody, partNowBody, FormBody.create(MediaType.parse("multipart/form-data"), fileName), formData).compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<ResponseInfo2>() {
            @Override
            public void accept(ResponseInfo2 responseInfo2) {
                // Count first, then compare: after the third accepted part uploadSuccessPart is 3,
                // and if part_num is 3 the file is completed; otherwise the next part is read from
                // offset 3 MiB.
                UploadImgLocalService.this.uploadSuccessPart = UploadImgLocalService.this.uploadSuccessPart + 1;
                UploadImgLocalService.this.uploaded_part.add(Integer.valueOf(UploadImgLocalService.this.uploadSuccessPart));
                if (UploadImgLocalService.this.uploadSuccessPart == dataBean.getPart_num()) {
                    UploadImgLocalService.this.completeUpload();
                } else {
                    UploadImgLocalService.this.uploadFilePart(dataBean);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // A failed part stops the chain with no retry; files finished earlier stay in
                // fileIdList, but no success broadcast is sent.
                UploadImgLocalService.this.uploaded_part.clear();
                MLog.e("1234");
                UploadImgLocalService.this.makeFailedBroadcast();
                UploadImgLocalService.this.showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), UploadImgLocalService.this));
            }
        });
    }

    private void completeUpload() {
        // The path carries the server's upload id, e.g. id 42 gives
        // "/api/upload/localcomplete/42".
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).completeUploadFile("/api/upload/localcomplete/" + this.uploadInfo.getUpload_id()).compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<CloudCompleteBean>() {
            @Override
            public void accept(CloudCompleteBean cloudCompleteBean) {
                UploadImgLocalService.this.fileIdList.add(cloudCompleteBean.getData().getUpload_id());
                UploadImgLocalService.this.fileUrllist.add(cloudCompleteBean.getData().getUrl());
                // The position advances only after the server confirms the file; the next file
                // starts over in startCurrentFile, and after the last one the success broadcast
                // goes out.
                UploadImgLocalService.this.currentFilePosition = UploadImgLocalService.this.currentFilePosition + 1;
                if (UploadImgLocalService.this.currentFilePosition < UploadImgLocalService.this.mFilePathList.size()) {
                    UploadImgLocalService.this.startCurrentFile();
                } else {
                    UploadImgLocalService.this.makeSuccessBroadcast();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                MLog.e("1235");
                UploadImgLocalService.this.makeFailedBroadcast();
                UploadImgLocalService.this.showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), UploadImgLocalService.this));
            }
        });
    }

    private void makeFailedBroadcast() {
        // Carries no extras, so receivers learn only that the batch stopped, not which file
        // failed.
        this.localBroadcastManager.sendBroadcast(new Intent("com.hanzi.alfa.uploadfile.faileds"));
    }

    private void makeSuccessBroadcast() {
        Intent intent = new Intent("com.hanzi.alfa.uploadfile.successs");
        // Both lists go under separate keys in matching order.
        intent.putStringArrayListExtra("file_id_list", this.fileIdList);
        intent.putStringArrayListExtra("file_url_list", this.fileUrllist);
        try {
            // Rethrowing unchanged lets any runtime exception from sendBroadcast reach the
            // completion callback that called this method.
            this.localBroadcastManager.sendBroadcast(intent);
        } catch (Exception e) {
            throw e;
        }
    }
}

/*
 * Sends the files named by a client one at a time to the server through RetrofitManager2, cutting
 * each into 1 MiB parts, and announces the result by local broadcast. startUpload on the binder
 * sets up the batch; startCurrentFile opens an upload for the current path, uploadFilePart posts
 * parts strictly in order, and completeUpload finishes the file and either starts the next path or
 * sends the success broadcast. The callbacks share the instance fields for position, part count
 * and results. A failure at any step sends the failure broadcast and ends the batch.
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

public class UploadImgLocalService2 extends Service implements BaseView {
    private static final String TAG = "UploadImgLocalService";
    /**
     * Position in mFilePathList of the file in progress; moved forward only when the server
     * confirms a finished file.
     */
    private int currentFilePosition;
    /**
     * Ids and URLs of completed files, added in the same callback so both lists stay aligned with
     * the order of the paths.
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
     * Parts of the current file the server has accepted; it is also the index of the next part and
     * of its server entry.
     */
    private int uploadSuccessPart;
    private List<UploadHeadUrlInfo.ListBean> upload_part_list;
    /**
     * 1-based part numbers already accepted, e.g. [1, 2, 3] after three parts; cleared when a part
     * request fails.
     */
    private List<Integer> uploaded_part;
    ExecutorService threadPool = Executors.newFixedThreadPool(3);

    public class UploadFileBinder extends Binder {
        /**
         * Stores the paths and type, creates fresh result lists and begins at index 0. With an
         * empty list, startCurrentFile fails on get(0) with IndexOutOfBoundsException. A second
         * call during a running batch overwrites the fields the pending callbacks still use.
         */
        public void startUpload(List<String> filePathList, String uploadType) {
            UploadImgLocalService2.this.mFilePathList = filePathList;
            UploadImgLocalService2.this.mUploadType = uploadType;
            // Set here, before any request, because both broadcast methods depend on it.
            UploadImgLocalService2.this.localBroadcastManager = LocalBroadcastManager.getInstance(MyApplication.getInstance());
            UploadImgLocalService2.this.fileIdList = new ArrayList<>();
            UploadImgLocalService2.this.fileUrllist = new ArrayList<>();
            UploadImgLocalService2.this.currentFilePosition = 0;
            UploadImgLocalService2.this.startCurrentFile();
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // A new binder per bind, all acting on this one service instance.
        return new UploadFileBinder();
    }

    @Override
    public void showError(String error) {
        // Shown as a toast via the application object, since the service has no view to draw in.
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
        // Resets per-file counters and lists so nothing from the previous file carries over.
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
        // getName() holds no directory part, so lastIndexOf("/") is -1, the start index is 0 and
        // the name is kept whole.
        info.filename = uploadFile.getName().substring(uploadFile.getName().lastIndexOf("/") + 1, uploadFile.getName().length());
        // The 1048576-byte part size must agree with the offset and length in uploadFilePart.
        info.part_size = "1048576";
        info.total_size = totalSize;
        info.upload_setting = "local";
        info.upload_type = this.mUploadType;
        RetrofitManager2.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).startUploadFile(info.file_type, info.filename, info.part_size, info.total_size, info.upload_setting, info.upload_type).compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<UploadHeadUrlInfo>() {
            @Override
            public void accept(UploadHeadUrlInfo uploadHeadUrlInfo) {
                UploadHeadUrlInfo.DataBean dataBean = uploadHeadUrlInfo.getData();
                // Parses the size text back to an int; Integer.valueOf throws here if the size
                // exceeds int range.
                dataBean.setFile_size(Integer.valueOf(totalSize).intValue());
                dataBean.setFilePath(UploadImgLocalService2.this.mFilePathList.get(UploadImgLocalService2.this.currentFilePosition));
                // Requires at least one entry in the returned list; its id and part number are
                // stored in the shared Constants fields.
                Constants.lastUploadId = uploadHeadUrlInfo.getList().get(0).getUpload_id();
                Constants.lastUploadPartNow = uploadHeadUrlInfo.getList().get(0).getPart_now();
                UploadImgLocalService2.this.uploadInfo = dataBean;
                // One entry per part, giving the upload id and part number for each request,
                // indexed by uploadSuccessPart.
                UploadImgLocalService2.this.upload_part_list = uploadHeadUrlInfo.getList();
                UploadImgLocalService2.this.uploadFilePart(UploadImgLocalService2.this.uploadInfo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                MLog.e("123");
                UploadImgLocalService2.this.makeFailedBroadcast();
                UploadImgLocalService2.this.showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), UploadImgLocalService2.this));
            }
        });
    }

    // Sends the next part; calls itself until all parts are uploaded, then completes the upload.
    private void uploadFilePart(final UploadHeadUrlInfo.DataBean dataBean) {
        File uploadFile = new File(dataBean.getFilePath());
        // Text after the final "/" of the stored path, e.g. "/data/x/b.png" gives "b.png", sent as
        // the part's file name and as a form field.
        String fileName = dataBean.getFilePath().substring(dataBean.getFilePath().lastIndexOf("/") + 1, dataBean.getFilePath().length());
        Constants.fileName = fileName;
        byte[] partBytes;
        try {
            // Start byte is parts done times 1 MiB, e.g. index 1 starts at 1048576; the long
            // multiplication avoids int overflow for large files.
            partBytes = FileUtils.readPart(uploadFile, (long) this.uploadSuccessPart * 1048576L, 1048576);
        } catch (IOException e) {
            // A read failure only sends the failure broadcast and returns: uploaded_part keeps its
            // entries, no toast is shown and no request goes out.
            this.makeFailedBroadcast();
            return;
        }
        // The part body is always typed image/jpeg, independent of the MIME type given when the
        // upload was opened.
        MultipartBody.Part formData = MultipartBody.Part.createFormData("file", fileName, RequestBody.create(MediaType.parse("image/jpeg"), partBytes));
        // Both values come from the server's entry at this part index, so the list must have at
        // least part_num entries.
        RequestBody uploadIdBody = FormBody.create(MediaType.parse("multipart/form-data"), String.valueOf(this.upload_part_list.get(this.uploadSuccessPart).getUpload_id()));
        RequestBody partNowBody = FormBody.create(MediaType.parse("multipart/form-data"), String.valueOf(this.upload_part_list.get(this.uploadSuccessPart).getPart_now()));
        RetrofitManager2.getInstance(this).getApiService(ShoubaServerce.class).uploadFile(uploadIdBody, partNowBody, FormBody.create(MediaType.parse("multipart/form-data"), fileName), formData).compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<ResponseInfo2>() {
            @Override
            public void accept(ResponseInfo2 responseInfo2) {
                // Increment before comparing: with part_num 2, the first success gives 1 and sends
                // the part at offset 1 MiB, the second gives 2 and completes the file.
                UploadImgLocalService2.this.uploadSuccessPart = UploadImgLocalService2.this.uploadSuccessPart + 1;
                UploadImgLocalService2.this.uploaded_part.add(Integer.valueOf(UploadImgLocalService2.this.uploadSuccessPart));
                if (UploadImgLocalService2.this.uploadSuccessPart == dataBean.getPart_num()) {
                    UploadImgLocalService2.this.completeUpload();
                } else {
                    UploadImgLocalService2.this.uploadFilePart(dataBean);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // No retry after a failed part; earlier finished files remain in fileIdList but
                // the success broadcast is never sent.
                UploadImgLocalService2.this.uploaded_part.clear();
                MLog.e("1234");
                UploadImgLocalService2.this.makeFailedBroadcast();
                UploadImgLocalService2.this.showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), UploadImgLocalService2.this));
            }
        });
    }

    private void completeUpload() {
        // The server's upload id is appended to the path, e.g. id 7 gives
        // "/api/upload/localcomplete/7".
        RetrofitManager2.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).completeUploadFile("/api/upload/localcomplete/" + this.uploadInfo.getUpload_id()).compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<CloudCompleteBean>() {
            @Override
            public void accept(CloudCompleteBean cloudCompleteBean) {
                UploadImgLocalService2.this.fileIdList.add(cloudCompleteBean.getData().getUpload_id());
                UploadImgLocalService2.this.fileUrllist.add(cloudCompleteBean.getData().getUrl());
                // Advances only once the server confirms this file; the next path restarts through
                // startCurrentFile, and after the last path the success broadcast is sent.
                UploadImgLocalService2.this.currentFilePosition = UploadImgLocalService2.this.currentFilePosition + 1;
                if (UploadImgLocalService2.this.currentFilePosition < UploadImgLocalService2.this.mFilePathList.size()) {
                    UploadImgLocalService2.this.startCurrentFile();
                } else {
                    UploadImgLocalService2.this.makeSuccessBroadcast();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                MLog.e("1235");
                UploadImgLocalService2.this.makeFailedBroadcast();
                UploadImgLocalService2.this.showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), UploadImgLocalService2.this));
            }
        });
    }

    private void makeFailedBroadcast() {
        // No extras are attached, so receivers cannot tell which file or step failed.
        this.localBroadcastManager.sendBroadcast(new Intent("com.hanzi.alfa.uploadfile.faileds"));
    }

    private void makeSuccessBroadcast() {
        Intent intent = new Intent("com.hanzi.alfa.uploadfile.successs");
        // Ids and URLs are sent under separate keys, in matching order.
        intent.putStringArrayListExtra("file_id_list", this.fileIdList);
        intent.putStringArrayListExtra("file_url_list", this.fileUrllist);
        try {
            this.localBroadcastManager.sendBroadcast(intent);
        } catch (Exception e) {
            // The exception is rethrown unchanged, so any runtime exception from sendBroadcast
            // still reaches the completion callback that called this.
            throw e;
        }
    }
}

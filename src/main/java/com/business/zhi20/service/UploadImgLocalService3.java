/*
 * Uploads a list of local files to the server one after another, each in 1 MiB parts, and reports
 * the batch result by local broadcast. A client binds, then calls startUpload on the returned
 * binder. startCurrentFile asks the server to open an upload for the current file and receives a
 * part list. uploadFilePart sends the parts in order, each success starting the next call, and
 * completeUpload closes the file and then either moves to the next path or sends the success
 * broadcast. Any failure stops the chain, sends the failed broadcast and in most cases shows a
 * toast.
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

/**
 * Implements BaseView so the service itself can be passed to HttpFailResponse.exceptionInfo;
 * showError turns the resulting message into a toast, and the other callbacks do nothing.
 */
public class UploadImgLocalService3 extends Service implements BaseView {

    private static final String TAG = "UploadImgLocalService";
    private String mUploadType;

    /**
     * Number of parts of the current file the server has accepted; it is both the index into
     * upload_part_list for the next part and the multiplier for that part's byte offset.
     */
    private int uploadSuccessPart;
    private Object uploadPartLock;
    private UploadHeadUrlInfo.DataBean uploadInfo;
    private List<Integer> uploaded_part;
    /**
     * Per-part upload id and part number returned when the upload was opened, read at index
     * uploadSuccessPart for each request.
     */
    private List<UploadHeadUrlInfo.ListBean> upload_part_list;
    private int tryNum;
    private LocalBroadcastManager localBroadcastManager;
    private List<String> mFilePathList;
    /**
     * Upload ids and URLs of completed files, appended in file order so index n in both lists
     * belongs to mFilePathList index n; both are sent as extras in the success broadcast.
     */
    private ArrayList<String> fileIdList;
    private ArrayList<String> fileUrllist;
    ExecutorService threadPool = Executors.newFixedThreadPool(3);

    /**
     * Index into mFilePathList of the file being uploaded; it advances only after the server
     * confirms completion of that file.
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
                // filePathList must hold at least one path, since startCurrentFile reads
                // index 0 straight away. A call during a running batch resets the shared state.
                mFilePathList = filePathList;
                mUploadType = uploadType;

                // The manager is fetched here, not in onCreate, so both broadcast methods rely on
                // startUpload having run first.
                localBroadcastManager = LocalBroadcastManager.getInstance(MyApplication.getInstance());
                fileIdList = new ArrayList<>();
                fileUrllist = new ArrayList<>();
                // Starting at 0 with fresh result lists keeps results from an earlier batch out of
                // this batch's broadcast.
                currentFilePosition = 0;
                startCurrentFile();
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but every binder drives the same service fields.
        return new UploadFileBinder();
    }


    /**
     * Closes the current file's upload using the id stored by startCurrentFile, so uploadInfo must
     * already be set; it is called only after the last part succeeds.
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
                        // Example: with three paths, after the second file completes the position
                        // goes from 1 to 2, which is below 3, so the third file starts; after that
                        // file, 3 is not below 3 and the success broadcast goes out.
                        currentFilePosition++;
                        if (currentFilePosition < mFilePathList.size()) {
                            startCurrentFile();
                        } else {
                            makeSuccessBroadcast();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        MLog.e("1235");
                        // A completion failure ends the whole batch: later files are not attempted
                        // and results gathered so far are not sent.
                        makeFailedBroadcast();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), UploadImgLocalService3.this));
                    }
                });
    }


    /**
     * Opens a server-side upload for the file at currentFilePosition and starts its part chain;
     * the resets come first so counters from the previous file do not carry over.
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
        // getName returns only the last path component, so i is -1 and substring keeps the whole
        // name.
        int i = file.getName().lastIndexOf("/");
        uploadInfoBean.filename = file.getName().substring(i + 1, file.getName().length());
        // Part size of 1 MiB (1,048,576 bytes), which matches the chunk offset and length used in
        // uploadFilePart.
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
                        // Size and path are stored on the server's data object because
                        // uploadFilePart reads the path back from it, not from mFilePathList.
                        attachment_list.setFile_size(Integer.valueOf(fileSize));
                        attachment_list.setFilePath(mFilePathList.get(currentFilePosition));
                        // The first part's upload id and part number are copied into static
                        // Constants fields; get(0) needs the server to return at least one part.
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
                        makeFailedBroadcast();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), UploadImgLocalService3.this));
                    }
                });
    }

    private void makeFailedBroadcast() {
        // Receivers must register this same action with the same LocalBroadcastManager instance to
        // hear failures.
        Intent intent = new Intent("com." + "hanzi" + "." + "alfa" + "." + "uploadfile" + "." + "fail" + "ed" + "s");
        localBroadcastManager.sendBroadcast(intent);
    }

    private void makeSuccessBroadcast() {
        Intent intent = new Intent("com." + "hanzi" + "." + "alfa" + "." + "uploadfile" + "." + "succ" + "ess" + "s");
        // Receivers read the id and URL lists under these two extra keys.
        intent.putStringArrayListExtra("file_id_list", fileIdList);
        intent.putStringArrayListExtra("file_url_list", fileUrllist);
        try {
            localBroadcastManager.sendBroadcast(intent);
        } catch (Exception e) {
            throw e;
        }
    }


    /**
     * Sends the part at index uploadSuccessPart and, on success, calls itself for the next one, so
     * parts go strictly one after another.
     */
    private void uploadFilePart(final UploadHeadUrlInfo.DataBean dataBean) {
        File filess = new File(dataBean.getFilePath());
        int i = dataBean.getFilePath().lastIndexOf("/");
        final String fileName1 = dataBean.getFilePath().substring(i + 1, dataBean.getFilePath().length());
        Constants.fileName = fileName1;
        byte[] partBytes;
        try {
            // Example: for the third part uploadSuccessPart is 2, so the read starts at 2 *
            // 1,048,576 = 2,097,152 bytes; the long cast keeps the offset from overflowing int
            // once it passes 2 GiB.
            partBytes = FileUtils.readPart(filess, (long) uploadSuccessPart * 1024 * 1024, 1024 * 1024);
        } catch (IOException e) {
            // A read error fails the batch with the broadcast only; unlike the network failure
            // paths, no toast is shown.
            MLog.e("1234");
            makeFailedBroadcast();
            return;
        }
        // Every chunk is labelled image/jpeg, whatever the file's real type.
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", fileName1, RequestBody.create(MediaType.parse("image/jpeg"), partBytes));
        // uploadSuccessPart also indexes the server's part list, so that list needs an entry for
        // every part up to part_num.
        RequestBody upload_id = FormBody.create(MediaType.parse("multipart/form-data"), String.valueOf(upload_part_list.get(uploadSuccessPart).getUpload_id()));
        RequestBody part_now = FormBody.create(MediaType.parse("multipart/form-data"), String.valueOf(upload_part_list.get(uploadSuccessPart).getPart_now()));
        RequestBody fileNames = FormBody.create(MediaType.parse("multipart/form-data"), fileName1);

        RetrofitManager2.getInstance(UploadImgLocalService3.this)
                .getApiService(ShoubaServerce.class)
                .uploadFile(upload_id, part_now, fileNames, file)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo2>() {
                    @Override
                    public void accept(ResponseInfo2 responseInfo2) {
                        uploadSuccessPart++;
                        uploaded_part.add(uploadSuccessPart);
                        // Example: with part_num 3, the counter reaches 1 and then 2 and the
                        // method recurses each time; when it reaches 3, completeUpload runs
                        // instead of another read.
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
                        makeFailedBroadcast();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), UploadImgLocalService3.this));
                    }
                });

    }

    @Override
    public void tokenFailed() {
    }

}

/*
 * Uploads a list of local files to the server one after another, sending each in sequential
 * 1048576-byte parts, and reports the outcome through local broadcasts. A bound client calls
 * UploadFileBinder.startUpload, which resets the batch lists and runs startCurrentFile for the
 * first path. That call registers the file with the server and receives a part list.
 * uploadFilePart sends one part per request and chains the next part from each success callback,
 * and completeUpload finalizes the file and moves to the next path. After the last file,
 * updataHeadimg runs and a success broadcast carries the collected ids and URLs; any failed
 * request sends the failure broadcast and stops the chain.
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
import com.business.zhi20.httplib.bean.ResponseInfo;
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

//上传文件
public class UploadCloudService extends Service implements BaseView{

    private static final String TAG = "UploadCloudService";
    private List<String> mFilePathList;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Server upload ids of finished files, in the order of mFilePathList; sent with the success
     * broadcast.
     */
    private ArrayList<String> fileIdList;
    /**
     * URLs returned as each file is completed, index-aligned with fileIdList.
     */
    private ArrayList<String> fileUrllist;
    /**
     * Index into mFilePathList of the file being uploaded; advanced only after the server confirms
     * completion.
     */
    private int currentFilePosition;
    private int tryNum;
    /**
     * Server description of the current file's upload, set from the start response; completeUpload
     * and updataHeadimg read its upload id.
     */
    private UploadHeadUrlInfo.DataBean uploadInfo;
    /**
     * Per-part entries from the start response; entry i supplies the upload id and part number
     * sent with part i.
     */
    private  List<UploadHeadUrlInfo.ListBean> upload_part_list;
    /**
     * Count of parts accepted for the current file, which is also the index of the next part to
     * send and the multiplier for its byte offset.
     */
    private int uploadSuccessPart;
    private Object uploadPartLock;
    private String mUploadType;
    private List<Integer> uploaded_part;


    /**
     * Announces that every file has completed and the final request succeeded; receivers get ids
     * and URLs as two parallel string lists.
     */
    private void makeSuccessBroadcast() {
        Intent intent = new Intent("com.hanzi.alfa.uploadfile.success");
        intent.putStringArrayListExtra("file_id_list",fileIdList);
        intent.putStringArrayListExtra("file_url_list",fileUrllist);
        try {
            localBroadcastManager.sendBroadcast(intent);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Carries no extras, so receivers learn only that the chain stopped.
     */
    private void makeFailedBroadcast() {
        Intent intent = new Intent("com.hanzi.alfa.uploadfile.failed");
        localBroadcastManager.sendBroadcast(intent);
    }

    public class UploadFileBinder extends Binder {
        /**
         * Starts a new batch. The path list is kept by reference and needs at least one entry,
         * since startCurrentFile reads index 0 right away and an empty list makes that get fail.
         */
        public void startUpload(List<String> filePathList,String upload_type) {
            mFilePathList = filePathList;
            mUploadType = upload_type;
            localBroadcastManager = LocalBroadcastManager.getInstance(MyApplication.getInstance());
            fileIdList = new ArrayList<>();
            fileUrllist = new ArrayList<>();
            currentFilePosition = 0;
            startCurrentFile();
        }
    }

    @Override
    public void showSuccess(String msg) {

    }

    /**
     * Called by the failure handlers with the message derived from the error, and shows it as a
     * toast.
     */
    @Override
    public void showError(String msg) {
        Util.showTextToast(App.INSTANCE,msg);
    }

    @Override
    public void tokenFailed() {

    }

    /**
     * Resets all per-file state before each file, so counters and lists from the previous file are
     * not carried into the next.
     */
    private void startCurrentFile() {

        uploadInfo = null;
        tryNum = 0;
        uploadSuccessPart = 0;
        uploadPartLock = new Object();
        uploaded_part = new ArrayList<>();
        upload_part_list = new ArrayList<>();

        File currentUploadFile = new File(mFilePathList.get(currentFilePosition));

        UploadInfoBean uploadInfo = new UploadInfoBean();
        // Size in bytes as text; the response handler parses it back with Integer.valueOf.
        final String total_size = String.valueOf(FileTool.getFileSize(currentUploadFile));
        uploadInfo.file_type = FileTool.getMimeTypeFromFile(currentUploadFile);
        // Keeps the text after the last slash; for a name with no slash, index is -1 and the whole
        // name is used.
        int index = currentUploadFile.getName().lastIndexOf("/");
        uploadInfo.filename = currentUploadFile.getName().substring(index + 1, currentUploadFile.getName().length());
        // Part size requested from the server; uploadFilePart reads parts of this same size, so
        // the two values must change together.
        uploadInfo.part_size = "1048576";
        uploadInfo.total_size = total_size;
        uploadInfo.upload_setting = "local";  //本地直传
        uploadInfo.upload_type = mUploadType;


        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .startUploadFile(uploadInfo.file_type, uploadInfo.filename, uploadInfo.part_size, uploadInfo.total_size, uploadInfo.upload_setting, uploadInfo.upload_type)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<UploadHeadUrlInfo>() {
                    @Override
                    public void accept(UploadHeadUrlInfo uploadHeadUrlInfo) {

                        // The start response supplies upload metadata plus a part list. The size
                        // and local path are added to the metadata here because uploadFilePart
                        // reads the file from that path.
                        UploadHeadUrlInfo.DataBean data = uploadHeadUrlInfo.getData();
                        data.setFile_size(Integer.valueOf(total_size));
                        data.setFilePath(mFilePathList.get(currentFilePosition));

                        // The first part's upload id and part number are also stored in static
                        // Constants fields; the part list must be non-empty or get(0) fails.
                        Constants.lastUploadId = uploadHeadUrlInfo.getList().get(0).getUpload_id();
                        Constants.lastUploadPartNow = uploadHeadUrlInfo.getList().get(0).getPart_now();
                        UploadCloudService.this.uploadInfo = data;
                        upload_part_list = uploadHeadUrlInfo.getList();
                        uploadFilePart(UploadCloudService.this.uploadInfo);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        MLog.e("123");
                        // A failed start request ends the whole batch: the failure broadcast goes
                        // out and no later file is tried.
                        makeFailedBroadcast();
                        String respMessage = HttpFailResponse.INSTANCE.exceptionInfo(
                                throwable, MyApplication.getInstance(), UploadCloudService.this);
                        showError(respMessage);
                    }
                });
    }

    private void completeUpload() {
        // Builds the completion path from the current upload id; for example, id 57 gives
        // /api/upload/localcomplete/57.
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).completeUploadFile(("/api/upload/localcomplete/" + uploadInfo.getUpload_id())).compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<CloudCompleteBean>() {
            @Override
            public void accept(CloudCompleteBean completeBean) {
                fileIdList.add(completeBean.getData().getUpload_id());
                fileUrllist.add(completeBean.getData().getUrl());
                // The next file begins with a fresh startCurrentFile; after the last one, the
                // batch finishes in updataHeadimg.
                currentFilePosition++;
                if (currentFilePosition < mFilePathList.size()) {
                    startCurrentFile();
                } else {
                    updataHeadimg();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                MLog.e("1235");
                makeFailedBroadcast();
                String respMessage = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), UploadCloudService.this);
                showError(respMessage);
            }
        });
    }

    /**
     * Sends the part at index uploadSuccessPart and, on success, calls itself again, so parts go
     * out one at a time and in order.
     */
    private void uploadFilePart(final UploadHeadUrlInfo.DataBean dataBean) {
        File currentUploadFile = new File(dataBean.getFilePath());
        int index = dataBean.getFilePath().lastIndexOf("/");
        String filename = dataBean.getFilePath().substring(index + 1, dataBean.getFilePath().length());
        // The bare file name is also stored in a static Constants field.
        Constants.fileName = filename;
        byte[] partBytes;
        try {
            // The offset is computed in long arithmetic; for example, the third part
            // (uploadSuccessPart 2) starts at byte 2097152 and 1048576 bytes are requested.
            partBytes = FileUtils.readPart(currentUploadFile, (long) uploadSuccessPart * 1048576L, 1048576);
        } catch (IOException e) {
            // An unreadable file sends only the failure broadcast, without a toast, and ends the
            // chain.
            makeFailedBroadcast();
            return;
        }
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", filename, RequestBody.create(MediaType.parse("image/jpeg"), partBytes));
        // Upload id and part number come from the part list entry whose index matches the part
        // being sent.
        RequestBody id = FormBody.create(MediaType.parse("multipart/form-data"), String.valueOf(upload_part_list.get(uploadSuccessPart).getUpload_id()));
        RequestBody part_num = FormBody.create(MediaType.parse("multipart/form-data"), String.valueOf(upload_part_list.get(uploadSuccessPart).getPart_now()));
        RequestBody file_name = FormBody.create(MediaType.parse("multipart/form-data"), filename);
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).uploadFile(id, part_num, file_name, file).compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<ResponseInfo2>() {
            @Override
            public void accept(ResponseInfo2 responseInfo2) {
                // The part is counted before the comparison, so the check sees how many parts are
                // done; with part_num 3, the third success makes the count 3 and triggers
                // completion.
                uploadSuccessPart++;
                uploaded_part.add(uploadSuccessPart);
                if (uploadSuccessPart == dataBean.getPart_num())//part_num为分p数量，所以需要等于此数才是完成
                {
                    completeUpload();
                } else {
                    uploadFilePart(dataBean);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // A failed part clears the record of sent parts, sends the failure broadcast with
                // a toast, and ends the chain.
                uploaded_part.clear();
                MLog.e("1234");
                makeFailedBroadcast();
                String respMessage = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), UploadCloudService.this);
                showError(respMessage);

            }
        });
    }

    /**
     * Final step of a batch: sends the upload id of the last completed file with a 0 argument, and
     * only its success produces the success broadcast.
     */
    public void updataHeadimg() {
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).updataUserHeadUrl(uploadInfo.getUpload_id(), 0).compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<ResponseInfo>() {
            @Override
            public void accept(ResponseInfo progressResponse) {
                makeSuccessBroadcast();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                MLog.e("1236");
                makeFailedBroadcast();
                String respMessage = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), UploadCloudService.this);
                showError(respMessage);
            }
        });
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns a new binder on each bind; every binder acts on this one service instance and
        // its fields.
        return new UploadFileBinder();
    }


    ExecutorService executorService = Executors.newFixedThreadPool(3);
}

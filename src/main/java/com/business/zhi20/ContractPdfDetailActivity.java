/*
 * Downloads a contract template PDF from the intent's url into a fixed storage folder, shows it in
 * a PDFView and lets the user move on to signing. initData22 derives pdfNameAll from the URL and
 * calls requestAllPermission, which prepares outfile and starts downloadPdf on a new thread. When
 * the file is written, the thread sends message 0 to handler, which renders the file on the main
 * thread and reveals the submit button once rendering completes. Submitting fetches a signing
 * notice and, either directly or after the notice dialog, opens the signer list with temp_id.
 */
package com.business.zhi20;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.dialog.SigningContractDialog;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.ContarctConfigNiticeInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.MLog;
import com.business.zhi20.util.Util;
import com.business.zhi20.httplib.utils.FileUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * 合同的详情模板
 */
public class ContractPdfDetailActivity extends BaseActivity {
    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.pdfview)
    PDFView pdfView;
    @InjectView(R.id.btn_submit)
    TextView submitView;
    @InjectView(R.id.llt_success)
    LinearLayout successLayout;

    /**
     * urlStr is the template download URL, and outfilepath is the folder the file is written to.
     */
    private String outfilepath, urlStr, contractName;
    private File outfile;
    /**
     * temp_id is -1 when the intent lacks it, and it is passed on to the signer list.
     */
    private int temp_id;
    private String pdfNameAll = "a.pdf";
    private ArrayList<File> list = new ArrayList<>();
    private SigningContractDialog signingContractDialog;

    /**
     * 获取签署提示，有提示时先弹窗，再进入签署人员列表
     */
    private void getContaectConfigNotice() {
        // The loading indicator stays up until either the success or the error consumer runs; both
        // dismiss it first.
        showLoading("加载中...", "请稍后...");
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).getContaectConfigNotice()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ContarctConfigNiticeInfo>() {
                    @Override
                    public void accept(ContarctConfigNiticeInfo info) throws Exception {
                        dismissLoading();
                        // A successful status with no data goes straight to the signer list; with
                        // data, the dialog shows its text and name and its listener opens the same
                        // list.
                        if (info.isStatus()) {
                            if (info.getData() == null) {
                                startActivity(new Intent(ContractPdfDetailActivity.this, SignContractPersonnelListActivity.class).putExtra("temp_id", temp_id));
                            } else {
                                signingContractDialog = new SigningContractDialog();
                                signingContractDialog.initData(info.getData().getText(), info.getData().getName());
                                signingContractDialog.setSigingContractListener(new SigningContractDialog.SigingContractListener() {
                                    @Override
                                    public void siging() {
                                        startActivity(new Intent(ContractPdfDetailActivity.this, SignContractPersonnelListActivity.class).putExtra("temp_id", temp_id));
                                    }
                                });
                                signingContractDialog.showDialog(ContractPdfDetailActivity.this, ContractPdfDetailActivity.this.fragmentManager);
                            }
                        } else {
                            // A false status shows the server's error_msg as a toast.
                            Util.showTextToast(App.INSTANCE, info.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        // Request failures are turned into text by HttpFailResponse and shown as a
                        // toast through showError.
                        String errorInfo = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ContractPdfDetailActivity.this);
                        showError(errorInfo);
                    }
                });
    }

    /**
     * Created while the activity is built on the main thread, so messages sent from the download
     * thread are handled on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Message 0 means outfile is ready; it is rendered only if the file exists.
                    if (outfile.exists()) {
                        // Opens at page 1 with vertical swiping; loadComplete swaps the success
                        // layout for the submit button, so submitting becomes possible only after
                        // a render.
                        pdfView.fromFile(outfile).defaultPage(1)
                                .swipeVertical(true).showMinimap(false)
                                .enableAnnotationRendering(true)
                                .onLoad(new OnLoadCompleteListener() {
                                    @Override
                                    public void loadComplete(int nbPages) {
                                        submitView.setVisibility(View.VISIBLE);
                                        successLayout.setVisibility(View.GONE);
                                    }
                                }).load();
                    }
                    break;

            }
        }
    };

    /**
     * 获取存储卡中File文件内容
     */
    private void getFiles(String path) {
        File file = new File(path);
        File[] array = file.listFiles();
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                File file1 = array[i];
                if (file1.isFile()) {
                    list.add(file1);
                }
            }
        }
        if (list == null || list.size() == 0) {
            downloadPdf();
        } else {//文件容器里面有文件
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (TextUtils.equals(pdfNameAll, list.get(i).getName())) {
                        handler.sendEmptyMessage(0);
                        return;
                    }
                }
                downloadPdf();
            }
        }
    }

    /**
     * 请求存储权限并下载模板
     */
    @SuppressLint("CheckResult")
    private void requestAllPermission() {
        new RxPermissions(ContractPdfDetailActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // A download needs granted permission, a false fast-click check and
                        // mounted storage; with storage unmounted nothing happens and no message
                        // is shown.
                        if (aBoolean) {
                            if (Util.isFastClick()) {
                                return;
                            }
                            if (Environment.getExternalStorageState().equals(
                                    Environment.MEDIA_MOUNTED)) {
                                outfilepath = Constants.ROOT_PDF;
                                File file = new File(outfilepath);
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                                // outfile must be set here before downloadPdf, because its thread
                                // reads it.
                                outfile = new File(outfilepath, pdfNameAll);
                                downloadPdf();
                            }
                        } else {
                            // On denial the user is sent to the permission settings with a
                            // message.
                            Util.jumpPerssiomSetting(ContractPdfDetailActivity.this, "示例应用需要存储权限，您需要在设置中打开权限");
                        }
                    }
                });
    }

    private void downloadPdf() {
        // Unlike the permission step, this method itself checks nothing and starts the download
        // immediately.
        showLoading("模板下载中...", "请稍后...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                InputStream is = null;
                FileOutputStream fos = null;
                boolean ok = false;
                try {
                    conn = (HttpURLConnection) new URL(urlStr)
                            .openConnection();
                    conn.setRequestMethod("GET");
                    conn.setRequestProperty("Charset", "UTF-8");
                    conn.setDoInput(true);
                    conn.setConnectTimeout(3000);
                    conn.connect();
                    // Any status other than 200 leaves ok false and takes the failure path.
                    if (HttpURLConnection.HTTP_OK == conn
                            .getResponseCode()) {
                        byte[] b = new byte[1024];
                        int len = 0;
                        is = conn.getInputStream();
                        if (!outfile.exists()) {
                            outfile.createNewFile();
                        }
                        // Opening the stream truncates an existing file, so a repeat download
                        // overwrites it.
                        fos = new FileOutputStream(
                                outfile);
                        while ((len = is.read(b)) > 0) {
                            fos.write(b, 0, len);
                        }
                        fos.flush();
                        fos.close();
                        ok = true;
                    }

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    FileUtils.closeQuietly(fos);
                    FileUtils.closeQuietly(is);
                    if (conn != null) {
                        conn.disconnect();
                    }
                    MLog.e("mPdfview", outfile.getName());
                    if (ok) {
                        // Success hands the file to the handler's case 0 for rendering.
                        handler.sendEmptyMessage(0);
                    } else {
                        // fos is non-null only once the output file was opened, so a partly
                        // written file is deleted while a failed connection leaves any existing
                        // file alone.
                        if (fos != null) {
                            outfile.delete();
                        }
                        // The error toast is posted to the main-thread handler instead of being
                        // shown from the download thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                showError("模板下载失败，请稍后重试");
                            }
                        });
                    }
                    dismissLoading();
                }
            }
        }).start();
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        titleView.setText("合同模板");
        urlStr = getIntent().getStringExtra("url");
        temp_id = getIntent().getIntExtra("temp_id", -1);
        contractName = getIntent().getStringExtra("contractName");
        // The name is the last URL segment; for example ".../files/tpl" gives "tpl", which the
        // suffix check below turns into "tpl.pdf".
        if (!TextUtils.isEmpty(urlStr)) {
            pdfNameAll = urlStr.substring(urlStr.lastIndexOf("/") + 1);
        }
        MLog.e("pdfNameAll1=", pdfNameAll);
        if (!pdfNameAll.endsWith(".pdf")) {
            pdfNameAll = pdfNameAll + ".pdf";
        }

        MLog.e("pdfNameAll2=", pdfNameAll);

        if (TextUtils.isEmpty(pdfNameAll)) {
            pdfNameAll = "a.pdf";
        }
        MLog.e("pdfNameAll3=", pdfNameAll);
        // The download starts as soon as the screen is set up, with no user action.
        requestAllPermission();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_contract_pdf_detail_layout);
    }

    @Override
    public void showSuccess(String successStr) {

    }

    @Override
    public void showError(String error) {
        Util.showTextToast(App.INSTANCE, error);
    }

    @Override
    protected void onDestroy() {
        // Removes queued messages and posts so pending render or error work does not run after
        // destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.rlt_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.btn_submit:
                // A true result ignores this tap, so the notice request is not started for it.
                if (Util.isFastClick()) {
                    return;
                }
                getContaectConfigNotice();
                break;
        }
    }

    @Override
    public void tokenFailed() {

    }
}

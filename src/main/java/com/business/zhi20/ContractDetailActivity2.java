/*
 * Shows a contract page in a WebView and, when the launching intent allows it, downloads the
 * contract PDF into a fixed storage folder. initData22 reads the intent extras, derives the file
 * name and loads the page URL. A click on the download text sets outfile and calls getFiles, which
 * scans the folder, asks before overwriting a file with the same name and then calls downloadPdf.
 * downloadPdf requests write permission, streams the file on a new thread and reports the outcome
 * in a toast. outfile, outfilepath and pdfNameAll are shared between the click handler and the
 * download thread, so the click path must run before any download.
 */
package com.business.zhi20;

import android.Manifest;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.dialog.CommonAlertDialog;
import com.business.zhi20.util.App;
import com.business.zhi20.util.MLog;
import com.business.zhi20.util.Util;
import com.business.zhi20.httplib.utils.FileUtils;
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
 * contract detail
 */
public class ContractDetailActivity2 extends BaseActivity {
    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.tv_my_booking)
    TextView loadFileView;
    @InjectView(R.id.webView_details_page)
    WebView detailsWebView;

    /**
     * Destination of the download; it is set on each download click before getFiles runs and is
     * read later by the download thread.
     */
    private File outfile;
    /**
     * viewpdf_url is the page shown in the WebView, contractFile is the URL that gets downloaded,
     * and outfilepath is the folder named in the success toast.
     */
    private String outfilepath, viewpdf_url, contractFile;
    private String title;
    private boolean isLoadFile;
    /**
     * File name inside outfilepath; it stays "a.pdf" unless initData22 derives a name from title.
     */
    private String pdfNameAll = "a.pdf";
    /**
     * Filled by getFiles with the plain files found in the download folder; directories are
     * skipped.
     */
    private ArrayList<File> list = new ArrayList<>();
    /**
     * Kept in a field so that its own click callback can dismiss it.
     */
    private CommonAlertDialog commonAlertDialog;

    /**
     * get all file
     */
    private void getFiles(String path) {
        File file = new File(path);
        // listFiles returns null when the path is not a readable directory; list is then left as
        // it was.
        File[] array = file.listFiles();
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                File file1 = array[i];
                if (file1.isFile()) {
                    list.add(file1);
                }
            }
        }
        // With no files present there can be no name clash, so the download starts directly.
        if (list == null || list.size() == 0) {
            downloadPdf();
        } else {//文件容器里面有文件
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // A file already named pdfNameAll opens a confirm dialog instead of
                    // downloading; the return stops the loop, so only one dialog is shown and no
                    // download starts until the user answers.
                    if (TextUtils.equals(pdfNameAll, list.get(i).getName())) {
                        commonAlertDialog = new CommonAlertDialog(new CommonAlertDialog.setOnClickListener() {
                            @Override
                            public void onClick(int type) {
                                if(commonAlertDialog!=null){
                                    commonAlertDialog.dismiss();
                                }
                                // Only type 1 overwrites the file by downloading again; any other
                                // type just closes the dialog.
                                if (type == 1) {
                                    downloadPdf();
                                }

                            }
                        }, this);
                        commonAlertDialog.setVieTile("存在同名的合同，确定要覆盖吗?");
                        commonAlertDialog.tipClick();
                        return;
                    }
                }
                // No existing name matched, so the download runs without asking.
                downloadPdf();
            }
        }
    }

    /**
     * Sub-thread download
     */
    private void downloadPdf() {
        // Each call asks for storage write permission first; the download runs only when it is
        // granted, otherwise the user is sent to the permission settings with a message.
        new RxPermissions(ContractDetailActivity2.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // A true result from Util.isFastClick drops this request before the
                            // loading indicator appears.
                            if (Util.isFastClick()) {
                                return;
                            }
                            showLoading("下载中...", "请稍后...");
                            // Network and file I/O run on a plain thread off the main thread; the
                            // finally block always reports the outcome and dismisses the loading
                            // indicator.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    HttpURLConnection conn = null;
                                    InputStream is = null;
                                    FileOutputStream fos = null;
                                    boolean success = false;
                                    try {
                                        // contractFile comes from the intent; an invalid URL ends
                                        // in the MalformedURLException branch and counts as a
                                        // failure.
                                        conn = (HttpURLConnection) new URL(contractFile).openConnection();
                                        conn.setRequestMethod("GET");
                                        conn.setRequestProperty("Charset", "UTF-8");
                                        conn.setDoInput(true);
                                        // Only the connect timeout is set, at 3000 ms.
                                        conn.setConnectTimeout(3000);
                                        conn.connect();
                                        // Any status other than 200 skips writing and leaves
                                        // success false, which leads to the failure toast.
                                        if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
                                            byte[] b = new byte[1024];
                                            int len = 0;
                                            is = conn.getInputStream();
                                            if (!outfile.exists()) {
                                                outfile.createNewFile();
                                            }
                                            // FileOutputStream truncates an existing outfile,
                                            // which is how a confirmed overwrite replaces the old
                                            // file.
                                            fos = new FileOutputStream(outfile);
                                            // Copies in 1024-byte chunks until read returns -1 at
                                            // the end of the stream.
                                            while ((len = is.read(b)) > 0) {
                                                fos.write(b, 0, len);
                                            }
                                            fos.flush();
                                            fos.close();
                                            // success is set only after the whole body is written
                                            // and closed, so an exception partway through leaves
                                            // it false.
                                            success = true;
                                        }
                                    } catch (MalformedURLException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    } finally {
                                        // These closes also cover the paths where an exception
                                        // skipped the explicit close.
                                        FileUtils.closeQuietly(fos);
                                        FileUtils.closeQuietly(is);
                                        if (conn != null) {
                                            conn.disconnect();
                                        }
                                        MLog.e("mPdfview", outfile.getName());
                                        if (success) {
                                            Util.showTextToast(App.INSTANCE, "文档下载成功，可在" + outfilepath + "文件夹下查看");
                                        } else {
                                            Util.showTextToast(App.INSTANCE, "文档下载失败");
                                        }
                                        dismissLoading();
                                    }
                                }
                            }).start();
                        } else {
                            Util.jumpPerssiomSetting(ContractDetailActivity2.this, "示例应用需要存储权限，您需要在设置中打开权限");
                        }
                    }
                });
    }


    @Override
    protected void initData22(Bundle savedInstanceState) {
        // Default heading, replaced further down when the intent supplies a title.
        titleView.setText("合同详情");
        viewpdf_url = getIntent().getStringExtra("viewpdf_url");
        title = getIntent().getStringExtra("title");
        contractFile = getIntent().getStringExtra("contractFile");
        // isLoadFile is false when the extra is absent, which hides the download button.
        isLoadFile = getIntent().getBooleanExtra("isLoadFile", false);
        if (isLoadFile) {
            loadFileView.setVisibility(View.VISIBLE);
            loadFileView.setText("下载文档");
            // The title becomes the file name only when both contractFile and title are present;
            // for example "docs/Lease" becomes "docs/Lease.pdf", and getName then keeps only
            // "Lease.pdf", dropping any folder part.
            if (!TextUtils.isEmpty(contractFile) && !TextUtils.isEmpty(title)) {
                pdfNameAll = title;
                if (!pdfNameAll.endsWith(".pdf")) {
                    pdfNameAll = pdfNameAll + ".pdf";
                }
                pdfNameAll = new File(pdfNameAll).getName();
            }
            // Guard that keeps the name non-empty by falling back to the default.
            if (TextUtils.isEmpty(pdfNameAll)) {
                pdfNameAll = "a.pdf";
            }
        } else {
            loadFileView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // With no viewpdf_url the loading indicator is dismissed at once and no page is loaded or
        // configured.
        showLoading();
        if (TextUtils.isEmpty(viewpdf_url)) {
            dismissLoading();
            return;
        }
        // Mixed content mode exists from API 21; NEVER_ALLOW blocks HTTP resources inside an HTTPS
        // page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            detailsWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //Whether to execute JS, the default is false
        final WebSettings settings = detailsWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        //Set the zoom mode of the web page
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        detailsWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Loading is dismissed only at progress 100, and setBlockNetworkImage(false) lets
                // images load once the page is complete.
                if (newProgress == 100) {
                    settings.setBlockNetworkImage(false);
                    dismissLoading();
                }
            }
        });
        detailsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, final SslError error) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(ContractDetailActivity2.this);
                String message = "SSL Certificate error.";
                // Error codes not listed keep the generic message.
                switch (error.getPrimaryError()) {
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
                        // Only the release of the back key cancels; returning true consumes the
                        // event so the dialog does not handle it a second time.
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
        // Load the webpage
        detailsWebView.loadUrl(viewpdf_url);
    }


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_contract_detail_layout);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent before destroy, and the field is nulled so a
        // repeated call does nothing.
        if (detailsWebView != null) {
            detailsWebView.clearHistory();
            ((ViewGroup) detailsWebView.getParent()).removeView(detailsWebView);
            detailsWebView.destroy();
            detailsWebView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history; only when there is no history does it finish the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && detailsWebView.canGoBack()) {  //Monitor the event that the back button is pressed
            detailsWebView.goBack(); //Back to the previous page
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Also wired by the view injector for both ids.
     */
    @OnClick({R.id.rlt_back, R.id.tv_my_booking})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_my_booking://下载按钮
                // Downloading needs mounted external storage; otherwise only a toast is shown.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    // Creates the fixed contract folder if missing and sets outfile before
                    // getFiles, because the download thread reads outfile.
                    outfilepath = Constants.ROOT_CONTRACT_PDF;
                    File file = new File(outfilepath);

                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    outfile = new File(outfilepath, pdfNameAll);
                    getFiles(outfilepath);
                } else {
                    Util.showTextToast(App.INSTANCE, "请检查SD卡是否存在!");
                }
                break;
        }
    }

    /**
     * Left empty; this screen reports its results through toasts.
     */
    @Override
    public void showSuccess(String successStr) {

    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void tokenFailed() {

    }

}

/*
 * Shows one contract's details. initData22 reads the "id" extra and the external storage root,
 * then initData fetches the contract from the Retrofit service. It fills the name, time, title and
 * status views, enables or disables the send-email button by status, and starts a background
 * thread that downloads the contract's view_url into a file under the storage root. After an HTTP
 * 200 download, the thread posts message 0 to handler, which renders the file in the PDFView. The
 * same file is passed to CheckContractDetailActivity, and onDestroy schedules its deletion six
 * seconds later.
 */
package com.business.zhi20;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.GetContractDetailInfo;
import com.business.zhi20.httplib.bean.ResponseInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.MLog;
import com.business.zhi20.util.Util;
import com.business.zhi20.httplib.utils.FileUtils;
import com.github.barteksc.pdfviewer.PDFView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class ContractDetailActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.tv_name)
    TextView nameView;
    @InjectView(R.id.tv_time)
    TextView timeView;
    @InjectView(R.id.tv_status)
    TextView statusView;
    @InjectView(R.id.llt_detail)
    LinearLayout detailLayout;
    @InjectView(R.id.view)
    View dividerView;
    @InjectView(R.id.tv_check_detail)
    TextView checkDetailView;
    @InjectView(R.id.tv_send_email)
    TextView sendEmailView;
    @InjectView(R.id.tv_contract_title)
    TextView contractTitleView;
    @InjectView(R.id.pdfview)
    PDFView pdfView;
    private int id;
    private String title;
    private String loadUrl;
    private String pdfExtension;
    /**
     * Replaced after loading by the last URL segment, including its leading slash.
     */
    private String pdfNameAll = "a.pdf";
    private File outfile;
    private String outfilepath;

    /**
     * A Handler built with no arguments uses the looper of the creating thread, here the main
     * thread. That lets the download thread hand rendering back to the UI.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // outfile is written by the download thread, so it is checked again here
                    // before loading.
                    if (outfile != null && outfile.exists()) {
                        pdfView.fromFile(outfile)
                                .defaultPage(1)
                                .swipeVertical(true)
                                .showMinimap(false)
                                .enableAnnotationRendering(true)
                                .load();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initData22(Bundle savedInstanceState) {
        titleView.setText("合同详情");
        // Defaults to -1 when the extra is missing; the value is sent to the server as a string.
        id = getIntent().getIntExtra("id", -1);
        // outfilepath is assigned only when external storage reports MEDIA_MOUNTED.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File sdDir = Environment.getExternalStorageDirectory();//获取跟目录
            outfilepath = sdDir.getAbsolutePath();
        }

        initData();
    }

    private void initData() {
        // The loading indicator is dismissed in both the success and the error consumer.
        showLoading();
        RetrofitManager
                .getInstance(this)
                .getApiService(ShoubaServerce.class)
                .getContractDetail(id + "")
                .compose(RxUtil.<GetContractDetailInfo>rxSchedulerHelper())
                .subscribe(new Consumer<GetContractDetailInfo>() {
                    @Override
                    public void accept(GetContractDetailInfo getContractDetailInfo) throws Exception {
                        dismissLoading();
                        // When status is false, the server's error message is toasted and no
                        // download starts.
                        if (getContractDetailInfo.isStatus()) {
                            title = getContractDetailInfo.getData().getTitle();
                            contractTitleView.setText(title);
                            nameView.setText(getContractDetailInfo.getData().getName().toString());
                            timeView.setText(getContractDetailInfo.getData().getTime());
                            // Status "1" shows signing. Status "2" shows signed and enables
                            // send-email with a blue background. Status "3" shows rejected and
                            // disables it in grey. Any other value, or null, leaves statusView and
                            // the button as the layout set them.
                            if (TextUtils.equals(getContractDetailInfo.getData().getStatus(), "1")) {
                                statusView.setText("签署中");
                            } else if (TextUtils.equals(getContractDetailInfo.getData().getStatus(), "2")) {
                                statusView.setText("已签署");
                                sendEmailView.setBackgroundColor(Color.parseColor("#286acb"));
                                sendEmailView.setTextColor(Color.WHITE);
                                sendEmailView.setClickable(true);
                                sendEmailView.setEnabled(true);
                            } else if (TextUtils.equals(getContractDetailInfo.getData().getStatus(), "3")) {
                                statusView.setText("已拒绝");
                                sendEmailView.setBackgroundColor(Color.parseColor("#e7e7e7"));
                                sendEmailView.setTextColor(Color.parseColor("#999999"));
                                sendEmailView.setClickable(false);
                                sendEmailView.setEnabled(false);
                            }
                            loadUrl = getContractDetailInfo.getData().getView_url();
                            // lastIndexOf keeps the slash: a view_url ending in "dir/c12.pdf"
                            // gives pdfNameAll "/c12.pdf" and pdfExtension ".pdf". Because indexOf
                            // takes the first dot, "/c.v2.pdf" gives ".v2.pdf".
                            pdfNameAll = loadUrl.substring(loadUrl.lastIndexOf("/"));
                            pdfExtension = pdfNameAll.substring(pdfNameAll.indexOf("."));

                            //从网络上获取PDF文件，加载显示
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    InputStream inputStream = null;
                                    FileOutputStream fileOutputStream = null;
                                    HttpURLConnection conn = null;
                                    boolean success = false;
                                    try {
                                        URL url = new URL(loadUrl);
                                        conn = (HttpURLConnection) url.openConnection();
                                        conn.setRequestMethod("GET");
                                        conn.setRequestProperty("Charset", "UTF-8");
                                        conn.setDoInput(true);//开启输入流
                                        // Only connecting is bounded to three seconds; reading the
                                        // body has no timeout set here.
                                        conn.setConnectTimeout(3000);
                                        conn.connect();
                                        int responseCode = conn.getResponseCode();

                                        // Any non-200 response skips the copy, so success stays
                                        // false and nothing is rendered.
                                        if (responseCode == HttpURLConnection.HTTP_OK) {
                                            byte[] b = new byte[1024];
                                            int len = 0;
                                            inputStream = conn.getInputStream();
                                            // pdfNameAll already starts with "/", so the joined
                                            // path has a doubled separator, which java.io.File
                                            // collapses.
                                            outfile = new File(outfilepath + "/",pdfNameAll);//保存到文件
                                            if (outfile.exists() == false) {
                                                outfile.createNewFile();
                                            }
                                            fileOutputStream = new FileOutputStream(outfile);
                                            // Copies in 1024-byte chunks until read returns -1 at
                                            // end of stream.
                                            while ((len = inputStream.read(b)) > 0) {
                                                fileOutputStream.write(b, 0, len);
                                            }
                                            fileOutputStream.flush();
                                            fileOutputStream.close();
                                            success = true;
                                        }
                                    } catch (MalformedURLException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    } finally {
                                        // The streams are closed quietly again here, which also
                                        // covers an exception thrown mid-copy.
                                        FileUtils.closeQuietly(fileOutputStream);
                                        FileUtils.closeQuietly(inputStream);
                                        if (conn != null) {
                                            conn.disconnect();
                                        }
                                        if (outfile != null) {
                                            MLog.e("mPdfview", outfile.getName());
                                        }
                                        // Rendering is requested only after the whole body was
                                        // written and flushed.
                                        if (success) {
                                            handler.sendEmptyMessage(0);
                                        }
                                    }
                                }
                            }).start();
                        } else {
                            Util.showTextToast(ContractDetailActivity.this, getContractDetailInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        dismissLoading();
                        // HttpFailResponse turns the throwable into a message, which is passed to
                        // showError, an empty method in this class.
                        String msg = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ContractDetailActivity.this);
                        showError(msg);
                    }
                });
    }

    /**
     * Asks the server to email contract id for Constants.user_ids. Success toasts a fixed message;
     * a false status toasts the server's error message.
     */
    private void sendEmail() {
        showLoading();
        RetrofitManager
                .getInstance(this)
                .getApiService(ShoubaServerce.class)
                .sendEmail(id, Constants.user_ids)
                .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) throws Exception {
                        dismissLoading();
                        if (responseInfo.isStatus()) {
                            Util.showTextToast(ContractDetailActivity.this, "发送成功");
                        } else {
                            Util.showTextToast(ContractDetailActivity.this, responseInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        String msg = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ContractDetailActivity.this);
                        showError(msg);
                    }
                });
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_contract_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields and click handlers through
        // ContractDetailActivity$$ViewInjector.
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        // The TimerTask runs on the Timer's own thread 6000 ms later, after the activity is gone.
        // It deletes the downloaded file if present, logs whether it still exists, then cancels
        // the timer so its thread can end.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (outfile != null && outfile.exists()) {
                    outfile.delete();
                    Log.e("删除文件", outfile.exists() + "");
                }
                timer.cancel();
            }
        }, 6000);
        super.onDestroy();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }

    @OnClick({R.id.rlt_back, R.id.tv_check_detail, R.id.tv_send_email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                // Unlike the list screen, back here just finishes the activity.
                finish();
                break;
            case R.id.tv_check_detail:
                // Passes the downloaded File, which is Serializable, and the contract title.
                // outfile is null until the download thread has created it.
                startActivity(new Intent(this, CheckContractDetailActivity.class).putExtra("outfile", outfile).putExtra("title", title));
                break;
            case R.id.tv_send_email:
                sendEmail();
                break;
        }
    }
}

package com.business.zhi20.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient for the app's web pages: reports the loading progress (0-100) to
 * LoadingSheduleNumberCallBack and lets a page's file input pick a file. The picker is started
 * with request code FILE_CHOOSER_REQUEST_CODE; the activity hands its onActivityResult to
 * {@link #onActivityResult(int, int, Intent)}.
 */
public class MyWebChromeClient extends WebChromeClient {

    private static final int FILE_CHOOSER_REQUEST_CODE = 10000;

    private Activity activity;
    /**
     * Pending file request from a page: mUploadMessage before Android 5, mUploadMessage5 after.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessage5;
    private LoadingSheduleNumberCallBack loadingSheduleNumberCallBack;

    public MyWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    public interface LoadingSheduleNumberCallBack {
        /**
         * @param number loading progress, 100 once the page is loaded
         */
        void setNumber(int number);
    }

    public void setLoadingSheduleNumberCallBack(LoadingSheduleNumberCallBack loadingSheduleNumberCallBack) {
        this.loadingSheduleNumberCallBack = loadingSheduleNumberCallBack;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (loadingSheduleNumberCallBack != null) {
            loadingSheduleNumberCallBack.setNumber(newProgress);
        }
    }

    // Android 3.0 - 4.0
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        openFileChooser(uploadMsg, acceptType, null);
    }

    // Android 4.1 - 4.4
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
        }
        mUploadMessage = uploadMsg;
        startChooser(acceptType);
    }

    // Android 5.0+
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (mUploadMessage5 != null) {
            mUploadMessage5.onReceiveValue(null);
        }
        mUploadMessage5 = filePathCallback;
        String acceptType = null;
        if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null
                && fileChooserParams.getAcceptTypes().length > 0) {
            acceptType = fileChooserParams.getAcceptTypes()[0];
        }
        startChooser(acceptType);
        return true;
    }

    private void startChooser(String acceptType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(acceptType == null || acceptType.length() == 0 ? "*/*" : acceptType);
        try {
            activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), FILE_CHOOSER_REQUEST_CODE);
        } catch (Exception e) {
            // No app can pick a file: the page gets an empty answer.
            e.printStackTrace();
            onActivityResult(FILE_CHOOSER_REQUEST_CODE, Activity.RESULT_CANCELED, null);
        }
    }

    /**
     * Hands the picked file (or nothing, when cancelled) to the page that asked for it. Other
     * request codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_REQUEST_CODE) {
            return;
        }
        Uri result = (intent == null || resultCode != Activity.RESULT_OK) ? null : intent.getData();
        if (mUploadMessage5 != null) {
            mUploadMessage5.onReceiveValue(result == null ? null : new Uri[]{result});
            mUploadMessage5 = null;
        }
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }
}

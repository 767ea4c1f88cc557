/*
 * Shows a centered dialog with a title and an HTML contract rendered in a WebView, plus cancel and
 * ok buttons; ok notifies SigingContractListener before closing. Callers set the HTML and title
 * through initData, set the listener, then call showDialog. initData4 reads those fields, and the
 * SSL error prompt is built on the context saved by showDialog. Views are looked up by hand in
 * createView rather than injected. The isShow flag, set in showDialog and cleared in dismiss and
 * onDismiss, stops duplicate show and dismiss calls.
 */
package com.business.zhi20.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.base.BaseDialog;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;

public class SigningContractDialog extends BaseDialog implements View.OnClickListener {

    private boolean isShow;
    private Context context;
    private final String TAG = "SigningContractDialog";
    private  WebView webView;
    private String noticeHtml;
    private String name;
    private TextView titleTv;
    private TextView tvCancle;
    private TextView tvOk;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the view references found here because initData4 configures them after the layout
        // is inflated.
        View view=inflater.inflate(R.layout.dialog_signing_contract_layout, container, false);
        titleTv = (TextView) view.findViewById(R.id.tv_contract_title);
        webView = (WebView) view.findViewById(R.id.webView);
        tvCancle = (TextView) view.findViewById(R.id.tv_cancel);
        tvOk= (TextView) view.findViewById(R.id.tv_ok);

        return view;
    }


    @Override
    public void dismiss() {
        if (isShow) {
            super.dismiss();
            isShow = false;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the flag here, and not only in dismiss, also covers closing by back key or
        // outside touch, which reach onDismiss.
        isShow = false;
    }

    public void showDialog(Context context, FragmentManager fm) {
        this.context = context;
        if (!isShow) {
            show(fm, TAG);
            isShow = true;
        }
    }

    @Override
    protected void initData4(Bundle savedInstanceState) {
        titleTv.setText(""+name);
        // setMixedContentMode exists only from Lollipop, so older versions keep the default
        // mixed-content behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    // Network images are unblocked once loading reports full progress.
                    settings.setBlockNetworkImage(false);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Built on the context from showDialog, so showDialog must be the entry point
                // before any page loads.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                String message = "SSL Certificate error.";
                // Unknown error codes keep the generic message; each known code replaces it with a
                // specific one.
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
                        // Both buttons and the back key cancel the handler, so after any SSL error
                        // the page is not loaded.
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
                        // Only the key-up of back is handled, so the cancel runs once per press.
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
                // Loads followed links inside this WebView and returns true, so no other app takes
                // over the URL.
                view.loadUrl(url);
                return true;
            }
        });
        // The string from initData is rendered as HTML markup rather than fetched as a URL, even
        // though its parameter is named link.
        webView.loadDataWithBaseURL(null, noticeHtml, "text/html", "utf-8", null);
        tvCancle.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }
    public void initData(String link ,String title){
        // Only stored here; it takes effect when initData4 runs, so call this before showDialog.
        this.noticeHtml=link;
        this.name=title;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                if(sigingContractListener!=null){
                    sigingContractListener.siging();
                }
                // Dismisses whether or not a listener is registered.
                dismiss();
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.base_dialog_stytle);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        this.dialog = dialog;
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = this.dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // 87% of the screen width and 60% of its height, e.g. a 1080 by 1920 px screen gives 939
        // by 1152.
        dialogWindow.setLayout((int) (Util.getScreenWidth(App.INSTANCE) * 0.87), (int)(Util.getScreenHeight(App.INSTANCE)*0.6));
    }
    public interface SigingContractListener{
        void siging();
    }
    private SigingContractListener sigingContractListener;

    public void setSigingContractListener(SigingContractListener sigingContractListener) {
        this.sigingContractListener = sigingContractListener;
    }
}

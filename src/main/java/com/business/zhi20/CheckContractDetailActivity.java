/*
 * Shows a local PDF contract file in a PDFView. The file arrives as the "outfile" Serializable
 * extra, and the title arrives as the "title" extra. The file is loaded only when it exists on
 * disk, and each page change toasts the current page and the page count.
 */
package com.business.zhi20;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.util.Util;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;

public class CheckContractDetailActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.pdfview)
    PDFView pdfView;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_check_contract_detail);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        // Requires the "outfile" extra to hold a File; without it this is null and the exists()
        // call below throws.
        File outFile = (File) getIntent().getSerializableExtra("outfile");
        String name = getIntent().getStringExtra("title");
        titleView.setText(name);

        // When the file is gone, nothing is loaded and the PDF view stays empty, with no message
        // shown.
        if (outFile.exists()) {
            // Starts at page 1, scrolls vertically, hides the minimap and renders annotations.
            pdfView.fromFile(outFile)
                    .defaultPage(1)
                    .swipeVertical(true)
                    .showMinimap(false)
                    .onPageChange(new OnPageChangeListener() {
                        @Override
                        public void onPageChanged(int currentpage, int pagecount) {
                            // Shows both numbers as the listener receives them, for example 2 and
                            // 5 give "2/5".
                            Util.showTextToast(CheckContractDetailActivity.this, (currentpage) + "/" + (pagecount));
                        }
                    })
                    .enableAnnotationRendering(true)// 渲染注释
                    .load();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public void showSuccess(String successMessage) {

    }


    /**
     * The only click target here is the back area, and it closes the screen.
     */
    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        finish();
    }
}

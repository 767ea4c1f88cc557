/*
 * Confirms shipping or restocking of materials by showing a blocking dialog that sends the user to
 * set a payment password. The title comes from the "title" extra. The dialog is raised from
 * initData22 and again from each onResume, and the isShowing guard keeps a second copy from
 * stacking. Closing the dialog any way other than its confirm button finishes the screen. A
 * RESULT_OK from the password screen is passed back to the caller.
 */
package com.business.zhi20;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.business.zhi20.base.BaseActivity;

/**
 * 物料确定发货，确认进货
 */
public class MaterialConfirmBookingGoodsActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Holds the most recent dialog so showSetPayPasswordDialog can skip building another one while
     * it is still visible.
     */
    private AlertDialog mConfirmDialog;


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_material_confirm_booking);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to this activity's views.
        ButterKnife.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from SetPaymentPwdActivity without RESULT_OK lands here, and the dialog is
        // shown again because the previous one was already dismissed.
        showSetPayPasswordDialog();
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        String type = getIntent().getStringExtra("title");
        // Only the two known extra values set a title; any other value, or a missing extra, leaves
        // the title unchanged.
        if (TextUtils.equals("发货", type)) {
            tvTitle.setText("确认发货");
        } else if (TextUtils.equals("进货", type)) {
            tvTitle.setText("确认进货");
        }
        showSetPayPasswordDialog();

    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any RESULT_OK result closes this screen and reports
        // RESULT_OK to the caller.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public void showSetPayPasswordDialog() {
        if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
            return;
        }
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        mConfirmDialog = alertDialog;
        View view = View.inflate(this, R.layout.dialog_order2, null);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setView(view);
        alertDialog.show();

        /**根据屏幕缩放对话框大小*/
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        // The window attributes are read after show(), so the size applies to the visible dialog.
        // Example: a 1920-pixel-high display gives a height of (int)(1920 × 0.35) = 672.
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.height = (int) (display.getHeight() * 0.35);          //设置高度
        lp.width = display.getWidth() * 1;          //设置宽度
        alertDialog.getWindow().setAttributes(lp);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MaterialConfirmBookingGoodsActivity.this, SetPaymentPwdActivity.class);
                startActivityForResult(intent, 1);
                // The dismiss listener is cleared first so this screen stays to receive the result.
                alertDialog.setOnDismissListener(null);
                alertDialog.dismiss();

            }
        });
        // This overrides the false set before show(), so touching outside cancels the dialog and,
        // through the dismiss listener below, finishes the activity.
        alertDialog.setCanceledOnTouchOutside(true);
        // Back, outside touch or any other dismissal finishes the screen; only the confirm button
        // removes this listener before dismissing.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }
}

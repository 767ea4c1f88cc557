/*
 * Shows a ticket-count dialog in one of two modes chosen by isType: 1 is transfer, and any other
 * value is cancel-transfer, which changes the title, the input hint and whether the notice view
 * shows. The caller supplies the texts, the mode and the full count with setViewData, and the
 * callback with setTransferTicketCallBack, then opens the dialog with showDialog. initData4 copies
 * those fields into the views. Cancel reports (0, "") and OK reports (1, entered count) to the
 * callback and then closes the dialog. The isShow flag stops showDialog and dismiss from acting
 * twice, and onDismiss clears it when the dialog closes some other way.
 */
package com.business.zhi20.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.business.zhi20.R;
import com.business.zhi20.base.BaseDialog;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;

public class TransferTicketDialog extends BaseDialog implements View.OnClickListener {

    @InjectView(R.id.tv_transfer_ticket)
    TextView tvTransferTicket;
    @InjectView(R.id.edit_info)
    EditText editInfo;
    @InjectView(R.id.tv_ticket_title)
    TextView tvTicketTitle;
    @InjectView(R.id.tv_ticket_numbers)
    TextView tvTicketNumbers;
    @InjectView(R.id.tv_all_tickets)
    TextView tvAllTickets;
    @InjectView(R.id.tv_transfer_know)
    TextView tvTransferKnow;
    @InjectView(R.id.tv_cancel)
    TextView tvCancel;
    @InjectView(R.id.tv_ok)
    TextView tvOk;
    private static final String TAG = "TransferTicketDialog";
    /**
     * True from showDialog until the dialog closes; stops the fragment being added twice under the
     * same tag, or dismissed while not shown.
     */
    private boolean isShow;
    private TransferTicketCallBack transferTicketCallBack;
    private Context context;
    private String titleStr;
    private String numberStr;
    /**
     * 1 selects transfer mode; every other value selects cancel-transfer mode.
     */
    private int isType;
    /**
     * The number the all-tickets button writes into the input.
     */
    private int count;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_transfer_ticket_layout, container, false);
    }

    @Override
    public void dismiss() {
        // Calls super.dismiss only while the dialog is marked shown, so a second call does
        // nothing.
        if (isShow) {
            super.dismiss();
            isShow = false;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // An outside touch closes the dialog without going through dismiss(), so the flag is also
        // cleared here, letting showDialog open it again.
        isShow = false;
    }

    @Override
    protected void initData4(Bundle savedInstanceState) {
        // Reads the fields set by setViewData; values set after this runs do not reach the views.
        tvTicketTitle.setText(titleStr);
        tvTicketNumbers.setText(numberStr);
        if (isType == 1) {
            tvTransferKnow.setVisibility(View.VISIBLE);
        } else {
            tvTransferKnow.setVisibility(View.GONE);
        }
        tvAllTickets.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        if (isType == 1) {
            tvTransferTicket.setText("门票转让");
            editInfo.setHint("请输入所要转让的门票数量");
        } else {
            tvTransferTicket.setText("取消转让");
            editInfo.setHint("请输入所要取消转让的门票数量");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:

                // With no callback set, the cancel button does nothing and the dialog stays open.
                if (transferTicketCallBack != null) {
                    transferTicketCallBack.post(0, "");
                    dismiss();
                }
                break;
            case R.id.tv_ok:
                if (transferTicketCallBack != null) {
                    // Trimmed input that is empty or exactly "0" gets a toast and the dialog stays
                    // open. Otherwise the trimmed text is passed on, so " 3 " is sent as "3", and
                    // any further checking is left to the callback.
                    if (TextUtils.equals("0", editInfo.getText().toString().trim()) || TextUtils.isEmpty(editInfo.getText().toString().trim())) {
                        Util.showTextToast(App.INSTANCE, "门票数量不能为0");
                    } else {
                        transferTicketCallBack.post(1, editInfo.getText().toString().trim());
                        dismiss();
                    }
                }
                break;
            case R.id.tv_all_tickets:
                // Fills the input with the stored count (count 12 gives "12") but does not submit
                // it.
                editInfo.setText(count + "");
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style must be set before super.onCreateDialog, because that call builds the dialog
        // with this theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.base_dialog_stytle);

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Kept in the base-class field so onStart can reach the window.
        this.dialog = dialog;
        dialog.setCanceledOnTouchOutside(true);
        // The title feature must be requested before the dialog gets its content view, which
        // DialogFragment sets after this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.shape_btn16);
        window.setDimAmount(0.3f);
        window.setGravity(Gravity.CENTER);
        // Width is 85% of the screen, e.g. 1080 px gives 918 px; height follows the content. Uses
        // the context the fragment is attached to.
        window.setLayout((int) (Util.getScreenWidth(getContext()) * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setTransferTicketCallBack(TransferTicketCallBack transferTicketCallBack) {
        this.transferTicketCallBack = transferTicketCallBack;
    }

    public void showDialog(Context context, FragmentManager manager) {
        this.context = context;
        if (!isShow) {
            show(manager, TAG);
            isShow = true;
        }
    }

    /**
     * Call this before showDialog so initData4 finds the values; count is what the all-tickets
     * button fills in.
     */
    public void setViewData(String titleStr, String numberStr, int isType, int count) {
        this.titleStr = titleStr;
        this.numberStr = numberStr;
        this.isType = isType;
        this.count = count;
    }

    /**
     * type is 0 for cancel, with an empty count, or 1 for OK, with the trimmed input text.
     */
    public interface TransferTicketCallBack {
        void post(int type, String count);
    }
}

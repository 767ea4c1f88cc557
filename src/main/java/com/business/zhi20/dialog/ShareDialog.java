/*
 * Presents a bottom sheet that lists two share targets in a horizontal RecyclerView, and reports
 * through FinishActivityListener whether the tapped target is the last one in the list. initData4
 * builds the fixed list, wires the adapter and routes its item clicks back to this dialog, and
 * adds spacing between items. onItemClick notifies the listener and then dismisses. The isShow
 * flag is shared by showDialog, dismiss and onCancel, so duplicate show and dismiss calls are
 * ignored.
 */
package com.business.zhi20.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.InjectView;

import com.business.zhi20.R;
import com.business.zhi20.adapter.ShareAdapter;
import com.business.zhi20.base.BaseDialog;
import com.business.zhi20.bean.ShareTypeInfo;
import com.business.zhi20.listener.OnItemClickListener;
import com.business.zhi20.util.Util;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends BaseDialog implements OnItemClickListener{
    /**
     * True between showDialog and a later dismiss or cancel.
     */
    private boolean isShow;

    @InjectView(R.id.rlv_dialog_share)
    RecyclerView rlvShare;
    private Context context;
    private static final String TAG = "ShareDialog";
    private List<ShareTypeInfo> shareListData;
    private LinearLayoutManager layoutManager;
    private ShareAdapter shareAdapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_share, container, false);
    }

    @Override
    public void dismiss() {
        if (isShow) {
            super.dismiss();
            isShow = false;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling bypasses dismiss, so the flag is reset here.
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
        // The order of entries matters, because onItemClick treats the last entry as the moments
        // target.
        shareListData = new ArrayList<>();
        shareListData.add(new ShareTypeInfo("微信好友", R.mipmap.share_weixin));
        shareListData.add(new ShareTypeInfo("朋友圈", R.mipmap.share_weixin_p));
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        shareAdapter = new ShareAdapter(getActivity());
        rlvShare.setLayoutManager(layoutManager);
        rlvShare.setAdapter(shareAdapter);
        shareAdapter.setData(shareListData);
        shareAdapter.setOnItemClickListener(this);
        // 50 dp converted to pixels becomes the left gap of every item after the first.
        rlvShare.addItemDecoration(new SpaceItemDecoration(Util.dip2px(getActivity(), 50.0f)));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_share_stytle);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        this.dialog = dialog;
        // Outside touches cancel the sheet, which resets isShow through onCancel.
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去除自带的标题
        return dialog;
    }

    @Override
    public void onItemClick(int position) {
        // With the two entries above, position 1 equals size 2 minus 1 and gives
        // onShareTarget(true); position 0 gives false.
        if (position == shareListData.size() - 1) {
            if (null != finishActivityListener) {
                finishActivityListener.onShareTarget(true);
            }
        } else {
            if (null != finishActivityListener) {
                finishActivityListener.onShareTarget(false);
            }
        }
        // Runs whether or not a listener is set, so any tap closes the sheet.
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = this.dialog.getWindow();
        // Full width at the bottom edge, with the height wrapping the list and window animations
        // taken from the dialogstyle resource.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }


    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Leaving the first child's offset at zero keeps the row flush with the start, so gaps
            // appear only between items.
            if (parent.getChildPosition(view) != 0) {
                outRect.left = space;
            }
        }
    }

    public interface FinishActivityListener{
        void onShareTarget(boolean isMoments);
    }

    private FinishActivityListener finishActivityListener;

    public void setFinishActivityListener(FinishActivityListener finishActivityListener) {
        this.finishActivityListener = finishActivityListener;
    }
}

/*
 * Shows a prize message with its first number rendered larger and in blue. A commit button reports
 * choice 1, and a close icon just dismisses. initData4 reads the text stored by setData, so
 * setData must run before the content is bound. It turns that text into HTML through
 * highlightNumberHtml and attaches the click listeners. The isShow flag is set by showDialog and
 * cleared by dismiss and onDismiss, so a second showDialog while shown does nothing. The window is
 * centered and 85% of the screen width measured from the application instance.
 */
package com.business.zhi20.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.business.zhi20.R;
import com.business.zhi20.base.BaseDialog;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 中奖弹窗
 */
public class LuckyDrawDialog extends BaseDialog implements View.OnClickListener {

    private final String TAG = "LuckyDrawDialog";
    private Context context;
    private boolean isShow;
    private String content;
    @InjectView(R.id.tv_lucky_draw)
    TextView tvLuckyDraw;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;

    private LuckyDrawCallBack luckyDrawCallBack;
    private ImageView imgClose;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_lucky_draw_layout, container, false);
        // The close icon has no injected field, so it is found here on the inflated view and used
        // later in initData4.
        imgClose = view.findViewById(R.id.img_close);
        return view;
    }

    @Override
    protected void initData4(Bundle savedInstanceState) {

        // A null or empty content gives an empty string, which leaves the text view blank.
        tvLuckyDraw.setText(Html.fromHtml(highlightNumberHtml(content)));
        tvCommit.setOnClickListener(this);
        imgClose.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        if (isShow) {
            super.dismiss();
            isShow = false;
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.base_dialog_stytle);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        this.dialog = dialog;
        //是否点击空白处消失
        this.dialog.setCanceledOnTouchOutside(true);
        return this.dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.shape_dialog_common_cancel);//设置背景
        window.setGravity(Gravity.CENTER);
        // Width is 85% of the screen width read through App.INSTANCE, e.g. 1080 px gives 918 px.
        window.setLayout((int) (Util.getScreenWidth(App.INSTANCE) * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置宽高
    }


    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Clearing the flag here covers every dismissal path, including a touch outside, so
        // showDialog can show the dialog again.
        super.onDismiss(dialogInterface);
        isShow = false;
    }

    public void showDialog(Context context, FragmentManager manager) {
        this.context = context;
        if (!isShow) {
            this.show(manager, TAG);
            isShow = true;
        }
    }

    public void setData(String data) {
        this.content = data;
    }

    /**
     * Returns only the first run of digits, e.g. "3 of 12" gives "3", or an empty string when
     * there is none.
     */
    public static String getNumbers(String content) {
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            return matcher.group(0);
        }
        return "";
    }

    /**
     * 得到更改字符串的代码
     */
    public String highlightNumberHtml(String str) {
        String strResult = "";
        if (!TextUtils.isEmpty(str)) {
            String numberStr = getNumbers(str);
            // For "won 20 coins" the split gives "won " and " coins". A number at the very end
            // leaves a trailing empty piece, because the negative limit keeps it.
            String[] split = str.split(numberStr, -1);
            for (int i = 0; i < split.length; i++) {
                if (i < split.length - 1) {
                    // Every piece but the last is followed by the number, which is styled blue and
                    // enlarged twice for Html.fromHtml.
                    strResult += split[i] + "<font color='" + "#4567EB" + "' size='50'><big><big>" + numberStr + "</big></big></font>";
                } else {
                    strResult += split[i];
                }
            }
        }
        return strResult;
    }

    @Override
    public void onClick(View v) {
        // Commit notifies the callback before dismissing; the close icon dismisses without
        // notifying.
        switch (v.getId()){
            case R.id.tv_commit :
                if (luckyDrawCallBack != null){
                    luckyDrawCallBack.onChoice(1);
                    dismiss();
                }
                break;
            case R.id.img_close:
                dismiss();
                break;
        }
    }

    public interface LuckyDrawCallBack {
        void onChoice(int type);
    }

    /**
     * Replaces any earlier callback.
     */
    public void setLuckyDrawCallBack(LuckyDrawCallBack luckyDrawCallBack) {
        this.luckyDrawCallBack = luckyDrawCallBack;
    }
}

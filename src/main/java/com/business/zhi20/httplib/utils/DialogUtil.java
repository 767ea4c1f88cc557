/*
 * Shows the dialog_order layout in an AlertDialog that closes on an outside touch, sized to the
 * full screen width and 35% of its height. Both buttons only dismiss the dialog, and anchor is not
 * read.
 */
package com.business.zhi20.httplib.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.business.zhi20.R;

public class DialogUtil {
    public static void tipClick(View anchor, Context context) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.dialog_order, null);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        dialog.setCanceledOnTouchOutside(true);//设置点击外部后关闭提示框
        dialog.setView(view);
        // The size is set after show(), once the dialog's window exists, and replaces the default
        // wrap sizing.
        dialog.show();
        //------使得Android对话框自动适应大小
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display d = windowManager.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Example: a 1920-pixel-high display gives a 672-pixel-high dialog, with the cast
        // truncating toward zero.
        params.height = (int) (d.getHeight() * 0.35); //对话框高度设置为屏幕高度的35%
        params.width = d.getWidth() * 1;  //对话框宽度设置为屏幕宽度
        dialog.getWindow().setAttributes(params);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}

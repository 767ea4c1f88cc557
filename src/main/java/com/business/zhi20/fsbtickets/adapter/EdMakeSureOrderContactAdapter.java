/*
 * Binds a list of labelled, editable fields and reports edits through EventBus. Each row shows its
 * field's label and value, and the name and phone keys get text and phone keyboards. When the user
 * presses Done or finishes composing, an EdMakeSureOrderContactEvent carrying the trimmed text and
 * the field's key is posted for a subscriber to apply.
 */
package com.business.zhi20.fsbtickets.adapter;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.eventbus.EdMakeSureOrderContactEvent;
import com.business.zhi20.httplib.bean.EdTicketConfirmListInfo;
import com.business.zhi20.widget.customview.TextEditTextView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EdMakeSureOrderContactAdapter extends CommonAdapter<EdTicketConfirmListInfo.DataBean.ExtendBean> {

    public EdMakeSureOrderContactAdapter(Context context, int layoutID, List<EdTicketConfirmListInfo.DataBean.ExtendBean> datas) {
        super(context, layoutID, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final EdTicketConfirmListInfo.DataBean.ExtendBean item, final int position) {

        holder.setText(R.id.tv_title, item.getText());
        final TextEditTextView editText = (TextEditTextView) holder.getView(R.id.et_values);

        // The value is set before the key check, so keys other than name and phone still show
        // their value with the layout's own input type.
        holder.setText(R.id.et_values, item.getValue());
        if (TextUtils.equals("name", item.getKey())) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            holder.setText(R.id.et_values, item.getValue());
        } else if (TextUtils.equals("phone", item.getKey())) {
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
            holder.setText(R.id.et_values, item.getValue());
        }
        ((TextEditTextView) holder.getView(R.id.et_values)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        // The key is read from mDatas at the position captured at bind time, so
                        // the event names the field this row was bound to.
                        EventBus.getDefault().post(new EdMakeSureOrderContactEvent(editText.getText().toString().trim(), mDatas.get(position).getKey()));
                        break;
                }
                // Returning false lets the default Done handling still run after the event is
                // posted.
                return false;
            }
        });
        ((TextEditTextView) holder.getView(R.id.et_values)).setOnFinishComposingListener(new TextEditTextView.OnFinishComposingListener() {
            @Override
            public void finishComposing() {
                EventBus.getDefault().post(new EdMakeSureOrderContactEvent(editText.getText().toString().trim(), mDatas.get(position).getKey()));
            }
        });
    }

}

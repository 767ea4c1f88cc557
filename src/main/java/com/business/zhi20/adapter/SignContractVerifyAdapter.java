/*
 * Renders a list of form fields. Each row shows the field's name as a label, then either a text
 * input or a selector, chosen by the field's type code. setData keeps the caller's list and
 * refreshes every row, and onBindViewHolder gives each holder the current click listener and its
 * field bean. Text typed into an input is written straight back into the bean at the holder's
 * adapter position, so the caller's list holds the entered values and rebinding shows them again.
 * Selector rows that have options report their position through OnItemClickListener and leave
 * choosing a value to that listener.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.SignContractVeInfo;
import com.business.zhi20.listener.OnItemClickListener;

import java.util.List;

public class SignContractVerifyAdapter extends RecyclerView.Adapter<SignContractVerifyAdapter.SignCVViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<SignContractVeInfo.ListBean.FieldListBean> listBeanList;
    private OnItemClickListener onItemClickListener;

    public SignContractVerifyAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override public int getItemCount() {
        // Until setData is called the list is null, so the adapter reports no rows and nothing is
        // bound.
        return listBeanList != null ? listBeanList.size() : 0;
    }

    @Override
    public void onBindViewHolder(SignCVViewHolder holder, int position) {
        SignContractVeInfo.ListBean.FieldListBean fieldListBean = listBeanList.get(position);
        // Assigned on every bind, so a listener set after rows were created takes effect the next
        // time those rows are bound.
        holder.mOnItemClickListener = onItemClickListener;
        holder.setData(fieldListBean);
    }

    @Override
    public SignCVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.rlv_sign_contract_info_item_layout, parent, false);
        return new SignCVViewHolder(itemView);
    }

    /**
     * 绑定数据
     */
    public void setData(List<SignContractVeInfo.ListBean.FieldListBean> listBeanList) {
        // The list is kept by reference. The text watchers below change its beans in place, so the
        // caller can read entered values from its own list.
        this.listBeanList = listBeanList;
        notifyDataSetChanged();
    }

    /**
     * 设置条目点击监听
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class SignCVViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private EditText etName;
        private TextView tvSelect;
        private RelativeLayout rlvSelectContent;
        private LinearLayout llvContent;
        private OnItemClickListener mOnItemClickListener;
        private TextWatcher mTextWatcher;

        public SignCVViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            etName = (EditText) itemView.findViewById(R.id.et_name);
            tvSelect = (TextView) itemView.findViewById(R.id.tv_select);
            rlvSelectContent = (RelativeLayout) itemView.findViewById(R.id.rlt_select_content);
            llvContent = (LinearLayout) itemView.findViewById(R.id.rlt_content);
        }

        public void setData(SignContractVeInfo.ListBean.FieldListBean fieldListBean) {
            tvName.setText(fieldListBean.getName()+":");
            // Detaches the watcher added at this view's earlier binding, so a recycled EditText
            // never keeps more than one watcher writing into the list.
            if (mTextWatcher != null) {
                etName.removeTextChangedListener(mTextWatcher);
            }
            // Clears a click handler left by an earlier selector binding; only selector rows with
            // options get one again below.
            llvContent.setOnClickListener(null);
            // A missing or empty type code is treated as a text box. Type codes other than
            // TEXT_BOX and SELECTOR match neither branch, so those views keep the visibility and
            // text from their previous binding.
            if (TextUtils.equals("TEXT_BOX", fieldListBean.getType_code()) || TextUtils.isEmpty(fieldListBean.getType_code())) {
                etName.setVisibility(View.VISIBLE);
                rlvSelectContent.setVisibility(View.GONE);
                etName.setHint("请输入...");
                // Reads the stored value back so text typed before the row scrolled away
                // reappears. An empty value sets blank text, which clears input left over from the
                // row this view showed before.
                if (!TextUtils.isEmpty(listBeanList.get(getAdapterPosition()).getValues())){
                    etName.setText(listBeanList.get(getAdapterPosition()).getValues());
                }else {
                    etName.setText("");
                }
                mTextWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        // Looks up the bean by the holder's adapter position at the moment of
                        // typing and stores the whole current text on each change, e.g. typing
                        // "ab" stores "a" and then "ab".
                        listBeanList.get(getAdapterPosition()).setValues(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                etName.addTextChangedListener(mTextWatcher);
            } else if (TextUtils.equals("SELECTOR", fieldListBean.getType_code())) {
                rlvSelectContent.setVisibility(View.VISIBLE);
                etName.setVisibility(View.GONE);
                // With no value yet the row shows a grey prompt built from the field name; once a
                // value is set it is shown in darker text. This text changes only when the bean's
                // value is changed elsewhere and the row is bound again.
                if (TextUtils.isEmpty(fieldListBean.getValues())){
                    tvSelect.setText("请选择"+fieldListBean.getName());
                    tvSelect.setTextColor(Color.parseColor("#999999"));
                }else {
                    tvSelect.setText(fieldListBean.getValues());
                    tvSelect.setTextColor(Color.parseColor("#333333"));
                }

                List<String> type_value = fieldListBean.getType_value();
                // Only fields with at least one option are clickable. The listener is read when
                // the row is tapped, not when it is bound, and receives the adapter position.
                if (type_value != null && type_value.size() > 0) {
                    llvContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onItemClick(getAdapterPosition());
                            }
                        }
                    });
                }
            }
        }
    }
}

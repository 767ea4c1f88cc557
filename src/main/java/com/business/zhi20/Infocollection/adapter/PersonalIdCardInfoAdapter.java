/*
 * Shows a RecyclerView of form rows for personal, company and bank details, one row per
 * InfoMyCertificateBean, and keeps what the user types inside those beans. The host passes the
 * list through setData and a click listener through setOnItemClickListener. onBindViewHolder
 * copies the listener into each holder and asks the holder to bind the row at that position. From
 * the bean's key, the holder picks a title, hint and icon, and decides whether the input accepts
 * typing. It copies the bean's value into the input, and on edits it writes the trimmed text back
 * into the same bean, so mData also serves as the form's state. Inputs and taps are locked while
 * the shared Constants.infoNewAreaBeanS reports an is_check of 2.
 */
package com.business.zhi20.Infocollection.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.bean.InfoMyCertificateBean;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Every row is inflated from one layout that holds two title-and-input rows plus a separate
 * address input. Binding shows the part a key needs and hides the rest.
 */
public class PersonalIdCardInfoAdapter extends RecyclerView.Adapter<PersonalIdCardInfoAdapter.PersonalInfoIdCardViewHolder> {
    /**
     * After setData this field refers to the caller's list object itself, and the holders' text
     * watchers write into its beans directly.
     */
    private List<InfoMyCertificateBean> mData = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Stored here and handed to each holder on bind, so a listener set after binding reaches a
     * holder only when that holder is bound again.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * The inflater is taken from this context once and reused for every row created in
     * onCreateViewHolder.
     */
    public PersonalIdCardInfoAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        // A null list passed to setData shows as zero rows instead of throwing.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public void onBindViewHolder(PersonalInfoIdCardViewHolder holder, int position) {
        // Copied on every bind because the holder's click listeners read the holder's own field,
        // not the adapter's.
        holder.mOnItemClickListener = onItemClickListener;
        // The holder reads the key and value from mData again, at its own adapter position.
        holder.setData(mData.get(position));
    }

    @Override
    public PersonalInfoIdCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false, so RecyclerView adds the view to the parent itself while the
        // inflater still takes layout params from the parent.
        return new PersonalInfoIdCardViewHolder(layoutInflater.inflate(R.layout.info_rlv_item_personal_id_card_info_layout,
                parent,
                false));
    }

    /**
     * Replaces the whole list and rebinds every visible row, since notifyDataSetChanged gives
     * RecyclerView no finer information about what changed.
     */
    public void setData(List<InfoMyCertificateBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * An inner, non-static class, so the binding code and the watchers reach the adapter's current
     * mData directly.
     */
    public class PersonalInfoIdCardViewHolder extends RecyclerView.ViewHolder {
        private TextView tvUserTitle;
        private TextView tv_user_title1;
        private ImageView ivInto;
        private EditText editText;
        private View view;
        private EditText ed_editor;
        private EditText ed_editor1;
        /**
         * Set by onBindViewHolder before setData runs, so the click listeners created in setData
         * see the current listener.
         */
        private OnItemClickListener mOnItemClickListener;
        private RelativeLayout rltUserInfo;
        private RelativeLayout rltUserInfo1;
        /**
         * Guards the three TextWatchers below. Without it, each rebind of a recycled holder would
         * stack another watcher, and one keystroke would write the bean several times.
         */
        private boolean watchersAdded;

        public PersonalInfoIdCardViewHolder(View itemView) {
            super(itemView);

            rltUserInfo = itemView.findViewById(R.id.rlt_user_info);
            rltUserInfo1 = itemView.findViewById(R.id.rlt_user_info1);
            tvUserTitle = itemView.findViewById(R.id.tv_user_title);
            tv_user_title1 = itemView.findViewById(R.id.tv_user_title1);
            ivInto = itemView.findViewById(R.id.iv_into);
            editText = itemView.findViewById(R.id.ed_contact_address);

            view = itemView.findViewById(R.id.view_line);
            ed_editor = itemView.findViewById(R.id.ed_editor);
            ed_editor1 = itemView.findViewById(R.id.ed_editor1);
        }

        public void setData(InfoMyCertificateBean bean) {
            // The key is read from mData at getAdapterPosition() and selects one branch below. A
            // key that matches no branch leaves every view as this recycled holder's last bind set
            // it.
            final String key = mData.get(getAdapterPosition()).getKey();

            // Typed rows such as this one show the first title row, hide the arrow and the
            // divider, and make ed_editor focusable so the keyboard can open in it.
            if ("name".equals(key)) {//真实姓名
                ivInto.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                rltUserInfo.setVisibility(View.VISIBLE);
                rltUserInfo1.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                tvUserTitle.setText("真实姓名");
                ed_editor.setHint("请输入真实姓名");
                ed_editor.setCursorVisible(true);   //设置输入框中的光标可见
                ed_editor.setFocusable(true);       //可获得焦点
                ed_editor.setFocusableInTouchMode(true);

            } else if ("sex".equals(key)) {//性别
                // Picker rows such as this one show the arrow and make ed_editor unfocusable with
                // no cursor. A tap then does not start typing and reaches the click listeners set
                // at the end of this method, which report the position to the host.
                ivInto.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
                rltUserInfo.setVisibility(View.VISIBLE);
                rltUserInfo1.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);


                tvUserTitle.setText("性别");
                ed_editor.setHint("请选择性别");
                ed_editor.setCursorVisible(false);   //设置输入框中的光标不可见
                ed_editor.setFocusable(false);       //无焦点
                ed_editor.setFocusableInTouchMode(false);
            } else if ("num".equals(key)) {//身份证号码
                ivInto.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                rltUserInfo.setVisibility(View.VISIBLE);
                rltUserInfo1.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                tvUserTitle.setText("身份证号码");
                ed_editor.setHint("请输入身份证号码");
                ed_editor.setCursorVisible(true);   //设置输入框中的光标可见
                ed_editor.setFocusable(true);       //可获得焦点
                ed_editor.setFocusableInTouchMode(true);
            } else if ("address".equals(key)) {//身份证地址
                ivInto.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                rltUserInfo.setVisibility(View.VISIBLE);
                rltUserInfo1.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                tvUserTitle.setText("身份证地址");
                ed_editor.setHint("请输入身份证地址");
                ed_editor.setCursorVisible(true);   //设置输入框中的光标可见
                ed_editor.setFocusable(true);       //可获得焦点
                ed_editor.setFocusableInTouchMode(true);
            } else if ("issue".equals(key)) {//发证机关
                ivInto.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                rltUserInfo.setVisibility(View.VISIBLE);
                rltUserInfo1.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                tvUserTitle.setText("发证机关");
                ed_editor.setHint("请输入发证机关");
                ed_editor.setCursorVisible(true);   //设置输入框中的光标可见
                ed_editor.setFocusable(true);       //可获得焦点
                ed_editor.setFocusableInTouchMode(true);
            } else if ("id_card_date".equals(key)) {//有效期限
                // Uses the same picker setup as the sex row. The text it shows still comes from
                // the bean's value, copied in further down.
                ivInto.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
                rltUserInfo.setVisibility(View.VISIBLE);
                rltUserInfo1.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                tvUserTitle.setText("有效期限");
                ed_editor.setHint("请输入有效期限");
                ed_editor.setCursorVisible(false);   //设置输入框中的光标不可见
                ed_editor.setFocusable(false);       //无焦点
                ed_editor.setFocusableInTouchMode(false);
            } else if ("accountName".equals(key)) {//账户名称
                // Also a picker row, and the only key whose arrow is replaced by a different icon
                // further down.
                ivInto.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
                rltUserInfo.setVisibility(View.VISIBLE);
                rltUserInfo1.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                tvUserTitle.setText("账户名称");
                ed_editor.setHint("请输入账户名称");
                ed_editor.setCursorVisible(false);   //设置输入框中的光标不可见
                ed_editor.setFocusable(false);       //无焦点
                ed_editor.setFocusableInTouchMode(false);
            } else if ("card_num".equals(key)) {//银行卡账户
                ivInto.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                rltUserInfo.setVisibility(View.VISIBLE);
                rltUserInfo1.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                tvUserTitle.setText("银行卡账户");
                ed_editor.setHint("请输入银行卡账户");
                ed_editor.setCursorVisible(true);   //设置输入框中的光标可见
                ed_editor.setFocusable(true);       //可获得焦点
                ed_editor.setFocusableInTouchMode(true);
            } else if ("openAccountBanck".equals(key)) {//开户银行
                // Picker rows for bank and address choices also show the view_line divider under
                // the row.
                ivInto.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                rltUserInfo.setVisibility(View.VISIBLE);
                rltUserInfo1.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                tvUserTitle.setText("开户银行");
                ed_editor.setHint("请选择开户银行");
                ed_editor.setCursorVisible(false);   //设置输入框中的光标不可见
                ed_editor.setFocusable(false);       //无焦点
                ed_editor.setFocusableInTouchMode(false);
            } else if ("openAccountAddress".equals(key)) {//开户地址
                ivInto.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                rltUserInfo.setVisibility(View.VISIBLE);
                rltUserInfo1.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                tvUserTitle.setText("开户地址");
                ed_editor.setHint("请选择开户地址");
                ed_editor.setCursorVisible(false);   //设置输入框中的光标不可见
                ed_editor.setFocusable(false);       //无焦点
                ed_editor.setFocusableInTouchMode(false);
            } else if ("userAddress".equals(key)) {//常用通讯地址
                ivInto.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                rltUserInfo.setVisibility(View.VISIBLE);
                rltUserInfo1.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                tvUserTitle.setText("常用通讯地址");
                ed_editor.setHint("请选择常用通讯地址");
                ed_editor.setCursorVisible(false);   //设置输入框中的光标不可见
                ed_editor.setFocusable(false);       //无焦点
                ed_editor.setFocusableInTouchMode(false);
            } else if ("contact_address".equals(key)) {//详细地址
                // This is the only key that hides both title rows and shows the separate editText.
                // ivInto's visibility is not changed in this branch.
                view.setVisibility(View.GONE);
                rltUserInfo.setVisibility(View.GONE);
                rltUserInfo1.setVisibility(View.GONE);
                editText.setVisibility(View.VISIBLE);
                // A String value is shown unless it is empty; an empty one clears the text and
                // shows the address hint. For example, "" gives the hint, while "Room 3" is shown
                // as is.
                if (mData.get(getAdapterPosition()).getValues() instanceof String) {
                    if (!TextUtils.isEmpty((String) mData.get(getAdapterPosition()).getValues())) {
                        editText.setText("" + mData.get(getAdapterPosition()).getValues());
                    } else {
                        editText.setText("");
                        editText.setHint("详细地址：如道路、门牌号、小区、楼栋号、单元室等");
                    }

                } else if (mData.get(getAdapterPosition()).getValues() != null) {
                    editText.setText("" + mData.get(getAdapterPosition()).getValues());
                } else {
                    editText.setText("");
                    editText.setHint("详细地址：如道路、门牌号、小区、楼栋号、单元室等");
                }
            } else if ("reg_num".equals(key)) {//注册号
                ivInto.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                rltUserInfo.setVisibility(View.VISIBLE);
                rltUserInfo1.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                tvUserTitle.setText("注册号");
                ed_editor.setHint("请输入注册号");
                ed_editor.setCursorVisible(true);   //设置输入框中的光标可见
                ed_editor.setFocusable(true);       //可获得焦点
                ed_editor.setFocusableInTouchMode(true);
            } else if ("person".equals(key)) {//法定代表人
                ivInto.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                rltUserInfo.setVisibility(View.VISIBLE);
                rltUserInfo1.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                tvUserTitle.setText("法定代表人");
                ed_editor.setHint("请输入法定代表人");
                ed_editor.setCursorVisible(true);   //设置输入框中的光标可见
                ed_editor.setFocusable(true);       //可获得焦点
                ed_editor.setFocusableInTouchMode(true);
            } else if ("c_name".equals(key)) {//公司名称
                ivInto.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                rltUserInfo.setVisibility(View.VISIBLE);
                rltUserInfo1.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                tvUserTitle.setText("公司名称");
                ed_editor.setHint("请输入公司名称");
                ed_editor.setCursorVisible(true);   //设置输入框中的光标可见
                ed_editor.setFocusable(true);       //可获得焦点
                ed_editor.setFocusableInTouchMode(true);
            } else if ("type".equals(key)) {//类型
                ivInto.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                rltUserInfo.setVisibility(View.VISIBLE);
                rltUserInfo1.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                tvUserTitle.setText("类型");
                ed_editor.setHint("请输入类型");
                ed_editor.setCursorVisible(true);   //设置输入框中的光标可见
                ed_editor.setFocusable(true);       //可获得焦点
                ed_editor.setFocusableInTouchMode(true);
            } else if ("c_address".equals(key)) {//营业场所
                ivInto.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                rltUserInfo.setVisibility(View.VISIBLE);
                rltUserInfo1.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                tvUserTitle.setText("营业场所");
                ed_editor.setHint("请输入营业场所");
                ed_editor.setCursorVisible(true);   //设置输入框中的光标可见
                ed_editor.setFocusable(true);       //可获得焦点
                ed_editor.setFocusableInTouchMode(true);
            } else if ("business".equals(key)) {//组成形式
                ivInto.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                rltUserInfo.setVisibility(View.VISIBLE);
                rltUserInfo1.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                tvUserTitle.setText("组成形式");
                ed_editor.setHint("请输入组成形式");
                ed_editor.setCursorVisible(true);   //设置输入框中的光标可见
                ed_editor.setFocusable(true);       //可获得焦点
                ed_editor.setFocusableInTouchMode(true);
            } else if ("valid_period".equals(key)) {//有效期限
                ivInto.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
                rltUserInfo.setVisibility(View.VISIBLE);
                rltUserInfo1.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                tvUserTitle.setText("有效期限");
                ed_editor.setHint("请输入有效期限");
                ed_editor.setCursorVisible(false);   //设置输入框中的光标不可见
                ed_editor.setFocusable(false);       //无焦点
                ed_editor.setFocusableInTouchMode(false);
            } else if ("person_s".equals(key)) {//法定代表人
                ivInto.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                rltUserInfo.setVisibility(View.VISIBLE);
                rltUserInfo1.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                tvUserTitle.setText("法定代表人");
                ed_editor.setHint("请输入法定代表人");
                ed_editor.setCursorVisible(true);   //设置输入框中的光标可见
                ed_editor.setFocusable(true);       //可获得焦点
                ed_editor.setFocusableInTouchMode(true);
            } else if ("capital".equals(key)) {//注册资本
                ivInto.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                rltUserInfo.setVisibility(View.VISIBLE);
                rltUserInfo1.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                tvUserTitle.setText("注册资本");
                ed_editor.setHint("请输入注册资本");
                ed_editor.setCursorVisible(true);   //设置输入框中的光标可见
                ed_editor.setFocusable(true);       //可获得焦点
                ed_editor.setFocusableInTouchMode(true);
            } else if ("establish_date".equals(key)) {//成立日期
                ivInto.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
                rltUserInfo.setVisibility(View.VISIBLE);
                rltUserInfo1.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                tvUserTitle.setText("成立日期");
                ed_editor.setHint("请输入成立日期");
                ed_editor.setCursorVisible(false);   //设置输入框中的光标不可见
                ed_editor.setFocusable(false);       //无焦点
                ed_editor.setFocusableInTouchMode(false);
            } else if ("valid_period_s".equals(key)) {//营业期限
                ivInto.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
                rltUserInfo.setVisibility(View.VISIBLE);
                rltUserInfo1.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                tvUserTitle.setText("营业期限");
                ed_editor.setHint("请输入营业期限");
                ed_editor.setCursorVisible(false);   //设置输入框中的光标不可见
                ed_editor.setFocusable(false);       //无焦点
                ed_editor.setFocusableInTouchMode(false);
            } else if ("c_address_s".equals(key)) {//营业场所
                ivInto.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                rltUserInfo.setVisibility(View.VISIBLE);
                rltUserInfo1.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                tvUserTitle.setText("营业场所");
                ed_editor.setHint("请输入营业场所");
                ed_editor.setCursorVisible(true);   //设置输入框中的光标可见
                ed_editor.setFocusable(true);       //可获得焦点
                ed_editor.setFocusableInTouchMode(true);
            } else if ("ENTERPRISE_BANK_REGISTER_ID".equals(key)) {//开户许可证编号或基本存款账户编号
                // The only key that uses the second title row: tv_user_title1 and ed_editor1 take
                // the label and the input, and the first row is hidden. ed_editor1 gets no click
                // listener, so this row only accepts typing.
                rltUserInfo1.setVisibility(View.VISIBLE);
                rltUserInfo.setVisibility(View.GONE);
                ivInto.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
                editText.setVisibility(View.GONE);
                tv_user_title1.setText("开户许可证编号或基本存款账户编号");
                ed_editor1.setHint("请输入开户许可证编号或基本存款账户编号");
                ed_editor1.setCursorVisible(true);   //设置输入框中的光标可见
                ed_editor1.setFocusable(true);       //可获得焦点
                ed_editor1.setFocusableInTouchMode(true);
            } else if ("s_reg_num".equals(key)) {//注册号
                ivInto.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                rltUserInfo.setVisibility(View.VISIBLE);
                rltUserInfo1.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                tvUserTitle.setText("注册号");
                ed_editor.setHint("请输入注册号");
                ed_editor.setCursorVisible(true);   //设置输入框中的光标可见
                ed_editor.setFocusable(true);       //可获得焦点
                ed_editor.setFocusableInTouchMode(true);
            } else if ("c_type".equals(key)) {//企业类型
                ivInto.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                rltUserInfo.setVisibility(View.VISIBLE);
                rltUserInfo1.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                tvUserTitle.setText("企业类型");
                ed_editor.setHint("请输入企业类型");
                ed_editor.setCursorVisible(true);   //设置输入框中的光标可见
                ed_editor.setFocusable(true);       //可获得焦点
                ed_editor.setFocusableInTouchMode(true);
            } else if ("c_person_s".equals(key)) {//法定代表人
                ivInto.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                rltUserInfo.setVisibility(View.VISIBLE);
                rltUserInfo1.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                tvUserTitle.setText("法定代表人");
                ed_editor.setHint("请输入法定代表人");
                ed_editor.setCursorVisible(true);   //设置输入框中的光标可见
                ed_editor.setFocusable(true);       //可获得焦点
                ed_editor.setFocusableInTouchMode(true);
            } else if ("tax_reg_num".equals(key)) {//税务登记许可证号
                // A typed row that still shows the divider, unlike the other typed rows.
                ivInto.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
                rltUserInfo.setVisibility(View.VISIBLE);
                rltUserInfo1.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                tvUserTitle.setText("税务登记许可证号");
                ed_editor.setHint("请输入税务登记许可证号");
                ed_editor.setCursorVisible(true);   //设置输入框中的光标可见
                ed_editor.setFocusable(true);       //可获得焦点
                ed_editor.setFocusableInTouchMode(true);
            } else if ("opening_bank_city".equals(key)) {//开户行省市
                ivInto.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                rltUserInfo.setVisibility(View.VISIBLE);
                rltUserInfo1.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                tvUserTitle.setText("开户行省市");
                ed_editor.setHint("请选择开户行省市");
                ed_editor.setCursorVisible(false);   //设置输入框中的光标不可见
                ed_editor.setFocusable(false);       //无焦点
                ed_editor.setFocusableInTouchMode(false);
            } else if ("opening_bank_name".equals(key)) {//开户行名称
                ivInto.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
                rltUserInfo.setVisibility(View.VISIBLE);
                rltUserInfo1.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                tvUserTitle.setText("开户行名称");
                ed_editor.setHint("请选择开户行名称");
                ed_editor.setCursorVisible(false);   //设置输入框中的光标不可见
                ed_editor.setFocusable(false);       //无焦点
                ed_editor.setFocusableInTouchMode(false);
            } else if ("opening_bank_branches".equals(key)) {//开户行网点
                ivInto.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
                rltUserInfo.setVisibility(View.VISIBLE);
                rltUserInfo1.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                tvUserTitle.setText("开户行网点");
                ed_editor.setHint("请选择开户行网点");
                ed_editor.setCursorVisible(false);   //设置输入框中的光标不可见
                ed_editor.setFocusable(false);       //无焦点
                ed_editor.setFocusableInTouchMode(false);
            } else if ("validityperiod".equals(key)) {
                //组织机构代码证有效期
                rltUserInfo.setVisibility(View.VISIBLE);
                // A picker row with the arrow and the divider both shown, following the same
                // unfocusable setup as the other pickers.
                rltUserInfo1.setVisibility(View.GONE);
                ivInto.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                editText.setVisibility(View.GONE);
                tvUserTitle.setText("组织机构代码证有效期");
                ed_editor.setHint("请选择组织机构代码证有效期");
                ed_editor.setCursorVisible(false);   //设置输入框中的光标不可见
                ed_editor.setFocusable(false);       //无焦点
                ed_editor.setFocusableInTouchMode(false);
            }


            // accountName gets its own icon. Every other key, including typed rows whose arrow is
            // hidden, is reset to the detail arrow so a recycled holder does not keep the other
            // icon.
            if ("accountName".equals(key)) {
                ivInto.setImageResource(R.mipmap.info_to_i);
            } else {
                ivInto.setImageResource(R.mipmap.arrow_right_detail);
            }
            // The tags record the position this holder now shows. The watchers and ed_editor's
            // click listener compare each tag with getAdapterPosition() before acting. These tags
            // are set before the setText calls below, so on a rebind, when watchers already exist,
            // the text written by binding is routed back to the current row's bean.
            ed_editor.setTag(getAdapterPosition());
            ed_editor1.setTag(getAdapterPosition());
            editText.setTag(Integer.valueOf(getAdapterPosition()));

            // ed_editor and ed_editor1 both receive the value whichever row is visible. On a
            // rebind their watchers fire on these setText calls and store the text back trimmed.
            // For example, " A12 " becomes "A12", the Integer 5 becomes the String "5", and a null
            // value becomes "".
            if (mData.get(getAdapterPosition()).getValues() != null) {
                if (((Integer) editText.getTag()).intValue() == getAdapterPosition()) {
                    ed_editor.setText("" + mData.get(getAdapterPosition()).getValues());
                    ed_editor1.setText("" + mData.get(getAdapterPosition()).getValues());
                }
            } else {
                ed_editor.setText("");
                ed_editor1.setText("");

            }

            // Reads the shared Constants.infoNewAreaBeanS on every bind, so it and its getData()
            // must be non-null before any row is bound. A null getAll() leaves each input's
            // enabled state as it was.
            if (Constants.infoNewAreaBeanS.getData().getAll() != null) {
                // An is_check of 2 disables all three inputs. Any other value sets only editText
                // enabled here.
                if (Constants.infoNewAreaBeanS.getData().getAll().getIs_check() == 2) {
                    editText.setEnabled(false);
                    ed_editor.setEnabled(false);
                    ed_editor1.setEnabled(false);
                } else {
                    editText.setEnabled(true);
                }
            }
            // The watchers are added once per holder, on its first bind.
            if (!watchersAdded) {
            watchersAdded = true;
            // The watchers are added after the setText calls above, so nothing is written back to
            // the bean during a holder's first bind.
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The position check ties the write to the row this holder currently shows.
                    // Bind would already have failed at mData.get with a negative position, so
                    // every tag is at least 0. A getAdapterPosition() of NO_POSITION (-1), as
                    // during a pending layout, therefore matches no tag and nothing is written.
                    if (((Integer) editText.getTag()).intValue() == getAdapterPosition()) {
                        // The trimmed text replaces the bean's value object, so the bean holds the
                        // input's text without surrounding spaces, as a String.
                        mData.get(getAdapterPosition()).setValues(s.toString().trim());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Uses the same routing for the first row's input. All three watchers write the same
            // bean field, so whichever input changed last decides the stored value.
            ed_editor.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (((Integer) ed_editor.getTag()).intValue() == getAdapterPosition()) {
                        mData.get(getAdapterPosition()).setValues(s.toString().trim());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Watches the second row's input, which only the ENTERPRISE_BANK_REGISTER_ID key
            // shows.
            ed_editor1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (((Integer) ed_editor1.getTag()).intValue() == getAdapterPosition()) {
                        mData.get(getAdapterPosition()).setValues(s.toString().trim());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            }
            // A new listener is set on every bind and replaces the previous one. It reads
            // getAdapterPosition() at tap time, so it reports where the row sits at that moment.
            rltUserInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while the shared record has is_check 2, matching the
                    // disabled inputs above. A null getAll() lets taps through.
                    if (Constants.infoNewAreaBeanS.getData().getAll() == null || Constants.infoNewAreaBeanS.getData().getAll().getIs_check() != 2) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });

            // Picker rows make ed_editor unfocusable, so a tap on the input itself lands here
            // rather than on rltUserInfo.
            ed_editor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Constants.infoNewAreaBeanS.getData().getAll() == null || Constants.infoNewAreaBeanS.getData().getAll().getIs_check() != 2) {
                        // Unlike the row's listener, this one also checks the tag against the
                        // current position before reporting it, so a holder whose tag is out of
                        // date does not report a click.
                        if (((Integer) ed_editor.getTag()).intValue() == getAdapterPosition()) {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onItemClick(getAdapterPosition());
                            }
                        }
                    }
                }
            });


        }
    }

    /**
     * Reaches only holders bound after this call, because onBindViewHolder copies the listener
     * into each holder.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

}

/*
 * Binds a list of registration form rows into RecyclerView items, where a row whose key is
 * "address" shows a province-city-district line plus a street field, and any other row shows
 * either a typed field or a tap-to-choose value. The holder's setData picks which views are
 * visible and whether they accept input from the adapter-wide isEdit flag. It then attaches
 * TextWatchers that write typed text back into the bean at the holder's current adapter position,
 * so the list given to setData is edited in place. Taps on the chosen value or the address area
 * are reported to the OnItemClickListener as a position. A shared touch listener keeps parent
 * views from intercepting touches on the street field while it is pressed.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.DealersInfoRegistrationInfo;
import com.business.zhi20.listener.OnItemClickListener;
import com.business.zhi20.util.Util;

import java.util.List;

public class DealersInfoRegistrationItemAdapter extends RecyclerView.Adapter<DealersInfoRegistrationItemAdapter.PersonalInfoViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean> personalInformationBeanList;
    /**
     * Fixed at construction for every row: when false, inputs are made unfocusable and taps on the
     * chosen value are ignored.
     */
    private boolean isEdit;

    public DealersInfoRegistrationItemAdapter(Context context, boolean isEdit) {
        this.context = context;
        this.isEdit = isEdit;
        layoutInflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setData is
        // called.
        return null != personalInformationBeanList ? personalInformationBeanList.size() : 0;
    }

    @Override
    public void onBindViewHolder(final PersonalInfoViewHolder holder, int position) {
        DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean model = personalInformationBeanList.get(position);
        if (null != model) {
            // The listener is copied into the holder on each bind, so one set after binding
            // reaches a row only once that row is bound again.
            holder.mOnItemClickListener = onItemClickListener;
            holder.setData(model);
        }
    }

    @Override
    public PersonalInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.rlv_item_dealers_dan_info_layout, parent, false);
        PersonalInfoViewHolder holder = new PersonalInfoViewHolder(view);
        return holder;
    }

    private OnItemClickListener onItemClickListener;

    /**
     * The list is kept by reference and the TextWatchers write into its beans, so the caller reads
     * the user's edits straight from the list it passed in.
     */
    public void setData(List<DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean> personalInformationBeanList) {
        this.personalInformationBeanList = personalInformationBeanList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class PersonalInfoViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private EditText tvContent;
        private EditText editAddress;

        private LinearLayout rltSelectContent;
        private RelativeLayout llyContent;
        private EditText editContent;
        private LinearLayout lltContent;
        private ImageView intoImg;
        /**
         * The row height given by the inflated layout, read once when the holder is created;
         * setData restores it on rows other than id_card_type so that a recycled holder that was
         * collapsed or resized gets its normal height back.
         */
        private int contentHeight;
        /**
         * Both watchers are kept in fields so the next setData can detach them before rebinding;
         * otherwise a recycled holder would gain one more watcher per bind.
         */
        private TextWatcher contentWatcher;
        private TextWatcher addressWatcher;

        public PersonalInfoViewHolder(View itemView) {
            super(itemView);
            lltContent = (LinearLayout) itemView.findViewById(R.id.lly_content);
            tvName = (TextView) itemView.findViewById(R.id.tv_address);
            tvContent = (EditText) itemView.findViewById(R.id.tv_select_content);
            editContent = (EditText) itemView.findViewById(R.id.et_select_document_type);
            rltSelectContent = (LinearLayout) itemView.findViewById(R.id.rlt_into);
            llyContent = (RelativeLayout) itemView.findViewById(R.id.rlt_address);
            editAddress = (EditText) itemView.findViewById(R.id.et_detailed_address);
            intoImg = (ImageView) itemView.findViewById(R.id.im_into3);
            contentHeight = lltContent.getLayoutParams().height;
        }

        private OnItemClickListener mOnItemClickListener;

        public void setData(final DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean model) {
            // Detaching first also means the setText calls below do not fire the watchers and
            // write the new row's initial text back into the list.
            editContent.removeTextChangedListener(contentWatcher);
            editAddress.removeTextChangedListener(addressWatcher);
            // The chosen-value field is never focusable in any mode, so it acts only as a tap
            // target and never opens the keyboard.
            tvContent.setFocusable(false);
            tvContent.setCursorVisible(false);
            tvContent.setFocusableInTouchMode(false);
            if (TextUtils.equals("address", model.getKey())) {
                editAddress.setVisibility(View.VISIBLE);
                if (isEdit) {
                    intoImg.setVisibility(View.VISIBLE);
                    editContent.setEnabled(true);
                    editAddress.setEnabled(true);
                    // When the address bean's isShowT is true, the region chooser is hidden and
                    // the address area is disabled, so only the street field is left to edit.
                    if (model.getAddressBean().isShowT()) {
                        rltSelectContent.setVisibility(View.GONE);
                        llyContent.setEnabled(false);
                    } else {
                        rltSelectContent.setVisibility(View.VISIBLE);
                        llyContent.setEnabled(true);
                    }
                } else {
                    intoImg.setVisibility(View.GONE);
                    if (model.getAddressBean().isShowT()) {
                        rltSelectContent.setVisibility(View.GONE);
                    } else {
                        rltSelectContent.setVisibility(View.VISIBLE);
                    }
                    editContent.setEnabled(false);
                    editAddress.setFocusable(false);
                    editAddress.setCursorVisible(false);
                    editAddress.setFocusableInTouchMode(false);
                    llyContent.setEnabled(false);
                }
                // Address rows never use the single-line field; their values go into the region
                // text and the street field.
                editContent.setVisibility(View.GONE);
                tvName.setText(model.getAddressBean().getName());
                // The three parts are checked one by one, so the text is set if any one part
                // is non-empty. If all are empty, the text is cleared.
                if (!TextUtils.isEmpty(model.getAddressBean().getProvince()) || !TextUtils.isEmpty(model.getAddressBean().getCity()) || !TextUtils.isEmpty(model.getAddressBean().getDistrict())) {
                    // Parts are joined with dashes even when some are empty, for example "P", "C",
                    // "D" gives "P-C-D" and "P", "", "" gives "P--".
                    tvContent.setText(model.getAddressBean().getProvince() + "-" + model.getAddressBean().getCity() + "-" + model.getAddressBean().getDistrict());
                } else {
                    tvContent.setText("");
                }
                // A null contact address is shown as an empty field.
                editAddress.setText(model.getAddressBean().getContact_address() == null ? "" : model.getAddressBean().getContact_address());
            } else {
                // Same edit and read-only switch as the address branch, but here the plain field,
                // not the street field, is the one made unfocusable when read-only.
                if (isEdit) {
                    intoImg.setVisibility(View.VISIBLE);
                    editContent.setEnabled(true);
                    editAddress.setEnabled(true);
                    llyContent.setEnabled(true);
                } else {
                    intoImg.setVisibility(View.GONE);
                    editContent.setFocusable(false);
                    editContent.setCursorVisible(false);
                    editContent.setFocusableInTouchMode(false);
                    editAddress.setFocusable(false);
                    editAddress.setCursorVisible(false);
                    editAddress.setFocusableInTouchMode(false);
                    llyContent.setEnabled(false);
                }
                tvName.setText(model.getName());
                editAddress.setVisibility(View.GONE);
                // EDIT_TYPE rows are typed into the plain field; SELECT rows show their value in
                // the tap target and wait for the listener to choose one.
                if (TextUtils.equals("EDIT_TYPE", model.getValuesType())) {
                    editContent.setVisibility(View.VISIBLE);
                    rltSelectContent.setVisibility(View.GONE);
                    // The hint is the fixed prefix followed by the row's name.
                    editContent.setHint("请输入" + model.getName());
                    if (TextUtils.isEmpty(model.getValues())) {
                        editContent.setText("");
                    } else {
                        editContent.setText(model.getValues());
                    }
                } else if (TextUtils.equals("SELECT", model.getValuesType())) {
                    editContent.setVisibility(View.GONE);
                    rltSelectContent.setVisibility(View.VISIBLE);
                    tvContent.setText(model.getValues());
                }
            }

            // The id-card-type row collapses to zero height when isShow is false and otherwise
            // takes 45dp. Other keys get back the height the layout gave the row.
            if (TextUtils.equals("id_card_type", model.getKey())) {
                if (model.isShow()) {
                    ViewGroup.LayoutParams layoutParams = lltContent.getLayoutParams();
                    layoutParams.height = Util.dip2px(context, 45);
                    lltContent.setLayoutParams(layoutParams);
                } else {
                    ViewGroup.LayoutParams layoutParams = lltContent.getLayoutParams();
                    layoutParams.height = 0;
                    lltContent.setLayoutParams(layoutParams);
                }
            } else {
                ViewGroup.LayoutParams layoutParams = lltContent.getLayoutParams();
                layoutParams.height = contentHeight;
                lltContent.setLayoutParams(layoutParams);
            }

            // Added after all setText calls, so only the user's typing reaches the bean.
            editContent.addTextChangedListener(contentWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The row is looked up by the holder's position at the moment of the edit, not
                    // by the model captured at bind time, so it stays right if rows shift.
                    personalInformationBeanList.get(getAdapterPosition()).setValues(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            editAddress.addTextChangedListener(addressWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Street text goes into the address bean nested in the row, not into the row's
                    // own values.
                    personalInformationBeanList.get(getAdapterPosition()).getAddressBean().setContact_address(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read-only mode suppresses this tap even though the tap target stays visible.
                    if (isEdit && mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });

            editAddress.setOnTouchListener(onTouchListener);

            // This listener checks no flag; in read-only mode the area is disabled instead, as is
            // the address area when isShowT is set in edit mode.
            llyContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * One instance is shared by every holder; it returns false so the EditText still handles the
     * touch itself for focus and cursor placement.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // 请求所有的父层元素不要拦截该事件
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
            } else if (MotionEvent.ACTION_UP == event.getAction()) {
                // Interception is allowed again when the finger lifts, so the list can scroll once
                // more.
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        }
    };


}

/*
 * Single-choice list of type options. Each row shows the option's value and a selected or empty
 * circle, taken from the item's select flag. Tapping a row clears the flag on every item in the
 * list, sets it on the tapped item, reports the position to the listener and then redraws, so only
 * the tapped option shows as selected.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.SignContractPersonListInfo;
import com.business.zhi20.listener.OnItemClickListener;

import java.util.List;

public class SignContractPersonAdapter extends RecyclerView.Adapter<SignContractPersonAdapter.SignContractPersonViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<SignContractPersonListInfo.ListBean.TypeBean> typeList;
    private OnItemClickListener onItemClickListener;


    public SignContractPersonAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Until setData is called the list is null, and the adapter reports no rows.
        return typeList != null ? typeList.size() : 0;
    }

    @Override
    public void onBindViewHolder(SignContractPersonViewHolder holder, int position) {
        SignContractPersonListInfo.ListBean.TypeBean data = typeList.get(position);
        // The listener is copied onto the holder at every bind, so a listener set later reaches
        // existing rows on their next bind.
        holder.mOnItemClickListener = onItemClickListener;
        holder.initData(data);
    }

    @Override
    public SignContractPersonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.rlv_item_sign_contract_person_layout, parent, false);
        return new SignContractPersonViewHolder(view);
    }

    public class SignContractPersonViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgSelect;
        private TextView tvTypeName;
        private LinearLayout llySeelctType;
        private OnItemClickListener mOnItemClickListener;

        public SignContractPersonViewHolder(View itemView) {
            super(itemView);
            imgSelect = (ImageView) itemView.findViewById(R.id.iv_select_type);
            tvTypeName = (TextView) itemView.findViewById(R.id.iv_select_type_name);
            llySeelctType = (LinearLayout) itemView.findViewById(R.id.lly_type_select);
        }

        public void initData(final SignContractPersonListInfo.ListBean.TypeBean data) {
            // A null item leaves the row showing whatever an earlier binding set, its click
            // listener included.
            if (data != null) {
                tvTypeName.setText(data.getValue() + "");
                if (data.isSelect()) {
                    imgSelect.setImageResource(R.mipmap.selected);
                } else {
                    imgSelect.setImageResource(R.drawable.shape_circle6);
                }
                llySeelctType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The choice lives in the data items' flags, so clearing all of them and
                        // then setting the tapped one keeps the choice across rebinding and
                        // scrolling.
                        for (int i = 0; i < typeList.size(); i++) {
                            typeList.get(i).setSelect(false);
                        }
                        data.setSelect(true);
                        // The listener runs after the flags change and before the redraw, so it
                        // can already read the new selection from the list.
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(getAdapterPosition());
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Keeps the given list itself; every click changes the select flags of these items.
     */
    public void setData(List<SignContractPersonListInfo.ListBean.TypeBean> typeList) {
        this.typeList = typeList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

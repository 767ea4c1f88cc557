/*
 * Shows a RecyclerView list of sub-bank names. setData replaces the list and redraws. Each bind
 * copies the adapter's click listener into the holder and attaches a tap handler to the name text,
 * which reports the row's adapter position. Nothing records which row was chosen, so the
 * listener's owner must look the position up in the data it supplied.
 */
package com.business.zhi20.Infocollection.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.bean.InfoSubBankListBean;
import com.business.zhi20.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:支行
 */
public class InfoSubBankListAdapter extends RecyclerView.Adapter<InfoSubBankListAdapter.InfoSubBankListViewHolder> {

    /**
     * Starts as an empty list so the adapter works before setData. setData may still store null,
     * which getItemCount covers by reporting zero rows.
     */
    private List<InfoSubBankListBean.ListBean> subBankList = new ArrayList<>();
    private Context context;
    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;

    public InfoSubBankListAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return subBankList != null ? subBankList.size() : 0;
    }

    @Override
    public void onBindViewHolder(InfoSubBankListViewHolder holder, int position) {
        // Copied on every bind so a recycled holder carries the listener current at that bind.
        holder.mOnItemClickListener = onItemClickListener;
        holder.setData(subBankList.get(position));
    }

    @Override
    public InfoSubBankListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.info_rlv_item_sun_bank_list_layout, parent, false);
        InfoSubBankListViewHolder vh = new InfoSubBankListViewHolder(view);
        return vh;
    }

    public void setData(List<InfoSubBankListBean.ListBean> data) {
        subBankList = data;
        notifyDataSetChanged();
    }

    public class InfoSubBankListViewHolder extends RecyclerView.ViewHolder {

        //文本
        private TextView tvSubBankName;

        private OnItemClickListener mOnItemClickListener;

        public InfoSubBankListViewHolder(View itemView) {
            super(itemView);
            tvSubBankName = (TextView) itemView.findViewById(R.id.tv_sub_bank_name);

        }

        public void setData(InfoSubBankListBean.ListBean bean) {
            // Prefixing "" turns a null sub-bank name into the text "null" instead of an empty
            // view.
            tvSubBankName.setText("" + bean.getSub_bank_name());

            // Only the name TextView is clickable, and its listener is replaced on each bind.
            tvSubBankName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Rows already on screen see the new listener only after their next bind.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}

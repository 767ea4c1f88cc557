/*
 * Shows a contract list in which each entry is drawn either as a section header or as a contract
 * row, chosen by its type. Data arrives through setData, which redraws the whole list. A click on
 * a row's content area is reported by adapter position to the OnItemClickListener, which the
 * adapter hands to each holder at bind time.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.GetContractListInfo2;
import com.business.zhi20.listener.OnItemClickListener;

import java.util.List;

public class SignContractAdapter extends RecyclerView.Adapter<SignContractAdapter.SignContractViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<GetContractListInfo2.ListBean> datas;
    private OnItemClickListener onItemClickListener;


    public SignContractAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        // Until setData is called the list is null, and the adapter reports no rows.
        return datas != null ? datas.size() : 0;
    }

    @Override
    public void onBindViewHolder(SignContractViewHolder holder, int position) {
        GetContractListInfo2.ListBean data = datas.get(position);
        // The listener is copied onto the holder at every bind, so a listener set after rows exist
        // reaches them on their next bind.
        holder.mOnItemClickListener = onItemClickListener;
        holder.setData(data);
    }

    @Override
    public SignContractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.rlv_item_sign_contract, parent, false);
        return new SignContractViewHolder(view);
    }

    /**
     * Holds one row's views; it reaches the outer listener only through the copy set in
     * onBindViewHolder.
     */
    public class SignContractViewHolder extends RecyclerView.ViewHolder {

        public SignContractViewHolder(View itemView) {
            super(itemView);
            rlyContent = (RelativeLayout) itemView.findViewById(R.id.rly_content);
            rlyTitle = (RelativeLayout) itemView.findViewById(R.id.rly_title);
            tvContractName = (TextView) itemView.findViewById(R.id.tv_contract_name);
            tvContractNameS = (TextView) itemView.findViewById(R.id.tv_contract_names);
            rlvContents = (RelativeLayout) itemView.findViewById(R.id.rlv_content_s);
        }

        private RelativeLayout rlyContent;
        private RelativeLayout rlyTitle;
        private TextView tvContractName;
        private TextView tvContractNameS;
        private RelativeLayout rlvContents;
        private OnItemClickListener mOnItemClickListener;

        /**
         * Type 1 and type 2 entries become section headers with a fixed label in place of a
         * contract row; any other type shows the contract row. The name is set on every row,
         * headers included.
         */
        public void setData(GetContractListInfo2.ListBean data) {
            tvContractName.setText(data.getName() + "");
            if (data.getType() == 1) {
                rlyTitle.setVisibility(View.VISIBLE);
                rlyContent.setVisibility(View.GONE);
                tvContractNameS.setText("必签合同");
            } else if (data.getType() == 2) {
                rlyTitle.setVisibility(View.VISIBLE);
                rlyContent.setVisibility(View.GONE);
                tvContractNameS.setText("选签合同");
            } else {
                rlyTitle.setVisibility(View.GONE);
                rlyContent.setVisibility(View.VISIBLE);
            }

            // A new listener replaces the old one at every bind. getAdapterPosition is read at
            // click time, so the reported index follows the row if items move, and it is
            // RecyclerView.NO_POSITION once the row has left the adapter.
            rlvContents.setOnClickListener(new View.OnClickListener() {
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
     * Keeps the given list itself, not a copy, and redraws every row.
     */
    public void setData(List<GetContractListInfo2.ListBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

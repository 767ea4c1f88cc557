/*
 * A RecyclerView adapter that lists signed contracts by name, using the same row layout as the
 * list of contracts still to sign. setData swaps in the list and redraws every row. Tapping a row
 * starts ContractDetailActivity2 with the contract's preview PDF url, name, download url and an
 * isLoadFile flag set to true.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.ContractDetailActivity2;
import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.MySignContractListInfo;

import java.util.List;

public class MySignContractAdapter extends RecyclerView.Adapter<MySignContractAdapter.HasSignContractViewHolder> {

    /**
     * Stays null until setData is called. getItemCount then reports 0, so no row is bound before
     * data arrives.
     */
    private List<MySignContractListInfo.ListBean.DataBean> dataList;
    private Context context;
    private LayoutInflater layoutInflater;

    public MySignContractAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public void onBindViewHolder(HasSignContractViewHolder holder, int position) {
        MySignContractListInfo.ListBean.DataBean dataBean = dataList.get(position);
        holder.setData(dataBean);
    }

    @Override
    public HasSignContractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.rlv_item_sign_contract, parent, false);
        return new HasSignContractViewHolder(view);
    }

    /**
     * The caller's list is kept as it is, and the click handler reads from it later, so changes to
     * that list show up in clicks before any refresh.
     */
    public void setData(List<MySignContractListInfo.ListBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public class HasSignContractViewHolder extends RecyclerView.ViewHolder {

        private TextView tvContractName;
        private RelativeLayout rlvContentS;

        public HasSignContractViewHolder(View itemView) {
            super(itemView);
            tvContractName = (TextView) itemView.findViewById(R.id.tv_contract_name);
            rlvContentS = (RelativeLayout) itemView.findViewById(R.id.rlv_content_s);
        }

        public void setData(MySignContractListInfo.ListBean.DataBean listBean) {
            // Prefixing an empty string makes a null name show as the text "null" instead of
            // calling setText with null.
            tvContractName.setText("" + listBean.getName());
            rlvContentS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every extra is read from the entry at getAdapterPosition at click time, not
                    // from the bound listBean. The target activity gets view_pdf_url, name,
                    // down_url and isLoadFile set to true.
                    context.startActivity(new Intent(context, ContractDetailActivity2.class)
                            .putExtra("viewpdf_url",dataList.get(getAdapterPosition()).getView_pdf_url())
                            .putExtra("title", dataList.get(getAdapterPosition()).getName())
                            .putExtra("contractFile", dataList.get(getAdapterPosition()).getDown_url())
                            .putExtra("isLoadFile", true));
                }
            });
        }
    }
}

/*
 * Lists signed contracts by title. Tapping a row opens ContractDetailActivity2 with that
 * contract's PDF view URL and title as extras. setData swaps in a new list and redraws all rows.
 * While no list is set, the adapter reports zero rows.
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
import com.business.zhi20.httplib.bean.GetHasSignContractListInfo2;

import java.util.List;

public class HasSignContractAdapter extends RecyclerView.Adapter<HasSignContractAdapter.HasSignContractViewHolder> {

    private List<GetHasSignContractListInfo2.ListBean.DataBean> dataList;

    /**
     * Kept so the row click handler can start the detail activity.
     */
    private Context context;

    private LayoutInflater layoutInflater;

    public HasSignContractAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public void onBindViewHolder(HasSignContractViewHolder holder, int position) {
        // Passes the bean at the bind position. The click handler reads the list again when
        // tapped.
        holder.setData(dataList.get(position));
    }

    @Override
    public HasSignContractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.rlv_item_sign_contract, parent, false);
        HasSignContractViewHolder holder = new HasSignContractViewHolder(view);
        return holder;
    }

    /**
     * Stores the caller's list by reference, so the click handler sees whatever that list holds
     * when the row is tapped.
     */
    public void setData(List<GetHasSignContractListInfo2.ListBean.DataBean> dataList) {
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

        public void setData(final GetHasSignContractListInfo2.ListBean.DataBean dataBean) {
            // Concatenating with "" makes a null title display as "null" instead of passing null
            // to setText.
            tvContractName.setText(dataBean.getDoc_title() + "");
            rlvContentS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Looks up the entry at getAdapterPosition at tap time rather than using the
                    // bound bean, so it follows the row's current index. Two extras are passed:
                    // "viewpdf_url" and "title".
                    context.startActivity(new Intent(context, ContractDetailActivity2.class).putExtra("viewpdf_url",dataList.get(getAdapterPosition()).getViewpdf_url()).putExtra("title", dataList.get(getAdapterPosition()).getDoc_title()));
                }
            });
        }
    }
}

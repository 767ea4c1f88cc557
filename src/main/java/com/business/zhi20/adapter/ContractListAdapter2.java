/*
 * Lists signed-contract results from ContractSignReturnInfo ListBean items, one row per item using
 * rlv_contract_list_item_layout. After setData, each row shows the item's name. Tapping a row
 * opens SignFaDadaContractActivity with the item's view URL under "url" and its name under "name".
 * Rows have no status check or other per-row state.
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

import com.business.zhi20.R;
import com.business.zhi20.SignFaDadaContractActivity;
import com.business.zhi20.httplib.bean.ContractSignReturnInfo;

import java.util.List;

public class ContractListAdapter2 extends RecyclerView.Adapter<ContractListAdapter2.ContractListVidwHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<ContractSignReturnInfo.ListBeanX.ListBean> info;

    public ContractListAdapter2(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Returns 0 while no list has been given, so the RecyclerView shows nothing before
        // setData.
        return info != null ? info.size() : 0;
    }

    @Override
    public void onBindViewHolder(ContractListVidwHolder holder, int position) {
        holder.setData(info.get(position));
    }

    @Override
    public ContractListVidwHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.rlv_contract_list_item_layout, parent, false);
        return new ContractListVidwHolder(view);
    }

    /**
     * Swaps in the caller's list without copying it and refreshes every row.
     */
    public void setData(List<ContractSignReturnInfo.ListBeanX.ListBean> info) {
        this.info = info;
        notifyDataSetChanged();
    }

    public class ContractListVidwHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private RelativeLayout rltItem;

        public ContractListVidwHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_contract_name);
            rltItem = (RelativeLayout) view.findViewById(R.id.rly_content);
        }

        /**
         * Runs on each bind. The name is concatenated with "", so a null name shows as the text
         * "null".
         */
        public void setData(final ContractSignReturnInfo.ListBeanX.ListBean bean) {
            tvName.setText(bean.getName() + "");

            // The listener captures the bean bound now; rebinding the holder replaces it, so the
            // tap always matches the visible row.
            rltItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, SignFaDadaContractActivity.class)
                            .putExtra("url", bean.getView_url()).putExtra("name", bean.getName()));
                }
            });
        }
    }
}

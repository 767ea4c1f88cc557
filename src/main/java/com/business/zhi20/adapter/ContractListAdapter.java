/*
 * Lists contracts from SignSaveFieldInfo ResBean items, one row per item using
 * rlv_contract_list_item_layout. setData replaces the list and redraws. Each bound row shows the
 * item's name. Tapping it starts SignFaDadaContractActivity with the item's view URL and name as
 * the "url" and "name" extras, with no status check and no isContinue flag.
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
import com.business.zhi20.httplib.bean.SignSaveFieldInfo;

import java.util.List;

public class ContractListAdapter extends RecyclerView.Adapter<ContractListAdapter.ContractListVidwHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<SignSaveFieldInfo.ListBean.ResBean> listData;

    public ContractListAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so no binding happens until setData supplies data.
        return listData != null ? listData.size() : 0;
    }

    @Override
    public void onBindViewHolder(ContractListVidwHolder holder, int position) {
        holder.setData(listData.get(position));
    }

    @Override
    public ContractListVidwHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.rlv_contract_list_item_layout, parent, false);
        return new ContractListVidwHolder(view);
    }

    /**
     * The list is held by reference, so the caller's later changes appear only after another
     * setData or notify call.
     */
    public void setData(List<SignSaveFieldInfo.ListBean.ResBean> listData) {
        this.listData = listData;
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
         * Appending "" turns a null name into the text "null" instead of passing null to setText.
         */
        public void setData(final SignSaveFieldInfo.ListBean.ResBean bean) {
            tvName.setText(bean.getName() + "");

            // Replaced on every bind, so a recycled holder opens the contract of the row it now
            // shows.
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

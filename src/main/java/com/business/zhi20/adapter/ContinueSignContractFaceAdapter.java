/*
 * Lists contracts by name using the same row layout as the contract signing list, and opens the
 * face-signing screen for the tapped one. Rows come only from setData, which replaces the list and
 * redraws; until then the list is empty. Every tap starts ContinueSignContractFaceActivity with
 * the item's id under the from_id extra, without checking any status first.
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

import com.business.zhi20.ContinueSignContractFaceActivity;
import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.ContinueSignContractFaceListInfo;

import java.util.List;

/**
 *
 * 功能描述：继续签订合同（人脸）
 */
public class ContinueSignContractFaceAdapter extends RecyclerView.Adapter<ContinueSignContractFaceAdapter.ContinueSignViewHolder> {

    private Context context;
    private List<ContinueSignContractFaceListInfo.ListBean.DataBean> info;
    private LayoutInflater layoutInflater;
    public ContinueSignContractFaceAdapter(Context context){
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setData call, gives zero rows.
        return info != null?info.size():0;
    }

    @Override
    public void onBindViewHolder(ContinueSignViewHolder holder, int position) {
        holder.setData(info.get(position));
    }

    @Override
    public ContinueSignViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, since the RecyclerView
        // attaches the row itself.
        View view = layoutInflater.inflate(R.layout.rlv_contract_list_item_layout, parent, false);
        return new ContinueSignViewHolder(view);
    }


    public class ContinueSignViewHolder extends RecyclerView.ViewHolder{

        private TextView tvName;
        private RelativeLayout rltItem;
        public ContinueSignViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_contract_name);
            rltItem = itemView.findViewById(R.id.rly_content);
        }

        public void setData(ContinueSignContractFaceListInfo.ListBean.DataBean dataBean) {

            // The empty-string prefix turns any value into text, so a null name shows as "null".
            tvName.setText("" + dataBean.getName());
            rltItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The id is the only value passed to the started screen.
                    context.startActivity(new Intent(context, ContinueSignContractFaceActivity.class).putExtra("from_id",dataBean.getId()));
                }
            });
        }
    }
    /**
     * Stores the given list reference and redraws all rows; passing null empties the list.
     */
    public void setData(List<ContinueSignContractFaceListInfo.ListBean.DataBean> info) {
        this.info = info;
        notifyDataSetChanged();
    }
}

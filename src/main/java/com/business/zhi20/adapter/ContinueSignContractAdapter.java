/*
 * Lists contracts by name and opens the signing screen for one when it is tapped. Rows come only
 * from setData, which replaces the list and redraws; until then the list is empty. Tapping a row
 * whose template_status is 0 only shows a toast. Any other status starts
 * SignFaDadaContractActivity with the item's view url, its name and isContinue set to true.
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
import com.business.zhi20.httplib.bean.ContinueSignContractListInfo;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;

import java.util.List;

/**
 *
 * 功能描述：继续签订合同(法大大)
 */
public class ContinueSignContractAdapter extends RecyclerView.Adapter<ContinueSignContractAdapter.ContinueSignViewHolder> {

    private Context context;
    private List<ContinueSignContractListInfo.ListBean.DataBean> info;
    private LayoutInflater layoutInflater;
    public ContinueSignContractAdapter(Context context){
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
        // The row is inflated against the parent for layout params but not attached, since the
        // RecyclerView attaches it itself.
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

        public void setData(ContinueSignContractListInfo.ListBean.DataBean dataBean) {

            // The empty-string prefix turns any value into text, so a null name shows as "null".
            tvName.setText("" + dataBean.getName());
            rltItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A status of 0 means there is no template to open yet, so only a retry hint
                    // is shown.
                    if(dataBean.getTemplate_status() == 0){
                        Util.showTextToast(App.INSTANCE,"合同模板未生成，请刷新重试");
                    }else{
                        context.startActivity(new Intent(context,SignFaDadaContractActivity.class).putExtra("url",dataBean.getView_url()).putExtra("name",dataBean.getName()).putExtra("isContinue",true));
                    }
                }
            });
        }
    }
    /**
     * Stores the given list reference and redraws all rows; passing null empties the list.
     */
    public void setData(List<ContinueSignContractListInfo.ListBean.DataBean> info) {
        this.info = info;
        notifyDataSetChanged();
    }
}

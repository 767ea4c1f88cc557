/*
 * Lists renewal contracts from ContinueSignContractListInfo DataBean items, one row per item using
 * rlv_contract_list_item_layout. Tapping a row starts SignFaDadaContractActivity with the item's
 * view URL, its name and isContinue set to true. If the item's template_status is 0, only a toast
 * is shown instead.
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
 * 续签授权
 */

public class ContinueSignContractListAdapter extends RecyclerView.Adapter<ContinueSignContractListAdapter.ContinueSignViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<ContinueSignContractListInfo.ListBean.DataBean> info;

    public ContinueSignContractListAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setData.
        return info != null ? info.size() : 0;
    }

    @Override
    public void onBindViewHolder(ContinueSignViewHolder holder, int position) {
        holder.setData(info.get(position));
    }

    @Override
    public ContinueSignViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.rlv_contract_list_item_layout, parent, false);
        return new ContinueSignViewHolder(view);
    }

    /**
     * Stores the caller's list by reference and redraws all rows.
     */
    public void setData(List<ContinueSignContractListInfo.ListBean.DataBean> info) {
        this.info = info;
        notifyDataSetChanged();
    }

    public class ContinueSignViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private RelativeLayout rltItem;

        public ContinueSignViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_contract_name);
            rltItem = (RelativeLayout) view.findViewById(R.id.rly_content);
        }

        /**
         * Called on each bind; the new click listener replaces the one left from the row this
         * holder showed before.
         */
        public void setData(final ContinueSignContractListInfo.ListBean.DataBean bean) {
            tvName.setText(bean.getName() + "");

            rltItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A status of 0 makes the toast ask for a refresh, and nothing opens; any
                    // other value opens the activity.
                    if (bean.getTemplate_status() == 0) {
                        Util.showTextToast(App.INSTANCE, "合同模板未生成，请刷新重试");
                    } else {
                        // The isContinue extra sets this path apart from the other contract lists,
                        // which start the same activity with only url and name.
                        context.startActivity(new Intent(context, SignFaDadaContractActivity.class)
                                .putExtra("url", bean.getView_url())
                                .putExtra("name", bean.getName())
                                .putExtra("isContinue", true));
                    }
                }
            });
        }
    }
}

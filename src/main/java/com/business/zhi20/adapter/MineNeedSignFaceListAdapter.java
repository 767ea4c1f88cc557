/*
 * Lists items by name and forwards row taps to an OnItemClickListener along with the adapter
 * position. setData swaps in a new list and refreshes, and getItemCount reports zero until a list
 * is set. A tap first goes through EventEmitUtil.checkIsResponse on the row view with 3000. When
 * that returns false, a toast asks the user to wait three seconds instead.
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
import com.business.zhi20.httplib.bean.MineNeedSignFaceListInfo;
import com.business.zhi20.listener.OnItemClickListener;
import com.business.zhi20.util.App;
import com.business.zhi20.util.EventEmitUtil;
import com.business.zhi20.util.Util;

import java.util.List;

public class MineNeedSignFaceListAdapter extends RecyclerView.Adapter<MineNeedSignFaceListAdapter.ContinueSignViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;
    private List<MineNeedSignFaceListInfo.ListBean.DataBean> info;
    public MineNeedSignFaceListAdapter(Context context){
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return info != null ? info.size():0;
    }

    /**
     * The adapter's listener is copied into the holder at bind time, so a listener set later
     * reaches a row only after it rebinds, for example through setData.
     */
    @Override
    public void onBindViewHolder(ContinueSignViewHolder holder, int position) {
       MineNeedSignFaceListInfo.ListBean.DataBean infoRenew = info.get(position);
        holder.mOnItemClickListener = onItemClickListener;
        holder.setData(infoRenew);
    }

    @Override
    public ContinueSignViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.rlv_contract_list_item_layout,parent,false);
        return new ContinueSignViewHolder(view);
    }

    public class ContinueSignViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private RelativeLayout rltItem;
        private OnItemClickListener mOnItemClickListener;
        public ContinueSignViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView)itemView.findViewById(R.id.tv_contract_name);
            rltItem = (RelativeLayout)itemView.findViewById(R.id.rly_content);

        }

        /**
         * The empty-string prefix turns the name into a String, so a null name shows as the text
         * null. The row's click listener is replaced on each bind.
         */
        public void setData(final MineNeedSignFaceListInfo.ListBean.DataBean info){
            tvName.setText("" + info.getName());
            rltItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (EventEmitUtil.checkIsResponse(rltItem, 3000)) {
                        if (mOnItemClickListener != null) {
                            // getAdapterPosition is read at click time, so the reported index
                            // follows the row's current place in the list rather than its position
                            // at bind time.
                            mOnItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }else{
                        Util.showTextToast(App.INSTANCE,"您的操作过于频繁,请3秒后在操作!");
                    }
                }
            });
        }
    }

    public void setData(List<MineNeedSignFaceListInfo.ListBean.DataBean> info){
        this.info = info;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

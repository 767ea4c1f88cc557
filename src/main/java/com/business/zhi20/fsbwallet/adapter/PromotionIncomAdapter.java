/*
 * Shows a read-only list of promotion income entries, each with a title, a creation time and an
 * amount. setData swaps in a new list and redraws all rows. Rows have no click handling.
 */
package com.business.zhi20.fsbwallet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.ProIncomeInfo;

import java.util.List;

public class PromotionIncomAdapter extends RecyclerView.Adapter<PromotionIncomAdapter.PromotionIncomViewHolder>{
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Null until setData is called, and getItemCount then reports 0.
     */
    private List<ProIncomeInfo.DataBean.InfoBean> mDatas;

    public PromotionIncomAdapter(Context context) {
        this.context=context;
        layoutInflater=LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas!=null?mDatas.size():0;
    }

    @Override
    public void onBindViewHolder(PromotionIncomViewHolder holder, int position) {
        holder.setData();
    }

    @Override
    public PromotionIncomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=layoutInflater.inflate(R.layout.item_recycleview_income,parent,false);
        return  new PromotionIncomViewHolder(view);
    }

    public void setData(List<ProIncomeInfo.DataBean.InfoBean> data){
       this.mDatas=data;
       notifyDataSetChanged();
    }

    public class PromotionIncomViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_title,tv_time,tv_money;
        public PromotionIncomViewHolder(View itemView) {
            super(itemView);
            tv_title=(TextView)itemView.findViewById(R.id.tv_title);
            tv_time=(TextView)itemView.findViewById(R.id.tv_time);
            tv_money=(TextView)itemView.findViewById(R.id.tv_money);
        }
        /**
         * Each field is read from mDatas at the holder's adapter position, so this must run while
         * the holder is bound to a valid row.
         */
        public void setData(){
            tv_title.setText(mDatas.get(getAdapterPosition()).getText());
            tv_time.setText(mDatas.get(getAdapterPosition()).getCreated_at());
            tv_money.setText(mDatas.get(getAdapterPosition()).getMoney());
        }
    }
}

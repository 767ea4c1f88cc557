/*
 * Shows a bank list where each row has an icon, a name and a checked or unchecked mark. A tap only
 * reports the row's position to the listener. The checked row changes only when the owner calls
 * setSelectedIndex, which rebinds every row so exactly that one is marked.
 */
package com.business.zhi20.fsbwallet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.EdBankCardListInfo;
import com.business.zhi20.listener.OnItemClickListener;

import java.util.List;

/**
 * Single-choice bank picker. selectIndex marks the checked row and starts at 0, so the first row
 * shows as checked until setSelectedIndex is called.
 */
public class MineBankListAdapter extends RecyclerView.Adapter<MineBankListAdapter.MineBanlListViewHolder>{
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Held by reference from setData. getItemCount treats null as an empty list.
     */
    private List<EdBankCardListInfo.BankCardBean> mDatas;
    private OnItemClickListener onItemClickListener;
    private int selectIndex;

    public MineBankListAdapter(Context context) {
        this.context=context;
        layoutInflater=LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas!=null?mDatas.size():0;
    }

    @Override
    public void onBindViewHolder(MineBanlListViewHolder holder, int position) {
        // Rows are filled by looking up mDatas at the holder's adapter position rather than the
        // position argument.
        holder.setData();
        // Set after setData, which is fine because the click handler reads this field only when
        // tapped.
        holder.mOnItemClickListener=this.onItemClickListener;
    }

    @Override
    public MineBanlListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=layoutInflater.inflate(R.layout.item_recycleview_chose_bank,parent,false);
        return new MineBanlListViewHolder(view);
    }

    public void setData(List<EdBankCardListInfo.BankCardBean> data){
       this.mDatas=data;
       notifyDataSetChanged();
    }

    public void setSelectedIndex(int item){
       this.selectIndex=item;
       notifyDataSetChanged();
    }

     public class MineBanlListViewHolder extends RecyclerView.ViewHolder{
        private ImageView iv_bank,iv_check;
        private TextView tv_bank_name;
        private RelativeLayout item_layout;
         private OnItemClickListener mOnItemClickListener;
        public MineBanlListViewHolder(View itemView) {
            super(itemView);
            iv_bank=(ImageView)itemView.findViewById(R.id.iv_bank);
            iv_check=(ImageView)itemView.findViewById(R.id.iv_check);
            tv_bank_name=(TextView) itemView.findViewById(R.id.tv_bank_name);
            item_layout=(RelativeLayout)itemView.findViewById(R.id.item_layout);
        }
        public void setData(){
            Glide.with(context).load(mDatas.get(getAdapterPosition()).getIcon())
                    .placeholder(R.mipmap.bank_default)
                    .error(R.mipmap.bank_default)
                    .dontAnimate()
                    .into(iv_bank);
            // The empty-string concatenation turns a null name into the text "null" instead of
            // passing null to setText.
            tv_bank_name.setText(""+mDatas.get(getAdapterPosition()).getBank_name());
            // Compares against the shared index. With the default 0 and no setSelectedIndex call,
            // row 0 shows the selected image.
            if (selectIndex==getAdapterPosition()){
                iv_check.setImageResource(R.mipmap.refund_apply_select);
            }else{
                iv_check.setImageResource(R.mipmap.refund_apply_unselect);
            }
            item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps with no listener set are ignored.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.onItemClickListener=mOnItemClickListener;
    }
}

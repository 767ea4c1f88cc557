/*
 * A RecyclerView adapter that lists contracts waiting to be signed, each with a checkbox for
 * picking several at once. setData swaps in the list and redraws every row. A tap on a row's
 * content goes to the listener set with setOnItemClickListener, using the row's adapter position.
 * A tap on the checkbox area flips the entry's select flag in the shared list and then redraws
 * everything. Entries with is_sign equal to 1 can never stay selected.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.MyNeedSignContractListInfo;
import com.business.zhi20.listener.OnItemClickListener;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;

import java.util.List;

public class MyNeedSignContractAdapter extends RecyclerView.Adapter<MyNeedSignContractAdapter.HasSignContractViewHolder> {

    /**
     * Stays null until setData is called. getItemCount then reports 0, so no row is bound before
     * data arrives.
     */
    private List<MyNeedSignContractListInfo.ListBean.DataBean> dataList;
    private Context context;
    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;

    public MyNeedSignContractAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public void onBindViewHolder(HasSignContractViewHolder holder, int position) {
        MyNeedSignContractListInfo.ListBean.DataBean dataBean = dataList.get(position);
        // The listener is copied into the holder at bind time. A listener set later only reaches
        // rows bound after that, or after the next notifyDataSetChanged.
        holder.mOnItemClickListener = onItemClickListener;

        holder.setData(dataBean);
    }

    @Override
    public HasSignContractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.rlv_item_sign_contract, parent, false);
        return new HasSignContractViewHolder(view);
    }

    /**
     * The adapter keeps the caller's list itself, not a copy, so checkbox taps change the select
     * flags of the caller's entries.
     */
    public void setData(List<MyNeedSignContractListInfo.ListBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public class HasSignContractViewHolder extends RecyclerView.ViewHolder {

        private TextView tvContractName;
        private RelativeLayout rlvContentS;
        private CheckBox checkBox;
        private RelativeLayout rltCheBox;
        private OnItemClickListener mOnItemClickListener;

        public HasSignContractViewHolder(View itemView) {
            super(itemView);
            tvContractName = (TextView) itemView.findViewById(R.id.tv_contract_name);
            rlvContentS = (RelativeLayout) itemView.findViewById(R.id.rlv_content_s);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox_item);
            rltCheBox = (RelativeLayout) itemView.findViewById(R.id.rlt_checkbox_item);
        }

        public void setData(MyNeedSignContractListInfo.ListBean.DataBean listBean) {
            // The checkbox area is made visible on every bind, whatever the layout's default is.
            rltCheBox.setVisibility(View.VISIBLE);
            if (listBean.isSelect()) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            tvContractName.setText("" + listBean.getName());
            // A new click listener is set on each bind. It reads getAdapterPosition at click time,
            // so the reported position follows later inserts and moves.
            rlvContentS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
            rltCheBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is looked up again by adapter position in the adapter's own
                    // dataList, not taken from the bound listBean, so the toggle hits whatever
                    // entry is at that position now.
                    MyNeedSignContractListInfo.ListBean.DataBean dataBean = dataList.get(getAdapterPosition());
                    // is_sign equal to 1 means a toast and a forced false, so such an entry never
                    // stays selected. Any other value flips the flag, for example false becomes
                    // true.
                    if(dataBean.getIs_sign()==1){
                        Util.showTextToast(App.INSTANCE, "该合同只能手动签署");
                        dataBean.setSelect(false);

                    }else {
                        if(dataBean.isSelect()){
                            dataBean.setSelect(false);
                        }else{
                            dataBean.setSelect(true);
                        }
                    }

                    // A full refresh re-runs setData on every visible row, which redraws each
                    // checkbox from its entry's select flag.
                    notifyDataSetChanged();
                }
            });
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

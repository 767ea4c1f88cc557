/*
 * Shows a list of system notices followed by one footer row whose text comes from
 * setLoadMoreStatue. getItemCount adds one row past the list, and getItemViewType marks that row
 * as type -1. onCreateViewHolder and onBindViewHolder branch on that type to pick the footer
 * holder or the notice holder. Each notice row shows its title and its creation time, formatted by
 * VeDate. A tap on the row reports the holder's current adapter position to the
 * OnItemClickListener set by the caller.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.bean.StoreMsgBean;
import com.business.zhi20.listener.OnItemClickListener;
import com.business.zhi20.util.VeDate;

import java.util.List;

/**
 * Description:系统消息
 */

public class SystemNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The holder types depend on noticeList, so setData must be called before this
     * adapter shows anything.
     */
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Held by reference, as passed to setData; it is null before the first call, which keeps
     * getItemCount at 0.
     */
    private List<StoreMsgBean.ListBean.DataBean> noticeList;
    private OnItemClickListener onItemClickListener;
    /**
     * Footer text; it stays null until setLoadMoreStatue is called, and LoadMoreViewHolder writes
     * it out unchanged.
     */
    private String loadMoreStr;

    public SystemNoticeAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Only the footer position yields -1; every other type is a list index, so any
        // non-negative type inflates the notice layout.
        if (viewType == -1) {
            View view = layoutInflater.inflate(R.layout.rlv_item_learning_center_load_more_list, parent, false);
            holder = new LoadMoreViewHolder(view);
        } else {
            View view = layoutInflater.inflate(R.layout.rlv_item_system_notice, parent, false);
            holder = new SystemNotionViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder is the only other kind created, so the else branch casts without a
        // check.
        if (holder instanceof SystemNotionViewHolder) {
            StoreMsgBean.ListBean.DataBean storeGoodsBean = noticeList.get(position);
            SystemNotionViewHolder mholder = (SystemNotionViewHolder) holder;
            mholder.setData(storeGoodsBean);
            mholder.mOnItemClickListener = onItemClickListener;
        } else {
            LoadMoreViewHolder mholder = (LoadMoreViewHolder) holder;
            mholder.setData();
        }
    }

    // The extra row past the end of the list is the "load more" footer (type -1)
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        // Each notice uses its own index as its view type, so notice holders are pooled per
        // position. With 3 notices, positions 0, 1 and 2 get types 0, 1 and 2, and position 3 is
        // the footer at -1.
        if (position >= noticeList.size()) {
            type = -1;
        } else {
            type = position;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer: 3 notices give 4 rows, while a null list gives 0 rows and
        // no footer.
        return noticeList != null ? noticeList.size() + 1 : 0;
    }

    public void setData(List<StoreMsgBean.ListBean.DataBean> noticeList) {
        this.noticeList = noticeList;
        // The whole list reference is replaced, so every row is rebound.
        notifyDataSetChanged();
    }

    public void setLoadMoreStatue(String loadMoreStr) {
        this.loadMoreStr = loadMoreStr;
        // Rebinding everything is what pushes the new text into the footer, because
        // LoadMoreViewHolder reads loadMoreStr only when it is bound.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        private TextView loadMoreTv;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            loadMoreTv = (TextView) itemView.findViewById(R.id.tv_load_more);
        }

        public void setData() {
            loadMoreTv.setText(loadMoreStr);
        }
    }

    class SystemNotionViewHolder extends RecyclerView.ViewHolder {
        private OnItemClickListener mOnItemClickListener;
        private TextView titleTv;
        private TextView timeTv;
        private RelativeLayout layoutStoreMsg;


        public SystemNotionViewHolder(View itemView) {
            super(itemView);
            layoutStoreMsg = (RelativeLayout) itemView.findViewById(R.id.layout_sys_msg);
            titleTv = (TextView) itemView.findViewById(R.id.tv_title);
            timeTv = (TextView) itemView.findViewById(R.id.tv_time);
        }

        public void setData(final StoreMsgBean.ListBean.DataBean storeGoodsBean) {
                    String title_dic = storeGoodsBean.getTitle();
                    String created_at = storeGoodsBean.getCreated_at();
                    // An empty title or time leaves its TextView untouched, so a recycled holder
                    // keeps the previous row's text.
                    if (!TextUtils.isEmpty(title_dic)) {
                        titleTv.setText(title_dic);
                    }
                    if (!TextUtils.isEmpty(created_at)) {
                        // created_at must hold a decimal number of the form Long.valueOf accepts;
                        // anything else throws NumberFormatException during binding.
                        String strChainYear = VeDate.getStrChainYear(Long.valueOf(created_at));
                        if (!TextUtils.isEmpty(strChainYear)) {
                            timeTv.setText(strChainYear);
                        }
                    }
            layoutStoreMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // The position is read at tap time, not at bind time, so a row that has
                        // moved since binding reports where it is now. The listener is the one
                        // copied in during onBindViewHolder.
                        mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            });
        }
    }
}

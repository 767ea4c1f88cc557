/*
 * Shows one row per monthly dividend record: the month, the monthly bonus total and the scout
 * bonus (both through fenToYuan), and three integral values. Each row has an expandable detail
 * section whose state comes only from the record's isOpen flag, which setData reads. A tap on the
 * row header goes to the OnItemViewClickListener with the position and the row view. A row changes
 * only when it is bound again, so whatever toggles isOpen must also trigger a refresh such as
 * setData or a notify call.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.bean.MonthDividendBean;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.business.zhi20.listener.OnItemViewClickListener;

import java.util.List;

public class MonthDividendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private LayoutInflater layoutInflater;
    private OnItemViewClickListener onItemViewClickListener;
    private String loadMoreStr = "上拉显示更多";

    private List<MonthDividendBean.ListBean.DataBean> dividendList;

    public MonthDividendAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return dividendList != null ? dividendList.size() : 0;
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates this ViewHolder. The listener is
     * copied on every bind, so one set after binding reaches a row at its next bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MonthDividendBean.ListBean.DataBean mInfo = dividendList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setData(mInfo);
        viewHolder.mOnItemViewClickListener = onItemViewClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.rlv_item_dividend_month,parent,false);
        return new ViewHolder(view);
    }

    /**
     * Replaces the whole list and redraws every row. Passing null empties the list, since
     * getItemCount then returns 0.
     */
    public void setData(List<MonthDividendBean.ListBean.DataBean> dividendList) {
        this.dividendList = dividendList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView tvMonth,tvDividend,tvSelfScore,tvFirstScore,tvSecondScore,tvPrize;
        private ImageView dropDown,dropDown2;
        private LinearLayout layoutItem,linearLayout;
        private OnItemViewClickListener mOnItemViewClickListener;

        public ViewHolder(View itemView){
            super(itemView);
            layoutItem = itemView.findViewById(R.id.layout_item);
            linearLayout = itemView.findViewById(R.id.layout_open);
            tvMonth = itemView.findViewById(R.id.tv_month);
            tvDividend = itemView.findViewById(R.id.tv_dividend);
            tvSelfScore = itemView.findViewById(R.id.tv_self_score);
            tvFirstScore= itemView.findViewById(R.id.tv_first_score);
            tvSecondScore = itemView.findViewById(R.id.tv_second_score);
            tvPrize = itemView.findViewById(R.id.tv_prize);
            dropDown = itemView.findViewById(R.id.img_drop_down);
            dropDown2 = itemView.findViewById(R.id.img_drop_down2);
            // The click listener is attached once per holder, on the header only. It reads
            // mOnItemViewClickListener at click time, so taps do nothing while that field is null.
            layoutItem.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (mOnItemViewClickListener != null){
                mOnItemViewClickListener.onItemClick(getAdapterPosition(),itemView);
            }
        }

        public void setData(final MonthDividendBean.ListBean.DataBean dataBean) {

            tvMonth.setText(dataBean.getYear_month());
            tvDividend.setText(PriceSubstringUtil.fenToYuan(dataBean.getBonus_month_total()));
            // Concatenating with an empty string hands setText a String, whatever type the getters
            // return.
            tvSelfScore.setText(""+dataBean.getSelf_integral());
            tvFirstScore.setText(""+dataBean.getFirst_integral());
            tvSecondScore.setText(""+dataBean.getSecond_integral());
            tvPrize.setText(PriceSubstringUtil.fenToYuan(dataBean.getTalent_scout_bonus()));

            // Exactly one of the two arrow images is visible: dropDown while the detail section is
            // open, and dropDown2 while it is collapsed.
            if (dataBean.isOpen()){
                linearLayout.setVisibility(View.VISIBLE);
                dropDown.setVisibility(View.VISIBLE);
                dropDown2.setVisibility(View.GONE);
            } else {
                linearLayout.setVisibility(View.GONE);
                dropDown.setVisibility(View.GONE);
                dropDown2.setVisibility(View.VISIBLE);
            }
        }
    }
}

/*
 * Shows promoted articles and lets the list switch between original order and descending read
 * count. setData makes the given list current and fills two separate copies. browseSort sorts the
 * browse copy and shows it, and defaultSort shows the untouched default copy. A row tap gives the
 * position to the listener and posts DetailsPageEvent with the article at that position in
 * whichever order is current.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.business.zhi20.R;
import com.business.zhi20.bean.ArticlePromoteBean;
import com.business.zhi20.eventbus.DetailsPageEvent;
import com.business.zhi20.listener.OnItemClickListener;
import com.business.zhi20.util.MLog;
import com.business.zhi20.util.VeDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ArticlePromoteAdapter extends RecyclerView.Adapter<ArticlePromoteAdapter.ViewHolder> {
    private Context context;
    /**
     * Points at whichever list is displayed: the list passed to setData, or one of the two copies
     * below.
     */
    private List<ArticlePromoteBean.ListBean.DataBean> mArticlePromoteBeanList;//导入数据
    /**
     * Keeps setData order and is never sorted.
     */
    private List<ArticlePromoteBean.ListBean.DataBean> mArticlePromoteDefaultBeanList = new ArrayList<>();//默认排序的数据
    private List<ArticlePromoteBean.ListBean.DataBean> mArticlePromoteBeanBrowseList = new ArrayList<>();//阅读数排序的数据
    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;

    public ArticlePromoteAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ArticlePromoteAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = layoutInflater.inflate(R.layout.rlv_item_article_promote, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ArticlePromoteAdapter.ViewHolder holder, int position) {
        // The holder reads its listener from this field at click time, so setting it after setData
        // is enough.
        holder.setData(mArticlePromoteBeanList.get(position));
        holder.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mArticlePromoteBeanList != null ? mArticlePromoteBeanList.size() : 0;
    }

    /**
     * The argument must not be null, because addAll on a null collection throws. Until a sort
     * method is called, the caller's own list is displayed. After a sort method, a copy is
     * displayed instead.
     */
    public void setData(List<ArticlePromoteBean.ListBean.DataBean> articlePromoteBeanList) {
        this.mArticlePromoteBeanList = articlePromoteBeanList;
        // Clearing before addAll keeps each copy to the latest data only. Without it, repeated
        // setData calls would pile up old items.
        if (mArticlePromoteDefaultBeanList != null && mArticlePromoteDefaultBeanList.size() > 0) {
            mArticlePromoteDefaultBeanList.clear();
        }
        mArticlePromoteDefaultBeanList.addAll(articlePromoteBeanList);
        if (mArticlePromoteBeanBrowseList != null && mArticlePromoteBeanBrowseList.size() > 0) {
            mArticlePromoteBeanBrowseList.clear();
        }
        mArticlePromoteBeanBrowseList.addAll(articlePromoteBeanList);
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView mImageView;
        private TextView tvTitle, tvDate, tvNum;
        private RelativeLayout rltGoodsList;
        private OnItemClickListener mOnItemClickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.iv_reduce_fat);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvNum = itemView.findViewById(R.id.tv_read_count);
            rltGoodsList = itemView.findViewById(R.id.rlt_reduce_fat);
            rltGoodsList.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION is skipped, which happens while a row is being removed or is not yet
            // laid out. Nothing is posted when no listener is set.
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(position);
                // The article is taken from the current list, so it matches the row the user sees
                // in the current sort order.
                EventBus.getDefault().post(new DetailsPageEvent(mArticlePromoteBeanList.get(position)));
            }
        }

        public void setData(ArticlePromoteBean.ListBean.DataBean data) {
            Glide.with(context).load(data.getCover()).placeholder(R.mipmap.place_bg).error(R.mipmap.place_bg).centerCrop().dontAnimate().into(mImageView);
            String title = data.getTitle();
            int click_num = data.getClick_num();//阅读数
            String created_at = data.getCreated_at();
            // An empty title, or a date that fails to parse, is shown as empty text.
            if (!TextUtils.isEmpty(title))
                tvTitle.setText(title);
            else
                tvTitle.setText("");
            // The read count is always shown, including 0.
            tvNum.setText("阅读数：" + click_num);
            // Cleared first so a recycled row never keeps the previous article's date.
            tvDate.setText("");
            try {
                // Any exception from VeDate is logged, and the date stays empty.
                String strChainYear = VeDate.getStrChainYear(created_at);
                if (!TextUtils.isEmpty(strChainYear))
                    tvDate.setText(strChainYear);
            } catch (Exception e) {
                MLog.e(e);
            }
        }
    }

    /**
     * Sorts the browse copy in place on every call. Collections.sort is stable, so ties keep
     * setData order. For example, counts 5, 12, 5 become 12, 5, 5, with the two 5s in their
     * original order.
     */
    public void browseSort() {
        sorte(mArticlePromoteBeanBrowseList);
        mArticlePromoteBeanList = mArticlePromoteBeanBrowseList;
        this.notifyDataSetChanged();
    }

    /**
     * Because the default copy is never sorted, switching back always restores the order given to
     * setData.
     */
    public void defaultSort() {
        mArticlePromoteBeanList = mArticlePromoteDefaultBeanList;
        this.notifyDataSetChanged();
    }

    public void sorte(List<ArticlePromoteBean.ListBean.DataBean> mList) {
        Collections.sort(mList, new Comparator<ArticlePromoteBean.ListBean.DataBean>() {
            @Override
            public int compare(ArticlePromoteBean.ListBean.DataBean o1, ArticlePromoteBean.ListBean.DataBean o2) {
                // Returns -1 when o1 has more clicks, which puts higher counts first. Comparing
                // with > and == avoids the overflow that subtracting two counts could cause.
                return o1.getClick_num() > o2.getClick_num() ? -1 : o1.getClick_num() == o2.getClick_num() ? 0 : 1;
            }
        });
    }
}

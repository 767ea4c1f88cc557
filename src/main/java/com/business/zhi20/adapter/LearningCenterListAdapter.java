/*
 * Shows a list of article titles from StoreGoodsBean entries and reports row clicks by adapter
 * position. setData swaps the list and redraws every row; onCreateViewHolder inflates one row
 * layout, and onBindViewHolder fills it and hands it the current listener. Because each position
 * gets its own view type, RecyclerView only reuses a holder for the same position.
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
import com.business.zhi20.bean.StoreGoodsBean;
import com.business.zhi20.listener.OnItemClickListener;

import java.util.List;

/***
 *
 * 学习中心文章列表
 */
public class LearningCenterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Held by reference from setData; null until the first call, in which case getItemCount
     * reports zero rows.
     */
    private List<StoreGoodsBean.ListBean.DataBeanX> mStoreGoodsBeanList;
    private OnItemClickListener onItemClickListener;

    public LearningCenterListAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mStoreGoodsBeanList != null ? mStoreGoodsBeanList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the position itself as the view type, for example 3 for row 3, and -1 past the
        // end; onCreateViewHolder ignores the type, so this only keeps holders from being shared
        // between positions.
        return position >= mStoreGoodsBeanList.size() ? -1 : position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StoreGoodsBean.ListBean.DataBeanX article = mStoreGoodsBeanList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setData(article);
        // The listener is copied at every bind, so a listener set after rows were shown reaches
        // them once they are rebound.
        viewHolder.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.rlv_item_learning_center_list, parent, false);
        return new ViewHolder(view);
    }

    public void setData(List<StoreGoodsBean.ListBean.DataBeanX> articleList) {
        mStoreGoodsBeanList = articleList;
        // Redraws all rows, since no finer change information is tracked.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvDescribe;
        private RelativeLayout rltGoodsList;
        private OnItemClickListener mOnItemClickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDescribe = (TextView) itemView.findViewById(R.id.tv_learning_center_item);
            rltGoodsList = (RelativeLayout) itemView.findViewById(R.id.rlt_learning_center_item);
            rltGoodsList.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed or laid out, and that value is passed on unchanged.
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClick(getAdapterPosition());
        }

        public void setData(StoreGoodsBean.ListBean.DataBeanX dataBeanX) {
            String title = dataBeanX.getTitle();
            // A null or empty title leaves whatever text the TextView already had.
            if(!TextUtils.isEmpty(title)) tvDescribe.setText(title);
        }
    }

}

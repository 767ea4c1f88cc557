/*
 * Shows shop goods as rows with a cover image, a name and a sale price label, and passes taps on a
 * row to an OnItemClickListener as the adapter position. setData swaps in a new list and refreshes
 * all rows, and onBindViewHolder fills the holder from the bean and hands it the current listener.
 * Each holder registers itself as its row's click handler once, when created, and reads the
 * listener only when a tap happens.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.ShopGoods;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.business.zhi20.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class StoreGoodsAdapter extends RecyclerView.Adapter<StoreGoodsAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Starts as an empty list so the adapter can count rows before setData is first called.
     */
    private List<ShopGoods.ListBean.DataBean> mStoreGoodsBeanList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public StoreGoodsAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mStoreGoodsBeanList.size() == 0 ? 0 : mStoreGoodsBeanList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShopGoods.ListBean.DataBean dataBean = mStoreGoodsBeanList.get(position);
        // A null entry is skipped, so that row keeps the image and text its view last showed,
        // though it still receives the click listener.
        if(dataBean != null){
            holder.setData(dataBean);
        }
        holder.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = layoutInflater.inflate(R.layout.rlv_item_store_goods, parent, false);
        return new ViewHolder(inflate);
    }

    public void setData(List<ShopGoods.ListBean.DataBean> mStoreGoodsBeanList) {
        if (this.mStoreGoodsBeanList != null) {
            // Empties the list held so far, then adopts the caller's list as the backing list by
            // reference.
            this.mStoreGoodsBeanList.clear();
        }
        this.mStoreGoodsBeanList = mStoreGoodsBeanList;
        notifyDataSetChanged();
    }

    /**
     * 设置条目点击监听
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener mOnItemClickListener;
        private TextView tvDescribe;

        private ImageView mImageView;
        private TextView tvPrice;
        private LinearLayout lltGoodsList;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.iv_store_goods);
            tvDescribe = (TextView) itemView.findViewById(R.id.tv_store_goods_description);

            tvPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
            lltGoodsList = (LinearLayout) itemView.findViewById(R.id.llt_goods_list);
            // Set once per holder. The same handler serves every position the holder is later
            // bound to, because it asks for the adapter position on each tap.
            lltGoodsList.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (null != mOnItemClickListener) {
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }

        public void setData(ShopGoods.ListBean.DataBean dataBean) {
            // Glide loads the cover cropped to fill the ImageView, caches both the source and the
            // resized image on disk, and fades it in.
            Glide.with(context).load(dataBean.getCover()).centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .crossFade().into(mImageView);
            tvDescribe.setText(dataBean.getName());
            // The price is the bean's sale price passed through PriceSubstringUtil.fenToYuan,
            // shown after the label "销售价：¥".
            tvPrice.setText("销售价：¥"+ PriceSubstringUtil.fenToYuan(dataBean.getSale_price()));
        }
    }
}

/*
 * Lists the user's stocked goods with cover, name and remaining count. Tapping a row opens the
 * store goods detail page in distribution mode. The detail button opens that goods' inventory
 * detail page. Both screens receive the goods_id of the row, and both are started with
 * FLAG_ACTIVITY_NEW_TASK.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.MyInventoryDetailActivity;
import com.business.zhi20.R;
import com.business.zhi20.StoreGoodsDetailActivity;
import com.business.zhi20.httplib.bean.MyStocksBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class InventoryAdapter extends CommonAdapter<MyStocksBean.ListBean.DataBean> {
    public InventoryAdapter(Context context, int layoutId, List<MyStocksBean.ListBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MyStocksBean.ListBean.DataBean stockBean, final int position) {
        ImageView iv_pic =holder.getView(R.id.iv_goods);
        // Caches all image versions on disk and shows the same fallback image while loading and on
        // error, so rows never appear blank.
        Glide.with(mContext).load(mDatas.get(position).getGoods_cover()).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.zhi_figure)
                .error(R.mipmap.zhi_figure)
                .crossFade()
                .into(iv_pic);
        holder.setText(R.id.tv_title,mDatas.get(position).getGoods_name());
        // Concatenating with "" turns the count into text, so setText is not handed a number.
        holder.setText(R.id.tv_residue,mDatas.get(position).getNum()+"");
        // Sets the adapter-wide item listener on every bind. Each one resolves the goods from its
        // own index argument at tap time, so the last one registered handles every row.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                Intent intent = new Intent(mContext, StoreGoodsDetailActivity.class);
                intent.putExtra("goods_id", mDatas.get(i).getGoods_id());
                // Opens the goods page with is_Distribution set to true.
                intent.putExtra("is_Distribution", true);
                // NEW_TASK lets startActivity succeed even when mContext is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                return false;
            }
        });

        holder.setOnClickListener(R.id.btn_check_inventory_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyInventoryDetailActivity.class);
                // Uses the position captured when this row was bound, not the position at tap
                // time.
                intent.putExtra("goods_id",mDatas.get(position).getGoods_id());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
    }
}

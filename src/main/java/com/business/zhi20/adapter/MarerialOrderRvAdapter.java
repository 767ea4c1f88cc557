/*
 * Fills rows of goods in a material order list with a cover, a name, a unit price and a quantity,
 * binding each row through CommonAdapter's convert. A tap on a row opens
 * MaterialOrderDetailActivity with an order id.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.MaterialOrderDetailActivity;
import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.MaterialOrdersBean;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MarerialOrderRvAdapter extends CommonAdapter<MaterialOrdersBean.ListBean.DataBean.GoodsBean> {

    public MarerialOrderRvAdapter(Context context, int layoutId, List<MaterialOrdersBean.ListBean.DataBean.GoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final MaterialOrdersBean.ListBean.DataBean.GoodsBean listBean, int position) {
        // The zhi_figure image is shown while the cover loads and again if the load fails; the
        // whole result is kept in Glide's disk cache.
        Glide.with(mContext).load(listBean.getGoods_cover()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL) .placeholder(R.mipmap.zhi_figure).error(R.mipmap.zhi_figure).crossFade().into((ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_title, listBean.getGoods_name());
        holder.setText(R.id.tv_goods_price,"¥" +PriceSubstringUtil.fenToYuan(listBean.getUnit_price()));
        // A count of 2 is shown as 2件.
        holder.setText(R.id.tv_buy_count, + listBean.getNum()+"件"  );

        // Because this runs inside convert, each bind replaces the adapter-wide item listener. The
        // handler opens the order detail using the order id of the row bound in that call and
        // ignores its position argument.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                Intent intent = new Intent(MarerialOrderRvAdapter.this.mContext, MaterialOrderDetailActivity.class);
                // The order id is passed under the extra key "id".
                intent.putExtra("id", listBean.getOrder_id());
                mContext.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long press unhandled, so it can continue to other
                // handlers.
                return false;
            }
        });
    }
}

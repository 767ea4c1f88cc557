/*
 * Fills one list row for each stock change entry. It shows the cover image, content text, goods
 * name and a creation time formatted by VeDate.getStrTime. The plus field decides the sign and
 * colour of the changed amount, and after_num gives the stock left after the change. CommonAdapter
 * calls convert once per row.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.MyStocksDetailBean;
import com.business.zhi20.util.VeDate;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MyInventoryDetailAdapter extends CommonAdapter<MyStocksDetailBean.ListBean.DataBean> {
    public MyInventoryDetailAdapter(Context context, int layoutId, List<MyStocksDetailBean.ListBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MyStocksDetailBean.ListBean.DataBean model, int position) {
        Glide.with(mContext).load(model.getGoods_cover()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.zhi_figure)
                .error(R.mipmap.zhi_figure)
                .crossFade()
                .into((ImageView) holder.getView(R.id.iv_inventory));
        holder.setText(R.id.tv_content, model.getContent());
        holder.setText(R.id.tv_name, model.getGoods_name());
        // created_at is passed as it is to VeDate.getStrTime, which turns the raw timestamp into
        // the shown text.
        holder.setText(R.id.tv_time, VeDate.getStrTime(model.getCreated_at()));
        // plus 0 shows a minus sign in red, and plus 1 a plus sign in
        // green. Any other value leaves tv_num untouched, so a recycled row keeps its earlier text
        // and colour.
        if (model.getPlus() == 0) {
            holder.setText(R.id.tv_num, "-" + model.getNum());
            holder.setTextColor(R.id.tv_num, Color.RED);
        } else if (model.getPlus() == 1) {
            holder.setText(R.id.tv_num, "+" + model.getNum());
            holder.setTextColor(R.id.tv_num, Color.parseColor("#8FD93E"));
        }
        // after_num is shown after the fixed label whatever the plus value, so it is refreshed
        // even when tv_num is not.
        holder.setText(R.id.tv_stock, "剩余库存：" + model.getAfter_num());
    }
}

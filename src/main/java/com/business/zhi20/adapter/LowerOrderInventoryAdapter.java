/*
 * Fills rows of subordinate inventory items with a cover image and a name, and adds a button that
 * opens LowerOrderInventoryDetailActivity. The list itself is managed by CommonAdapter, which
 * calls convert once per bound row.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.business.zhi20.LowerOrderInventoryDetailActivity;
import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.InventoryDetailBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/***
 *
 * 下级订单库存
 */
public class LowerOrderInventoryAdapter extends CommonAdapter<InventoryDetailBean.ListBean> {

    public LowerOrderInventoryAdapter(Context context, int layoutId, List<InventoryDetailBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final InventoryDetailBean.ListBean listBean, int position) {
        // If the cover fails to load, the launcher icon is shown in its place.
        Glide.with(mContext).load(listBean.getCover()).error(R.mipmap.ic_launcher).into((ImageView) holder.getView(R.id.civ_head_url));
        holder.setText(R.id.tv_name, listBean.getName());
        holder.setText(R.id.tv_name, listBean.getName());

        holder.setOnClickListener(R.id.tv_check_inventory, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras, so the detail screen receives nothing that
                // identifies the tapped row.
                mContext.startActivity(new Intent(mContext, LowerOrderInventoryDetailActivity.class));
            }
        });
    }
}

/*
 * Binds each junior partner record to a list row: it loads the avatar with Glide, fills name,
 * phone, level and a stock label, and wires two text views to open other screens. The stock label
 * opens LowerOrderInventoryActivity with the partner id under "user_id". The check-partner label
 * opens SubordinatePartnerActivity with the same id under "id".
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.LowerOrderInventoryActivity;
import com.business.zhi20.R;
import com.business.zhi20.SubordinatePartnerActivity;
import com.business.zhi20.httplib.bean.PartnerJuniorsFirstBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SubordinatePartnerAdapter extends CommonAdapter<PartnerJuniorsFirstBean.ListBean.DataBeanX> {
    public SubordinatePartnerAdapter(Context context, int layoutId, List<PartnerJuniorsFirstBean.ListBean.DataBeanX> datas) {
        super(context, layoutId, datas);
    }
    @Override
    protected void convert(ViewHolder holder, final PartnerJuniorsFirstBean.ListBean.DataBeanX partnerBean, int position) {
        final ImageView head = holder.getView(R.id.civ_headview_wait_check);
        // Disk caching is turned off, so only Glide's memory cache can reuse the avatar; a failed
        // load shows the head_circle_del mipmap instead.
        Glide.with(mContext).load(partnerBean.getHeadimg())
                .centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.mipmap.head_circle_del)
                .crossFade().dontAnimate()
                .into(head);
                holder.setText(R.id.tv_name,partnerBean.getUsername());
                // Appending an empty string turns whatever getPhone returns into text; if that
                // value is a null object, the row shows the word null.
                holder.setText(R.id.tv_phone_number,partnerBean.getPhone()+"");
                holder.setText(R.id.tv_level,partnerBean.getLevel_name());
                holder.setText(R.id.tv_first_inventory,"库存："+partnerBean.getStock());
                // Both listeners capture the partnerBean bound at this moment, and a recycled row
                // gets fresh listeners on its next bind, so a tap always uses the row's current
                // record.
                holder.setOnClickListener(R.id.tv_first_inventory, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, LowerOrderInventoryActivity.class);
                intent.putExtra("user_id",partnerBean.getId());
                mContext.startActivity(intent);
            }
        });
        holder.setOnClickListener(R.id.tv_check_partner, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, SubordinatePartnerActivity.class);
                intent.putExtra("id",partnerBean.getId());
                mContext.startActivity(intent);
            }
        });

    }
}

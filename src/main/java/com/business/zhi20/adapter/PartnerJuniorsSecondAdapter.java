/*
 * Binds each second-level partner row with an avatar, name, phone, level name and stock count, and
 * makes the stock text open that partner's inventory screen. Rows come from the list given to the
 * constructor, and CommonAdapter calls convert once for each row it binds.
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
import com.business.zhi20.httplib.bean.PartnerJuniorsSecondBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PartnerJuniorsSecondAdapter extends CommonAdapter<PartnerJuniorsSecondBean.ListBean.DataBeanX> {

    public PartnerJuniorsSecondAdapter(Context context, int layoutId, List<PartnerJuniorsSecondBean.ListBean.DataBeanX> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final PartnerJuniorsSecondBean.ListBean.DataBeanX bean, int position) {
        // The avatar is cached on disk in all forms. The same head_circle_del image shows while it
        // loads and again if it fails.
        Glide.with(mContext).load(bean.getHeadimg())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.head_circle_del)
                .error(R.mipmap.head_circle_del)
                .crossFade()
                .dontAnimate()
                .into((ImageView) holder.getView(R.id.civ_headview_wait_check));
        holder.setText(R.id.tv_name, bean.getUsername());
        // Appending an empty string turns the phone value into text before it is set.
        holder.setText(R.id.tv_phone_number, bean.getPhone() + "");
        holder.setText(R.id.tv_level, bean.getLevel_name());
        holder.setText(R.id.tv_second_inventory, "库存：" + bean.getStock());
        //二级合伙人查看库存
        holder.setOnClickListener(R.id.tv_second_inventory, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LowerOrderInventoryActivity.class);
                // The partner's id is sent under the key user_id, so the inventory screen can tell
                // whose stock to show.
                intent.putExtra("user_id", bean.getId());
                mContext.startActivity(intent);
            }
        });
    }

}

/*
 * Binds rows of potential customers with an avatar, name, phone and level label, and hides the
 * stock text that the row layout contains.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.PartnerPotentialBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PotentialCustomerAdapter extends CommonAdapter<PartnerPotentialBean.ListBean.DataBeanX> {

    public PotentialCustomerAdapter(Context context, int layoutId, List<PartnerPotentialBean.ListBean.DataBeanX> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, PartnerPotentialBean.ListBean.DataBeanX bean, int position) {
        // The avatar is never written to the disk cache, and head_circle_del shows only when
        // loading fails.
        Glide.with(mContext).load(bean.getHeadimg())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.mipmap.head_circle_del)
                .crossFade()
                .dontAnimate()
                .into((ImageView) holder.getView(R.id.civ_headview_wait_check));
        holder.setText(R.id.tv_name, bean.getUsername());
        // Appending an empty string turns the phone value into text.
        holder.setText(R.id.tv_phone_number, bean.getPhone() + "");
        // Only level 0 gets a label. Other levels get an empty level text.
        if (bean.getLevel_id() == 0) {
            holder.setText(R.id.tv_level, "用户");
        } else {
            holder.setText(R.id.tv_level, "");
        }
        // The stock field is hidden on every bind, so no row of this list shows it.
        holder.setVisible(R.id.tv_second_inventory, false);
    }

}

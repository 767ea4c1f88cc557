/*
 * Shows one row per person in a points ranking: avatar, username, and monthly self points. It uses
 * the generic CommonAdapter row binding.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.FirstScoreBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class IntegralDetailAdapter extends CommonAdapter<FirstScoreBean.ListBean.DataBean> {
    public IntegralDetailAdapter(Context context, int layoutId, List<FirstScoreBean.ListBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, FirstScoreBean.ListBean.DataBean dataBean, int position) {
        ImageView iv_headview = holder.getView(R.id.civ_headview);
        // If the avatar fails to load, the launcher icon is shown instead.
        Glide.with(mContext).load(dataBean.getHeadimg()).error(R.mipmap.ic_launcher).into(iv_headview);
        holder.setText(R.id.tv_name, dataBean.getUsername());
        // Prefixes the monthly self points with a "points:" label.
        holder.setText(R.id.tv_integral, "积分："+dataBean.getSelf_integral_month());
    }
}

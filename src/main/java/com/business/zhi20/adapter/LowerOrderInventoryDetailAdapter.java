/*
 * Fills rows of a subordinate's inventory detail with a cover, a name and a remaining-stock label,
 * binding each row through CommonAdapter's convert.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.InventoryDetailBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/***
 *
 * 下级库存详情
 */
public class LowerOrderInventoryDetailAdapter extends CommonAdapter<InventoryDetailBean.ListBean> {

    public LowerOrderInventoryDetailAdapter(Context context, int layoutId, List<InventoryDetailBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, InventoryDetailBean.ListBean listBean, int position) {
        // The zhi_figure image is shown both while the cover loads and if the load fails.
        Glide.with(mContext).load(listBean.getCover())
                .placeholder(R.mipmap.zhi_figure)
                .error(R.mipmap.zhi_figure)
                .into((ImageView) holder.getView(R.id.iv_head_url));
        holder.setText(R.id.tv_name, listBean.getName());
        // The count follows the label and an x, so a num of 12 appears as the label followed by
        // x12.
        holder.setText(R.id.tv_num, "剩余库存：x" + listBean.getNum());
    }
}

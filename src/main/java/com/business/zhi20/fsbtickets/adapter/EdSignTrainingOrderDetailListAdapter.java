/*
 * Binds the label/value rows of a training order's details. Both texts of the row titled "实付费"
 * (amount actually paid) are painted btn_bg14, and every other row is painted blank_bg4.
 */
package com.business.zhi20.fsbtickets.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.EdSignTainingOrderDetailInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class EdSignTrainingOrderDetailListAdapter extends CommonAdapter<EdSignTainingOrderDetailInfo.DataBean.ExtendBean> {

    public EdSignTrainingOrderDetailListAdapter(Context context, int layoutId, List<EdSignTainingOrderDetailInfo.DataBean.ExtendBean> datas) {
        super(context, layoutId, datas);

    }


    @Override
    protected void convert(ViewHolder holder, EdSignTainingOrderDetailInfo.DataBean.ExtendBean item, int position) {

        // Kept as locals because holder.setText only sets text, while the colors need the views
        // themselves.
        TextView tv_sign_order_detail_title = holder.getView(R.id.tv_sign_order_detail_title);
        TextView tv_sign_order_detail_content = holder.getView(R.id.tv_sign_order_detail_content);

        holder.setText(R.id.tv_sign_order_detail_title, item.getTitle());
        holder.setText(R.id.tv_sign_order_detail_content, item.getValue());
        // Both branches set both colors, so a recycled row never keeps an earlier row's highlight.
        // TextUtils.equals also accepts a null title without throwing.
        if (TextUtils.equals("实付费", item.getTitle())) {
            tv_sign_order_detail_title.setTextColor(mContext.getResources().getColor(R.color.btn_bg14));
            tv_sign_order_detail_content.setTextColor(mContext.getResources().getColor(R.color.btn_bg14));
        } else {
            tv_sign_order_detail_title.setTextColor(mContext.getResources().getColor(R.color.blank_bg4));
            tv_sign_order_detail_content.setTextColor(mContext.getResources().getColor(R.color.blank_bg4));
        }


    }

    /**
     * Replaces the list without notifying, so the caller must call notifyDataSetChanged.
     */
    public void setData(List<EdSignTainingOrderDetailInfo.DataBean.ExtendBean> datas) {
        this.mDatas = datas;
    }

}

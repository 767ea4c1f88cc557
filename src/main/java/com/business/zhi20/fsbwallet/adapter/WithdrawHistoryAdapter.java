/*
 * Binds one withdrawal record per row for CommonAdapter, showing status text, creation time and
 * amount, coloured by status code. Status 2 shows the amount with a leading minus and both texts
 * in dark grey. Status 1 shows a green status and status 3 shows both in red.
 */
package com.business.zhi20.fsbwallet.adapter;

import android.content.Context;
import android.graphics.Color;

import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.WithdrawInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class WithdrawHistoryAdapter extends CommonAdapter<WithdrawInfo.Data.InfoBean> {

    public WithdrawHistoryAdapter(Context context, int layoutId, List<WithdrawInfo.Data.InfoBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, WithdrawInfo.Data.InfoBean info, int position) {
        // The title and the status label both show status_text. The status label is written last,
        // after the colour branches.
        holder.setText(R.id.tv_title, info.getStatus_text());
        holder.setText(R.id.tv_time, info.getCreated_at());
        // A status other than 1, 2 or 3 sets neither the amount nor the colours, so those views
        // keep what the layout or a previously bound record left.
        if (info.getStatus() == 2) {
            holder.setTextColor(R.id.tv_money, Color.parseColor("#333333"));
            holder.setTextColor(R.id.tv_status, Color.parseColor("#333333"));
            // A "-" is prefixed to the amount, so an amount of "100" appears as "-100".
            holder.setText(R.id.tv_money, "-"+ info.getMoney());
        } else if (info.getStatus() == 1) {
            holder.setText(R.id.tv_money,  info.getMoney());
            holder.setTextColor(R.id.tv_money, Color.parseColor("#333333"));
            holder.setTextColor(R.id.tv_status, Color.parseColor("#00C10B"));
        } else if (info.getStatus() == 3) {
            holder.setText(R.id.tv_money,  info.getMoney());
            holder.setTextColor(R.id.tv_money, Color.parseColor("#FF3531"));
            holder.setTextColor(R.id.tv_status, Color.parseColor("#FF3531"));
        }
        holder.setText(R.id.tv_status,info.getStatus_text());
    }
}

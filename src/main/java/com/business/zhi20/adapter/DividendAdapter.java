/*
 * Fills the dividend card from one DividendBean.DataBean: balance date in parentheses, monthly
 * self, first and second integral values, their differences, settle and send times, and a level
 * title chosen from level_difference. Three click areas navigate. The first and second score
 * blocks open IntegralDetailActivity with an Integral extra, and the history block opens
 * MonthDividendActivity. Every view's text and visibility is rewritten on each bind, except in the
 * level branch's unmatched case.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.business.zhi20.IntegralDetailActivity;
import com.business.zhi20.MonthDividendActivity;
import com.business.zhi20.R;
import com.business.zhi20.bean.DividendBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DividendAdapter extends CommonAdapter<DividendBean.DataBean> {

    public DividendAdapter(Context context, int layoutId, List<DividendBean.DataBean> datas) {
        super(context, layoutId, datas);

    }

    @Override
    protected void convert(ViewHolder holder, final DividendBean.DataBean bean, int position) {
        //分红界面
        if (mDatas.size() == 0) {
            holder.getView(R.id.layout_content).setVisibility(View.GONE);
            holder.getView(R.id.layout_no_data).setVisibility(View.VISIBLE);
            holder.getView(R.id.layout_jifen).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.layout_content).setVisibility(View.VISIBLE);
            holder.getView(R.id.layout_no_data).setVisibility(View.GONE);
            holder.getView(R.id.layout_jifen).setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tv_time_period, "(" + bean.getMonth_balance_date() + ")");
        holder.setText(R.id.tv_self_score, bean.getSelf_integral_month() + "");
        holder.setText(R.id.tv_first_score, bean.getFirst_integral_month() + "");
        holder.setText(R.id.tv_second_score, bean.getSecond_integral_month() + "");
        // Builds text of the form "<accounts_time>结算，<send_time>发放", inserting both times exactly
        // as the bean returns them.
        holder.setText(R.id.tv_account_day, bean.getAccounts_time() + "结算，" + bean.getSend_time() + "发放");
        holder.setText(R.id.tv_seft_integral, bean.getSelf_integral_difference() + "");
        holder.setText(R.id.tv_humble_integral, bean.getFirst_integral_difference() + "");
        holder.setText(R.id.tv_two_interfaces_integral, bean.getSecond_integral_difference() + "");
        // Levels 0 through 5 each get their own title and make tv_level_content visible. Any value
        // above 5 reuses the level-5 title but hides tv_level_content; for example, 7 shows the
        // same title as 5 without the content line. A negative value matches no branch, so
        // tv_level and tv_level_content keep whatever a previous bind set on the recycled view.
        if (bean.getLevel_difference() == 0) {
            holder.setText(R.id.tv_level, "初级董事服务商");
            holder.getView(R.id.tv_level_content).setVisibility(View.VISIBLE);
        } else if (bean.getLevel_difference() == 1) {
            holder.setText(R.id.tv_level, "中级董事服务商");
            holder.getView(R.id.tv_level_content).setVisibility(View.VISIBLE);
        } else if (bean.getLevel_difference() == 2) {
            holder.setText(R.id.tv_level, "高级董事服务商");
            holder.getView(R.id.tv_level_content).setVisibility(View.VISIBLE);
        } else if (bean.getLevel_difference() == 3) {
            holder.setText(R.id.tv_level, "资深董事服务商");
            holder.getView(R.id.tv_level_content).setVisibility(View.VISIBLE);
        } else if (bean.getLevel_difference() == 4) {
            holder.setText(R.id.tv_level, "执行董事服务商");
            holder.getView(R.id.tv_level_content).setVisibility(View.VISIBLE);
        } else if (bean.getLevel_difference() == 5) {
            holder.setText(R.id.tv_level, "荣誉董事服务商");
            holder.getView(R.id.tv_level_content).setVisibility(View.VISIBLE);
        } else if (bean.getLevel_difference() > 5) {
            holder.setText(R.id.tv_level, "荣誉董事服务商");
            holder.getView(R.id.tv_level_content).setVisibility(View.GONE);
        }
        holder.setOnClickListener(R.id.llt_first_score, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, IntegralDetailActivity.class);
                // The two score blocks open the same activity and differ only in the Integral
                // extra: "first" here, "second" in the next handler.
                intent.putExtra("Integral", "first");
                mContext.startActivity(intent);
            }
        });
        holder.setOnClickListener(R.id.llt_tv_second_score, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, IntegralDetailActivity.class);
                intent.putExtra("Integral", "second");
                mContext.startActivity(intent);
            }
        });
        holder.setOnClickListener(R.id.llt_dividend_history, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history screen is opened without any extras.
                mContext.startActivity(new Intent(mContext, MonthDividendActivity.class));

            }
        });
    }
}

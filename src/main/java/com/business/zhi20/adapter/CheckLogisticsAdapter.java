/*
 * Binds one tracking entry per row as a vertical timeline: the entry's context text and ftime, a
 * status dot and a connecting line, with the row's position picking the dot drawable and where the
 * line sits. The first row gets shape_circle8 with the line placed below the dot, the last row
 * gets shape_circle7 with the line above it, and rows in between get shape_circle7 with a
 * full-height centred line. Only a single-entry list is handled differently: its line's layout is
 * left as inflated and the line is just made visible.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.LogisticsDataAnalysisBean;
import com.business.zhi20.util.Util;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 物流显示轴布（区别于物流信息显示）
 * 包括click后显示的物流详情
 */
public class CheckLogisticsAdapter extends CommonAdapter<LogisticsDataAnalysisBean.LastResultBean.DataBean>
{
    public CheckLogisticsAdapter( Context context, int layoutId, List<LogisticsDataAnalysisBean.LastResultBean.DataBean> datas)
    {
        super( context, layoutId, datas );
    }

    @Override
    protected void convert( ViewHolder holder, LogisticsDataAnalysisBean.LastResultBean.DataBean dataBean, int position )
    {
        // String concatenation turns a null context or time into the text "null" instead of
        // throwing, so a missing field still binds.
        holder.setText( R.id.tv_status, "" + dataBean.getContext() );
        holder.setText( R.id.tv_time, "" + dataBean.getFtime() );

        // The branch is chosen from position and mDatas.size(): with 3 entries, position 0 is
        // first, 2 is last and 1 is middle; with 1 entry, position 0 takes the first branch and
        // never reaches the last-row branch.
        if ( position == 0 )
        {
            // 第一个
            holder.setImageResource( R.id.iv_status, R.drawable.shape_circle8 );
            // The dot's size is passed through Util.dip2px as 18.5 on both sides and the dot is
            // centred in the row, the same in all three branches.
            RelativeLayout.LayoutParams parameters = new RelativeLayout.LayoutParams(
                    Util.dip2px( mContext, 18.5f ), Util.dip2px( mContext, 18.5f ) );
            parameters.addRule( RelativeLayout.CENTER_IN_PARENT );
            holder.getView( R.id.iv_status ).setLayoutParams( parameters );

            // When the list holds only this entry, the line keeps whatever layout params it
            // already has and is only forced visible.
            if ( mDatas.size() == 1 )
            {
                // 即一个关于此运单的物流信息
                holder.setVisible( R.id.iv_line, true );
            } else
            {
                // 是第一个，但不是最后一个
                RelativeLayout.LayoutParams parameters2 = new RelativeLayout.LayoutParams(
                        Util.dip2px( mContext, 3f ), ViewGroup.LayoutParams.MATCH_PARENT );
                // BELOW anchors the line under the dot so it runs from the first entry down toward
                // the next row.
                parameters2.addRule( RelativeLayout.BELOW, R.id.iv_status );
                parameters2.addRule( RelativeLayout.CENTER_IN_PARENT );
                holder.getView( R.id.iv_line ).setLayoutParams( parameters2 );
            }

        } else
        {
            if ( position == mDatas.size() - 1 )
            {
                // 最后一个
                holder.setImageResource( R.id.iv_status, R.drawable.shape_circle7 );
                // The last row only changes the line's anchor: ABOVE makes it run from the top of
                // the row down to the dot, so nothing trails past the final entry.
                RelativeLayout.LayoutParams parameters = new RelativeLayout.LayoutParams(
                        Util.dip2px( mContext, 18.5f ), Util.dip2px( mContext, 18.5f ) );
                parameters.addRule( RelativeLayout.CENTER_IN_PARENT );
                holder.getView( R.id.iv_status ).setLayoutParams( parameters );

                RelativeLayout.LayoutParams parameters2 = new RelativeLayout.LayoutParams(
                        Util.dip2px( mContext, 3f ), ViewGroup.LayoutParams.MATCH_PARENT );
                parameters2.addRule( RelativeLayout.ABOVE, R.id.iv_status );
                parameters2.addRule( RelativeLayout.CENTER_IN_PARENT );
                holder.getView( R.id.iv_line ).setLayoutParams( parameters2 );

            } else
            {
                //中间的
                holder.setImageResource( R.id.iv_status, R.drawable.shape_circle7 );
                RelativeLayout.LayoutParams parameters = new RelativeLayout.LayoutParams(
                        Util.dip2px( mContext, 18.5f ), Util.dip2px( mContext, 18.5f ) );
                parameters.addRule( RelativeLayout.CENTER_IN_PARENT );
                holder.getView( R.id.iv_status ).setLayoutParams( parameters );

                // A middle row's line has no anchor rule, so at MATCH_PARENT height it spans the
                // whole row behind the dot, linking to the rows above and below.
                RelativeLayout.LayoutParams parameters2 = new RelativeLayout.LayoutParams(
                        Util.dip2px( mContext, 3f ), ViewGroup.LayoutParams.MATCH_PARENT );
                parameters2.addRule( RelativeLayout.CENTER_IN_PARENT );
                holder.getView( R.id.iv_line ).setLayoutParams( parameters2 );
            }
        }
    }
}

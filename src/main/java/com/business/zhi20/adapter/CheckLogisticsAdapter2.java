/*
 * Shows one shipment per row: a status label from sign_status, the carrier name, the waybill
 * number and a carrier logo, plus a collapsible list of tracking steps. The steps come from the
 * row's data_content JSON, which Gson parses into LogisticsDataAnalysisBean; its lastResult.data
 * list fills a summary line from entry 0 and a nested RecyclerView driven by
 * CheckLogisticsAdapter. The open flag on each bean in mDatas is the shared state: binding reads
 * it to show or hide the details, and a tap on the details area rewrites the flags for the whole
 * list and rebinds every row.
 */
package com.business.zhi20.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.CheckLogisticsBean2;
import com.business.zhi20.httplib.bean.LogisticsDataAnalysisBean;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流显示
 */
public class CheckLogisticsAdapter2 extends CommonAdapter<CheckLogisticsBean2.DataBean.NewExpressBean>
{
    private int goods_num;

    public CheckLogisticsAdapter2( Context context, int layoutId, List<CheckLogisticsBean2.DataBean.NewExpressBean> datas, int goods_num )
    {
        super( context, layoutId, datas );
        this.goods_num = goods_num;
    }

    @Override
    protected void convert( ViewHolder holder, CheckLogisticsBean2.DataBean.NewExpressBean newExpressBean, final int position )
    {
        // Codes 0 to 7 each map to a fixed label, e.g. 3 gives "物流状态：已签收"; any other value leaves
        // only the "物流状态：" prefix.
        if ( mDatas.get( position ).getSign_status() == 0 )
        {
            holder.setText( R.id.tv_status, "物流状态：在途中" );
        } else if ( mDatas.get( position ).getSign_status() == 1 )
        {
            holder.setText( R.id.tv_status, "物流状态：已揽件" );
        } else if ( mDatas.get( position ).getSign_status() == 2 )
        {
            holder.setText( R.id.tv_status, "物流状态：疑难" );
        } else if ( mDatas.get( position ).getSign_status() == 3 )
        {
            holder.setText( R.id.tv_status, "物流状态：已签收" );
        } else if ( mDatas.get( position ).getSign_status() == 4 )
        {
            holder.setText( R.id.tv_status, "物流状态：退签" );
        } else if ( mDatas.get( position ).getSign_status() == 5 )
        {
            holder.setText( R.id.tv_status, "物流状态：同城派送中" );
        } else if ( mDatas.get( position ).getSign_status() == 6 )
        {
            holder.setText( R.id.tv_status, "物流状态：退回" );
        } else if ( mDatas.get( position ).getSign_status() == 7 )
        {
            holder.setText( R.id.tv_status, "物流状态：转单" );
        } else
        {
            holder.setText( R.id.tv_status, "物流状态：" );
        }

        //公司
        holder.setText( R.id.tv_company, "承运公司：" + mDatas.get( position ).getExpress_name() );

        //运单编号
        //包含在运单信息，区别与物流信息
        holder.setText( R.id.tv_waybill_code, "运单编号：" + mDatas.get( position ).getExpress_num() );

        //图片
        String logoUrl = "http://logo-cdn.example" + mDatas.get( position ).getExpress_logo();
        // Placeholder and error both use zhi_figure, so that image shows while the logo loads and
        // stays if the load fails; DiskCacheStrategy.ALL caches the fetched image on disk.
        Glide.with( mContext ).load( logoUrl ).centerCrop().diskCacheStrategy( DiskCacheStrategy.ALL ).placeholder( R.mipmap.zhi_figure )
                .error( R.mipmap.zhi_figure ).crossFade().into( (ImageView) holder.getView( R.id.iv_logo ) );

        final ImageView imgDropDown = holder.getView( R.id.img_drop_down );
        final ImageView imgDropDown2 = holder.getView( R.id.img_drop_down2 );
        final ImageView imgLine = holder.getView( R.id.iv_line );
        RelativeLayout relativeFirstInfo = holder.getView( R.id.llt_first_info );
        final RecyclerView logisticsDetailRlv = holder.getView( R.id.rlv_logistics_details );

        //LogisticsDetailsRlv
        logisticsDetailRlv.setLayoutManager( new LinearLayoutManager( mContext ) );

        // Starts as an empty list so the size checks and the nested adapter still get a list when
        // parsing yields no data.
        List<LogisticsDataAnalysisBean.LastResultBean.DataBean> dataBeanLastResult = new ArrayList<>();

        String data_content = mDatas.get( position ).getData_content();

        // With no JSON at all both the summary row and the details list are hidden, and no nested
        // adapter is set on this pass.
        if ( data_content == null )
        {
            relativeFirstInfo.setVisibility( View.GONE );
            logisticsDetailRlv.setVisibility( View.GONE );
        } else
        {

            // Gson throws JsonSyntaxException on malformed JSON, so a bad data_content fails the
            // bind instead of reaching the null checks below.
            LogisticsDataAnalysisBean logisticsBean = new Gson().fromJson( data_content, LogisticsDataAnalysisBean.class );

            // Each level is checked in turn, so a missing lastResult or data keeps the empty list
            // from above.
            if ( logisticsBean != null && logisticsBean.getLastResult() != null && logisticsBean.getLastResult().getData() != null )
            {
                dataBeanLastResult = logisticsBean.getLastResult().getData();
            }

            if ( dataBeanLastResult.size() == 0 )
            {
                relativeFirstInfo.setVisibility( View.GONE );
                logisticsDetailRlv.setVisibility( View.GONE );
            } else
            {

                relativeFirstInfo.setVisibility( View.VISIBLE );

                // The summary row shows entry 0 of the parsed list, the same entry the nested list
                // draws as its first timeline row.
                holder.setText( R.id.tv_status_content, "" + dataBeanLastResult.get( 0 ).getContext() );
                holder.setText( R.id.tv_time, "" + dataBeanLastResult.get( 0 ).getFtime() );
            }

            // The nested adapter receives the full parsed list, including an empty one, so the
            // timeline under the summary repeats entry 0.
            logisticsDetailRlv.setAdapter( new CheckLogisticsAdapter( mContext, R.layout.rlv_item_check_logistics, dataBeanLastResult ) );
        }

        // The open state is applied after the data branch, so an open row shows the details list
        // even where the steps above hid it.
        if ( newExpressBean.isOpen() )
        {
            logisticsDetailRlv.setVisibility( View.VISIBLE );
            imgDropDown.setVisibility( View.VISIBLE );
            imgDropDown2.setVisibility( View.GONE );
            // The connector under the summary shows when the step count is not 1: with 3 steps it
            // is visible, with 1 it is hidden, and with 0 it is also visible.
            if ( dataBeanLastResult != null && dataBeanLastResult.size() != 1 )
            {
                imgLine.setVisibility( View.VISIBLE );
            } else
            {
                imgLine.setVisibility( View.GONE );
            }

        } else
        {
            logisticsDetailRlv.setVisibility( View.GONE );
            imgDropDown.setVisibility( View.GONE );
            imgDropDown2.setVisibility( View.VISIBLE );
            imgLine.setVisibility( View.GONE );

        }

        // position is captured at bind time; because every click ends in notifyDataSetChanged,
        // rows are rebound and their listeners refreshed with current positions.
        holder.getView( R.id.rlt_details ).setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                // The tapped row toggles and every other row is closed, so after any click at most
                // one shipment is open.
                for ( int i=0; i<mDatas.size(); i++ )
                {
                    if ( i == position )
                    {
                        if ( mDatas.get( position ).isOpen() )
                        {
                            // The arrow is looked up inside the clicked view v, so img_drop_down
                            // has to be a descendant of rlt_details for the animation to have a
                            // target.
                            ImageView img = (ImageView) v.findViewById( R.id.img_drop_down );
                            endRotation( img, -180F );
                            mDatas.get( position ).setOpen( false );
                        } else
                        {
                            ImageView img = (ImageView) v.findViewById( R.id.img_drop_down );
                            startRotation( img, 180F );
                            mDatas.get( position ).setOpen( true );
                        }
                    } else
                    {
                        mDatas.get( i ).setOpen( false );
                    }
                }

                // Rebinds every row so the new open flags take effect, both for the tapped row and
                // for any row that was just closed.
                notifyDataSetChanged();

            }
        } );

    }

    /**
     * ObjectAnimator是属性动画，第一个参数是view，第二个参数是属性名称，第三个是参数（可以多个）
     * 主要方法有ofInt,ofFloat,ofObject(多为自定义方法)
     */
    public void endRotation( View view, float direction )
    {
        // A 400 ms rotation from the given angle to -360 degrees; called with -180 it turns the
        // arrow half a turn back.
        ObjectAnimator rotation = ObjectAnimator.ofFloat( view, "rotation", direction, -360 );
        rotation.setDuration( 400 );
        rotation.start();
    }


    /**
     * Rotates the view from 0 to the given angle over 400 ms; called with 180 it turns the arrow
     * half a turn.
     */
    public void startRotation( View view, float direction )
    {
        ObjectAnimator rotation = ObjectAnimator.ofFloat( view, "rotation", 0, direction );
        rotation.setDuration( 400 );
        rotation.start();

    }


}

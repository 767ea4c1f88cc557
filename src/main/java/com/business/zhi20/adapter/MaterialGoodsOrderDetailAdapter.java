/*
 * Fills the goods rows of a material order confirmation with a cover, a sale price, a name and a
 * quantity, binding each row through CommonAdapter's convert.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.MaterialGoodsConfirmBean;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/***
 *
 * 资料商品确认订单
 */
public class MaterialGoodsOrderDetailAdapter extends CommonAdapter<MaterialGoodsConfirmBean.DataBean.GoodsListBean> {

    public MaterialGoodsOrderDetailAdapter(Context context, int layoutId, List<MaterialGoodsConfirmBean.DataBean.GoodsListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MaterialGoodsConfirmBean.DataBean.GoodsListBean listBean, int position) {

        // The zhi_figure image is shown while the cover loads and if the load fails, and the
        // result is cached on disk.
        Glide.with(mContext).load(listBean.getCover()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL) .placeholder(R.mipmap.zhi_figure).error(R.mipmap.zhi_figure).crossFade().into((ImageView) holder.getView(R.id.iv_goods));
        // The sale price, formatted by PriceSubstringUtil.fenToYuan and prefixed with ¥, is placed
        // in the tv_remaining_inventory view.
        holder.setText(R.id.tv_remaining_inventory,"¥"+PriceSubstringUtil.fenToYuan(listBean.getSale_price()) );
        holder.setText(R.id.tv_title,listBean.getName() );
        // A quantity of 2 is shown as X2.
        holder.setText(R.id.tv_count, "X"+listBean.getNum());


    }
}

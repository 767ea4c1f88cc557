/*
 * Renders stock items with cover image, name and remaining count, and toggles each item's selected
 * flag when its select area is tapped. The flag lives on the bean, so selections survive scrolling
 * and view recycling. After every tap the whole list is redrawn and the full backing list, not
 * only the selected items, is passed to the callback given to the constructor.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.MyStocksDetailBean;
import com.business.zhi20.util.App;
import com.business.zhi20.util.MLog;
import com.business.zhi20.util.Util;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * A CommonAdapter that allows the selection of multiple items in the list.
 */
public class DeliverGoodsAdapter extends CommonAdapter<MyStocksDetailBean.ListBean.DataBean> {
    private boolean isSelected = false;
    private IProductSelectCallback iProductSelectCallback;

    public interface IProductSelectCallback {
        void update(List<MyStocksDetailBean.ListBean.DataBean> mProductModels);
    }

    public DeliverGoodsAdapter(Context context, int layoutId, List<MyStocksDetailBean.ListBean.DataBean> mProductModels,
                               IProductSelectCallback iProductSelectCallback) {
        super(context, layoutId, mProductModels);
        this.iProductSelectCallback = iProductSelectCallback;
    }

    @Override
    protected void convert(ViewHolder holder, MyStocksDetailBean.ListBean.DataBean productModel, int position) {
        // Covers are loaded without the disk cache, so they are fetched again after the memory
        // cache drops them.
        Glide.with(mContext)
                .load(productModel.getGoods_cover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .crossFade()
                .into((ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_title, productModel.getGoods_name());
        holder.setText(R.id.tv_residue, productModel.getNum() + "");
        // Both label and marker are set on each bind so a recycled row reflects the current bean's
        // flag rather than the previous one's.
        if (!productModel.isSelected()) {
            holder.setText(R.id.tv_select, "选择");
            holder.setVisible(R.id.iv_select, false);
        } else {
            holder.setText(R.id.tv_select, "已选中");
            holder.setVisible(R.id.iv_select, true);
        }
        holder.setOnClickListener(R.id.rlt_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelected = !isSelected;
                MLog.e("position", position);
                // An item with zero stock cannot be selected or deselected here; the flag stays as
                // it is and a toast is shown instead.
                if (productModel.getNum() != 0) {
                    if (!productModel.isSelected()) {
                        holder.setText(R.id.tv_select, "已选中");
                        holder.setVisible(R.id.iv_select, true);
                        productModel.setSelected(true);
                    } else {
                        holder.setText(R.id.tv_select, "选择");
                        holder.setVisible(R.id.iv_select, false);
                        productModel.setSelected(false);
                    }
                } else {
                    Util.showTextToast(App.INSTANCE, "库存不足");
                }

                // Rebinding every row re-applies the label and marker from the bean, overwriting
                // the ones set by hand just above.
                notifyDataSetChanged();
                // Runs on every tap, even when stock is zero, so the callback passed to the
                // constructor must not be null and has to filter selected items itself.
                iProductSelectCallback.update(mDatas);
            }
        });
    }
}

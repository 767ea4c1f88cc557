/*
 * Renders a pop-up selection list of SelectPopWindowBean entries, showing each entry's name and
 * colouring the selected row. The selected index is kept in the position field, which starts at 0.
 * setlectPosition stores a new index and then redraws every row. The highlight colour depends on
 * both the entry's type and that index.
 */
package com.business.zhi20.adapter;

import android.content.Context;

import com.business.zhi20.R;
import com.business.zhi20.bean.SelectPopWindowBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 选择弹出窗适配器
 */
public class SelectPopWindowAdapter extends CommonAdapter<SelectPopWindowBean> {

    /**
     * Index of the selected row; it stays 0 until setlectPosition is called.
     */
    private int position;

    public SelectPopWindowAdapter(Context context, int layoutId, List<SelectPopWindowBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SelectPopWindowBean selectPopWindowBean, int pos) {
        // A one-entry list always gets the shape_btn12 background, whether or not that entry is
        // selected.
        if(mDatas.size()==1) {
            holder.setBackgroundRes(R.id.layout_pop_item_data, R.drawable.shape_btn12);
        }
        holder.setText(R.id.tv_pop_item_data, selectPopWindowBean.getName());
        int type = selectPopWindowBean.getType();
        // The selected row gets its highlight colour. Other rows are reset to white, except in a
        // single-entry list, which keeps shape_btn12.
        if (position == pos) {
            //设置选中项的颜色
            if (type == 0 || type == 1 || type == 4) {
                // For types 0, 1 and 4, a selected first row stays white and any other selected
                // row turns colorMain; for example, selecting index 2 in a type-1 list paints row
                // 2 colorMain.
                if (position == 0) {
                    holder.setBackgroundColor(R.id.layout_pop_item_data, mContext.getResources().getColor(R.color.white));
                } else {
                    holder.setBackgroundColor(R.id.layout_pop_item_data, mContext.getResources().getColor(R.color.colorMain));
                }
            } else {
                if (position == -2) {
                    holder.setBackgroundColor(R.id.layout_pop_item_data, mContext.getResources().getColor(R.color.white));
                } else {
                    holder.setBackgroundColor(R.id.layout_pop_item_data, mContext.getResources().getColor(R.color.colorMain));
                }
            }
        } else if (mDatas.size() != 1) {
            holder.setBackgroundColor(R.id.layout_pop_item_data, mContext.getResources().getColor(R.color.white));
        }

    }

    //选择某一项的颜色
    public void setlectPosition(int pos) {
        this.position = pos;
        // Rebinding every row also repaints the row that was selected before.
        notifyDataSetChanged();
    }
}

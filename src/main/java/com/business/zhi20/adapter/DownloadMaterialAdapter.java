/*
 * Binds each downloadable material file to a row that shows only its title in tv_picture_title.
 */
package com.business.zhi20.adapter;

import android.content.Context;

import com.business.zhi20.R;
import com.business.zhi20.bean.DownloadMaterialBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 文件名: DownloadMaterialAdapter
 */

public class DownloadMaterialAdapter extends CommonAdapter<DownloadMaterialBean.DataBean.FilesBean> {
    /**
     * The raw List parameter goes straight to the typed superclass, so the compiler does not check
     * element types. Every element must be a FilesBean, or convert throws ClassCastException when
     * that row binds.
     */
    public DownloadMaterialAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, DownloadMaterialBean.DataBean.FilesBean o, int position) {
        holder.setText(R.id.tv_picture_title,o.getTitle());
    }
}

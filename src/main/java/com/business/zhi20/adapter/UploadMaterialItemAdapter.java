/*
 * Fills each cell of a material's nested image grid by loading the image path into the cell's
 * ImageView with Glide; UploadMaterialAdapter creates one of these per row and chooses the cell
 * layout.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.business.zhi20.R;
import com.business.zhi20.bean.UploadMaterialListBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class UploadMaterialItemAdapter extends CommonAdapter<UploadMaterialListBean.ListBean.DataBean.ImgsBean> {
    public UploadMaterialItemAdapter(Context context, int layoutId, List<UploadMaterialListBean.ListBean.DataBean.ImgsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, UploadMaterialListBean.ListBean.DataBean.ImgsBean imgsBean, int position) {
        ImageView img_friend_circle_pic= (ImageView) holder.getView(R.id.img_friend_circle_pic);
        // No placeholder, error image or transformation is given, so Glide's defaults apply.
        Glide.with(mContext).load(imgsBean.getPath()).into(img_friend_circle_pic);
    }
}

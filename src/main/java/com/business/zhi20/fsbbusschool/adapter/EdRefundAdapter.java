/*
 * Shows the images chosen for a refund request, one cell per image URL or path, loaded with Glide.
 * When the last entry is the "添加照片" marker, that cell shows the add-photo layout instead of an
 * image. Each cell's delete button reports its position through OnCancelListener, so the owner can
 * remove that entry and refresh.
 */
package com.business.zhi20.fsbbusschool.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.business.zhi20.R;
import com.business.zhi20.util.Util;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class EdRefundAdapter extends CommonAdapter<String> {
    /**
     * Receives the position of the cell whose delete button was tapped. While it is null, taps are
     * ignored.
     */
    private OnCancelListener listener;

    public EdRefundAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder holder, String imageStr, final int position) {

        // The last entry may be the "add photo" placeholder instead of an image
        if (((position) == (mDatas.size() - 1)) && TextUtils.equals("添加照片", mDatas.get(position))) {
            holder.getView(R.id.layout_refund_item).setVisibility(View.VISIBLE);
            holder.getView(R.id.layout_refund_items).setVisibility(View.GONE);

        } else {
            holder.getView(R.id.layout_refund_items).setVisibility(View.VISIBLE);
            holder.getView(R.id.layout_refund_item).setVisibility(View.GONE);
            // Images get 2.5dp rounded corners and use the same placeholder while loading and on
            // error.
            Glide.with(mContext)
                    .load(imageStr)
                    .placeholder(R.mipmap.zhi_figure)
                    .bitmapTransform(new CenterCrop(mContext), new RoundedCornersTransformation(mContext,
                            Util.dip2px(mContext, 2.5f), 0, RoundedCornersTransformation.CornerType.ALL))
                    .error(R.mipmap.zhi_figure)
                    .thumbnail(0.3f)
                    .dontAnimate()
                    .into((ImageView) holder.getView(R.id.iv_refund_item));
        }
        // The delete handler is attached in both branches. It captures the bind-time position, so
        // the owner must rebind after removing an entry.
        holder.getView(R.id.img_delete_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancel(position);
                }
            }
        });
    }

    public void setListener(OnCancelListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for a tap on a cell's delete button, given the index of that entry in the data
     * list.
     */
    public interface OnCancelListener {
        void cancel(int index);
    }
}

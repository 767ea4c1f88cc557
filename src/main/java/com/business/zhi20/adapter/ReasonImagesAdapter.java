/*
 * Shows each image URL in the list as a thumbnail; tapping one opens the preview screen with the
 * whole set, starting at the tapped image.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.BigPicpPreviewActivity;
import com.business.zhi20.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.List;

/**
 * 原因图片
 *
 */
public class ReasonImagesAdapter extends CommonAdapter<String> {

    public ReasonImagesAdapter(Context context, int layoutId, List<String> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, String string, final int position) {

        ImageView iv = (ImageView) holder.getView(R.id.iv_image);

        Glide.with(mContext).load(string)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.zhi_figure)
                .error(R.mipmap.zhi_figure)
                .crossFade()
                .into(iv);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, BigPicpPreviewActivity.class);
                // The whole list is sent with position marking the starting image. The cast means
                // the list passed to the constructor must be Serializable, or the cast fails when
                // a thumbnail is tapped.
                intent.putExtra("picStrList", (Serializable) mDatas);
                intent.putExtra("position", position);
                // A fixed type value of 2 is passed to the preview screen for every image.
                intent.putExtra("type", 2);
                mContext.startActivity(intent);
            }
        });
    }
}

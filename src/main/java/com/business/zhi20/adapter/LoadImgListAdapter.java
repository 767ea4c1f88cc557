/*
 * Shows a list of images loaded with Glide from LoadImgBean URLs and reports taps on an image by
 * adapter position. setData replaces the list and redraws every row. onBindViewHolder loads or
 * clears the image and copies the adapter's current click listener into the holder, which the
 * image's click handler reads when tapped.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.business.zhi20.R;
import com.business.zhi20.bean.LoadImgBean;
import com.business.zhi20.listener.OnItemClickListener;

import java.util.List;

public class LoadImgListAdapter extends RecyclerView.Adapter<LoadImgListAdapter.ViewHolders>{

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Held by reference from setData; while it is null the adapter reports no rows.
     */
    private List<LoadImgBean> loadImgList;
    private OnItemClickListener onItemClickListener;

    public LoadImgListAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return loadImgList != null ? loadImgList.size() : 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolders holder, final int position) {
        // The listener is copied at every bind, so a listener set later reaches a row only when
        // that row is bound again.
        holder.mOnItemClickListener = onItemClickListener;
        String imgUrl = loadImgList.get(position).getImgUrl();
        // A null or empty URL skips loading and clears whatever the ImageView already shows.
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(context).load(imgUrl).centerCrop().dontAnimate().into(holder.imageView);
        } else {
            // Cancels any earlier request still aimed at this recycled ImageView, so a late result
            // from the previous row cannot appear here.
            Glide.clear(holder.imageView);
            holder.imageView.setImageDrawable(null);
        }
    }

    @Override
    public ViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.rlv_item_load_img, parent, false);
        return new ViewHolders(view);
    }

    public void setData(List<LoadImgBean> imgList) {
        loadImgList = imgList;
        // Every row is rebound, because no per-item change is computed.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolders extends RecyclerView.ViewHolder{
        private ImageView imageView;
        private OnItemClickListener mOnItemClickListener;


        public ViewHolders(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv_add_photo);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition may be RecyclerView.NO_POSITION (-1) if the row is
                    // leaving the adapter, and that value is forwarded as is.
                    if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            });
        }
    }
}

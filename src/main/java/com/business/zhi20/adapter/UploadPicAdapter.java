/*
 * Shows pictures for upload in a list. When showDelete is true, the final entry is drawn as an add
 * button instead of a picture. Taps on a picture or on the add button both go to the
 * OnItemClickListener with the tapped position, so the listener tells them apart by index. Tapping
 * a delete icon posts a DeletePicEvent with the position, then removes that entry from the list
 * passed to setData, which the caller also holds. It then rebinds every row so the add slot moves
 * to the new end.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.business.zhi20.R;
import com.business.zhi20.bean.UploadPicInfo;
import com.business.zhi20.eventbus.DeletePicEvent;
import com.business.zhi20.listener.OnItemClickListener;
import com.business.zhi20.util.Util;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:认证、商家入驻等上传照片
 */
public class UploadPicAdapter extends RecyclerView.Adapter<UploadPicAdapter.ViewHolder> {

    private List<UploadPicInfo> uploadPicInfoList;
    private OnItemClickListener onItemClickListener;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Controls both the trailing add slot and the delete icons; the one-argument constructor turns
     * it on.
     */
    private boolean showDelete;

    public UploadPicAdapter(Context context) {
        this(context, true);
    }

    public UploadPicAdapter(Context context, boolean showDelete) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.showDelete = showDelete;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.rlv_item_upload_pic, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null entry skips setData, so that holder keeps the images and listeners from its last
        // bind.
        UploadPicInfo uploadPicInfo = uploadPicInfoList.get(position);
        if (uploadPicInfo != null) {
            holder.setData(uploadPicInfo);
        }
        // Assigned on every bind, so recycled holders pick up a listener set after they were
        // created.
        holder.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return uploadPicInfoList != null ? uploadPicInfoList.size() : 0;
    }

    public void setData(List<UploadPicInfo> uploadPicInfoList) {
        this.uploadPicInfoList = uploadPicInfoList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener mOnItemClickListener;
        /**
         * 图片
         */
        private ImageView picUploadImg;
        /**
         * 删除图标
         */
        private ImageView delPicUploadImg;
        /**
         * 上传图标
         */
        private ImageView addPicUploadImg;

        public ViewHolder(View itemView) {
            super(itemView);
            picUploadImg = (ImageView) itemView.findViewById(R.id.img_pic_upload);
            delPicUploadImg = (ImageView) itemView.findViewById(R.id.img_delete_upload);
            addPicUploadImg = (ImageView) itemView.findViewById(R.id.img_delete_upload_add);
        }

        public void setData(UploadPicInfo uploadPicInfo) {
            String imgPath = uploadPicInfo.getPicUrl();
            // With showDelete on, the last entry is the add slot whatever its picUrl. A list of 3
            // shows pictures at positions 0 and 1 and the add icon at 2. During binding,
            // getAdapterPosition is the position being bound.
            if ((getAdapterPosition() == uploadPicInfoList.size() - 1) && showDelete) {
                picUploadImg.setVisibility(View.GONE);
                delPicUploadImg.setVisibility(View.GONE);
                addPicUploadImg.setVisibility(View.VISIBLE);
            } else {
                // The image is center-cropped with 4 dp rounded corners; zhi_figure shows while
                // loading and on failure, and a thumbnail at 30 percent size loads first.
                Glide.with(context).load(imgPath)
                        .placeholder(R.mipmap.zhi_figure)
                        .bitmapTransform(new CenterCrop(context),
                                new RoundedCornersTransformation(context, Util.dip2px(context,4),0,
                                RoundedCornersTransformation.CornerType.ALL))
                        .placeholder(R.mipmap.zhi_figure)
                        .error(R.mipmap.zhi_figure)
                        .thumbnail(0.3f)
                        .dontAnimate()
                        .into(picUploadImg);
                picUploadImg.setVisibility(View.VISIBLE);
                // Without showDelete, the delete icon is never made visible here, so it keeps the
                // visibility the layout gives it.
                if (showDelete) {
                    delPicUploadImg.setVisibility(View.VISIBLE);
                }
                addPicUploadImg.setVisibility(View.GONE);
            }
            // Listeners are attached to all three views whatever their visibility; views set to
            // GONE receive no taps.
            picUploadImg.setOnClickListener(this);
            delPicUploadImg.setOnClickListener(this);
            addPicUploadImg.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_pic_upload:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(getAdapterPosition());
                    }
                    break;
                // The add icon reports through the same callback as a picture; with showDelete on,
                // its position is the last index.
                case R.id.img_delete_upload_add:
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(getAdapterPosition());
                    }
                    break;
                case R.id.img_delete_upload:
                    int position = getAdapterPosition();
                    // NO_POSITION means the holder is no longer tied to an adapter row, so nothing
                    // is posted or removed.
                    if (position == RecyclerView.NO_POSITION) {
                        break;
                    }
                    // The event is posted before removal, with the index the picture had before
                    // the list shrinks.
                    EventBus.getDefault().post(new DeletePicEvent(position));
                    uploadPicInfoList.remove(position);
                    // Every row is rebound, so the row that becomes last is recomputed as the add
                    // slot.
                    notifyDataSetChanged();
                    break;
            }
        }
    }
}

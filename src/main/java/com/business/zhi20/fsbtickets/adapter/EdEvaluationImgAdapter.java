/*
 * Shows the image URLs of one review as thumbnails and opens PhotoViewActivity on tap.
 * EdEvaluationAdapter creates one of these per review row and passes the picture list to setData.
 * Each thumbnail's click sends the whole list together with the tapped index.
 */
package com.business.zhi20.fsbtickets.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.business.zhi20.R;
import com.business.zhi20.fsbtickets.activity.PhotoViewActivity;
import com.business.zhi20.util.Util;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 门票评价 图片
 */
public class EdEvaluationImgAdapter extends RecyclerView.Adapter<EdEvaluationImgAdapter.EvaluationImgViewHolder> {
    /**
     * Null until setData is called; getItemCount then reports zero rows, so onBindViewHolder is
     * not reached.
     */
    private List<String> imageUrls;
    private Context context;
    private LayoutInflater layoutInflater;

    public EdEvaluationImgAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public void onBindViewHolder(@NonNull EvaluationImgViewHolder evaluationViewHolder, int i) {
        evaluationViewHolder.setViewData(imageUrls.get(i));
    }

    @NonNull
    @Override
    public EdEvaluationImgAdapter.EvaluationImgViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.rlv_ed_evaluation_img_item_layout, viewGroup, false);
        EvaluationImgViewHolder evaluationViewHolder = new EvaluationImgViewHolder(view);
        return evaluationViewHolder;
    }

    public class EvaluationImgViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivImg;

        public EvaluationImgViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_evaluation);
        }

        public void setViewData(String listBean) {
            // Centre-crops the image and rounds all corners with a radius of Util.dip2px(context,
            // 1.5f); dontAnimate drops the transition.
            Glide.with(context)
                    .load(listBean)
                    .placeholder(R.mipmap.zhi_figure) //占位图
                    .error(R.mipmap.zhi_figure) //错误占位图
                    .centerCrop()
                    .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context, Util.dip2px(context, 1.5f), 0,
                            RoundedCornersTransformation.CornerType.ALL))
                    .dontAnimate()
                    .into(ivImg);
            // A new listener is set on every bind, so a recycled view opens at the item it
            // currently shows.
            ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PhotoViewActivity.class);
                    Bundle bundle = new Bundle();
                    // The cast requires setData to have received an ArrayList; any other List type
                    // throws ClassCastException on tap.
                    bundle.putStringArrayList("dataBean", (ArrayList<String>) imageUrls);
                    intent.putExtras(bundle);
                    // getAdapterPosition is read at click time, so it reflects the row's current
                    // index; for example, tapping the third image sends 2.
                    intent.putExtra("currentPosition", getAdapterPosition());
                    context.startActivity(intent);
                }
            });
        }
    }

    public void setData(List<String> imageUrls) {
        // Stores the reference without copying it; the click handler passes this same list on.
        this.imageUrls = imageUrls;
        notifyDataSetChanged();
    }
}

/*
 * Lists ticket reviews. Each row shows the reviewer's name and avatar, the score as text and as
 * stars, the time, the review text and a horizontal strip of review images. setData stores the
 * list and rebinds all rows. Each bind builds a fresh EdEvaluationImgAdapter for the row's nested
 * RecyclerView and hands it that review's picture list.
 */
package com.business.zhi20.fsbtickets.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.EdEvaluationListInfo;
import com.business.zhi20.util.BitmapUtil;
import com.business.zhi20.widget.customview.RatingBar;

import java.util.List;

/**
 * 门票评价
 */
public class EdEvaluationAdapter extends RecyclerView.Adapter<EdEvaluationAdapter.EvaluationViewHolder> {
    /**
     * Null until setData is called; getItemCount and onBindViewHolder both treat null as empty.
     */
    private List<EdEvaluationListInfo.DataBean.ListBean> evaluationList;
    private Context context;
    private LayoutInflater layoutInflater;

    public EdEvaluationAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return evaluationList == null ? 0 : evaluationList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull EvaluationViewHolder evaluationViewHolder, int i) {
        // Null entries are skipped and not bound.
        if (null != evaluationList && evaluationList.size() != 0) {
            if (evaluationList.get(i) != null) {
                evaluationViewHolder.setViewData(evaluationList.get(i));

            }
        }
    }

    @NonNull
    @Override
    public EdEvaluationAdapter.EvaluationViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.rlv_ed_evaluation_item_layout, viewGroup, false);
        EvaluationViewHolder evaluationViewHolder = new EvaluationViewHolder(view);
        return evaluationViewHolder;
    }

    public class EvaluationViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivHead;
        private TextView tvName;
        private RatingBar ratingBar;
        private TextView tvScore;
        private TextView tvTime;
        private TextView tvEvaluationContent;
        private RecyclerView recyclerView;
        private LinearLayoutManager linearLayoutManager;
        private EdEvaluationImgAdapter edEvaluationImgAdapter;

        public EvaluationViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_user_head);
            tvName = itemView.findViewById(R.id.tv_user_name);
            ratingBar = itemView.findViewById(R.id.rc_rate);
            tvScore = itemView.findViewById(R.id.tv_score);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvEvaluationContent = itemView.findViewById(R.id.tv_evaluation_content);
            recyclerView = itemView.findViewById(R.id.rlv_item_iv);
        }

        public void setViewData(EdEvaluationListInfo.DataBean.ListBean listBean) {
            // Concatenating with "" makes a null name or null content show as the text "null".
            tvName.setText("" + listBean.getNick_name());
            tvScore.setText(listBean.getScore() + "分");
            tvTime.setText(listBean.getAdd_time() + "");
            tvEvaluationContent.setText("" + listBean.getContent());
            BitmapUtil.setCircularBitmap(ivHead, listBean.getHead_url(), R.mipmap.nan_normal);
            // The score string drives the stars: an empty or null score gives 0, and "4.5" gives
            // 4.5. A value that is not a number makes Float.valueOf throw NumberFormatException.
            if (TextUtils.isEmpty(listBean.getScore())) {
                ratingBar.setStar(0f);
            } else {
                ratingBar.setStar(Float.valueOf(listBean.getScore()));
            }
            // A new layout manager and image adapter are made on every bind, so a recycled row
            // never shares images with the review it showed before.
            linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            edEvaluationImgAdapter = new EdEvaluationImgAdapter(context);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(edEvaluationImgAdapter);
            // The nested adapter keeps a reference to this review's picture list, and its click
            // handler passes that list on to the photo viewer.
            edEvaluationImgAdapter.setData(listBean.getPic());
        }
    }

    /**
     * Keeps the caller's list reference and rebinds all rows.
     */
    public void setData(List<EdEvaluationListInfo.DataBean.ListBean> evaluationList) {
        this.evaluationList = evaluationList;
        notifyDataSetChanged();
    }
}

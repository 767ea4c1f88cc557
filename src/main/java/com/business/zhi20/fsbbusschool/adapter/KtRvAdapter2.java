/*
 * Shows one review row per order item, each with the item's image, a star rating with a text
 * label, a text box and a nested three-column image grid. The rows read three parallel lists by
 * adapter position: the items, a per-row record of the entered score and text, and a per-row
 * adapter for the image grid. setData replaces all three at once and redraws. Each holder writes
 * rating and text edits straight back into the per-row record, so the caller's list holds the
 * user's input.
 */
package com.business.zhi20.fsbbusschool.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.EvaluateFormatInfo;
import com.business.zhi20.httplib.bean.EvaluateInfo;
import com.business.zhi20.widget.customview.RatingBar;

import java.util.ArrayList;
import java.util.List;

public class KtRvAdapter2 extends RecyclerView.Adapter<KtRvAdapter2.ViewHolde> {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * mDatas, mParams and mAdapters are read at the same position, so mParams and mAdapters need
     * at least as many entries as mDatas or binding a row throws IndexOutOfBoundsException.
     */
    private List<EvaluateInfo.DataBean.ListBean> mDatas = new ArrayList<>();
    private List<EvaluateFormatInfo> mParams = new ArrayList<>();
    private List<EdRefundAdapter> mAdapters = new ArrayList<>();
    /**
     * Picks which image field of an item is loaded: getGoods_img when true, getImg when false.
     */
    private boolean isShopOrder;

    public KtRvAdapter2(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list passed to setData yields zero rows instead of a crash.
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolde holder, int position) {
        // The holder looks up its own row through getAdapterPosition rather than the position
        // argument.
        holder.setData();
    }

    @NonNull
    @Override
    public ViewHolde onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = layoutInflater.inflate(R.layout.item_recycleview_evaluate_order, parent, false);
        ViewHolde holde = new ViewHolde(inflate);
        return holde;
    }

    /**
     * 加载数据
     */
    public void setData(List<EvaluateInfo.DataBean.ListBean> datas, List<EvaluateFormatInfo> params, List<EdRefundAdapter> adapters, boolean isShopOrder) {
        // The caller's lists are kept as references, so score and text written into mParams are
        // seen through the caller's own list.
        this.mDatas = datas;
        this.mParams = params;
        this.mAdapters = adapters;
        this.isShopOrder = isShopOrder;
        notifyDataSetChanged();
    }

    public class ViewHolde extends RecyclerView.ViewHolder {
        private ImageView iv_goods;
        private RecyclerView rv_evaluate_img;
        private RatingBar ratingBar;
        private EditText et_evaluate;
        private TextView tv_description_level;
        private GridLayoutManager gridLayoutManager;
        private TextWatcher textWatcher;

        public ViewHolde(View itemView) {
            super(itemView);
            iv_goods = itemView.findViewById(R.id.iv_goods);
            rv_evaluate_img = itemView.findViewById(R.id.rv_evaluate_img);
            ratingBar = itemView.findViewById(R.id.rc_description_rate);
            et_evaluate = itemView.findViewById(R.id.et_evaluate);
            tv_description_level = itemView.findViewById(R.id.tv_description_level);
        }

        /**
         * Maps a whole star count of 1 to 5 to one of five labels; any other value, such as 0 or
         * 6, clears the label.
         */
        private void setRateText(TextView tvRate, int rating) {
            String rateText = "";
            switch (rating) {
                case 1:
                    rateText = "非常差";
                    break;
                case 2:
                    rateText = "差";
                    break;
                case 3:
                    rateText = "一般";
                    break;
                case 4:
                    rateText = "好";
                    break;
                case 5:
                    rateText = "非常好";
                    break;
            }
            tvRate.setText(rateText);
        }

        public void setData() {
            // A new three-column layout manager is made on every bind because a RecyclerView takes
            // only one.
            gridLayoutManager = new GridLayoutManager(context, 3);
            if (isShopOrder) {
                Glide.with(context).load(mDatas.get(getAdapterPosition()).getGoods_img()).error(R.mipmap.ic_test_good).into(iv_goods);
            } else {
                Glide.with(context).load(mDatas.get(getAdapterPosition()).getImg()).error(R.mipmap.ic_test_good).into(iv_goods);
            }
            rv_evaluate_img.setLayoutManager(gridLayoutManager);
            // Each row keeps its own grid adapter, so picked images stay with their row when
            // holders are recycled.
            rv_evaluate_img.setAdapter(mAdapters.get(getAdapterPosition()));
            // A rating of 3.5 is stored as "3.5" in score_1, while the label uses the truncated 3;
            // the whole list is then redrawn.
            ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float ratingCount) {
                    mParams.get(getAdapterPosition()).setScore_1(String.valueOf(ratingCount));
                    setRateText(tv_description_level, (int) ratingCount);
                    notifyDataSetChanged();
                }
            });
            // Without this, each bind would add one more watcher to the same EditText, and the
            // setText below would fire every one of them.
            if (textWatcher != null) {
                et_evaluate.removeTextChangedListener(textWatcher);
            }
            // A holder may come back for another row, so the row's own stars and text are shown.
            float score = Float.parseFloat(mParams.get(getAdapterPosition()).getScore_1());
            // score_1 must hold a numeric string such as "4.0"; anything else makes parseFloat
            // throw while binding.
            ratingBar.setStar(score);
            setRateText(tv_description_level, (int) score);
            et_evaluate.setText(mParams.get(getAdapterPosition()).getContent());
            // The watcher is attached only after the stored text is set, so loading the text does
            // not echo back into mParams.
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The position is read at edit time, so the text lands in the row the holder
                    // currently shows.
                    mParams.get(getAdapterPosition()).setContent(s.toString());
                }
            };
            et_evaluate.addTextChangedListener(textWatcher);
        }
    }
}

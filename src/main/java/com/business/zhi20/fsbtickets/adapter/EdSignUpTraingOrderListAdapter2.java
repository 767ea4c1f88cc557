/*
 * Shows the training order list, binding each order's number, status, goods name, unit price,
 * total, quantity and cover image into one row. Each row holds a horizontal RecyclerView of
 * EdOrderStatusAdapter buttons built from the order's status_button keys. Taps on "pay", "cancel",
 * "comment" and "del" go to IProductSelectCallback with the row's adapter position. A tap on the
 * row body goes to the OnItemClickListener. Callers supply data through setData and look up the
 * order by the position they receive.
 */
package com.business.zhi20.fsbtickets.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.EdSignUpTrainingOrderListInfo;
import com.business.zhi20.listener.OnItemClickListener;
import com.business.zhi20.util.MLog;
import com.business.zhi20.util.Util;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class EdSignUpTraingOrderListAdapter2 extends RecyclerView.Adapter<EdSignUpTraingOrderListAdapter2.EdSignUpTraingOrderListViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Starts empty and is replaced whole by setData, which may also store null. getItemCount
     * treats null as zero rows.
     */
    private List<EdSignUpTrainingOrderListInfo.DataBean.ListBean> listBeanList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private IProductSelectCallback iProductSelectCallback;

    public EdSignUpTraingOrderListAdapter2(Context context, IProductSelectCallback iProductSelectCallback) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.iProductSelectCallback = iProductSelectCallback;

    }

    @Override
    public int getItemCount() {
        return listBeanList != null ? listBeanList.size() : 0;
    }


    @Override
    public void onBindViewHolder(@NonNull EdSignUpTraingOrderListViewHolder holder, int position) {
        holder.setViewData(listBeanList.get(position));
        // Assigned after setViewData without harm, because the row click listener reads this field
        // only when a click happens. A listener set later on the adapter reaches a holder only
        // when that holder is bound again.
        holder.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public @NonNull
    EdSignUpTraingOrderListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemview = layoutInflater.inflate(R.layout.rlv_item_ed_sign_trian_order_list_layout, parent, false);
        EdSignUpTraingOrderListViewHolder myViewHolder = new EdSignUpTraingOrderListViewHolder(itemview);
        return myViewHolder;
    }


    /**
     * An inner, non-static class, so it uses the outer adapter's context and callback directly.
     */
    public class EdSignUpTraingOrderListViewHolder extends RecyclerView.ViewHolder {
        private TextView tvOrderId;
        private TextView tvOrderStatues;
        private TextView tvGoogName;
        private TextView tvPerPrice;
        private TextView tvTotalPrice;
        private TextView tvBuyCount;
        private TextView tvIngral;
        private ImageView ivGoodCover;
        private RecyclerView rlvOrderType;
        private LinearLayout orderLayout;

        private OnItemClickListener mOnItemClickListener;

        public EdSignUpTraingOrderListViewHolder(View itemView) {
            super(itemView);
            tvOrderId = itemView.findViewById(R.id.tv_order_id);
            tvOrderStatues = itemView.findViewById(R.id.tv_order_status);
            tvGoogName = itemView.findViewById(R.id.tv_good_name);
            tvPerPrice = itemView.findViewById(R.id.tv_per_price);
            tvPerPrice = itemView.findViewById(R.id.tv_per_price);
            tvTotalPrice = itemView.findViewById(R.id.tv_total_price);
            tvBuyCount = itemView.findViewById(R.id.tv_buy_count);
            tvIngral = itemView.findViewById(R.id.tv_ingral);
            ivGoodCover = itemView.findViewById(R.id.iv_good_cover);
            rlvOrderType = itemView.findViewById(R.id.rlv_order_type);
            orderLayout = itemView.findViewById(R.id.layout_order_list);
        }

        public void setViewData(EdSignUpTrainingOrderListInfo.DataBean.ListBean bean) {
            tvOrderId.setText("订单号：" + bean.getOrder_no());
            tvOrderStatues.setText("" + bean.getStatus_text());
            tvGoogName.setText("" + bean.getGoods_name());
            tvPerPrice.setText("" + bean.getFee());
            // The total goes through Util.changTVsize with a factor of 0.68 instead of being set
            // as plain text.
            tvTotalPrice.setText(Util.changTVsize(bean.getTotal_money(), 0.68f));
            tvBuyCount.setText("x" + bean.getGoods_num());
            tvIngral.setVisibility(View.GONE);
            // Loads the cover with zhi_figure as placeholder and error image, center-cropped and
            // then rounded 4 dp on all corners. A thumbnail at 0.3 size shows first, and
            // dontAnimate skips the fade-in.
            Glide.with(context).load(bean.getImg()).error(R.mipmap.zhi_figure).placeholder(R.mipmap.zhi_figure)
                    .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context, Util.dip2px(context, 4), 0, RoundedCornersTransformation.CornerType
                            .ALL)).thumbnail(0.3f).dontAnimate().into(ivGoodCover);
            // A new layout manager and button adapter are created on every bind, so the button row
            // always matches the current bean.
            rlvOrderType.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            EdOrderStatusAdapter edOrderStatusAdapter = new EdOrderStatusAdapter(context, R.layout.rlv_ed_order_status_item_layout, bean.getStatus_button());
            // Calls size() on the button list, so getStatus_button() must not return null here.
            MLog.e("arrBean.getStatus_button().size():", bean.getStatus_button().size());
            rlvOrderType.setAdapter(edOrderStatusAdapter);
            edOrderStatusAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                    // Here position is the index in the button list, while getAdapterPosition()
                    // gives the order's index. The keys "logistics", "ecipient" and "apply_refund"
                    // are drawn by EdOrderStatusAdapter but have no case here, so tapping them
                    // does nothing.
                    switch (bean.getStatus_button().get(position)) {
                        case "pay":
                            iProductSelectCallback.payment(getAdapterPosition());
                            break;
                        case "cancel":

                            iProductSelectCallback.cancel(getAdapterPosition());

                            break;
                        case "comment":
                            iProductSelectCallback.evaluation(getAdapterPosition());

                            break;
                        case "del":
                            iProductSelectCallback.delete(getAdapterPosition());

                            break;


                    }
                }


                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            orderLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        // getAdapterPosition() is read at click time, so it follows row moves. It
                        // is RecyclerView.NO_POSITION (-1) if the row is no longer in the adapter.
                        mOnItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Keeps the caller's list reference as the backing data, then redraws every row.
     */
    public void setData(List<EdSignUpTrainingOrderListInfo.DataBean.ListBean> listBeanList2) {
        this.listBeanList = listBeanList2;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Each method receives the index, in the list last passed to setData, of the order whose
     * button was tapped.
     */
    public interface IProductSelectCallback {
        public void payment(int position);

        public void cancel(int position);

        public void evaluation(int position);

        public void delete(int position);
    }
}

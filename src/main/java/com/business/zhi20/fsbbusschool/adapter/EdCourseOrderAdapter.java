/*
 * Binds course-order rows: a rounded cover image, name, description, price and duration in
 * minutes. Each row also gets a horizontal strip of action buttons built from the order's
 * status_button strings. "look" and a tap on the row body both open the course details with the
 * order's course_id. "comment" opens the evaluation screen for a result with request code 101,
 * which the order activity answers by reloading from page one.
 */
package com.business.zhi20.fsbbusschool.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.business.zhi20.R;
import com.business.zhi20.fsbbusschool.activity.EdAllCourseDetailsActivity;
import com.business.zhi20.fsbtickets.activity.EvaluateOrderActivity;
import com.business.zhi20.httplib.bean.EdCourseOrderListInfo;
import com.business.zhi20.listener.OnItemClickListener;
import com.business.zhi20.util.Util;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class EdCourseOrderAdapter extends RecyclerView.Adapter<EdCourseOrderAdapter.EdCourseViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Shared by reference with the activity's row list, so that activity's appends change what
     * this adapter shows.
     */
    private List<EdCourseOrderListInfo.DataBean.ListBean> listData;

    public EdCourseOrderAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return listData != null ? listData.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull EdCourseViewHolder edCourseViewHolder, int i) {
        EdCourseOrderListInfo.DataBean.ListBean listBean = listData.get(i);
        if (listBean != null) {
            edCourseViewHolder.setViewData(listBean);
        }
    }

    @NonNull
    @Override
    public EdCourseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View view = layoutInflater.inflate(R.layout.rlv_ed_course_order_item_layout, viewGroup, false);
        return new EdCourseViewHolder(view);
    }

    public class EdCourseViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivCourse;
        private TextView tvCourseTitle, tvOurGuest, tvCoursePrice, tvCourseTime;
        private RecyclerView recyclerView;
        private RelativeLayout layoutCourseOrder;

        public EdCourseViewHolder(@NonNull View itemView) {
            super(itemView);
            ivCourse = itemView.findViewById(R.id.img_course_list);
            tvCourseTitle = itemView.findViewById(R.id.tv_course_list_title);
            tvOurGuest = itemView.findViewById(R.id.tv_our_guest);
            tvCoursePrice = itemView.findViewById(R.id.tv_course_price);
            tvCourseTime = itemView.findViewById(R.id.tv_course_time);
            layoutCourseOrder = itemView.findViewById(R.id.layout_courder_order);
            recyclerView = itemView.findViewById(R.id.rlv_course_order_button);
        }

        public void setViewData(EdCourseOrderListInfo.DataBean.ListBean bean) {
            // Cover image is center-cropped with 4dp rounded corners. The placeholder is shown
            // while loading and on error.
            Glide.with(context)
                    .load(bean.getImg_url())
                    .placeholder(R.mipmap.place_bg)
                    .error(R.mipmap.place_bg)
                    .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context,
                            Util.dip2px(context, 4), 0, RoundedCornersTransformation.CornerType.ALL))
                    .thumbnail(0.3f)
                    .dontAnimate()
                    .into(ivCourse);
            tvCourseTitle.setText("" + bean.getGoods_name());
            tvOurGuest.setText("" + bean.getDep());
            tvCoursePrice.setText("" + bean.getFee());
            // Duration is shown as minutes, between a "时长:" prefix and a "分钟" suffix.
            tvCourseTime.setText("时长:" + bean.getLength_time() + "分钟");
            // A new layout manager and button adapter are created on every bind. A recycled row
            // therefore never keeps the previous order's buttons or click handler.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            EdCourseOrderButtonAdapter courseOrderButtonAdapter = new EdCourseOrderButtonAdapter(context);
            recyclerView.setAdapter(courseOrderButtonAdapter);
            courseOrderButtonAdapter.setData(bean.getStatus_button());
            courseOrderButtonAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    // The tapped button's string is looked up again by index in the bound order's
                    // status_button list. The course id, though, is read from listData at the
                    // holder's current position.
                    if (TextUtils.equals("look", bean.getStatus_button().get(i))) {
                        context.startActivity(new Intent(context, EdAllCourseDetailsActivity.class)
                                .putExtra("course_id", listData.get(getAdapterPosition()).getCourse_id()));
                    } else if (TextUtils.equals("comment", bean.getStatus_button().get(i))) {

                        ((Activity) context).startActivityForResult(new Intent(context, EvaluateOrderActivity.class)
                                .putExtra("order_no", listData.get(getAdapterPosition()).getOrder_no()), 101);
                    }
                }
            });
            // The position is captured when the row is bound. The row listener opens the order at
            // that index even if the list changes before the tap.
            layoutCourseOrder.setOnClickListener(new WatchVideoOnClickListener(getAdapterPosition()));

        }

    }

    /**
     * Click handler for the whole row. It fixes one list index and opens the course details for
     * that index's course_id.
     */
    public class WatchVideoOnClickListener implements View.OnClickListener {
        private int position;

        public WatchVideoOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            context.startActivity(new Intent(context, EdAllCourseDetailsActivity.class)
                    .putExtra("course_id", listData.get(position).getCourse_id()));
        }
    }

    /**
     * Stores the list by reference and rebinds every row.
     */
    public void setData(List<EdCourseOrderListInfo.DataBean.ListBean> list) {
        this.listData = list;
        notifyDataSetChanged();
    }
}

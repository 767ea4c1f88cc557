/*
 * Binds course or ticket items into rows with an image, title, price and action label, and opens a
 * details screen on tap. Callers switch the content with setData or setData2, which store the list
 * and the mode and trigger a full rebind. The layout, the bound fields and the click target are
 * each picked by isCourseMode at the moment that step runs. Ticket rows also show remaining stock
 * and an ownership marker.
 */
package com.business.zhi20.fsbtickets.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import com.business.zhi20.fsbtickets.activity.EdSignUpTrainingDetailsActivity;
import com.business.zhi20.httplib.bean.EdSignTrainingInfo;
import com.business.zhi20.httplib.bean.ExerciseCourseListBean;
import com.business.zhi20.util.Util;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Shows one of two lists, chosen by isCourseMode. When true it shows course items from
 * courseList with layout2; when false it shows ticket items from ticketList. Count,
 * binding and clicks read only the list that matches the current flag.
 */
public class EdAllCourseListAdapter extends RecyclerView.Adapter<EdAllCourseListAdapter.AllCourseListViewHolder> {
    /**
     * Both lists start empty, so the count is zero before any setData call; a null list passed in
     * later also counts as zero.
     */
    private List<ExerciseCourseListBean.DataBeanX.DataBean> courseList = new ArrayList<>();
    private List<EdSignTrainingInfo.DataBean.ListBean> ticketList = new ArrayList<>();
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Defaults to false, so a new adapter starts in ticket mode.
     */
    private boolean isCourseMode;

    public EdAllCourseListAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // For example, course mode with five courses and ten tickets reports five.
        return isCourseMode ? (courseList == null ? 0 : courseList.size()) : (ticketList == null ? 0 : ticketList.size());
    }

    @Override
    public void onBindViewHolder(@NonNull AllCourseListViewHolder holder, int position) {
        if (isCourseMode) {
            holder.setViewData(courseList.get(position));
        } else {
            holder.setViewData2(ticketList.get(position));
        }
    }

    @NonNull
    @Override
    public AllCourseListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type argument i is unused. The layout is picked by the mode at the time the
        // holder is created, and a holder keeps that layout afterwards.
        AllCourseListViewHolder allCourseListViewHolder = null;
        if (isCourseMode) {
            View view = layoutInflater.inflate(R.layout.rlv_ed_all_course_list_item_layout2, viewGroup, false);
            allCourseListViewHolder = new AllCourseListViewHolder(view);
        } else {
            View view = layoutInflater.inflate(R.layout.rlv_ed_all_course_list_item_layout, viewGroup, false);
            allCourseListViewHolder = new AllCourseListViewHolder(view);
        }
        return allCourseListViewHolder;
    }

    public class AllCourseListViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgCourse;
        private ImageView imgIsMe;
        private TextView tvCourseTitle;
        private TextView tvCoursePrice;
        private TextView tvViewDetails;
        private TextView tvVedioTime;
        private RelativeLayout layoutCourseList;
        private TextView tvDep;
        private TextView tvRemainingTicket;

        public AllCourseListViewHolder(View itemView) {
            super(itemView);
            imgCourse = itemView.findViewById(R.id.img_course_list);
            imgIsMe = itemView.findViewById(R.id.img_is_me);
            tvRemainingTicket = itemView.findViewById(R.id.tv_remaining_ticket);
            tvCourseTitle = itemView.findViewById(R.id.tv_course_list_title);
            tvCoursePrice = itemView.findViewById(R.id.tv_course_price);
            tvViewDetails = itemView.findViewById(R.id.tv_view_details);
            tvVedioTime = itemView.findViewById(R.id.tv_video_time);
            layoutCourseList = itemView.findViewById(R.id.layout_course_list);
            // tv_dep is looked up only in course mode, so holders created in ticket mode leave
            // tvDep null.
            if (isCourseMode) {
                tvDep = itemView.findViewById(R.id.tv_dep);
            }

        }

        public void setViewData(ExerciseCourseListBean.DataBeanX.DataBean dataBean) {
            tvViewDetails.setText("查看详情");
            tvVedioTime.setVisibility(View.VISIBLE);
            // Appends the length to a duration prefix and a minutes suffix; for example, a length
            // of 45 is shown as 45 minutes.
            tvVedioTime.setText("时长:" + dataBean.getLength_time() + "分钟");
            if (isCourseMode) {
                // Concatenating with "" makes a null department show as the text "null".
                tvDep.setText(dataBean.getDep() + "");
            }

            if (null != dataBean) {
                // Centre-crops the image, then rounds all four corners with a radius of
                // Util.dip2px(context, 4), and shows a thumbnail at 30 percent size first.
                Glide.with(context)
                        .load(dataBean.getImg_url())
                        .placeholder(R.mipmap.place_bg) //占位图
                        .error(R.mipmap.place_bg) //错误占位图
                        .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context, Util.dip2px(context, 4), 0, RoundedCornersTransformation.CornerType.ALL))
                        .thumbnail(0.3f)
                        .dontAnimate()
                        .into(imgCourse);

                tvCourseTitle.setText(dataBean.getTitle());
                tvCoursePrice.setText(dataBean.getFee());
                // A new listener replaces the previous one on each bind, so a recycled row opens
                // the item it now shows.
                layoutCourseList.setOnClickListener(new CourseDetailsListener(getAdapterPosition()));
            }
        }

        public void setViewData2(EdSignTrainingInfo.DataBean.ListBean dataBean) {
            if (null != dataBean) {
                // A non-zero ticket_share_id marks a shared ticket and shows its remaining count.
                // A count above zero shows the buy label on shape_btn1, and zero or less shows the
                // sold-out label on shape_btn1_s. For example, a count of 3 shows the buy label
                // with 3 remaining.
                if (dataBean.getTicket_share_id() != 0) {
                    if (dataBean.getCount() > 0) {
                        tvViewDetails.setText("立即抢购");
                        tvViewDetails.setBackgroundResource(R.drawable.shape_btn1);
                    } else {
                        tvViewDetails.setText("已抢完");
                        tvViewDetails.setBackgroundResource(R.drawable.shape_btn1_s);
                    }
                    tvRemainingTicket.setVisibility(View.VISIBLE);
                    tvRemainingTicket.setText("剩余数量: " + dataBean.getCount());
                } else {
                    tvRemainingTicket.setVisibility(View.GONE);
                    tvViewDetails.setText("立即预定");
                }
                // Only is_me equal to 1 shows the marker; any other value hides it, which also
                // resets a recycled row.
                if (dataBean.is_me() == 1) {
                    imgIsMe.setVisibility(View.VISIBLE);
                } else {
                    imgIsMe.setVisibility(View.GONE);
                }
                // Ticket rows have no duration, so it is hidden here; setViewData makes it visible
                // again for course rows.
                tvVedioTime.setVisibility(View.GONE);
                Glide.with(context)
                        .load(dataBean.getImg())
                        .placeholder(R.mipmap.place_bg) //占位图
                        .error(R.mipmap.place_bg) //错误占位图
                        .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context, Util.dip2px(context, 4), 0, RoundedCornersTransformation.CornerType.ALL))
                        .thumbnail(0.3f) //先加载缩略图
                        .dontAnimate() //去掉动画(不使用gilde默认的渐变动画)
                        .into(imgCourse);
                tvCourseTitle.setText(dataBean.getTitle());
                tvCoursePrice.setText(dataBean.getFee());
                layoutCourseList.setOnClickListener(new CourseDetailsListener(getAdapterPosition()));
            }
        }
    }

    /**
     * Holds the adapter position from bind time. On click it reads whichever list the current
     * isCourseMode selects.
     */
    public class CourseDetailsListener implements View.OnClickListener {
        private int position;

        public CourseDetailsListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (isCourseMode) {
                // Course mode passes the course id as course_id. Ticket mode passes both ticket_id
                // and ticket_share_id to the details screen.
                context.startActivity(new Intent(context, EdAllCourseDetailsActivity.class).putExtra("course_id", courseList.get(position).getId()));
            } else {
                context.startActivity(new Intent(context, EdSignUpTrainingDetailsActivity.class).putExtra("ticket_id", ticketList.get(position).getId())
                        .putExtra("ticket_share_id", ticketList.get(position).getTicket_share_id()));
            }

        }
    }

    /**
     * Replaces the course list and sets the mode. The ticket list is kept but not shown while
     * isCourseMode is true.
     */
    public void setData(List<ExerciseCourseListBean.DataBeanX.DataBean> course, boolean isCourseMode) {
        // Stores the caller's list reference without copying it, so later changes to that list
        // appear only after another notify.
        this.courseList = course;
        this.isCourseMode = isCourseMode;
        // A full rebind is needed because the mode can change which list and which fields the
        // count and binding use.
        notifyDataSetChanged();
    }

    /**
     * Replaces the ticket list and sets the mode. Passing true here makes the adapter read
     * courseList instead.
     */
    public void setData2(List<EdSignTrainingInfo.DataBean.ListBean> course, boolean isCourseMode) {
        this.ticketList = course;
        this.isCourseMode = isCourseMode;
        notifyDataSetChanged();
    }
}

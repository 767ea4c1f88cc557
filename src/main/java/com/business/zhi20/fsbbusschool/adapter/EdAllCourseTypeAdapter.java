/*
 * Binds course-type titles as selectable chips in a RecyclerView and reports taps by adapter
 * position. setData supplies the types together with a parallel list of measured title widths.
 * Each bind first resets the chip's width and padding for the title length. With two or three
 * types, each chip is then resized to an equal share of the screen width. Selection state only
 * chooses text colour and background.
 */
package com.business.zhi20.fsbbusschool.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.CourseTypeBean;
import com.business.zhi20.listener.OnItemClickListener;
import com.business.zhi20.util.Util;

import java.util.List;

public class EdAllCourseTypeAdapter extends RecyclerView.Adapter<EdAllCourseTypeAdapter.AllCourseTypeViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<CourseTypeBean> courseTypeList;
    /**
     * Measured pixel widths of the titles, indexed like courseTypeList. They are read only for
     * titles longer than four characters when there are two or three types.
     */
    private List<Float> strLenghtList;
    private OnItemClickListener onItemClickListener;
    /**
     * Width in pixels that is divided among the chips when there are two or three types.
     */
    private int screenWidth;

    public EdAllCourseTypeAdapter(Context context, int screenWidth) {
        this.context = context;
        this.screenWidth = screenWidth;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return courseTypeList != null ? courseTypeList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull AllCourseTypeViewHolder allCourseTypeViewHolder, int i) {
        CourseTypeBean courseTypeBean = courseTypeList.get(i);
        allCourseTypeViewHolder.setViewData(courseTypeBean);
        // Assigned after setViewData. The click handler reads it only at tap time, so it is in
        // place by then.
        allCourseTypeViewHolder.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public AllCourseTypeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View view = layoutInflater.inflate(R.layout.rlv_ed_all_course_type_item_layout, viewGroup, false);
        return new AllCourseTypeViewHolder(view);
    }

    public class AllCourseTypeViewHolder extends RecyclerView.ViewHolder {

        private TextView courseTypeTv;
        private RelativeLayout layoutCourseType;
        private OnItemClickListener mOnItemClickListener;
        /**
         * Width and padding as inflated from the layout, captured once per holder. A recycled
         * holder that was widened for a long title can then be reset for a short one.
         */
        private int defaultWidth;
        private int defaultPaddingLeft;
        private int defaultPaddingTop;
        private int defaultPaddingRight;
        private int defaultPaddingBottom;

        public AllCourseTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            courseTypeTv = itemView.findViewById(R.id.tv_course_type_item);
            layoutCourseType = itemView.findViewById(R.id.layout_course_type);
            defaultWidth = layoutCourseType.getLayoutParams().width;
            defaultPaddingLeft = layoutCourseType.getPaddingLeft();
            defaultPaddingTop = layoutCourseType.getPaddingTop();
            defaultPaddingRight = layoutCourseType.getPaddingRight();
            defaultPaddingBottom = layoutCourseType.getPaddingBottom();
        }

        public void setViewData(CourseTypeBean courseTypeBean) {
            // Titles over four characters wrap their content with 10dp side padding. Shorter ones
            // get back the default fixed size, because this holder may have been stretched by a
            // previous bind.
            if (courseTypeBean.title.length() > 4) {
                ViewGroup.LayoutParams layoutParams = layoutCourseType.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutCourseType.setLayoutParams(layoutParams);
                layoutCourseType.setPadding(Util.dip2px(context, 10), 0, Util.dip2px(context, 10), 0);
            } else {
                ViewGroup.LayoutParams layoutParams = layoutCourseType.getLayoutParams();
                layoutParams.width = defaultWidth;
                layoutCourseType.setLayoutParams(layoutParams);
                layoutCourseType.setPadding(defaultPaddingLeft, defaultPaddingTop, defaultPaddingRight, defaultPaddingBottom);
            }

            // With two or three types, the items share the screen width evenly
            if (courseTypeList.size() <= 3 && courseTypeList.size() > 1) {
                // The cast requires the chip's parent in the item layout to be a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutCourseType.getLayoutParams();
                // Each of n chips gets (screenWidth − n × 20dp) / n. For example, with 1080px,
                // three types and 20dp converting to 60px, that is (1080 − 180) / 3 = 300px.
                int courseListWidth = (screenWidth - Util.dip2px(context, 20) * courseTypeList.size()) / courseTypeList.size();
                if (courseTypeBean.title.length() > 4) {
                    // Measured title plus 10dp padding on each side. A long title takes the equal
                    // share only if that share is wider; otherwise it keeps the wrap-content width
                    // set above.
                    float textWidth = strLenghtList.get(getAdapterPosition()) + Util.dip2px(context, 10) * 2;
                    if (courseListWidth > textWidth) {
                        layoutParams.width = courseListWidth;
                    }
                } else {
                    layoutParams.width = courseListWidth;
                }
                layoutCourseType.setLayoutParams(layoutParams);

            }
            courseTypeTv.setText("" + courseTypeBean.title);
            if (courseTypeBean.isSelect) {
                courseTypeTv.setTextColor(context.getResources().getColor(R.color.white));
                layoutCourseType.setBackgroundResource(R.drawable.shape_btn42);
            } else {
                courseTypeTv.setTextColor(context.getResources().getColor(R.color.blank_bg2));
                layoutCourseType.setBackgroundResource(R.drawable.shape_ellipse_line_bg);
            }
            layoutCourseType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the holder's position at tap time rather than at bind time, so later
                    // inserts or moves do not shift the reported index.
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            });
        }

    }

    /**
     * Both lists are stored by reference and every row is rebound. The width list must line up
     * with the type list.
     */
    public void setData(List<CourseTypeBean> list, List<Float> strLenghtList) {
        this.courseTypeList = list;
        this.strLenghtList = strLenghtList;
        notifyDataSetChanged();
    }
}

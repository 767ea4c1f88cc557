/*
 * Binds each extend entry of a course detail as a title/value row, with a colon appended to the
 * title.
 */
package com.business.zhi20.fsbbusschool.adapter;

import android.content.Context;

import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.ExerciseCourseDetailBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class EdCourseDetailAdapter extends CommonAdapter<ExerciseCourseDetailBean.DataBean.ExtendBean> {

    public EdCourseDetailAdapter(Context context, int layoutId, List<ExerciseCourseDetailBean.DataBean.ExtendBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ExerciseCourseDetailBean.DataBean.ExtendBean extendBeanList, int position) {
        // The colon is added here, so the title strings from the server carry none.
        holder.setText(R.id.tv_course_detail_title, extendBeanList.getTitle() + ":");
        holder.setText(R.id.tv_course_detail_content, extendBeanList.getValue());
    }
}

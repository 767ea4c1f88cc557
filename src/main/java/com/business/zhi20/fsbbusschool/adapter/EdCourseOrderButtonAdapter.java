/*
 * Shows an order's action buttons from their keyword strings. "look" and "comment" each get their
 * own label, text colour and background. Taps are forwarded to an OnItemClickListener by adapter
 * position, and the owner decides what each keyword does.
 */
package com.business.zhi20.fsbbusschool.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.listener.OnItemClickListener;

import java.util.List;

public class EdCourseOrderButtonAdapter extends RecyclerView.Adapter<EdCourseOrderButtonAdapter.EdCourseOrderButtonViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<String> buttonStrList;
    private OnItemClickListener onItemClickListener;

    public EdCourseOrderButtonAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return buttonStrList != null ? buttonStrList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull EdCourseOrderButtonViewHolder edCourseOrderButtonViewHolder, int i) {
        String buttonStr = buttonStrList.get(i);
        edCourseOrderButtonViewHolder.setViewData(buttonStr);
        // The listener is copied onto the holder at each bind. A listener set after setData only
        // reaches rows bound after it is set.
        edCourseOrderButtonViewHolder.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public EdCourseOrderButtonViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View view = layoutInflater.inflate(R.layout.rlv_item_ed_course_order_button_layout, viewGroup, false);
        return new EdCourseOrderButtonViewHolder(view);
    }

    public class EdCourseOrderButtonViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private OnItemClickListener mOnItemClickListener;

        public EdCourseOrderButtonViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }

        public void setViewData(String title) {
            // Only the two keywords are recognised. Any other string leaves the text and style
            // from the layout or from the row's previous bind.
            if (TextUtils.equals("look", title)) {
                tvTitle.setText("立即观看");
                tvTitle.setTextColor(Color.WHITE);
                tvTitle.setBackgroundResource(R.drawable.shape_btn1);
            } else if (TextUtils.equals("comment", title)){
                tvTitle.setText("立即评价");
                tvTitle.setTextColor(context.getResources().getColor(R.color.btn_bg3));
                tvTitle.setBackgroundResource(R.drawable.shape_btn32);
            }
            // The null check lets buttons be tapped before any listener is set, with nothing
            // happening.
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Stores the keyword list by reference and rebinds every button.
     */
    public void setData(List<String> list) {
        this.buttonStrList = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}

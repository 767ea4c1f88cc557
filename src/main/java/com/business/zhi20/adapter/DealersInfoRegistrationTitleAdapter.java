/*
 * Shows the registration section titles as tabs, drawing the bean whose isSelect is true with
 * white text on a different background. A tap only reports the holder's adapter position through
 * OnItemClickListener. The adapter never changes isSelect itself, so the caller updates the flags
 * and calls setData again to redraw the tabs.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.DealersInfoRegistrationInfo;
import com.business.zhi20.listener.OnItemClickListener;

import java.util.List;

public class DealersInfoRegistrationTitleAdapter extends RecyclerView.Adapter<DealersInfoRegistrationTitleAdapter.PersonalInfoViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Kept by reference; while it is null the adapter reports zero items.
     */
    private List<DealersInfoRegistrationInfo.DealersInfoRegistrationBean> personalInformationBeanList;

    public DealersInfoRegistrationTitleAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        return null != personalInformationBeanList ? personalInformationBeanList.size() : 0;
    }

    @Override
    public void onBindViewHolder(final PersonalInfoViewHolder holder, int position) {
        // The listener is copied on each bind, so a listener set later reaches a tab only once it
        // is bound again.
        holder.mOnItemClickListener = onItemClickListener;
        holder.setData(personalInformationBeanList.get(position));
    }

    @Override
    public PersonalInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.rlv_item_dealers_info_layout, parent, false);
        PersonalInfoViewHolder holder = new PersonalInfoViewHolder(view);
        return holder;
    }

    private OnItemClickListener onItemClickListener;

    public void setData(List<DealersInfoRegistrationInfo.DealersInfoRegistrationBean> personalInformationBeanList) {
        this.personalInformationBeanList = personalInformationBeanList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class PersonalInfoViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvTitle;
        private OnItemClickListener mOnItemClickListener;

        public PersonalInfoViewHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title_key);
        }

        public void setData(final DealersInfoRegistrationInfo.DealersInfoRegistrationBean model) {
            mTvTitle.setText(model.getName());

            // Both branches set text colour and background, so a recycled view never keeps the
            // previous tab's style.
            if (model.isSelect()) {
                mTvTitle.setTextColor(Color.WHITE);
                mTvTitle.setBackgroundResource(R.drawable.shape_tv_bg_10);
            } else {
                mTvTitle.setTextColor(context.getResources().getColor(R.color.black4));
                mTvTitle.setBackgroundResource(R.drawable.shape_tv_bg_1);
            }
            // A new click listener replaces the old one on each bind, and the position is read
            // when the tap happens rather than captured at bind time.
            mTvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
}

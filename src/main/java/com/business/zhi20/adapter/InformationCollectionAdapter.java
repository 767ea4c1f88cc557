/*
 * Shows information-collection steps as a numbered horizontal progress line. Each row has a step
 * number, a step name, and left and right connector lines styled by whether that step or the next
 * is selected. The owner supplies the steps through setData, the last completed step through
 * setLastStep, and a review flag through setIsCheck. A tap on a selected step reaches the item
 * listener only while is_check is true. Otherwise, and for unselected steps, a toast explains why
 * the step cannot be opened yet.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.bean.InfoMationCollectionBean;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.listener.OnItemClickListener;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;

import java.util.List;

public class InformationCollectionAdapter extends RecyclerView.Adapter<InformationCollectionAdapter.InformationCollectionViewHolder> {

    private List<InfoMationCollectionBean> mData;

    private Context context;

    private LayoutInflater layoutInflater;

    private OnItemClickListener onItemClickListener;

    /**
     * Step code compared against each bean's getStep. The value -1 means no step is done yet. It
     * is never read until a row is tapped, so changing it needs no redraw.
     */
    private int last_step;

    /**
     * Starts true. When false, taps on selected steps show a waiting message instead of calling
     * the listener. setIsCheck redraws the rows so bound handlers see the new state.
     */
    private boolean is_check = true;


    public InformationCollectionAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public void onBindViewHolder(InformationCollectionViewHolder holder, int position) {
        // Copied into the holder on each bind, because holders are recycled.
        holder.mOnItemClickListener = onItemClickListener;
        holder.setData(mData.get(position));
    }

    @Override
    public InformationCollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.rlv_item_info_collection_layout, parent, false);
        InformationCollectionViewHolder holder = new InformationCollectionViewHolder(view);
        return holder;
    }

    public void setLastStep(int last_step) {
        this.last_step = last_step;
    }

    public void setData(List<InfoMationCollectionBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void setIsCheck(boolean is_check) {
        this.is_check = is_check;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class InformationCollectionViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout lltSteps;

        private TextView tvSteps;

        private TextView tvLeft;

        private TextView tvRight;

        private TextView tvStepsContent;

        private OnItemClickListener mOnItemClickListener;

        public InformationCollectionViewHolder(View itemView) {
            super(itemView);
            lltSteps = (LinearLayout) itemView.findViewById(R.id.llt_step);
            tvSteps = (TextView) itemView.findViewById(R.id.tv_steps);
            tvStepsContent = (TextView) itemView.findViewById(R.id.tv_steps_content);
            tvLeft = (TextView) itemView.findViewById(R.id.tv_left);
            tvRight = (TextView) itemView.findViewById(R.id.tv_right);
        }

        public void setData(InfoMationCollectionBean ele) {
            // Shows the position as a 1-based step number. For example, position 0 displays "1".
            tvSteps.setText(getAdapterPosition() + 1 + "");
            tvStepsContent.setText(mData.get(getAdapterPosition()).getStepName());
            // The first row hides its left connector and the last row hides its right one.
            // INVISIBLE keeps their space so the circles stay aligned. A single-row list matches
            // the first branch, so its right connector stays visible.
            if (getAdapterPosition() == 0) {
                tvLeft.setVisibility(View.INVISIBLE);
                tvRight.setVisibility(View.VISIBLE);
            } else if (getAdapterPosition() == (mData.size() - 1)) {
                tvLeft.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.INVISIBLE);
            } else {
                tvLeft.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.VISIBLE);
            }
            // The right connector reflects the next step's state. For example, with three steps
            // where the first two are selected, row 0's right line uses line1 and row 1's right
            // line uses line2. The last row skips this to avoid reading past the end.
            if (getAdapterPosition() != mData.size() - 1) {
                if (mData.get(getAdapterPosition() + 1).isSelect()) {
                    tvRight.setBackgroundResource(R.drawable.shape_dotted_line1);
                } else {
                    tvRight.setBackgroundResource(R.drawable.shape_dotted_line2);
                }
            }
            // The left connector and the step styling follow this row's own state. Selected rows
            // get the filled step image and white number; other rows get the unfilled image and
            // gray text.
            if (mData.get(getAdapterPosition()).isSelect()) {
                tvLeft.setBackgroundResource(R.drawable.shape_dotted_line1);
                tvSteps.setBackgroundResource(R.mipmap.steps);
                tvSteps.setTextColor(context.getResources().getColor(R.color.white));
                tvStepsContent.setTextColor(context.getResources().getColor(R.color.base_title_tv_color12));
            } else {
                tvLeft.setBackgroundResource(R.drawable.shape_dotted_line2);
                tvSteps.setBackgroundResource(R.mipmap.un_steps);
                tvSteps.setTextColor(context.getResources().getColor(R.color.gray));
                tvStepsContent.setTextColor(context.getResources().getColor(R.color.gray));
            }
            lltSteps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // Unselected step: it says which step must be finished first. With no
                        // progress (last_step -1), it points to the identity-type step.
                        if (!mData.get(getAdapterPosition()).isSelect()) {
                            if (last_step == -1) {
                                Util.showTextToast(App.INSTANCE, "请先完成身份类型信息");
                            } else {
                                // Finds the bean whose step equals last_step and names the step
                                // that follows it in the list. If last_step matches the final
                                // entry or no entry, no toast appears.
                                for (int i = 0; i < mData.size(); i++) {
                                    if (last_step == mData.get(i).getStep() && i < (mData.size() - 1)) {
                                        Util.showTextToast(App.INSTANCE, "请先完成" + mData.get(i + 1).getStepName() + "信息");
                                    }
                                }
                            }
                        } else {
                            if(is_check){
                                mOnItemClickListener.onItemClick(getAdapterPosition());
                            }else {
                                // While review is pending, a status of 9 in the global collection
                                // data shows "updating" and any other status shows "pending
                                // review". A null getAll also falls through to "pending review".
                                if(Constants.infoNewAreaBeanS.getData().getAll()!=null&&Constants.infoNewAreaBeanS.getData().getAll().getIs_check()==9){
                                    Util.showTextToast(App.INSTANCE, "资料更新中，请耐心等待...");
                                }else{
                                    Util.showTextToast(App.INSTANCE, "待审核中，请耐心等待...");
                                }

                            }
                        }
                    }
                }
            });
        }
    }
}

/*
 * Binds each partner review record into a list row with avatar, name, phone, bank details, submit
 * time and a status section chosen from the record's is_passed code. Rows with code 2 show approve
 * and reject buttons, and these hand the record to an EventBus subscriber as a ReviewStatusEvent
 * rather than acting locally. The adapter also keeps at most one row expanded: the opened field
 * holds its position, and the item click listener rebinds the old and new rows so convert shows or
 * hides the time block from that field.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.R;
import com.business.zhi20.eventbus.ReviewStatusEvent;
import com.business.zhi20.httplib.bean.PartnerCheckBean;
import com.business.zhi20.util.VeDate;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WaitCheckAdapter extends CommonAdapter<PartnerCheckBean.ListBean.DataBean> {
    /**
     * Position of the single row whose time block is expanded; NO_POSITION means none is open, so
     * every row starts collapsed.
     */
    private int opened = RecyclerView.NO_POSITION;

    public WaitCheckAdapter(Context context, int layoutId, List<PartnerCheckBean.ListBean.DataBean> data) {

        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, final PartnerCheckBean.ListBean.DataBean data, int position) {
        // Disk caching is off, so the avatar URL is fetched again on each bind, and a failed load
        // falls back to the placeholder drawable.
        Glide.with(mContext)
                .load(data.getHeadimg()).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.mipmap.head_circle_del).crossFade().dontAnimate()

                .into((ImageView) holder.getView(R.id.civ_headview_wait_check));
        holder.setText(R.id.tv_name, data.getName());
        // Appending an empty string turns the value into text for setText; a null phone would show
        // as the word null.
        holder.setText(R.id.tv_phone_number, data.getPhone() + "");

        // Codes 1, 0 and 3 hide the action buttons and show a coloured result label; code 2 hides
        // the label and shows the buttons. Any other code leaves both views as the recycled holder
        // last had them.
        if (data.getIs_passed() == 1) {
            holder.getView(R.id.layout_through).setVisibility(View.GONE);
            holder.setVisible(R.id.tv_is_check, true);
            holder.setText(R.id.tv_is_check, "通过");
            holder.setTextColor(R.id.tv_is_check, Color.parseColor("#00c10b"));

            // 底部
            holder.setText(R.id.tv_deal_status_detail, "通过");
            holder.setTextColor(R.id.tv_deal_status_detail, mContext.getResources().getColor(R.color.blue));
        } else if (data.getIs_passed() == 2) {
            // Code 2 is the only case that shows the approve and reject buttons, so only these
            // records can be acted on from the list.
            holder.getView(R.id.tv_is_check).setVisibility(View.GONE);
            holder.getView(R.id.layout_through).setVisibility(View.VISIBLE);

            holder.setText(R.id.tv_deal_status_detail, "审核中");
            holder.setTextColor(R.id.tv_deal_status_detail, mContext.getResources().getColor(R.color.black2));
        } else if (data.getIs_passed() == 0) {
            holder.getView(R.id.layout_through).setVisibility(View.GONE);
            holder.setVisible(R.id.tv_is_check, true);
            holder.setText(R.id.tv_is_check, "不通过");
            holder.setTextColor(R.id.tv_is_check, Color.RED);

            holder.setText(R.id.tv_deal_status_detail, "不通过");
            holder.setTextColor(R.id.tv_deal_status_detail, mContext.getResources().getColor(R.color.red));
        } else if (data.getIs_passed() == 3) {
            holder.getView(R.id.layout_through).setVisibility(View.GONE);
            holder.setVisible(R.id.tv_is_check, true);
            holder.setText(R.id.tv_is_check, "已过期");
            holder.setTextColor(R.id.tv_is_check, Color.RED);

            holder.setText(R.id.tv_deal_status_detail, "已过期");
            holder.setTextColor(R.id.tv_deal_status_detail, mContext.getResources().getColor(R.color.black2));
        }
        holder.setText(R.id.tv_submit_time_detail, VeDate.getStrTime(data.getCreated_at()));


        // Reject posts the row's record with false; the list itself is not changed here, and
        // whatever follows is up to the event subscriber.
        holder.getView(R.id.tv_not_through).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EventBus.getDefault().post(new ReviewStatusEvent(false, data));
            }
        });

        // Each bank line is hidden when its value is empty, so a record without bank data shows no
        // bare labels; the text set below only shows once a line is visible.
        if (!TextUtils.isEmpty(data.getBank_name())) {
            holder.setVisible(R.id.tv_bank, true);
        } else {
            holder.setVisible(R.id.tv_bank, false);
        }
        if (!TextUtils.isEmpty(data.getCard_num())) {
            holder.setVisible(R.id.tv_bank_num, true);
        } else {
            holder.setVisible(R.id.tv_bank_num, false);
        }

        holder.setText(R.id.tv_bank, "银行：" + data.getBank_name());
        holder.setText(R.id.tv_bank_num, "银行卡号：" + data.getCard_num());
        // Approve posts the same record with true, through the same event type as reject.
        holder.getView(R.id.tv_through).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EventBus.getDefault().post(new ReviewStatusEvent(true, data));
            }
        });
        // The listener is installed on every bind, but it reads only the holder it receives and
        // the shared opened field, so every installed copy behaves the same.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Example: with row 3 open, tapping row 3 sets opened to NO_POSITION and rebinds
                // row 3 collapsed; tapping row 5 instead sets opened to 5 and rebinds rows 3 and
                // 5, so row 3 collapses and row 5 expands.
                if (opened == holder.getAdapterPosition()) {
                    //if opened item  click,then close it.
                    opened = RecyclerView.NO_POSITION;
                    notifyItemChanged(holder.getAdapterPosition());
                } else {
                    //use opened record last opened item
                    int last_opened = opened;
                    //record current opened position
                    opened = holder.getAdapterPosition();
                    //notify last opened item to close
                    notifyItemChanged(last_opened);
                    //notify current opened item to open
                    notifyItemChanged(opened);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        // Both branches are needed because holders are recycled; without the else, a holder bound
        // while expanded would stay expanded at its new position.
        if (position == opened) {
            holder.setVisible(R.id.rlt_time, true);
        } else {
            holder.setVisible(R.id.rlt_time, false);
        }
    }

}

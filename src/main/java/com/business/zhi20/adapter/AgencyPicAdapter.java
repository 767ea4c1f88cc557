/*
 * Lists agency picture records in a RecyclerView whose rows are swipe layouts. setData replaces
 * the list and redraws it. Each bound row shows a name, description, status text and picture, plus
 * a delete action whose colour depends on the record's check value. Taps go through the shared
 * SwipeLayoutManger: if any row is open, it is closed first. Otherwise a row tap gives the
 * position to the click listener, and a delete tap posts AgencyDeleteEvent unless check is 1.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.business.zhi20.R;
import com.business.zhi20.eventbus.AgencyDeleteEvent;
import com.business.zhi20.httplib.bean.AgencyPicListInfo;
import com.business.zhi20.listener.OnItemClickListener;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;
import com.business.zhi20.widget.SwipeLayout;
import com.business.zhi20.widget.SwipeLayoutManger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AgencyPicAdapter extends RecyclerView.Adapter<AgencyPicAdapter.AgencyViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Held by reference, not copied. Null counts as zero items.
     */
    private List<AgencyPicListInfo.ListBean.DataBean> listData;
    private OnItemClickListener onItemClickListener;

    public AgencyPicAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public AgencyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.rlv_item_agency_pic_layout, viewGroup, false);
        return new AgencyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AgencyViewHolder agencyViewHolder, int i) {
        AgencyPicListInfo.ListBean.DataBean data = listData.get(i);
        // The listener is copied into the holder at bind time. A listener set later reaches a row
        // only when that row is bound again.
        agencyViewHolder.mOnItemClickListener = onItemClickListener;
        agencyViewHolder.setData(data);
    }


    @Override
    public int getItemCount() {
        return listData != null ? listData.size() : 0;
    }

    public void setData(List<AgencyPicListInfo.ListBean.DataBean> listData) {
        this.listData = listData;
        // Any change to the list redraws every row, since no finer notification is sent.
        this.notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class AgencyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tvDesc;
        private ImageView imgUploadPic;
        private RelativeLayout relativeLayout;
        private ImageView intoImg;
        private SwipeLayout swipeLayout;
        private LinearLayout lls;
        private TextView tvStatus;
        private TextView tvDelete;
        private OnItemClickListener mOnItemClickListener;

        public AgencyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_user_name);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvDesc = itemView.findViewById(R.id.tv_user_desc);
            imgUploadPic = itemView.findViewById(R.id.img_upload_pic);
            intoImg = itemView.findViewById(R.id.img_into);
            relativeLayout = itemView.findViewById(R.id.rlt_item);
            swipeLayout = itemView.findViewById(R.id.sls);
            lls = itemView.findViewById(R.id.lls);
            tvDelete = itemView.findViewById(R.id.tv_delete);
        }

        /**
         * Runs on every bind and replaces the listeners of the previously bound item, so each
         * closure captures the record now shown.
         */
        public void setData(final AgencyPicListInfo.ListBean.DataBean data) {
            // String.valueOf turns a null field into the text "null" rather than leaving the view
            // blank.
            tvName.setText(String.valueOf(data.getUser_name()));
            tvDesc.setText(String.valueOf(data.getDesc()));
            tvStatus.setText(String.valueOf(data.getCheck_text()));
            // The same placeholder image is shown while loading and when loading fails.
            Glide.with(context).load(data.getFile()).placeholder(R.mipmap.zhi_figure).error(R.mipmap.zhi_figure).dontAnimate().centerCrop().into(imgUploadPic);

            // Posted so that it runs after layout, when swipeLayout has a measured height. On the
            // bind call itself that height can still be 0.
            swipeLayout.post(new Runnable() {
                @Override
                public void run() {
                    //强制设置lls的高度与swipeLayout一致
                    ViewGroup.LayoutParams layoutParams = lls.getLayoutParams();
                    // Makes lls match the row height.
                    layoutParams.height = swipeLayout.getMeasuredHeight();
                    lls.requestLayout();

                    // Check value 1 greys the delete button, matching the refusal in its click
                    // handler.
                    if (data.getCheck() == 1) {
                        tvDelete.setBackgroundResource(R.color.gray);
                    } else {
                        tvDelete.setBackgroundResource(R.color.red);
                    }
                }
            });

            swipeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap while any row is open only closes that row and does not count as an
                    // item click.
                    if (SwipeLayoutManger.getInstance().hasOpenSwipeLayout()) {
                        SwipeLayoutManger.getInstance().closeOpenSwipeLayout();
                    } else if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
            swipeLayout.setListener(new SwipeLayout.OnSwipLayoutChangeListener() {
                @Override
                public void open() {

                }

                @Override
                public void move(int left, int right) {
                    // The int overload of ImageView.setAlpha is used, so right - left is read on a
                    // 0–255 scale.
                    intoImg.setAlpha(right - left);
                }

                @Override
                public void close() {

                }
            });

            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any open row is closed before the check value is tested, whether or not the
                    // delete goes ahead.
                    if (SwipeLayoutManger.getInstance().hasOpenSwipeLayout()) {
                        SwipeLayoutManger.getInstance().closeOpenSwipeLayout();
                    }
                    // Only posts the adapter position. Removing the record and calling setData
                    // again is left to whoever subscribes to AgencyDeleteEvent.
                    if (data.getCheck() != 1) {
                        //删除 getAdapterPosition()
                        EventBus.getDefault().post(new AgencyDeleteEvent(getAdapterPosition()));
                    } else {
                        Util.showTextToast(App.INSTANCE, "不能删除该条记录");
                    }
                }
            });
        }
    }
}

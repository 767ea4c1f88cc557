/*
 * Shows a list of offline material titles in a RecyclerView and reports taps by position. Callers
 * hand the list to setData and register a listener with setOnItemClickListener. onBindViewHolder
 * copies that listener into each holder as it binds, and the holder's click handler passes the
 * adapter position on to it. Until setData runs the list is null and no rows are shown.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.bean.OfflineMaterialBean;
import com.business.zhi20.listener.OnItemClickListener;

import java.util.List;

public class OfflineMaterialAdapter extends RecyclerView.Adapter<OfflineMaterialAdapter.ViewHolder>{

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Null until setData is called. It holds the caller's list itself, so later changes to that
     * list show only after a notify.
     */
    private List<OfflineMaterialBean.ListBean.DataBean> OfflineMaterialBeanList;
    private OnItemClickListener OnItemClickListener;

    public OfflineMaterialAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the view can be attached before any data arrives.
        return OfflineMaterialBeanList != null ? OfflineMaterialBeanList.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setShaerData(OfflineMaterialBeanList.get(position));
        // The listener is read at bind time, so one set after rows are bound reaches those rows
        // only when they are bound again.
        holder.mOnItemClickListener = OnItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.rlv_item_offline_material, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void setData(List<OfflineMaterialBean.ListBean.DataBean> OfflineMaterialBeanList) {
        this.OfflineMaterialBeanList = OfflineMaterialBeanList;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView sgareTv;
        private RelativeLayout shareLayout;
        private OnItemClickListener mOnItemClickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            shareLayout = (RelativeLayout) itemView.findViewById(R.id.rlt_offline_item);
            sgareTv = (TextView) itemView.findViewById(R.id.tv_offline_item);
            shareLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION, which is -1, while the
                // adapter is mid-update, and that value is passed on as it is.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }

        public void setShaerData(OfflineMaterialBean.ListBean.DataBean data) {
            shareLayout.setOnClickListener(this);

            String title = data.getTitle();
            // An empty or null title clears the text view.
            if (!TextUtils.isEmpty(title)) {
                sgareTv.setText(title);
            } else {
                sgareTv.setText("");
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.OnItemClickListener = onItemClickListener;
    }
}

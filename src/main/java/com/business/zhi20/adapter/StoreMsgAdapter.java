/*
 * Shows a list of messages with a title, content and formatted time, followed by one trailing row
 * that shows a load-more status text. getItemViewType marks the trailing row with type -1,
 * onCreateViewHolder picks the layout and holder class from that type, and onBindViewHolder then
 * dispatches by holder class. setData replaces the message list and setLoadMoreStatue replaces the
 * footer text, and both refresh every row. Taps on a message report its adapter position to the
 * OnItemClickListener.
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
import com.business.zhi20.bean.StoreMsgBean;
import com.business.zhi20.listener.OnItemClickListener;
import com.business.zhi20.util.VeDate;

import java.util.List;

public class StoreMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;
    private List<StoreMsgBean.ListBean.DataBean> msgList;
    private String loadMoreStr;

    public StoreMsgAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the footer, e.g. 3 messages give 4 rows. With no list set
        // there are no rows at all, not even the footer.
        return  msgList != null ? msgList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the last message get type -1, the footer. Every message row returns its
        // own position as its type, so with 3 messages the types are 0, 1, 2 and -1, and a message
        // holder is reused only for the position it was created for.
        return position >= msgList.size() ? -1 : position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class, chosen in onCreateViewHolder from the view type, decides whether this
        // row is a message or the footer.
        if (holder instanceof StoreMsgViewHolder) {
            StoreMsgBean.ListBean.DataBean dataBean = msgList.get(position);
            StoreMsgViewHolder storeMsgViewHolder = (StoreMsgViewHolder) holder;
            storeMsgViewHolder.setData(dataBean);
            storeMsgViewHolder.mOnItemClickListener = onItemClickListener;
        } else {
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
            loadMoreViewHolder.setData();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // -1 is the footer type returned by getItemViewType; every other type is a message row.
        if (viewType == -1) {
            View inflate = layoutInflater.inflate(R.layout.rlv_item_learning_center_load_more_list, parent, false);
            viewHolder = new LoadMoreViewHolder(inflate);
        } else {
            View view = layoutInflater.inflate(R.layout.rlv_item_store_msg, parent, false);
            viewHolder = new StoreMsgViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * 绑定数据
     */
    public void setData(List<StoreMsgBean.ListBean.DataBean> msgList) {
        this.msgList = msgList;
        notifyDataSetChanged();
    }

    /**
     * 加载更多，修改加载更多文字根据状态值
     */
    public void setLoadMoreStatue(String loadMoreStr) {
        // The footer reads this text when it is bound, so the full refresh is what makes a new
        // status appear.
        this.loadMoreStr = loadMoreStr;
        notifyDataSetChanged();
    }

    /**
     * 设置条目点击监听
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    class StoreMsgViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout layoutStoreMsg;
        private TextView titleTv;
        private TextView contenttV;
        private TextView timeTv;

        /**
         * Copied in from the adapter on each bind.
         */
        private OnItemClickListener mOnItemClickListener;

        public StoreMsgViewHolder(View itemView) {
            super(itemView);
            layoutStoreMsg = (RelativeLayout) itemView.findViewById(R.id.layout_store_msg);
            titleTv = (TextView) itemView.findViewById(R.id.tv_title);
            contenttV = (TextView) itemView.findViewById(R.id.tv_content);
            timeTv = (TextView) itemView.findViewById(R.id.tv_time);
        }

        public void setData(StoreMsgBean.ListBean.DataBean dataBean) {
            String title = dataBean.getTitle();
            String content = dataBean.getContent();
            String time = dataBean.getCreated_at();
            // Old text is cleared first, so empty fields leave the row blank rather than showing
            // a previous message's title, content or time.
            titleTv.setText("");
            contenttV.setText("");
            timeTv.setText("");
            if (!TextUtils.isEmpty(title)) {
                titleTv.setText(title);
            }

            if (!TextUtils.isEmpty(content)) {
                contenttV.setText(content);
            }

            if (!TextUtils.isEmpty(time)) {
                // created_at must be a numeric string, because Long.valueOf throws
                // NumberFormatException otherwise. The number is formatted by
                // VeDate.getStrChainYear, and the result is shown only when it is non-empty.
                String strChainYear = VeDate.getStrChainYear(Long.valueOf(time));
                if (!TextUtils.isEmpty(strChainYear)) {
                    timeTv.setText(strChainYear);
                }
            }

            // A new click handler is set on each bind. It reads the listener and the adapter
            // position only when the row is tapped.
            layoutStoreMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            });
        }
    }

    class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        private TextView loadMoreTv;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            loadMoreTv = (TextView) itemView.findViewById(R.id.tv_load_more);
        }

        public void setData() {
            // Before setLoadMoreStatue is first called the text is null, which TextView shows as
            // empty.
            loadMoreTv.setText(loadMoreStr);
        }
    }
}

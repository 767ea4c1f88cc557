/*
 * Shows a list of strings as rows, each an inflated item_recycle_view whose text view is set to
 * the string at that position.
 */
package com.business.zhi20.widget.calender;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.business.zhi20.R;

import java.util.List;

public class RecycleListAdapter extends RecyclerView.Adapter<RecycleListAdapter.MyHolder>{

    private Context mContext;
    private List<String> mData;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Keeps the caller's list itself rather than a copy, so the row count and bound text follow
     * later changes to it once the RecyclerView is notified.
     */
    RecycleListAdapter(Context context, List<String> data) {
        this.mData = data;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Binds by position, so the row at position n shows the n-th string.
     */
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        String text = mData.get(position);
        holder.tv_text.setText(text);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycle_view,parent,false);
        return new MyHolder(view);
    }

    /**
     * Looks up the text view once per created row, so binding only has to set its text.
     */
    static class MyHolder extends RecyclerView.ViewHolder{
        private TextView tv_text;
        public MyHolder(View itemView) {
            super(itemView);
            tv_text = itemView.findViewById(R.id.tv_text);
        }
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
    interface OnItemClickListener {
        void onItemClicked(int pos);
    }
}

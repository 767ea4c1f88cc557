/*
 * Lists share targets from ShareTypeInfo items, showing each one's icon and name in an inflated
 * rlv_item_share row. setData swaps the list and redraws it. setOnItemClickListener stores a
 * listener that is handed to each holder as it is bound, and a tap on the row layout reports the
 * holder's adapter position to it. Until setData is called the list shows no rows.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.bean.ShareTypeInfo;
import com.business.zhi20.listener.OnItemClickListener;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {
    private Context context;
    private List<ShareTypeInfo> shareDataList;
    private OnItemClickListener OnItemClickListener;
    private LayoutInflater layoutInflater;

    public ShareAdapter(Context context){
        this.context=context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setData is
        // called.
        return shareDataList != null ? shareDataList.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setShaerData(shareDataList.get(position));
        // The listener is copied into the holder at bind time, so one set later reaches only
        // holders bound after that.
        holder.mOnItemClickListener=OnItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=layoutInflater.inflate(R.layout.rlv_item_share,parent, false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    class ViewHolder extends  RecyclerView.ViewHolder implements View.OnClickListener{
        private RelativeLayout shareLayout;
        private ImageView shareImg;
        private TextView sgareTv;
        private OnItemClickListener mOnItemClickListener;

        public ViewHolder(View view){
            super(view);
            shareLayout=view.findViewById(R.id.layout_rlv_item_share);
            shareImg =view.findViewById(R.id.img_rlv_item_share);
            sgareTv=view.findViewById(R.id.tv_rlv_item_share);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored when no listener is set. getAdapterPosition can return
            // RecyclerView.NO_POSITION (-1) while a layout change is pending.
            if(mOnItemClickListener!=null){
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
        public void setShaerData(ShareTypeInfo shareTypeInfo){
            shareLayout.setOnClickListener(this);
            String  shareTvStr=shareTypeInfo.getName();
            // An empty or null name leaves the text view as it was, so a recycled holder keeps the
            // earlier item's name.
            if(!TextUtils.isEmpty(shareTvStr)){
                sgareTv.setText(shareTvStr);
            }
            shareImg.setImageResource(shareTypeInfo.getTypeImgId());
        }
    }

    public void setData(List<ShareTypeInfo> list){
        // The list is kept by reference, so changes the caller makes to it later show up after the
        // next redraw.
        shareDataList=list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.OnItemClickListener = onItemClickListener;
    }
}

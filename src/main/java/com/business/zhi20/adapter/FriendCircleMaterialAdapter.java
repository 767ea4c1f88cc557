/*
 * Lists material posts. Each row shows the post text and a nested three-column image grid. Tapping
 * an image opens a full-screen preview of the post's image list at the tapped index. The download
 * and forward buttons post DownImgEvent and AKeyForwardEvent on the default EventBus. Each event
 * carries the row position, the value last given to setType, and the post bean.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.business.zhi20.BigPicpPreviewActivity;
import com.business.zhi20.R;
import com.business.zhi20.bean.FriendCircleMaterBean;
import com.business.zhi20.eventbus.AKeyForwardEvent;
import com.business.zhi20.eventbus.DownImgEvent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FriendCircleMaterialAdapter extends CommonAdapter<FriendCircleMaterBean.ListBean.DataBean> {
    /**
     * Copied into every posted event. It stays 0 until setType is called, and a change only
     * affects events posted after the next bind.
     */
    private int type;
    public FriendCircleMaterialAdapter(Context context, int layoutId, List<FriendCircleMaterBean.ListBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final FriendCircleMaterBean.ListBean.DataBean dataBean, final int position) {
        // The download button is shown only for posts with more than one image. A post with zero
        // or one image hides it.
        if (mDatas.get(position).getImgs().size() > 1) {
            holder.getView(R.id.tv_friend_circle_down).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_friend_circle_down).setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_friend_circle_content, dataBean.getContent());
        RecyclerView rlvPhoto = holder.getView(R.id.rlv_friend_circle_pic);
        final List<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> imgs = dataBean.getImgs();
        // A new grid layout and inner adapter are created on each bind, so a recycled row never
        // keeps the previous post's images.
        rlvPhoto.setLayoutManager(new GridLayoutManager(mContext, 3));
        FriendCircleItemAdapter friendCircleItemAdapter = new FriendCircleItemAdapter(mContext, R.layout.rlv_item_friend_circle_pic, imgs);
        rlvPhoto.setAdapter(friendCircleItemAdapter);
        friendCircleItemAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, BigPicpPreviewActivity.class);
                // The cast works only if the list object the bean returns is Serializable;
                // otherwise it throws ClassCastException when tapped.
                intent.putExtra("picStrList", (Serializable) imgs);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        holder.setOnClickListener(R.id.tv_friend_circle_down, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_friend_circle_down) {
                    // position and dataBean are the final values captured at bind time.
                    EventBus.getDefault().post(new DownImgEvent(position,type,dataBean));
                }
            }
        });

        holder.setOnClickListener(R.id.tv_friend_circle_forwarding, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.getId()==R.id.tv_friend_circle_forwarding){
                    EventBus.getDefault().post(new AKeyForwardEvent(position,type,dataBean));
                }
            }
        });


    }

    public void setType(int type) {
        this.type = type;
    }
}

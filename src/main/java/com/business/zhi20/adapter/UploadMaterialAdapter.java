/*
 * Binds each uploaded friend-circle material: its text, a review-state badge and an action button
 * chosen by is_check, a divider hidden on the final row, and a nested image grid. The grid gets a
 * fresh GridLayoutManager and UploadMaterialItemAdapter on every bind. Tapping an image opens
 * BigPicpPreviewActivity with the whole image list and the tapped index. Tapping the action button
 * posts an UploadMaterialEvent on the default EventBus. The event carries the material, its row
 * position, the value set through setType and the button's current label.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.BigPicpPreviewActivity;
import com.business.zhi20.R;
import com.business.zhi20.bean.UploadMaterialListBean;
import com.business.zhi20.eventbus.UploadMaterialEvent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UploadMaterialAdapter extends CommonAdapter<UploadMaterialListBean.ListBean.DataBean> {
    /**
     * Passed into every UploadMaterialEvent and 0 until setType is called. The click listener
     * reads the field when tapped, so rows bound earlier also send the new value.
     */
    private int type=0;

    public UploadMaterialAdapter(Context context, int layoutId, List<UploadMaterialListBean.ListBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final UploadMaterialListBean.ListBean.DataBean materialBean, final int position) {
        holder.setText(R.id.tv_friend_circle_content,materialBean.getContent());
        // Only 0, 1 and 2 are handled; for any other value the badges and the button keep whatever
        // state the recycled holder last had.
        if (materialBean.getIs_check()==0){//审核中
            holder.setVisible(R.id.tv_check_status,false);
            holder.setVisible(R.id.tv_check_status_wait,true);
            holder.setVisible(R.id.tv_friend_circle_forwarding,false);
            // The label is set even while the button is hidden, because it is read back below as
            // forwardText.
            holder.setText(R.id.tv_friend_circle_forwarding,"重新编辑");
            holder.setTextColor(R.id.tv_friend_circle_forwarding,Color.parseColor("#999999"));
            holder.setBackgroundRes(R.id.tv_friend_circle_forwarding,R.drawable.shape_btn37);
        }else if (materialBean.getIs_check()==1){//通过
            holder.setVisible(R.id.tv_check_status,false);
            holder.setVisible(R.id.tv_check_status_wait,false);
            holder.setVisible(R.id.tv_friend_circle_forwarding,true);
            holder.setText(R.id.tv_friend_circle_forwarding,"一键转发");
            holder.setTextColor(R.id.tv_friend_circle_forwarding, Color.parseColor("#286acb"));
            holder.setBackgroundRes(R.id.tv_friend_circle_forwarding,R.drawable.shape_btn8);
        }else if (materialBean.getIs_check()==2) {//拒绝
            holder.setVisible(R.id.tv_check_status,true);
            holder.setVisible(R.id.tv_check_status_wait,false);
            holder.setVisible(R.id.tv_friend_circle_forwarding,true);
            holder.setText(R.id.tv_friend_circle_forwarding,"重新编辑");
            holder.setTextColor(R.id.tv_friend_circle_forwarding, Color.parseColor("#286acb"));
            holder.setBackgroundRes(R.id.tv_friend_circle_forwarding,R.drawable.shape_btn8);
        }
        // Only the final row hides the divider; every other row must turn it back on, because
        // holders are recycled.
        if (position==mDatas.size()-1){
            holder.setVisible(R.id.tv_view,false);
        }else {
            holder.setVisible(R.id.tv_view,true);
        }
        RecyclerView rlv_friend_circle_pic= (RecyclerView) holder.getView(R.id.rlv_friend_circle_pic);
        RelativeLayout.LayoutParams gridParams = (RelativeLayout.LayoutParams)rlv_friend_circle_pic.getLayoutParams();
        final List<UploadMaterialListBean.ListBean.DataBean.ImgsBean> imgs = materialBean.getImgs();
        UploadMaterialItemAdapter pictureAdapter;
        GridLayoutManager gridLayoutManager;
        // Exactly four images use a two-column grid at wrap width, giving 2 by 2. Any other count
        // uses three columns at full width, so five images fill a row of 3 and then a row of 2.
        if (imgs.size()==4){
            gridParams.width=RelativeLayout.LayoutParams.WRAP_CONTENT;
             gridLayoutManager=new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
             pictureAdapter=new UploadMaterialItemAdapter(mContext, R.layout.rlv_item_friend_circle_pic2, imgs);
        }else {
            gridParams.width=RelativeLayout.LayoutParams.MATCH_PARENT;
            gridLayoutManager=new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
             pictureAdapter=new UploadMaterialItemAdapter(mContext, R.layout.rlv_item_friend_circle_pic, imgs);
        }
        gridParams.height=RelativeLayout.LayoutParams.WRAP_CONTENT;
        rlv_friend_circle_pic.setLayoutParams(gridParams);
        rlv_friend_circle_pic.setLayoutManager(gridLayoutManager);
        rlv_friend_circle_pic.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent=new Intent(mContext, BigPicpPreviewActivity.class);
                // The cast needs the runtime list to be Serializable. Here position is the tapped
                // image's index, which shadows the row position.
                intent.putExtra("picStrList", (Serializable) imgs);
                intent.putExtra("position", position);
                intent.putExtra("type",3);
                mContext.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        final TextView tv_friend_circle_forwarding=holder.getView(R.id.tv_friend_circle_forwarding);
        // Read after the is_check branch has set the label, so the event carries the label for
        // this row's state.
        final String forwardText = tv_friend_circle_forwarding.getText().toString();
        holder.setOnClickListener(R.id.tv_friend_circle_forwarding, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.tv_friend_circle_forwarding:
                        // This position is the row index captured at bind time, not a live adapter
                        // position.
                        EventBus.getDefault().post(new UploadMaterialEvent(materialBean,position,type,forwardText));
                        break;
                }
            }
        });
    }

    public void setData(List<UploadMaterialListBean.ListBean.DataBean> uploadMaterialListBean) {
        // Replaces CommonAdapter's list reference and rebinds every row.
        this.mDatas=uploadMaterialListBean;
        notifyDataSetChanged();
    }
    public void setType(int type){
        this.type=type;
    }
}

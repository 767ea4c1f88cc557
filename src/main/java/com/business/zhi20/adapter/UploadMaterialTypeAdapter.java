/*
 * Lists material types by name; a tap on any row posts an UploadMaterialTypeEvent with that type's
 * name and id on the default EventBus. The click handler is set on the adapter itself from inside
 * convert, so every bind installs a new but equivalent listener. The handler reads the tapped
 * entry from mDatas using the position the click reports, not the bound listBean.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.business.zhi20.R;
import com.business.zhi20.bean.FriendCircleMaterialTopBean;
import com.business.zhi20.eventbus.UploadMaterialTypeEvent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UploadMaterialTypeAdapter extends CommonAdapter<FriendCircleMaterialTopBean.ListBean> {
    public UploadMaterialTypeAdapter(Context context, int layoutId, List<FriendCircleMaterialTopBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, FriendCircleMaterialTopBean.ListBean listBean, int position) {
        holder.setText(R.id.tv_type,listBean.getName());

        // This replaces the single adapter-wide listener, so each bind drops the listener set on
        // the previous bind.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Name and id come from the same list entry, so the pair always matches the
                // clicked position.
                EventBus.getDefault().post(new UploadMaterialTypeEvent(mDatas.get(position).getName(),mDatas.get(position).getId()));

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
}

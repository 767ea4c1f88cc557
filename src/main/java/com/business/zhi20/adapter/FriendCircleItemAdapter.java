/*
 * Loads each image path of a material post into an ImageView with Glide. It serves as the inner
 * grid adapter that FriendCircleMaterialAdapter builds for every post.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.business.zhi20.R;
import com.business.zhi20.bean.FriendCircleMaterBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class FriendCircleItemAdapter extends CommonAdapter<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> {

    public FriendCircleItemAdapter(Context context, int layoutId, List<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, FriendCircleMaterBean.ListBean.DataBean.ImgsBean SuCaiPic, int position) {
        ImageView imgFriendCirclePic = holder.getView(R.id.img_friend_circle_pic);
        // Glide is bound to the adapter's context, so loads follow that context's lifecycle.
        Glide.with(mContext).load(SuCaiPic.getPath()).into(imgFriendCirclePic);
    }
}

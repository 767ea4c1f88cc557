/*
 * Binds each picture material card with its cover image, the owner's round avatar and name, and a
 * QR code for a share link built from the item id and the current user id. Tapping the card opens
 * the picture promotion screen for that item and passes along its image file name.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.business.zhi20.PicturePopularizeActivity;
import com.business.zhi20.R;
import com.business.zhi20.bean.PictureMaterialBean;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.util.App;
import com.business.zhi20.util.GenerateCodesUtils;
import com.google.zxing.WriterException;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class PictureMaterialAdapter extends CommonAdapter<PictureMaterialBean.ListBean.DataBean> {

    public PictureMaterialAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final PictureMaterialBean.ListBean.DataBean bean, final int position) {
        ImageView imgPic = holder.getView(R.id.img_item_picture);
        ImageView imgCode = holder.getView(R.id.img_code);
        String urlStr = "http://api.shop.example/goodsdetail?goods_id=%s&share_from=%s";
        // Both ids are appended to empty strings so they fill the template's two %s slots as text.
        String shareUrl = String.format(urlStr, bean.getId() + "", Constants.user_ids + "");
        try {
            // A failed encode only prints the stack trace, and the card is still bound without a
            // code.
            GenerateCodesUtils.createQRCode(shareUrl,imgCode);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        ImageView imgHeadUrl = holder.getView(R.id.img_head_url);
        Glide.with(mContext)
                .load(bean.getCover())
                .dontAnimate()
                .into(imgPic);
        Glide.with(mContext)
                .load(bean.getHeadimg())
                .dontAnimate()
                .bitmapTransform(new CropCircleTransformation(App.INSTANCE))
                .into(imgHeadUrl);
        holder.setText(R.id.tv_name, bean.getUsername());
        holder.getView(R.id.layout_picture_material).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //通过图片地址截取图片名称
                PictureMaterialBean.ListBean.DataBean dataBean = mDatas.get(position);
                String url = dataBean.getCover();
                // The name is the text after the last slash, so a cover path ending in /img/a1.png
                // gives a1.png. A path with no slash gives the whole string, because lastIndexOf
                // returns -1.
                String imgName = url.substring(url.lastIndexOf("/") + 1, url.length());

                Intent intent = new Intent(mContext, PicturePopularizeActivity.class);
                intent.putExtra("id", dataBean.getId());
                intent.putExtra("imgName", imgName);
                mContext.startActivity(intent);
            }
        });
    }

}

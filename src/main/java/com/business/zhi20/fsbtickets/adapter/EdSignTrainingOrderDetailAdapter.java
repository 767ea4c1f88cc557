/*
 * Shows one QR code for each entry of an order detail, drawn from the entry's code string in the
 * color given at construction, and dims each code by its status. Tapping a code opens
 * QrCodeBigImgDisplayPageActivity with the whole list, the tapped index, the color and the goods
 * name, so the large view can page through the same entries.
 */
package com.business.zhi20.fsbtickets.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.fsbtickets.activity.QrCodeBigImgDisplayPageActivity;
import com.business.zhi20.httplib.bean.EdSignTainingOrderDetailInfo;
import com.business.zhi20.util.BitmapUtil;
import com.business.zhi20.util.Util;
import com.google.zxing.WriterException;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.List;

public class EdSignTrainingOrderDetailAdapter extends CommonAdapter<EdSignTainingOrderDetailInfo.DataBean.QrCodeListBean> {

    private String code_color;
    private String goodsName;

    public EdSignTrainingOrderDetailAdapter(Context context, int layoutId, List<EdSignTainingOrderDetailInfo.DataBean.QrCodeListBean> datas, String code_color, String goodsName) {
        super(context, layoutId, datas);
        this.code_color = code_color;
        this.goodsName = goodsName;

    }


    @Override
    protected void convert(ViewHolder holder, EdSignTainingOrderDetailInfo.DataBean.QrCodeListBean item, int position) {
        try {
            // The code is rendered 80 dp square, converted to pixels for this screen. If encoding
            // throws WriterException the image is not set, but the status text and click listener
            // below are still bound.
            Bitmap bitmap = BitmapUtil.createQRCode(item.getQr_code_img(), Util.dip2px(mContext, 80), "#" + code_color);
            ((ImageView) holder.getView(R.id.iv_code)).setImageBitmap(bitmap);
            // Status 0 is drawn fully opaque and status 1 is faded to 0.2 alpha. Any other status
            // sets neither, so the view keeps the alpha and color it had when last recycled.
            if (item.getStatus() == 0) {
                ((ImageView) holder.getView(R.id.iv_code)).setAlpha(1.0f);
                ((TextView) holder.getView(R.id.tc_code_statues)).setTextColor(mContext.getResources().getColor(R.color.visitor_bg));
            } else if (item.getStatus() == 1) {
                ((ImageView) holder.getView(R.id.iv_code)).setAlpha(0.2f);
                ((TextView) holder.getView(R.id.tc_code_statues)).setTextColor(mContext.getResources().getColor(R.color.blank_bg4));
            }

        } catch (WriterException e) {
            e.printStackTrace();
        }
        holder.setText(R.id.tc_code_statues, item.getStatus_text());
        ((ImageView) holder.getView(R.id.iv_code)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The list is passed as Serializable, so mDatas must be a serializable List when
                // the tap happens.
                mContext.startActivity(new Intent(mContext, QrCodeBigImgDisplayPageActivity.class)
                        .putExtra("mDatas",  (Serializable) mDatas).putExtra("position", position).putExtra("qrColor", "#" + code_color).putExtra("goodsName", goodsName));
            }
        });

    }

    /**
     * Swaps the backing list without calling notifyDataSetChanged, so the caller must refresh the
     * view afterwards.
     */
    public void setData(List<EdSignTainingOrderDetailInfo.DataBean.QrCodeListBean> datas, String goodsName) {
        this.mDatas = datas;
    }

}

/*
 * Lists a training order's ticket codes grouped by status, each row with a status icon and a
 * caption whose first number is shown in green. Tapping a row's image area starts
 * EdTicketTransferStateListActivity for a result with request code 100. It passes that row's
 * status, the goods name and the order number, so the hosting Activity receives the result. The
 * context must be an Activity, because the click casts mContext to one.
 */
package com.business.zhi20.fsbtickets.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.fsbtickets.activity.EdTicketTransferStateListActivity;
import com.business.zhi20.httplib.bean.EdSignTainingOrderDetailInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EdSignTrainingOrderDetailAdapter2 extends CommonAdapter<EdSignTainingOrderDetailInfo.DataBean.TicketAcodeBean> {

    private String code_color;
    private String goodsName;
    private String order_no;

    public EdSignTrainingOrderDetailAdapter2(Context context, int layoutId, List<EdSignTainingOrderDetailInfo.DataBean.TicketAcodeBean> datas, String code_color,
                                             String goodsName, String order_no) {
        super(context, layoutId, datas);
        this.code_color = code_color;
        this.goodsName = goodsName;
        this.order_no = order_no;
    }


    @Override
    protected void convert(ViewHolder holder, EdSignTainingOrderDetailInfo.DataBean.TicketAcodeBean item, int position) {
        // Statuses 0 to 3 pick the not-used, used, transfer and transferred icons. Any other value
        // leaves the recycled image unchanged.
        if (mDatas.get(position).getStatus() == 0) {
            ((ImageView) holder.getView(R.id.iv_code)).setImageResource(R.mipmap.dont_use_code_s);
        } else if (mDatas.get(position).getStatus() == 1) {
            ((ImageView) holder.getView(R.id.iv_code)).setImageResource(R.mipmap.use_code_s);
        } else if (mDatas.get(position).getStatus() == 2) {
            ((ImageView) holder.getView(R.id.iv_code)).setImageResource(R.mipmap.transfer_code_s);
        } else if (mDatas.get(position).getStatus() == 3) {
            ((ImageView) holder.getView(R.id.iv_code)).setImageResource(R.mipmap.is_transfer_code_s);
        }
        ((TextView) holder.getView(R.id.tc_code_statues)).setText(Html.fromHtml(getCoursePlaces(mDatas.get(position).getTitle() + mDatas.get(position).getCount() + "张")));
        ((RelativeLayout) holder.getView(R.id.rly_img_code)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity) mContext).startActivityForResult(new Intent(mContext, EdTicketTransferStateListActivity.class)
                        .putExtra("status", mDatas.get(position).getStatus())
                        .putExtra("name", goodsName).putExtra("order_no", order_no), 100);
            }
        });


    }

    /**
     * Replaces the list and goods name without notifying, so the caller must refresh. order_no is
     * kept from construction.
     */
    public void setData(List<EdSignTainingOrderDetailInfo.DataBean.TicketAcodeBean> datas, String goodsName) {
        this.mDatas = datas;
        this.goodsName = goodsName;
    }

    /**
     * Returns the first run of digits in content, or an empty string when there is none. The loop
     * body returns on its first pass, so it acts as a single find.
     */
    public static String getNumbers(String content) {
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            return matcher.group(0);
        }
        return "";
    }


    public String getCoursePlaces(String title) {
        String places = "";
        if (!TextUtils.isEmpty(title)) {
            String number = getNumbers(title);
            // A split limit of 2 cuts only at the first occurrence, so later copies of the same
            // number stay in the second part without highlighting.
            String[] titles = title.split(number, 2);
            places = "";
            for (int i = 0; i < titles.length; i++) {
                if (i == 0) {
                    places = places + titles[i] + "<font color='#00c20c'>" + number + "</font>";
                } else {
                    places = places + titles[i];
                }
            }
            return places;
        } else {
            return places;
        }
    }

}

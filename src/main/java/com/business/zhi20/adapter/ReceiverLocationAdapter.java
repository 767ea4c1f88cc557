/*
 * Renders each saved shipping address with consignee, phone and a location line whose format
 * depends on country, and marks which address is the default. The four actions (set as default,
 * edit, delete and tapping the row) are not handled here. Each one posts a
 * DefaultEditDeletAddressEvent on the default EventBus carrying the bean, an action code and the
 * position, and the subscriber acts on it.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.eventbus.DefaultEditDeletAddressEvent;
import com.business.zhi20.httplib.bean.LocationManage;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 收货地址管理
 */

public class ReceiverLocationAdapter extends CommonAdapter<LocationManage.ListBean> {

    public ReceiverLocationAdapter(Context context, int layoutId, List<LocationManage.ListBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, final LocationManage.ListBean bean, final int position) {
        holder.setText(R.id.tv_name, bean.getConsignee());
        holder.setText(R.id.tv_phone_number, "" + bean.getPhone());

        // Country 1 joins province, city, district and address with spaces. Country 2 shows only
        // the address, followed by a red overseas mark rendered through Html.fromHtml.
        if (bean.getCountry() == 1) {
            holder.setText(R.id.tv_location_detail, bean.getProvince() + " " + bean.getCity()
                    + " " + bean.getDistrict() + " " + bean.getAddress());
        } else if (bean.getCountry() == 2) {
            ((TextView) holder.getView(R.id.tv_location_detail)).setText(Html.fromHtml(bean.getAddress() +
                    "<font color='#ff0000'>(海外)</font>"));
        }

        //设为默认
        final TextView tvAsDefaultLocation = (TextView) holder.getView(R.id.tv_as_default_location);
        //默认地址
        final TextView tvDefaultAddress = (TextView) holder.getView(R.id.tv_default_address);
        //编辑
        TextView tvEdit = (TextView) holder.getView(R.id.tv_edit);
        //删除
        TextView tvDelete = (TextView) holder.getView(R.id.tv_delete);
        //地址列表item
        LinearLayout lltLocation = (LinearLayout) holder.getView(R.id.llt_location);

        // Exactly one of the two labels is visible: the default badge when is_default is 1,
        // otherwise the set-as-default action.
        if (bean.getIs_default() == 1) {   //默认地址
            tvAsDefaultLocation.setVisibility(View.GONE);
            tvDefaultAddress.setVisibility(View.VISIBLE);
        } else {    //没默认地址
            tvAsDefaultLocation.setVisibility(View.VISIBLE);
            tvDefaultAddress.setVisibility(View.GONE);
        }

        //设为默认
        tvAsDefaultLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action code 0 means set as default; the edit, delete and row taps below send 1,
                // 2 and 3, so the subscriber tells them apart by this number.
                EventBus.getDefault().post(new DefaultEditDeletAddressEvent(bean, 0, position));
            }
        });
        //编辑
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new DefaultEditDeletAddressEvent(bean, 1, position));
            }
        });
        //删除
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 2 requests deletion; the adapter does not remove the item itself, so the
                // list changes only if the subscriber updates it.
                EventBus.getDefault().post(new DefaultEditDeletAddressEvent(bean, 2, position));
            }
        });
        //地址列表item
        lltLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 3 covers a tap on the row body rather than on one of its buttons.
                EventBus.getDefault().post(new DefaultEditDeletAddressEvent(bean, 3, position));
            }
        });
    }
}

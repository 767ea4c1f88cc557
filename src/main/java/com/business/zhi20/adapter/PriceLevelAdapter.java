/*
 * Adapter for price standard setting entries. The constructor passes the context, row layout and
 * entry list straight to CommonAdapter, which creates a row for each entry and calls convert on
 * it.
 */
package com.business.zhi20.adapter;

import android.content.Context;

import com.business.zhi20.httplib.bean.PriceStandardBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PriceLevelAdapter extends CommonAdapter<PriceStandardBean.DataBean.SettingBean> {

    public PriceLevelAdapter(Context context, int layoutId, List<PriceStandardBean.DataBean.SettingBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, PriceStandardBean.DataBean.SettingBean bean, int position) {

    }
}

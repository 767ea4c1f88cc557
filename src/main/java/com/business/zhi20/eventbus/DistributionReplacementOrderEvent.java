/*
 * Holds a list of GoodsBean items behind a getter and a setter.
 */
package com.business.zhi20.eventbus;

import com.business.zhi20.httplib.bean.ReDistributionOrderaBean;

import java.util.List;

public class DistributionReplacementOrderEvent {


    private List<ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> mGoodsBeanList;

    //分销订单补录订单
    public DistributionReplacementOrderEvent(List<ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> goodsBeanList){
        // Keeps the caller's list reference, not a copy, so later changes to that list show
        // through getGoodsBeanList; a null list is stored as is.
        mGoodsBeanList = goodsBeanList;
    }


    public List<ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> getGoodsBeanList() {
        return mGoodsBeanList;
    }

    public void setGoodsBeanList(List<ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> mGoodsBeanList) {
        this.mGoodsBeanList = mGoodsBeanList;
    }
}

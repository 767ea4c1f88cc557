/*
 * Carries a list of ContractSignReturnInfo2 FaceListBean items, stored by reference in a public
 * field.
 */
package com.business.zhi20.eventbus;

import com.business.zhi20.httplib.bean.ContractSignReturnInfo2;

import java.util.List;

public class SignContractEvent2 {

    public List<ContractSignReturnInfo2.ListBean.FaceListBean> info;

    public SignContractEvent2(List<ContractSignReturnInfo2.ListBean.FaceListBean> info) {
        this.info = info;
    }
}

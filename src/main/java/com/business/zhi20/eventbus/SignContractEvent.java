/*
 * Carries a list of ContractSignReturnInfo ListBean items; the constructor keeps the given
 * reference in a public field.
 */
package com.business.zhi20.eventbus;

import com.business.zhi20.httplib.bean.ContractSignReturnInfo;

import java.util.List;

public class SignContractEvent {

    public List<ContractSignReturnInfo.ListBeanX.ListBean> info;

    public SignContractEvent(List<ContractSignReturnInfo.ListBeanX.ListBean> info) {
        this.info = info;
    }

}

/*
 * Renders the header row of the personality analysis list, chosen for view type 0. The layout is
 * static, so convert binds no data and only logs the position through MLog.
 */
package com.business.zhi20.delagate;

import com.business.zhi20.R;
import com.business.zhi20.bean.PersonalityAnalysisTestBean;
import com.business.zhi20.util.MLog;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 标题的item
 */

public class PersonalityAnalysisTopItemDelagate implements ItemViewDelegate<PersonalityAnalysisTestBean>

{

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rlv_personality_analysis_item1;
    }

    @Override
    public boolean isForViewType(PersonalityAnalysisTestBean item, int position) {
        return item.getViewType() == 0;
    }

    @Override
    public void convert(ViewHolder holder, PersonalityAnalysisTestBean s, int position) {
        MLog.e("PersonalityAnalysisTopItemDelagate-position : ",position);

    }
}

/*
 * Renders the start-test button row of the personality analysis list, chosen for items whose view
 * type is 2. A click posts a new PerSonalityAnalysisEvent to the default EventBus, so whichever
 * subscriber is registered reacts. The delegate keeps no state.
 */
package com.business.zhi20.delagate;

import android.view.View;

import com.business.zhi20.R;
import com.business.zhi20.bean.PersonalityAnalysisTestBean;
import com.business.zhi20.eventbus.PerSonalityAnalysisEvent;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * 开始测试item
 */

public class PersonalityAnalysisBottomItemDelagate<T> implements ItemViewDelegate<PersonalityAnalysisTestBean> {


    @Override
    public int getItemViewLayoutId() {
        return R.layout.rlv_personality_analysis_item3;
    }

    @Override
    public boolean isForViewType(PersonalityAnalysisTestBean item, int position) {
        return item.getViewType() == 2;

    }

    @Override
    public void convert(ViewHolder holder, PersonalityAnalysisTestBean s, int position) {
        // A new listener is set on each bind and replaces the one left from the view's previous
        // binding.
        holder.getView(R.id.btn_start_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new PerSonalityAnalysisEvent());
            }
        });
    }
}

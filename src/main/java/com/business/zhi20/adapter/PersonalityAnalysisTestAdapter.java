/*
 * Builds the personality test list from three registered item delegates, a top one, a middle one
 * and a bottom one. Each item is drawn by the delegate that claims it.
 */
package com.business.zhi20.adapter;

import android.content.Context;

import com.business.zhi20.bean.PersonalityAnalysisTestBean;
import com.business.zhi20.delagate.PersonalityAnalysisBottomItemDelagate;
import com.business.zhi20.delagate.PersonalityAnalysisItemDelagate;
import com.business.zhi20.delagate.PersonalityAnalysisTopItemDelagate;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class PersonalityAnalysisTestAdapter extends MultiItemTypeAdapter<PersonalityAnalysisTestBean> {

    public PersonalityAnalysisTestAdapter(Context context, List<PersonalityAnalysisTestBean> datas) {
        super(context, datas);
        addItemViewDelegate(new PersonalityAnalysisTopItemDelagate());
        // The middle delegate gets the context and the adapter's own data list, so it works on the
        // same items the adapter shows.
        addItemViewDelegate(new PersonalityAnalysisItemDelagate(mContext, mDatas));
        addItemViewDelegate(new PersonalityAnalysisBottomItemDelagate());
    }
}

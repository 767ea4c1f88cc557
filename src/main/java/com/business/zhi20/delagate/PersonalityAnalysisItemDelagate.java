/*
 * Renders one question row of the personality analysis list, chosen for view type 1. It sets the
 * title, then fills a nested RecyclerView with the question's options as a three-column grid
 * through PersonalityAnalysisGridTestAdapter. The Context given to the constructor is used to
 * build the grid's layout manager and adapter on each bind.
 */
package com.business.zhi20.delagate;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.business.zhi20.R;
import com.business.zhi20.adapter.PersonalityAnalysisGridTestAdapter;
import com.business.zhi20.bean.PersonalityAnalysisTestBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 题目的item
 */

public class PersonalityAnalysisItemDelagate<T> implements ItemViewDelegate<PersonalityAnalysisTestBean> {
    private List<T> mDatas;
    /**
     * 上下文
     */
    private Context context;

    public PersonalityAnalysisItemDelagate(Context context, List<T> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rlv_personality_analysis_item2;
    }

    @Override
    public boolean isForViewType(PersonalityAnalysisTestBean item, int position) {
        return item.getViewType() == 1;

    }

    @Override
    public void convert(ViewHolder holder, PersonalityAnalysisTestBean s, int position) {
        String title = s.getTitle();
        // With an empty title the text is cleared, so a recycled row does not keep the title it
        // last showed.
        if (!TextUtils.isEmpty(title)) {
            holder.setText(R.id.tv_title, title);
        } else {
            holder.setText(R.id.tv_title, "");
        }
        // The option list is handed to the grid adapter as it is.
        List<PersonalityAnalysisTestBean.SelectBean> typeList = s.getTypeList();
        RecyclerView rlw = holder.getView(R.id.rlv_item_test_content);
        // A new three-column GridLayoutManager and adapter are built on every bind, so a recycled
        // row's inner grid always shows the options of the item now bound; for example, seven
        // options fill rows of 3, 3 and 1.
        GridLayoutManager groupLayoutManager = new GridLayoutManager(context, 3);
        PersonalityAnalysisGridTestAdapter gridTestAdapter = new PersonalityAnalysisGridTestAdapter(context,R.layout.rlv_personality_analysis_grid_item,typeList);
        rlw.setLayoutManager(groupLayoutManager);
        rlw.setAdapter(gridTestAdapter);




    }
}

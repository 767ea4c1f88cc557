/*
 * Shows a personality test's answer choices as checkboxes. Tapping a choice's row leaves only that
 * item flagged as chosen, clears the flag on every other item and then redraws the list.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.business.zhi20.R;
import com.business.zhi20.bean.PersonalityAnalysisTestBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PersonalityAnalysisGridTestAdapter extends CommonAdapter<PersonalityAnalysisTestBean.SelectBean> {

	public PersonalityAnalysisGridTestAdapter(Context context, int layoutId, List<PersonalityAnalysisTestBean.SelectBean> datas) {
		super(context, layoutId, datas);
	}


	@Override
	protected void convert(ViewHolder holder, PersonalityAnalysisTestBean.SelectBean bean, final int position) {

		String type = bean.getType();
			// The checkbox follows the item's isSlelct flag on every bind, so a recycled view
			// never keeps an old tick.
			if (!bean.isSlelct()) {
				((CheckBox) holder.getView(R.id.checkbox_man)).setChecked(false);
			} else {
				((CheckBox) holder.getView(R.id.checkbox_man)).setChecked(true);
			}
			holder.setText(R.id.tv_content, type);
			holder.getView(R.id.layout_checkbox).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					for (int i = 0; i < mDatas.size(); i++) {
						// For example, with three choices and position 1 tapped, items 0 and 2 end
						// false and item 1 ends true.
						if (position != i) {
							mDatas.get(i).setSlelct(false);
						} else {
							mDatas.get(i).setSlelct(true);
						}
					}
					notifyDataSetChanged();
				}
			});
	}
}

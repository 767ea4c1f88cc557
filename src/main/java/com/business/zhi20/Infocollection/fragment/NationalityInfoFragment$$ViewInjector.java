/*
 * Binds NationalityInfoFragment's six view fields to their layout ids and sends clicks on the
 * commit view to the fragment's onClick. reset nulls the same six fields so the fragment holds no
 * views after they are gone.
 */
package com.business.zhi20.Infocollection.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.business.zhi20.widget.LetterListView;

public class NationalityInfoFragment$$ViewInjector {
  /**
   * findRequiredView fails, naming the quoted description, when an id is absent from source, so
   * every id used here must exist in the inflated layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.Infocollection.fragment.NationalityInfoFragment target, Object source) {
    target.selectCountryLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_select_country, "field 'lltSelectCountry'");
    target.countryContentLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_country_content, "field 'rltCountryContent'");
    target.noDataLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_no_data, "field 'rltNoData'");
    target.currentlySelectedText = (TextView) finder.findRequiredView(source, R.id.tv_currently_selected, "field 'tvSelecteCurrently'");
    target.countryListView = (ListView) finder.findRequiredView(source, R.id.total_city_lv, "field 'total_city_lv'");
    target.letterListView = (LetterListView) finder.findRequiredView(source, R.id.total_city_letters_lv, "field 'total_city_letters_lv'");
    // The commit view gets only a listener and no field, so reset has nothing to clear for it.
    finder.findRequiredView(source, R.id.tv_commit, "method 'onClick'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.business.zhi20.Infocollection.fragment.NationalityInfoFragment target) {
    target.selectCountryLayout = null;
    target.countryContentLayout = null;
    target.noDataLayout = null;
    target.currentlySelectedText = null;
    target.countryListView = null;
    target.letterListView = null;
  }
}

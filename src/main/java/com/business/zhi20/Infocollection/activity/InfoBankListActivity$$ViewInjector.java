/*
 * Binds the bank-list screen's views to fields of an InfoBankListActivity and routes its clicks
 * there. inject looks up each id in source through the finder, casts the view to the field's type
 * and stores it. Five clickable views get listeners that all forward to target.onClick, which
 * tells them apart by view id: the delete icon, back, commit, the search button and the search
 * area. reset clears the nine view fields again but leaves the listeners attached to the views.
 */
package com.business.zhi20.Infocollection.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.business.zhi20.widget.LetterListView;
import com.business.zhi20.widget.customview.TextEditTextView;

public class InfoBankListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.Infocollection.activity.InfoBankListActivity target, Object source) {
    View view;
    // findRequiredView fails, with the quoted description in its message, when the id is absent
    // from source. Every id here must therefore exist in the bank list layout, and the cast that
    // follows fails if the view has another class.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.llt_select_country, "field 'lltSelectCountry'");
    target.llt_select_country = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rlt_country_content, "field 'rltCountryContent'");
    target.rlt_country_content = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rlt_no_data, "field 'rltNoData'");
    target.rlt_no_data = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_currently_selected, "field 'tvSelecteCurrently'");
    target.tvSelectedCurrently = (TextView) view;
    view = finder.findRequiredView(source, R.id.total_city_lv, "field 'total_city_lv'");
    target.totalCityListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.total_city_letters_lv, "field 'total_city_letters_lv'");
    target.totalCityLettersListView = (LetterListView) view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.etSearch = (TextEditTextView) view;
    // The delete icon is both kept in ivDelete and made clickable, hence the combined
    // field-and-method description.
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
    target.ivDelete = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Back, commit, search and the search area are only wired for clicks, so no field holds them
    // and reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_search_friendcircle, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.business.zhi20.Infocollection.activity.InfoBankListActivity target) {
    target.tvTitle = null;
    target.llt_select_country = null;
    target.rlt_country_content = null;
    target.rlt_no_data = null;
    target.tvSelectedCurrently = null;
    target.totalCityListView = null;
    target.totalCityLettersListView = null;
    target.etSearch = null;
    target.ivDelete = null;
  }
}

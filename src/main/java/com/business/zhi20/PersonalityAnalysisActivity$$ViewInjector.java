/*
 * Binds the views of PersonalityAnalysisActivity to its fields and routes their clicks to one
 * handler. inject looks up each required id in source through the ButterKnife Finder, casts the
 * view to the field's type and stores it on target. Eleven clickable views get a listener that
 * passes the clicked View to target.onViewClicked, which then switches on the view id. reset nulls
 * the seventeen bound fields; the listeners stay on the views. inject needs the layout to be in
 * place already, since findRequiredView throws for an id it cannot find.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PersonalityAnalysisActivity$$ViewInjector {
  /**
   * The text passed with each id names the field or method it serves; ButterKnife uses it only in
   * the error thrown when the view is missing.
   */
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.PersonalityAnalysisActivity target, Object source) {
    target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.nameText = (TextView) finder.findRequiredView(source, R.id.edit_name, "field 'mNameTv'");
    target.yearText = (TextView) finder.findRequiredView(source, R.id.tv_year, "field 'mTvYear'");
    target.monthText = (TextView) finder.findRequiredView(source, R.id.tv_month, "field 'mTvMonth'");
    target.dayText = (TextView) finder.findRequiredView(source, R.id.tv_day, "field 'mTvDay'");
    // This one local is reused for every view that needs both a field and a listener. Each
    // listener calls target, the final parameter, and does not depend on this variable.
    View view;
    view = finder.findRequiredView(source, R.id.tv_profession, "field 'mTvprofessional' and method 'onViewClicked'");
    // Although the field is an EditText, a click on it opens the same profession dropdown as its
    // row, because both ids share one branch of onViewClicked.
    target.professionEdit = (EditText) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
          android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.provinceText = (TextView) finder.findRequiredView(source, R.id.tv_province, "field 'mTvprovince'");
    target.cityText = (TextView) finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity'");
    target.yearImg = (ImageView) finder.findRequiredView(source, R.id.img_year, "field 'yesrImg'");
    target.monthImg = (ImageView) finder.findRequiredView(source, R.id.img_month, "field 'monthImg'");
    target.dayImg = (ImageView) finder.findRequiredView(source, R.id.img_day, "field 'dayImg'");
    target.professionalImg = (ImageView) finder.findRequiredView(source, R.id.img_professional, "field 'professionalImg'");
    target.provinceImg = (ImageView) finder.findRequiredView(source, R.id.img_province, "field 'provinceImg'");
    target.cityImg = (ImageView) finder.findRequiredView(source, R.id.img_city, "field 'cityImg'");
    // Both checkboxes send their clicks to onViewClicked, which sets the pair so that only one of
    // them is checked.
    view = finder.findRequiredView(source, R.id.checkbox_man, "field 'manChe' and method 'onViewClicked'");
    target.manCheckBox = (CheckBox) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
          android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.checkbox_woman, "field 'womanChe' and method 'onViewClicked'");
    target.womanCheckBox = (CheckBox) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
          android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    // yearLayout is kept as a field as well as wired for clicks, because the activity sizes every
    // dropdown from its width.
    view = finder.findRequiredView(source, R.id.layout_year, "field 'yearLayout' and method 'onViewClicked'");
    target.yearLayout = (RelativeLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
          android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    // From here on the views are only wired for clicks and get no field, so reset has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
          android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_month, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
          android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_day, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
          android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_professional, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
          android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_province, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
          android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_city, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
          android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_start_fenxi, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
          android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the fields are cleared. After this, any activity code that reads them, such as
   * onViewClicked reading yearLayout's width, would hit null.
   */
  public static void reset(com.business.zhi20.PersonalityAnalysisActivity target) {
    target.titleText = null;
    target.nameText = null;
    target.yearText = null;
    target.monthText = null;
    target.dayText = null;
    target.professionEdit = null;
    target.provinceText = null;
    target.cityText = null;
    target.yearImg = null;
    target.monthImg = null;
    target.dayImg = null;
    target.professionalImg = null;
    target.provinceImg = null;
    target.cityImg = null;
    target.manCheckBox = null;
    target.womanCheckBox = null;
    target.yearLayout = null;
  }
}

/*
 * Binds the certification screen's views to the activity's fields and routes its clicks. inject
 * looks up each required view by id through the Finder and casts it into the matching field of the
 * target. For five of those views (the area row, the back row, the two country rows and the submit
 * button) it also installs a listener that passes the clicked view to target.onClick. reset nulls
 * exactly the fields that inject assigns, so the activity can drop its view references when the
 * views go away.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ApplyCertificationActivity$$ViewInjector {
    /**
     * target is final so the anonymous listeners below can capture it. The third argument of each
     * findRequiredView call is only the description ButterKnife puts in the exception it throws
     * when the id is missing from source.
     */
    public static void inject(ButterKnife.Finder finder, final ApplyCertificationActivity target, Object source) {
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        target.editName = (EditText) finder.findRequiredView(source, R.id.edit_name, "field 'editName'");
        target.editIdCard = (EditText) finder.findRequiredView(source, R.id.edit_id_carde, "field 'editIdCard'");
        target.checkBox1 = (CheckBox) finder.findRequiredView(source, R.id.checkbox_item1, "field 'checkBox1'");
        target.checkBox2 = (CheckBox) finder.findRequiredView(source, R.id.checkbox_item2, "field 'checkBox2'");
        // One local is reused for each clickable view so the same lookup result can both be cast
        // into its field and be given a listener.
        View view;
        view = finder.findRequiredView(source, R.id.layout_select_city, "field 'editCity' and method 'onClick'");
        target.layoutSelectCity = (RelativeLayout) view;
        // The listener adds no logic of its own; target.onClick tells the views apart by switching
        // on the clicked view's id.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View clicked) {
                        target.onClick(clicked);
                    }
                });
        // The area text is an EditText, not a TextView, and is written by the picker's select
        // callback in the activity.
        target.editSelectCity = (EditText) finder.findRequiredView(source, R.id.tv_select_citys, "field 'tvCity'");
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onClick'");
        target.rltBack = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View clicked) {
                        target.onClick(clicked);
                    }
                });
        target.tvDian = (TextView) finder.findRequiredView(source, R.id.tv_dian, "field 'mTvDian'");
        target.tvDian2 = (TextView) finder.findRequiredView(source, R.id.tv_dian2, "field 'mTvDian2'");
        target.tvDian3 = (TextView) finder.findRequiredView(source, R.id.tv_dian3, "field 'mTvDian3'");
        target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.tvSelectEducation = (TextView) finder.findRequiredView(source, R.id.tv_select_education, "field 'mTvSelectEducation'");
        target.editSelectEducations = (EditText) finder.findRequiredView(source, R.id.tv_select_educations, "field 'mTvSelectEducations'");
        target.layoutSelectEducation = (RelativeLayout) finder.findRequiredView(source, R.id.layout_select_education, "field 'mLayoutSelectEducation'");
        target.tvIdCard = (TextView) finder.findRequiredView(source, R.id.tv_id_card, "field 'mTvIdCard'");
        target.tvDomesticAgent = (TextView) finder.findRequiredView(source, R.id.tv_domestic_agent, "field 'mTvDomesticAgent'");
        // This row and the one at layout_checkbox_item2 are the two country choices; their clicks
        // set the activity's country field to 1 or 2.
        view = finder.findRequiredView(source, R.id.layout_item1, "field 'mLayoutItem1' and method 'onClick'");
        target.layoutItem1 = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View clicked) {
                        target.onClick(clicked);
                    }
                });
        target.tvForeignAgent = (TextView) finder.findRequiredView(source, R.id.tv_foreign_agent, "field 'mTvForeignAgent'");
        view = finder.findRequiredView(source, R.id.layout_checkbox_item2, "field 'mLayoutCheckboxItem2' and method 'onClick'");
        target.layoutCheckboxItem2 = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View clicked) {
                        target.onClick(clicked);
                    }
                });
        target.tvSelectCity = (TextView) finder.findRequiredView(source, R.id.tv_select_city, "field 'mTvSelectCity'");
        // The submit button gets both a field and a listener; its click starts validation and the
        // network request.
        view = finder.findRequiredView(source, R.id.tv_submit_the_certification, "field 'mTvSubmitTheCertification' and method 'onClick'");
        target.tvSubmitTheCertification = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View clicked) {
                        target.onClick(clicked);
                    }
                });
    }

    /**
     * Clears the same fields inject assigned, in the same order. Listeners already attached to the
     * views are left in place and still hold the target.
     */
    public static void reset(ApplyCertificationActivity target) {
        target.tvTitle = null;
        target.editName = null;
        target.editIdCard = null;
        target.checkBox1 = null;
        target.checkBox2 = null;
        target.layoutSelectCity = null;
        target.editSelectCity = null;
        target.rltBack = null;
        target.tvDian = null;
        target.tvDian2 = null;
        target.tvDian3 = null;
        target.tvName = null;
        target.tvSelectEducation = null;
        target.editSelectEducations = null;
        target.layoutSelectEducation = null;
        target.tvIdCard = null;
        target.tvDomesticAgent = null;
        target.layoutItem1 = null;
        target.tvForeignAgent = null;
        target.layoutCheckboxItem2 = null;
        target.tvSelectCity = null;
        target.tvSubmitTheCertification = null;
    }
}

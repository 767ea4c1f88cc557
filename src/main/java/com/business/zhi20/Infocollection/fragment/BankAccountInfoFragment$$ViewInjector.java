/*
 * Binds the fragment's view fields to the layout and wires its two clickable views to onClick.
 * inject looks up each required view by id, casts it to the field's type and assigns it. The
 * commit button and the audit-info area both get listeners that pass the clicked view to
 * target.onClick, which branches on the view id. reset sets every stored view field back to null.
 */
package com.business.zhi20.Infocollection.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;

public class BankAccountInfoFragment$$ViewInjector
{

    /**
     * findRequiredView fails when an id is absent, and the quoted text names the binding in that
     * report. Each cast assumes the id refers to a view of the field's type.
     */
    public static void inject(ButterKnife.Finder finder, final BankAccountInfoFragment target, Object source)
    {
        target.personalInfoRecycler = (RecyclerView)finder.findRequiredView(source, R.id.rlv_personal_info, "field 'recyclerView'");
        target.titleText = (TextView)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.contentText = (TextView)finder.findRequiredView(source, R.id.tv_content, "field 'mTvTContent'");
        target.commonLeftImage = (ImageView)finder.findRequiredView(source, R.id.iv_common_iv_left, "field 'ivCommonLeft'");
        target.commonLeftText = (TextView)finder.findRequiredView(source, R.id.tv_common_iv_left, "field 'mTvCommonLeft'");
        target.idCardInfoRecycler = (RecyclerView)finder.findRequiredView(source, R.id.rlv_id_card_info, "field 'rlvIdCardInfo'");
        // One lookup serves both the commitButton field and its click listener.
        View view = finder.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onClick'");
        target.commitButton = (TextView)view;
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                target.onClick(v);
            }
        });
        target.moduleLayout = finder.findRequiredView(source, R.id.common_module_layout2, "field 'viewlayout'");
        // This view is stored in no field, so only its listener refers back to target and reset
        // has nothing to clear for it.
        finder.findRequiredView(source, R.id.llt_audit_info, "method 'onClick'").setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                target.onClick(v);
            }
        });
    }

    public static void reset(BankAccountInfoFragment target)
    {
        target.personalInfoRecycler = null;
        target.titleText = null;
        target.contentText = null;
        target.commonLeftImage = null;
        target.commonLeftText = null;
        target.idCardInfoRecycler = null;
        target.commitButton = null;
        target.moduleLayout = null;
    }
}

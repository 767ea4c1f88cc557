/*
 * Binds MakeCardActivity's title, head image, name input, a text view and three check boxes by id,
 * and sends clicks on nine views to the activity's single onClick(View). The three check boxes are
 * both stored and listened to, while the back row, textView3, tv_mark_card and the three row
 * layouts are only listened to. reset nulls the seven stored fields and leaves the listeners in
 * place.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MakeCardActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.business.zhi20.MakeCardActivity target, Object source) {
        // Plain field bindings: findRequiredView fails with the quoted description if the id is
        // absent, and the cast must match the view's class.
        target.tvTitle = (TextView) finder.findRequiredView(source
                , R.id.tv_title, "field 'mTitleTv'");
        target.userHeadImg = (ImageView) finder.findRequiredView(source
                , R.id.img_user_head, "field 'userHeadImg'");
        target.editInputName = (EditText) finder.findRequiredView(source
                , R.id.edit_input_name, "field 'inputName'");
        target.tvHeyu = (TextView) finder.findRequiredView(source
                , R.id.tv_he_yu, "field 'heyuTv'");
        // One local is reused for every view that needs both a field and a listener, or only a
        // listener.
        View view;
        // Clicking a check box reaches onClick with the box itself as v, so the activity can tell
        // it apart from its row layout by id.
        view = finder.findRequiredView(source, R.id.checkbox_gx, "field 'rxChebox' and method 'onClick'");
        target.gxCheckBox = (CheckBox) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        // Passing v through lets the shared onClick switch on the clicked view's
                        // id.
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.checkbox_hx, "field 'hxChebox' and method 'onClick'");
        target.hxCheckBox = (CheckBox) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.checkbox_yx, "field 'yxChebox' and method 'onClick'");
        target.yxCheckBox = (CheckBox) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.onClick(v);
                    }
                });
        // From here on the views get listeners but no field, since the activity keeps no field for
        // them.
        view = finder.findRequiredView(source, R.id.rlt_back, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.textView3, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_mark_card, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.onClick(v);
                    }
                });
        // Each row layout is bound separately from its check box, so taps on the row and on the
        // box both reach onClick.
        view = finder.findRequiredView(source, R.id.layout_gx, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.layout_hx, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.layout_yx, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.onClick(v);
                    }
                });
    }

    /**
     * Only stored fields need clearing; the listeners stay on the views and still call the target
     * if clicked.
     */
    public static void reset(com.business.zhi20.MakeCardActivity target) {
        target.tvTitle = null;
        target.userHeadImg = null;
        target.editInputName = null;
        target.tvHeyu = null;
        target.gxCheckBox = null;
        target.hxCheckBox = null;
        target.yxCheckBox = null;
    }
}

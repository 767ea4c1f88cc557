/*
 * Looks up the fragment's four required views from the inflated source and stores them in its
 * fields, and routes the buy button's clicks to the fragment's onViewClicked. reset nulls the same
 * fields so the fragment stops holding views from a torn-down layout.
 */
package com.business.zhi20.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;

public class MaterialGoodsFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MaterialGoodsFragment target, Object source) {
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.rlvMaterialGoods = (RecyclerView) finder.findRequiredView(source, R.id.rlv_material_goods, "field 'mRlvMaterialGoods'");
        // This one lookup serves both the field and the click listener, so its description names
        // both, for the error raised when the view is missing.
        View view = finder.findRequiredView(source, R.id.btn_buy_now, "field 'mBtnBuyNow' and method 'onViewClicked'");
        target.btnBuyNow = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.incTopTitle = finder.findRequiredView(source, R.id.inc_top_title, "field 'incTopTitle'");
    }

    /**
     * Clears exactly the four fields that inject assigned. The listener stays on the button but no
     * longer reaches the fragment through these fields.
     */
    public static void reset(MaterialGoodsFragment target) {
        target.tvTitle = null;
        target.rlvMaterialGoods = null;
        target.btnBuyNow = null;
        target.incTopTitle = null;
    }
}

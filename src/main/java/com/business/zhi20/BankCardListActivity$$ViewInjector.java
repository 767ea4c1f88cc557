/*
 * Binds the bank card screen's views to BankCardListActivity fields and routes clicks on the back
 * row, the change-card text and the bind button to its onViewClicked. inject finds each id through
 * the Finder within source and casts the view to the field's type; reset clears all nine fields
 * again.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BankCardListActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final BankCardListActivity target, Object source) {
        // A missing id makes findRequiredView fail with the description string in its message, so
        // every id here must exist in the layout.
        View view = (View)finder.findRequiredView(source, R.id.rlt_back, "field \'mRltBack\' and method \'onViewClicked\'");
        target.backLayout = (RelativeLayout)view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field \'mTvTitle\'");
        target.titleView = (TextView)view;
        view = finder.findRequiredView(source, R.id.iv_bank_card, "field \'mIvBankCard\'");
        target.cardImage = (ImageView)view;
        view = finder.findRequiredView(source, R.id.tv_bank_name, "field \'mTvBankName\'");
        target.bankNameText = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_bank_card_id, "field \'mTvBankCardId\'");
        target.cardIdText = (TextView)view;
        view = (View)finder.findRequiredView(source, R.id.tv_change_bank_card, "field \'mTvChangeBankCard\' and method \'onViewClicked\'");
        target.changeCardText = (TextView)view;
        // Three views share one handler; it receives the clicked view so that onViewClicked can
        // switch on its id.
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.btn_bind, "field \'mBtnBind\' and method \'onViewClicked\'");
        target.bindButton = (Button)view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The card details block and the no-card block, whose visibility the activity sets once a
        // card has loaded.
        view = finder.findRequiredView(source, R.id.rlt_bank_card_info, "field \'mRltBankCardInfo\'");
        target.cardInfoLayout = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.llt_no_card, "field \'mLltNoCard\'");
        target.noCardLayout = (LinearLayout)view;
    }

    /**
     * Clears the fields only; the listeners set by inject remain on the views.
     */
    public static void reset(BankCardListActivity target) {
        target.backLayout = null;
        target.titleView = null;
        target.cardImage = null;
        target.bankNameText = null;
        target.cardIdText = null;
        target.changeCardText = null;
        target.bindButton = null;
        target.cardInfoLayout = null;
        target.noCardLayout = null;
    }
}

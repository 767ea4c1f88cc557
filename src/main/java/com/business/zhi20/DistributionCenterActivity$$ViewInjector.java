/*
 * Binds the views of DistributionCenterActivity's layout to its fields and sends clicks from seven
 * views to its single onClick method. inject looks up each id inside source through the
 * ButterKnife finder and casts the result into the matching target field or attaches a listener.
 * reset nulls the nine view fields again but leaves the click listeners on the views. inject needs
 * the layout to be inflated in source already, because every lookup here is a required one.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DistributionCenterActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so an id missing from source makes the whole binding fail
   * instead of leaving a field null. The quoted string only describes the binding for that failure
   * message. Each cast must match the widget type in the layout, or a ClassCastException follows.
   */
  public static void inject(ButterKnife.Finder finder, final DistributionCenterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.titleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.edit_invite_code, "field 'editTextCode'");
    target.inviteCodeEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.layout_second_code, "field 'layoutScondCode'");
    target.secondCodeLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_invite_code, "field 'layoutInitCode'");
    target.inviteCodeLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.layout_invite_daili, "field 'layoutInviteDaili'");
    target.inviteAgentLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_invite_wait, "field 'layoutInviteWait'");
    target.inviteWaitLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_username, "field 'userNameTv'");
    target.userNameView = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_fail_reason, "field 'tv_fail_reason'");
    target.failReasonView = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_invite_refused, "field 'layoutRefused'");
    target.refusedLayout = (LinearLayout) view;
    // Seven ids get their own anonymous listener, and every listener forwards to target.onClick.
    // That method then tells them apart by view id, so adding a clickable id here also needs a
    // case there.
    view = finder.findRequiredView(source, R.id.tv_to_apply, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_invite_code_delete, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_invite_code, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_to_apply_daili, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_to_apply_wait, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_to_apply_refused, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Only the nine fields are cleared. The listeners still hold target until the views themselves
   * are released.
   */
  public static void reset(DistributionCenterActivity target) {
    target.titleView = null;
    target.inviteCodeEdit = null;
    target.secondCodeLayout = null;
    target.inviteCodeLayout = null;
    target.inviteAgentLayout = null;
    target.inviteWaitLayout = null;
    target.userNameView = null;
    target.failReasonView = null;
    target.refusedLayout = null;
  }
}

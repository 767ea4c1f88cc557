/*
 * Binds the article-detail screen's views to DetailsPageActivity fields by resource id and sends
 * clicks on three of those views to its one onClick method; reset clears the stored field
 * references again.
 */
package com.business.zhi20;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DetailsPageActivity$$ViewInjector {
  /**
   * Each findRequiredView call looks up a view by id in source and casts it to the field's
   * declared type, so a layout element of another class fails at the cast. The description string
   * names the field or method that needed the view. target is final so the anonymous listeners
   * below can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final DetailsPageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTilest'");
    target.titleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.scorll_view, "field 'scrollView'");
    target.scrollView = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'mTvTiles'");
    target.titlesView = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'mTvCreateTime'");
    target.createTimeView = (TextView) view;
    view = finder.findRequiredView(source, R.id.webView_details_page, "field 'webView'");
    target.webView = (WebView) view;
    view = finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'");
    target.iconView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_titlems, "field 'mTvTile'");
    target.titleMsView = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.timeView = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_read_nums, "field 'mTvReadNums'");
    target.readNumsView = (TextView) view;
    // This layout is both stored in a field and given a click listener, so its description names
    // both.
    view = finder.findRequiredView(source, R.id.layouts_recommend_article, "field 'recommendArticleLayout' and method 'onClick'");
    target.recommendArticleLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
    target.noDataLayout = (RelativeLayout) view;
    // The back and share views only get listeners and are stored in no field, so reset has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
  }

  /**
   * Nulls every field that inject assigned; the click listeners set in inject stay attached to
   * their views.
   */
  public static void reset(DetailsPageActivity target) {
    target.titleView = null;
    target.scrollView = null;
    target.titlesView = null;
    target.createTimeView = null;
    target.webView = null;
    target.iconView = null;
    target.titleMsView = null;
    target.timeView = null;
    target.readNumsView = null;
    target.recommendArticleLayout = null;
    target.noDataLayout = null;
  }
}

/*
 * Connects the upload activity's views to the layout by resource id and routes clicks on the back
 * area, the upload button and the document image to the activity's single onViewClicked handler,
 * which tells them apart by view id.
 */
package com.business.zhi20;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class UploadDocumentsActivity$$ViewInjector {
  /**
   * Each findRequiredView call passes a description that names the field and method, so a missing
   * id produces an error naming the binding. The returned view is cast to its field type, so the
   * layout must use the matching widget class for each id.
   */
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.UploadDocumentsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'rlvBack' and method 'onViewClicked'");
    target.backLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.titleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) view;
    view = finder.findRequiredView(source, R.id.tv_upload_documents, "field 'mTvUploadDocuments' and method 'onViewClicked'");
    target.uploadButton = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_upload_documents, "field 'imgUploadDoc' and method 'onViewClicked'");
    target.documentImage = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears the five bound fields so the activity no longer holds references to the views.
   */
  public static void reset(com.business.zhi20.UploadDocumentsActivity target) {
    target.backLayout = null;
    target.titleView = null;
    target.webView = null;
    target.uploadButton = null;
    target.documentImage = null;
  }
}

/*
 * Looks up each required view of PicturePopularizeActivity in the source by resource id and casts
 * it into the matching activity field. It hooks the share, save and back layouts to the activity's
 * single onViewClicked handler, which then switches on the clicked view's id. reset later drops
 * the stored view references.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PicturePopularizeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.PicturePopularizeActivity target, Object source) {
    View view;
    // The quoted text names the bound field and method, and it is used in the error raised when
    // the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.titleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.rlt_share_picture, "field 'mRltSharePicture' and method 'onViewClicked'");
    target.sharePictureLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_save_picture, "field 'mRltSavePicture' and method 'onViewClicked'");
    target.savePictureLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_picture_popularize, "field 'mIvPicturePopularize'");
    target.pictureImage = (ImageView) view;
    // The back layout gets only a click listener and no field, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Only the fields are nulled here; the click listeners set in inject stay on the views.
   */
  public static void reset(com.business.zhi20.PicturePopularizeActivity target) {
    target.titleView = null;
    target.sharePictureLayout = null;
    target.savePictureLayout = null;
    target.pictureImage = null;
  }
}

/*
 * Shows pictures full screen in a swipeable pager and can save the one on screen to the gallery.
 * The caller picks one of five list kinds with the type extra and passes the list under
 * picStrList, together with a start position. The adapter and urlAt both branch on type to count
 * pages and to read each picture's address. Pages load their picture with Glide and close the
 * screen when tapped, and the save text loads the current page's picture again as a bitmap for
 * Util.saveImageToGallery.
 */
package com.business.zhi20;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.bean.FriendCircleMaterBean;
import com.business.zhi20.bean.LoadImgBean;
import com.business.zhi20.bean.UploadMaterialListBean;
import com.business.zhi20.bean.UploadPicInfo;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;
import com.business.zhi20.widget.customview.HackyViewPager;
import com.business.zhi20.widget.customview.PhotoView;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class BigPicpPreviewActivity extends BaseActivity {


    @InjectView(R.id.viewPager)
    HackyViewPager viewPager;
    @InjectView(R.id.tv_save_pic)
    TextView savePicText;



    /**
     * Only the list that type selects is filled from the intent; the two lists created here start
     * empty, and the others stay null.
     */
    private List<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> picList;
    private List<String> bigImgList;
    private List<UploadMaterialListBean.ListBean.DataBean.ImgsBean> uploadPicInfoList = new ArrayList<UploadMaterialListBean.ListBean.DataBean.ImgsBean>();
    private List<UploadPicInfo> uploadPicInfoListTemp = new ArrayList<>();
    private List<LoadImgBean> loadImgBeanList;

    private LayoutInflater layoutInflater;


    /**
     * Type 1 reads LoadImgBean.getImgUrl, 2 reads plain strings, 3 reads upload images by getPath,
     * 4 reads UploadPicInfo.getPicUrl, and any other value reads the friend circle images by
     * getPath.
     */
    private int type;
    private int position;

    private String picStr = "";

    @Override
    protected void initData22(Bundle savedInstanceState) {
        layoutInflater = LayoutInflater.from(this);

        Intent intent = getIntent();
        // A missing type extra gives 0, which takes the final else branch.
        type = intent.getIntExtra("type",0);
        position = intent.getIntExtra("position", 0);

        if (type == 1) {
            // The extra must be an ArrayList of the kind this type expects; the element type is
            // not checked here, so a mismatch fails only when an element is read.
            loadImgBeanList = (ArrayList<LoadImgBean>) intent.getSerializableExtra("picStrList");
        } else if (type == 2) {
            bigImgList = (ArrayList<String>) intent.getSerializableExtra("picStrList");
        } else if (type == 3) {
            uploadPicInfoList = (ArrayList<UploadMaterialListBean.ListBean.DataBean.ImgsBean>) intent.getSerializableExtra("picStrList");
        } else if (type == 4) {
            uploadPicInfoListTemp = (ArrayList<UploadPicInfo>) intent.getSerializableExtra("picStrList");
        }else{
            picList = (ArrayList<FriendCircleMaterBean.ListBean.DataBean.ImgsBean>) intent.getSerializableExtra("picStrList");
        }

        // The adapter is set before the start page so that the pages exist; ViewPager clamps a
        // position beyond the last page.
        viewPager.setAdapter(new MyAdapter());

        viewPager.setCurrentItem(position);

    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //该方法是在滑动页面的时候会一直调用
            }

            @Override
            public void onPageSelected(int position) {
                // Only children currently attached are visited, which are the selected page and
                // the neighbours the pager keeps built.
                int count = viewPager.getChildCount();
                //遍历每个条目拿到view，把每个view的图片初始化
                for (int i = 0; i < count; i++) {
                    View view = viewPager.getChildAt(i);
                    if (view != null) {
                        try {
                            // Each child that is a PhotoView gets a new attacher set to
                            // CENTER_CROP; an exception on one child is logged and the loop goes
                            // on.
                            if (view instanceof PhotoView) {
                                PhotoView imageView = (PhotoView) view;
                                //初始化图片
                                PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
                                attacher.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //该方法是在滑动页面的状态改变的时候会一直调用
            }
        });
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_big_pic_preciew);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    public void showError(String message) {
        Util.showTextToast(App.INSTANCE, message);
    }

    @Override
    public void showSuccess(String message) {

    }

    @Override
    public void tokenFailed() {

    }

    public class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            int pageCount = 0;
            if (type == 1) {
                pageCount = loadImgBeanList.size();
            } else if (type == 2) {
                pageCount = bigImgList.size();
            } else if (type == 3) {
                pageCount = uploadPicInfoList.size();
            } else if (type == 4) {
                pageCount = uploadPicInfoListTemp.size();
            } else {
                pageCount = picList.size();
            }
            return pageCount;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page whenever
            // notifyDataSetChanged is called.
            return POSITION_NONE;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent and added to container by hand below, as PagerAdapter
            // requires of instantiateItem.
            View view = layoutInflater.inflate(R.layout.viewpage_big_pic_item, null, false);
            PhotoView photoView = (PhotoView) view.findViewById(R.id.photoView);

            // picStr is overwritten each time a page is built, and the pager also builds
            // neighbouring pages. It therefore holds the URL of the last page built, so save
            // looks up the URL of the page on screen itself.
            picStr = urlAt(position);

            Glide.with(BigPicpPreviewActivity.this).load(picStr).into(photoView);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //退出Activity
                    finish();
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Keys are always views from instantiateItem; the check only guards the cast.
            if (object instanceof View) {
                container.removeView((View) object);
            }
        }
    }

    /**
     * The URL or path of the picture at position, from the list that type names.
     */
    private String urlAt(int position) {
        if (type == 1) {
            return loadImgBeanList.get(position).getImgUrl();
        } else if (type == 2) {
            return bigImgList.get(position);
        } else if (type == 3) {
            return uploadPicInfoList.get(position).getPath();
        } else if (type == 4) {
            return uploadPicInfoListTemp.get(position).getPicUrl();
        } else {
            return picList.get(position).getPath();
        }
    }

    @OnClick(R.id.tv_save_pic)
    public void onViewClicked() {

        // Loads the image of the page on screen as a bitmap. A null bitmap shows a toast instead
        // of saving.
        int current = viewPager.getCurrentItem();
        // Guards against reading past the list. With an empty list, getCurrentItem is 0 and the
        // count is 0, so picStr keeps the value it already had. With three pictures on page 1,
        // urlAt(1) is the one saved.
        if (current < viewPager.getAdapter().getCount()) {
            picStr = urlAt(current);
        }
        // onResourceReady runs only when the bitmap loads; a failed load reaches no method
        // overridden here, so nothing is saved and no toast appears.
        Glide.with(this)
                .load(picStr)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (resource != null) {
                            Util.saveImageToGallery(getApplicationContext(), resource);
                        } else {
                            Util.showTextToast(App.INSTANCE, "图片格式不正确!");
                        }

                    }
                });


    }
}

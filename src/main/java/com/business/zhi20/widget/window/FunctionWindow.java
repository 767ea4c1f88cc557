/*
 * Shows a floating menu panel in the given WindowManager and turns taps on it into numeric
 * destinations for an IntentActivityLisneter. The constructor does no layout work, and showView,
 * hideView, initTopLayoutsView and dismissWindowManager have no effect until initShapeAndPosition
 * has inflated the layout, added it at the given size and position, and wired the click targets.
 * In onClick the two entry rows report YUN_SHANG_CHENG or PEOPLE_CENTER, and the bottom bar
 * expands or collapses the top part. The small icon is handed to WindowMobileManager, which drags
 * the window and reports a single tap back as KE_HU through a static callback.
 */
package com.business.zhi20.widget.window;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.business.zhi20.R;
import com.business.zhi20.util.App;

/**
 * 展开功能列表悬浮窗口
 *
 * 实现点击商城icon 进入云商城功能 ，个人中心功能，还有底部的按钮
 *
 */

public class FunctionWindow implements View.OnClickListener {

    public static final int YUN_SHANG_CHENG = 1;//去往云商城
    public static final int PEOPLE_CENTER = 2;//个人中心
    public static final int KE_HU = 3;//客户

    /**
     * Root of the inflated panel. It is null until the first initShapeAndPosition, so showView and
     * hideView do nothing before then, and each later call replaces it.
     */
    public View menuLyt;
    //悬浮窗口中的父容器
    private LinearLayout topLayouts;
    //分开实现展开，点击下面的icon展示窗口展示更丰富的内容
    private LinearLayout topLayout;
    //底部背景
    private RelativeLayout layoutBottom;
    private ImageView kefuImg;
    private WindowManager windowManager;
    private WindowManager.LayoutParams params;
    private WindowManager.LayoutParams subParams;
    /**
     * Set to true right after addView and back to false on removal, so dismissWindowManager
     * removes the panel at most once per add.
     */
    private boolean isClearScreen;
    private boolean isShowTop;
    private IntentActivityLisneter intentActivityLisneter;
    WindowMobileManager mobileManager;

    public FunctionWindow(WindowManager windowManager){
        this.windowManager=windowManager;
        //初始化布局参数
        params = new WindowManager.LayoutParams();
        //初始化浮窗管理器
       mobileManager=new WindowMobileManager();
    }

    /**
     * 销毁
     */
    public void dismissWindowManager() {
        if (isClearScreen && windowManager != null) {
            mobileManager=null;
            isClearScreen = false;
            windowManager.removeViewImmediate(menuLyt);
        }
    }

    public void hideView() {
        if (menuLyt != null) {
            menuLyt.setVisibility(View.GONE);
        }
    }
    /**
     * 设置悬浮窗的大小和位置
     *
     * @param isShowTop
     */
    public void initShapeAndPosition(Context context, int width, int height, int x, int y, boolean isShowTop) {
        // Fresh params on each call. The same object goes to addView and to initClick, so drag
        // updates move this window.
        params = new WindowManager.LayoutParams();
        subParams = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // Not focusable, so key input stays with the window underneath. Not touch modal, so
        // touches outside the panel pass to windows behind it. No layout limits, so the panel may
        // sit partly off screen.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        // With top-left gravity, x and y are offsets from the top-left corner. For example, x = 0,
        // y = 200 puts the panel at the left edge, 200 pixels down.
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.format = PixelFormat.RGBA_8888;
        //设置悬浮窗的宽和高
        params.width = width;
        params.height = height;
        params.x = x;
        params.y = y;
        //加载悬浮窗布局
        if (this.menuLyt != null) {
            // Removes the panel from the previous call before a new one is inflated.
            windowManager.removeViewImmediate(menuLyt);
        }
        // Inflated with the application context held in App.INSTANCE, not the context argument,
        // and with no parent, so its size comes from params.
        menuLyt = LayoutInflater.from(App.INSTANCE).inflate(R.layout.window_layout, null);
         topLayouts = (LinearLayout) menuLyt.findViewById(R.id.layout_tops);
        //展开显示的ui
         topLayout = (LinearLayout) menuLyt.findViewById(R.id.layout_top);
        //底部背景
         layoutBottom=menuLyt.findViewById(R.id.layout_bottom);
        //小图标
         kefuImg=menuLyt.findViewById(R.id.img_kefu);

        // When isShowTop is true, the container shows with its expanded part collapsed. When
        // false, the whole container stays hidden until the bottom bar is tapped.
        if(isShowTop){
            topLayout.setVisibility(View.GONE);
            topLayouts.setVisibility(View.VISIBLE);
        }else {
            topLayouts.setVisibility(View.GONE);
        }
        menuLyt.findViewById(R.id.layout_yun_store).setOnClickListener(this);
        menuLyt.findViewById(R.id.layout_people_center).setOnClickListener(this);
        layoutBottom.setOnClickListener(this);
        //将悬浮窗控件添加到WindowManager
        windowManager.addView(menuLyt, params);
        isClearScreen=true;
        mobileManager.initClick(kefuImg,menuLyt,params,windowManager);
        // The callback is stored statically in WindowMobileManager, so the latest call replaces
        // any earlier one.
        WindowMobileManager.setOpenKeHuSystemCallBack(new WindowMobileManager.OpenKeHuSystemCallBack() {
            @Override
            public void openKehu() {
                //打开客户系统
                if(intentActivityLisneter!=null){
                    intentActivityLisneter.initentStart(KE_HU);
                }
            }
        });
    }


    /**
     * Hides the whole container without touching topLayout or the bottom bar colour, so the next
     * bottom tap still decides from topLayout's visibility.
     */
    public void initTopLayoutsView() {
        if (topLayouts != null) {
            topLayouts.setVisibility(View.GONE);
        }
    }

    public void showView() {
        if (menuLyt != null) {
            menuLyt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.layout_yun_store) {
            if(intentActivityLisneter!=null){
                intentActivityLisneter.initentStart(YUN_SHANG_CHENG);
            }
        } else if (i == R.id.layout_people_center) {
            if(intentActivityLisneter!=null){
                intentActivityLisneter.initentStart(PEOPLE_CENTER);
            }
        } else if (i == R.id.layout_bottom) {
            // isShown is also false while topLayouts is GONE, so topLayout's own visibility is
            // checked, and expanding shows topLayouts as well.
            if(topLayout.getVisibility() != View.VISIBLE){
                //显示
                layoutBottom.setBackgroundResource(R.color.colorMain);
                topLayouts.setVisibility(View.VISIBLE);
                topLayout.setVisibility(View.VISIBLE);
                translationXWindow();
            }else {
                // Collapsing hides only topLayout and leaves topLayouts visible, so the next tap
                // expands again.
                layoutBottom.setBackgroundResource(R.color.black7);
                topLayout.setVisibility(View.GONE);
            }
        }
    }
    //设置页面跳转接口
    public void setIntentActivityLisneter(IntentActivityLisneter intentActivityLisneter) {
        this.intentActivityLisneter = intentActivityLisneter;
    }

    /**
     * 页面跳转接口
     */
    public interface IntentActivityLisneter {
        //index = yunshangcehng  | gerenzhuzhngi | kehu
        void initentStart(int index);
    }
    //实现页面上下移动动画。从透明到显示
    public void translationXWindow() {

        ObjectAnimator mAnimator=ObjectAnimator.ofFloat(topLayout,"alpha", 0.0f, 1.0f);
        mAnimator.setDuration(300);
        mAnimator.start();

        float curTranslationY = topLayout.getTranslationY();
        // Given one value, the animator treats it as the end value and starts from the property's
        // current value, which here is the same translationY.
        ObjectAnimator animator = ObjectAnimator.ofFloat(topLayout, "translationY", curTranslationY);
        animator.setDuration(1200);
        animator.start();
    }
}

/*
 * Wraps a video view with play and full-screen controls whose layout depends on the activity's
 * current orientation. The user can flip orientation with a button, and a gravity sensor later
 * hands control back to free rotation. The constructor builds the tap detector and the orientation
 * listener, then posts a delayed message whose handler resets the start angle and enables the
 * listener. Once the device turns more than 30 degrees from that angle, the activity is unlocked
 * to full-sensor rotation and the listener disables itself. Single taps toggle the controls, and
 * the play button opens a dialog chain that resumes playback or, on confirmation, stops the sensor
 * and finishes the activity.
 */
package com.business.zhi20.aliyun;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.dialog.CommonAlertDialog;
import com.business.zhi20.dialog.VedioEndDialog;
import com.business.zhi20.util.Util;
import com.business.zhi20.widget.customview.CircleProgressBar;

public class MyMediaController4 extends MediaController implements View.OnClickListener {
    /**
     * Player driven by the dialogs and by playOrPause; it is resumed through rePlay only when it
     * reports it is not playing.
     */
    private VideoView videoView;
    private ImageView fullScreenImg;
    private ImageButton playerImg;
    /**
     * Optional hook told when the user confirms quitting; it stays null until
     * setGetVideoPositionCallBack is called, and the quit path checks for that.
     */
    private GetVideoPositionCallBack getVideoPositionCallBack;
    /**
     * Assigned only when the landscape layout is inflated, so it stays null in portrait and the
     * progress callbacks guard against that.
     */
    private CircleProgressBar circleProgressBar;
    // 起始转动角度，-2 表示尚未记录
    private int startRotation;
    // 重力感应尝试方向通知handler
    @SuppressLint("HandlerLeak")
    Handler restartHandler = new Handler() {
        // The no-argument Handler is bound to the looper of the thread that constructs the
        // controller, so the listener is enabled on that thread.
        @Override
        public void handleMessage(Message msg) {
            // 先把转动状态置“开始”，再打开重力感应器
            startRotation = -2;
            mOrientationListener.enable();
        }
    };
    // 重力感应监听者
    private OrientationEventListener mOrientationListener;

    /**
     * 重力感应器，通过它来监听手机转动的方向
     */
    private final void startListener(final Activity activity) {
        // Angles arrive in degrees from the device sensor; the first reading after each enable
        // becomes the reference, and later readings are measured against it.
        mOrientationListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int rotation) {
                // 记录第一次收到的角度
                if (startRotation == -2) {
                    startRotation = rotation;
                }
                // Example: start 350 and now 20 gives a raw difference of 330, folded to 30, which
                // is not above 30, so nothing happens; start 10 and now 50 gives 40 and unlocks
                // rotation.
                int diff = Math.abs(startRotation - rotation);
                // Folding keeps the difference in 0..180 so that turning across the 0/360 boundary
                // counts as a small turn.
                diff = diff > 180 ? 360 - diff : diff;// 修正为0 180
                if (diff > 30) {// 角度变化大于30
                    // Full sensor releases the lock set by the full-screen button, letting the
                    // system follow the device again.
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    // 这里注销掉，如果用户自动转回来的时候，发现了activity重新创建了，我可以重新注册！
                    disable();
                }
            }

        };
    }

    public interface GetVideoPositionCallBack{
        void onQuitPlayback();
    }

    /**
     * Called only from a confirmed single tap, so one tap shows the controls and the next one
     * hides them.
     */
    private void toggleMediaControlsVisiblity() {
        if (isShowing()) {
            hide();
        } else {
            show(5000);
        }
    }

    private View rootView;
    private Activity activity;
    private FragmentManager fragmentManager;
    /**
     * The delayed message sent at the end means sensor readings are only taken once 200 ms have
     * passed after construction.
     */
    public MyMediaController4(Context context, VideoView videoView, Activity activity, FragmentManager fragmentManager) {
        super(context);
        this.context = context;
        this.videoView = videoView;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);

        // Only single taps, downs and double taps are given behaviour here; fling and scroll fall
        // back to the default listener.
        mGestureDetector = new GestureDetector(context, new MyGestureListener());
        startListener(activity);
        // 最后 把重力感应器打开，监听屏幕的方向
        restartHandler.sendEmptyMessageDelayed(0, 200);

    }

    @Override
    protected View createView() {
        // Portrait and landscape inflate different named layouts that share the view ids looked up
        // below, so both must define them.
        switch (activity.getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                LayoutInflater inflate = (LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The layout is resolved by name at runtime rather than through a generated
                // constant.
                int id = getResources().getIdentifier("mymediacontroller3", "layout",
                        getContext().getPackageName());
                rootView = inflate.inflate(id, this);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                LayoutInflater inflate_landscape = (LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int id_landscape = getResources().getIdentifier("mymediacontroller4", "layout",
                        getContext().getPackageName());
                rootView = inflate_landscape.inflate(id_landscape, this);
                circleProgressBar = (CircleProgressBar) rootView.findViewById(R.id.circleProgressBar);
                break;
        }
        seekBarProgress = (SeekBar) rootView.findViewById(R.id.mediacontroller_seekbar);
        fullScreenImg = (ImageView) rootView.findViewById(R.id.img_full_screen);
        fileNameTv = (TextView) rootView.findViewById(R.id.mediacontroller_file_name);
        vedioPlayer = (RelativeLayout) rootView.findViewById(R.id.layout_mediacontroller_play_pause1);
        playerImg = (ImageButton) rootView.findViewById(R.id.mediacontroller_play_pause1);
        rlMed = (RelativeLayout)rootView.findViewById(R.id.rl_med);

        // Landscape enlarges the controls by converting fixed dp sizes to pixels: a 95 dp control
        // bar, a 75 dp square play area with a 20 dp left margin, and a 50 dp full-screen button
        // with a 15 dp right margin.
        switch (activity.getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                ViewGroup.LayoutParams vLp = rlMed.getLayoutParams();
                vLp.height = Util.dip2px(activity,95);
                rlMed.setLayoutParams(vLp);

                RelativeLayout.LayoutParams rparams = (RelativeLayout.LayoutParams) vedioPlayer.getLayoutParams();
                rparams.width = Util.dip2px(activity,75);
                rparams.height = Util.dip2px(activity,75);
                rparams.setMargins(Util.dip2px(activity,20),0,0,0);
                vedioPlayer.setLayoutParams(rparams);


                RelativeLayout.LayoutParams iparams = (RelativeLayout.LayoutParams) fullScreenImg.getLayoutParams();
                iparams.width = Util.dip2px(activity,50);
                iparams.height = Util.dip2px(activity,50);
                iparams.setMargins(0,0,Util.dip2px(activity,15),0);
                fullScreenImg.setLayoutParams(iparams);

                fileNameTv.setTextSize(Util.sp2pxs(activity,5));

                // In landscape the progress and maximum reported by the controller are mirrored
                // onto the circular bar; portrait registers no progress callback here.
                setProgressCallBack(new ProgressCallBack() {
                    @Override
                    public void getProgress(int progress) {
                        if(circleProgressBar!=null) {
                            circleProgressBar.setProgress(progress);
                        }
                    }

                    @Override
                    public void getProgressMax(int max) {
                        if(circleProgressBar!=null) {
                            circleProgressBar.setMaxValue(max);
                        }
                    }
                });
                break;
        }

        // Both the button and its surrounding layout route to the same onClick case, so tapping
        // either opens the play dialog.
        if (playerImg != null) {
            playerImg.setOnClickListener(this);
        }
        if (vedioPlayer != null) {
            vedioPlayer.setOnClickListener(this);
        }

        if (fullScreenImg != null) {
            // The full-screen button uses its own listener rather than onClick so orientation
            // switching stays separate from the dialog flow.
            fullScreenImg.setOnClickListener(scaleListener);
        }
        return rootView;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event is reported as handled and is not passed on to the superclass.
        System.out.println("MYApp-MyMediaController-dispatchKeyEvent");
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mediacontroller_play_pause1:
            case R.id.layout_mediacontroller_play_pause1:
                VedioEndDialog myDialog = new VedioEndDialog("继续播放","退出播放");
                myDialog.setIsPlayerDialogListenerCallback(new VedioEndDialog.IsPlayerDialogListenerCallback() {
                    @Override
                    public void typeBtn(int type) {
                        // Type 1 resumes playback; any other type opens the quit confirmation.
                        if(type ==1){
                            if (!videoView.isPlaying()) {
                                videoView.rePlay();
                            }
                        }else{
                            CommonAlertDialog alertDialog = new CommonAlertDialog(new CommonAlertDialog.setOnClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // Choice 0 is the quit path and choice 1 resumes, matching the
                                    // label order given to tipClick below.
                                    if(which ==0){
                                        if(getVideoPositionCallBack!=null){
                                            getVideoPositionCallBack.onQuitPlayback();
                                        }
                                        // Pending messages are dropped so the delayed re-enable of
                                        // the sensor does not fire after finish, and the listener
                                        // is turned off in case it was already enabled.
                                        restartHandler.removeCallbacksAndMessages(null);
                                        mOrientationListener.disable();
                                        // The callback runs before finish so the owner can react
                                        // to quitting while the activity still exists.
                                        activity.finish();
                                    }else if(which ==1){
                                        if(!videoView.isPlaying()){
                                            videoView.rePlay();
                                        }
                                    }
                                }
                            },activity);

                            alertDialog.setVieTile("是否退出播放？");
                            alertDialog.tipClick("退出播放","继续播放");
                        }
                    }
                });
                myDialog.showDialog(activity,fragmentManager);
                break;

        }
    }

    private GestureDetector mGestureDetector;
    /**
     * When set, the next finger-up ends the gesture through endGesture and clears the flag.
     */
    private boolean progress_turn;
    private RelativeLayout vedioPlayer;
    private TextView fileNameTv;
    private SeekBar seekBarProgress;
    private Context context;
    private RelativeLayout rlMed;

    /**
     * 手势监听
     *
     */
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true for the down event lets the detector keep receiving the rest of the
            // gesture, which it needs in order to recognise taps.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Double taps are consumed without action, so they never toggle the controls.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A confirmed single tap fires only once a double tap has been ruled out, so quick
            // double taps do not toggle visibility twice.
            toggleMediaControlsVisiblity();
            return super.onSingleTapConfirmed(e);
        }

    }



    /**
     * 先交给手势监听处理触屏事件，未处理时在抬起时结束手势
     *
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean b = true;

        // Events the detector consumes return early, so the end-of-gesture handling and the
        // superclass never see them.
        if (mGestureDetector.onTouchEvent(event))
            return true;

        // 处理手势结束
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                if (progress_turn) {
                    endGesture();
                    progress_turn = false;
                }
                break;
        }
        b = super.onTouchEvent(event);

        return b;
    }

    /**
     * 在停止状态下videoview seekto方法无效 所以如果videoview在停止状态 重新播放 始终是从0开始
     */
    public void playOrPause() {
        if (videoView != null) {
            if (videoView.isPlaying()) {
                videoView.pause();
            } else {
                // When the completion flag is set, playback restarts from position 0 before
                // starting.
                if (isPlayCommple) {
                    videoView.seekTo(0);
                }
                videoView.start();
            }
        }
        // The completion flag is cleared after both pause and start, so a later resume does not
        // rewind again.
        isPlayCommple = false;
    }

    public void setGetVideoPositionCallBack(GetVideoPositionCallBack getVideoPositionCallBack) {
        this.getVideoPositionCallBack = getVideoPositionCallBack;
    }

    private View.OnClickListener scaleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (activity != null) {
                // The button forces the opposite fixed orientation; an undefined orientation
                // changes nothing but still schedules the re-enable.
                switch (activity.getResources().getConfiguration().orientation) {
                    case Configuration.ORIENTATION_PORTRAIT:// 竖屏
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        break;
                    case Configuration.ORIENTATION_LANDSCAPE:// 横屏
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        break;
                    default:
                        break;
                }
                // 200ms后重新打开重力感应监听
                restartHandler.sendEmptyMessageDelayed(0, 200);
            }
        }
    };
}

/*
 * Plays one video, identified by the "vid" intent extra, in a full-screen VideoView after fetching
 * a play auth from the server. initData22 locks portrait, reads the extras, binds views and
 * requests the auth. A successful response runs initData, which configures the player and
 * controller and offers to resume from a position stored per user and video in VideoHitoryDao.
 * initListeners wires player events to dialogs: code 4002 can re-fetch the auth through
 * getVideoAuth2, and every exit path calls recordVideoPositon first. Orientation starts locked;
 * 200 ms later rotationHandler arms a listener that unlocks to full-sensor rotation once the
 * device tilts more than 30 degrees.
 */
package com.business.zhi20.fsbbusschool.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.bumptech.glide.Glide;
import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.aliyun.MediaController;
import com.business.zhi20.aliyun.MyMediaController4;
import com.business.zhi20.aliyun.VideoView;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.db.Dao.VideoHitoryDao;
import com.business.zhi20.db.bean.VideoHistory;
import com.business.zhi20.dialog.CommonAlertDialog;
import com.business.zhi20.dialog.VedioEndDialog;
import com.business.zhi20.httplib.RetrofitManagerSB;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.GetVideoInfoAuth;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.MLog;
import com.business.zhi20.util.Util;

import io.reactivex.functions.Consumer;

/**
 * Player state is spread across fields because the controller and playback are only set up
 * asynchronously, after the auth response arrives. myMediaController stays null until initData
 * runs.
 */
public class VideoLearningActivity_new_two extends BaseActivity {

    private RelativeLayout mVideoViewLayout;
    private VideoView mVideoView;
    private MyMediaController4 myMediaController;
    private String titleTv, vid, cover;

    private TextView nowTimeTv;
    private RelativeLayout nowTimeLayout;
    private LinearLayout lltProgress;
    private TextView tvProgress;

    private ImageView ivCover;
    private RelativeLayout rltBg;

    /**
     * Timestamp in milliseconds of the last 4002 error dialog shown; used to suppress repeats
     * within 2000 ms.
     */
    private long lastErrorDialogTime = 0;
    private static final int HIDE_KONGZHI_TIME = 2;
    private static final String TAG = "VideoLearningActivity";
    private DisplayMetrics dm;
    AlertDialog.Builder alertBuilder = null;
    /**
     * Position saved in onPause and re-sought in onResume; reset to 0 when playback completes.
     */
    private long playPosition;
    private OrientationEventListener mOrientationListener;
    /**
     * Baseline angle for the orientation listener; -2 marks "no baseline yet", since the listener
     * reports 0 to 359 or -1 for unknown.
     */
    private int startRotation;
    AlertDialog alertDialog = null;
    private String playAuth;
    /**
     * Set only by a successful auth response; decides whether the back key opens the exit dialog
     * or finishes at once.
     */
    private boolean isGetAuth = false;
    /**
     * True when the server's video metadata has an empty cover URL; the first-frame listener then
     * keeps the rltBg layer visible instead of hiding it.
     */
    private boolean isCoverShowAll = false;

    /**
     * Receives the HIDE_KONGZHI_TIME message posted 5000 ms after the player is prepared. It
     * switches the controller from type 1, set in initData, to type 0 before hiding it.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HIDE_KONGZHI_TIME://隐藏播放控件
                    myMediaController.setType(0);
                    myMediaController.hide();
                    break;
            }
        }
    };


    /**
     * 获取播放视频的凭证
     **/
    @SuppressLint("CheckResult")
    private void getVideoAuth() {
        // Without a vid no request is made; the user only gets a toast.
        if (TextUtils.isEmpty(vid)) {
            Util.showTextToast(App.INSTANCE, "播放授权失败,请退出重试");
            return;
        }

        // The request is built from the application context, and rxSchedulerHelper applies the
        // threading, so both consumers run on whatever scheduler that helper selects.
        RetrofitManagerSB.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).
                getVideoInfoAuth(vid).compose(RxUtil.<GetVideoInfoAuth>rxSchedulerHelper()).subscribe(new Consumer<GetVideoInfoAuth>() {
            @Override
            public void accept(GetVideoInfoAuth getVideoInfoAuth) {
                dismissLoading();
                // Code 0 is success; any other code surfaces the server's message and leaves the
                // player unconfigured, because initData is never reached.
                if (getVideoInfoAuth.getCode() == 0) {
                    isGetAuth = true;
                    playAuth = getVideoInfoAuth.getData().getPlayAuth();
                    // Example: an empty coverURL sets isCoverShowAll to true, so rltBg stays
                    // visible once the first frame starts.
                    if (TextUtils.isEmpty(getVideoInfoAuth.getData().getVideoMeta().getCoverURL())) {
                        isCoverShowAll = true;
                    } else {
                        isCoverShowAll = false;
                    }
                    initData();
                } else {
                    isGetAuth = false;
                    Util.showTextToast(VideoLearningActivity_new_two.this, getVideoInfoAuth.getMessage());
                }
                showSuccess(getVideoInfoAuth.toString());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), VideoLearningActivity_new_two.this));
                dismissLoading();

            }
        });
    }

    /**
     * 重新获取播放视频的凭证并继续播放
     **/
    @SuppressLint("CheckResult")
    private void getVideoAuth2() {
        // Same guard as getVideoAuth; this variant is reached only from the 4002 error dialog's
        // positive button.
        if (TextUtils.isEmpty(vid)) {
            Util.showTextToast(App.INSTANCE, "播放授权失败,请退出重试");
            return;
        }

        RetrofitManagerSB.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).
                getVideoInfoAuth(vid).compose(RxUtil.<GetVideoInfoAuth>rxSchedulerHelper()).subscribe(new Consumer<GetVideoInfoAuth>() {
            @Override
            public void accept(GetVideoInfoAuth getVideoInfoAuth) {
                dismissLoading();
                if (getVideoInfoAuth.getCode() == 0) {
                    isGetAuth = true;
                    playAuth = getVideoInfoAuth.getData().getPlayAuth();
                    // Unlike getVideoAuth, this reuses the existing controller and player. It
                    // resets the source with the fresh auth and auto false, so no resume prompt
                    // appears.
                    mVideoView.setVideoPath(VideoLearningActivity_new_two.this, playAuth, vid, false);
                    if (TextUtils.isEmpty(getVideoInfoAuth.getData().getVideoMeta().getCoverURL())) {
                        isCoverShowAll = true;
                    } else {
                        isCoverShowAll = false;
                    }
                    // Seeks to the position the view reports after the source is reset, then posts
                    // message 3 to the controller. In this activity that message is sent whenever
                    // playback restarts and removed on completion or error.
                    mVideoView.seekTo(mVideoView.getCurrentPosition());
                    myMediaController.mHandler.sendEmptyMessage(3);

                } else {
                    isGetAuth = false;
                    Util.showTextToast(VideoLearningActivity_new_two.this, getVideoInfoAuth.getMessage());
                }
                showSuccess(getVideoInfoAuth.toString());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), VideoLearningActivity_new_two.this));
                dismissLoading();

            }
        });
    }

    /**
     * 设置视频宽高
     */
    private void setVideoWH() {
        int w, h;
        // Fills dm with the current display size; both orientation branches then apply the same
        // scale layout and re-apply the view's existing layout params.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        w = dm.widthPixels;
        h = dm.heightPixels;
        ViewGroup.LayoutParams mParams = mVideoView.getLayoutParams();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mVideoView.setVideoLayout(VideoView.VIDEO_LAYOUT_SCALE, 0);
        } else {
            mVideoView.setVideoLayout(VideoView.VIDEO_LAYOUT_SCALE, 0);
        }
        mVideoView.setLayoutParams(mParams);
    }


    /**
     * Creates the listener but does not enable it; rotationHandler enables it after resetting
     * startRotation.
     */
    private final void startListener() {
        mOrientationListener = new OrientationEventListener(this) {

            @Override
            public void onOrientationChanged(int rotation) {
                // The first reading after enabling becomes the baseline.
                if (startRotation == -2) {
                    startRotation = rotation;
                }
                // Takes the shorter angular distance around the circle. Example: a baseline of 350
                // and a reading of 10 give 340, folded to 20, so nothing changes; a baseline of 0
                // and a reading of 45 give 45, which is over 30.
                int tem = Math.abs(startRotation - rotation);
                if (tem > 180) {
                    tem = 360 - tem;
                }
                // The unlock is one-shot: the listener disables itself, so later tilts no longer
                // call setRequestedOrientation.
                if (tem > 30) {
                    VideoLearningActivity_new_two.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    disable();
                }
            }
        };
    }


    @Override
    protected void initData22(Bundle mSavedInstanceState) {
        // Portrait is forced first; the delayed message then lets the device tilt release the
        // lock.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        rotationHandler.sendEmptyMessageDelayed(0, 200);
        titleTv = getIntent().getStringExtra("titleTv");
        vid = getIntent().getStringExtra("vid");
        cover = getIntent().getStringExtra("cover");
        dm = new DisplayMetrics();
        // Views must be bound before the auth request, because the success path calls initData,
        // which uses mVideoView.
        initView();
        getVideoAuth();

    }


    @Override
    protected void initListeners(Bundle mSavedInstanceState) {
        // The listeners below dereference mVideoView and mVideoViewLayout, so initView must
        // already have run.
        super.initListeners(mSavedInstanceState);

        startListener();


        mVideoView.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Stops the message-3 cycle, clears the resume position and offers replay or exit
                // through showDialog.
                myMediaController.mHandler.removeMessages(3);
                playPosition = 0;
                showDialog();
            }
        });


        mVideoView.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
            @Override
            public void onFirstFrameStart() {
                // Runs when the first frame renders; the background layer is kept only when the
                // server gave no cover URL.
                if (isCoverShowAll) {
                    rltBg.setVisibility(View.VISIBLE);
                } else {
                    rltBg.setVisibility(View.GONE);
                }
            }
        });

        mVideoView.setOnUrlTimeExpiredListener(new IAliyunVodPlayer.OnUrlTimeExpiredListener() {

            @Override
            public void onUrlTimeExpired(String vid, String format) {
                MLog.e("onUrlTimeExpired:", vid + ";;" + format);
            }
        });
        // Both branches below reuse the single alertBuilder and alertDialog fields and reconfigure
        // the builder on every error. Each call removes controller message 3 first.
        mVideoView.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {

            @Override
            public void onError(final int errorCode, int errorExtra, final String msg) {
                final int code = errorCode;

                myMediaController.mHandler.removeMessages(3);
                switch (code) {
                    case 4002: {
                        // The builder and a first dialog are created lazily. The dialog from
                        // create() is never shown; it only makes the isShowing() check below safe
                        // on the first error.
                        if (alertBuilder == null) {
                            alertBuilder = new AlertDialog.Builder(VideoLearningActivity_new_two.this);
                        }
                        if (alertDialog == null) {
                            alertDialog = alertBuilder.create();
                        }

                        // The 4002 dialog is shown only if no previous one is showing, the player
                        // is not playing and more than 2000 ms have passed. Example: a dialog
                        // shown at t=1000 blocks a repeat at t=2500, since only 1500 ms have
                        // passed.
                        alertBuilder.setTitle("提示");
                        if (TextUtils.isEmpty(msg)) {
                            alertBuilder.setMessage("播放出错!");
                        } else {
                            alertBuilder.setMessage(msg);
                        }
                        // Continuing fetches a new auth and re-seeks rather than simply resuming
                        // the existing source.
                        alertBuilder.setPositiveButton("继续播放", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getVideoAuth2();
                                dialog.dismiss();
                            }
                        });
                        // Exiting saves the current position before stopPlayback, so the next
                        // visit can offer to resume from it.
                        alertBuilder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                recordVideoPositon();
                                if (mVideoView != null) {
                                    mVideoView.stopPlayback();
                                }
                                if (myMediaController != null) {
                                    myMediaController.mHandler.removeCallbacksAndMessages(null);
                                }
                                finish();
                            }
                        });
                        // 2秒内不重复弹出提示框
                        if (alertBuilder != null && !(alertDialog.isShowing()) && !mVideoView.isPlaying() && (System.currentTimeMillis() - lastErrorDialogTime) > 2000) {
                            lastErrorDialogTime = System.currentTimeMillis();
                            alertDialog = alertBuilder.show();
                        }
                        break;
                    }
                    default: {
                        // Any other error code gets an exit-only dialog with no time throttle; it
                        // is guarded only by whether a dialog is already showing.
                        if (alertBuilder == null) {
                            alertBuilder = new AlertDialog.Builder(VideoLearningActivity_new_two.this);
                        }
                        if (alertDialog == null) {
                            alertDialog = alertBuilder.create();
                        }
                        if (TextUtils.isEmpty(msg)) {
                            alertBuilder.setMessage("播放出错!");
                        } else {
                            alertBuilder.setMessage(msg);
                        }
                        alertBuilder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                recordVideoPositon();
                                if (mVideoView != null) {
                                    mVideoView.stopPlayback();
                                }
                                if (myMediaController != null) {
                                    myMediaController.mHandler.removeCallbacksAndMessages(null);
                                }
                                finish();
                            }
                        });
                        // show() returns a new dialog each time, so alertDialog always refers to
                        // the most recently shown one.
                        if (alertBuilder != null && !(alertDialog.isShowing())) {
                            alertDialog = alertBuilder.show();
                        }
                        break;
                    }

                }
            }
        });
        mVideoView.setOnTimeExpiredErrorListener(new IAliyunVodPlayer.OnTimeExpiredErrorListener() {

            @Override
            public void onTimeExpiredError() {
                Util.showTextToast(VideoLearningActivity_new_two.this, "播放授权过期了，请退出重试");
            }
        });
        mVideoViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap only shows a hidden controller; it does not hide a visible one.
                if (myMediaController != null) {
                    if (!myMediaController.isShowing()) {
                        myMediaController.show();
                    }
                }
            }
        });



        mVideoView.setOnInfoListener(new IAliyunVodPlayer.OnInfoListener() {


            @Override
            public void onInfo(final int what, final int extra) {
            }
        });
        // 缓冲进度
        mVideoView.setOnBufferingUpdateListener(new IAliyunVodPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(int percent) {
                // The buffering percent is written straight into the loading text. Example: 42 is
                // shown as "42%".
                tvProgress.setText(percent + "%");
            }
        });
        // 播放器准备完成事件
        mVideoView.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // 隐藏第一次缓冲loading
                lltProgress.setVisibility(View.GONE);
                // 发空消息,用户控制按钮5秒后消失
                mHandler.sendEmptyMessageDelayed(HIDE_KONGZHI_TIME, 5000);
                // 显示控制条
                myMediaController.show();
            }
        });


    }

    @Override
    protected void initLayout() {
        // Full-screen window flags and the system-UI flags from toggleHideyBar are set before the
        // content view is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        toggleHideyBar();
        setContentView(R.layout.activity_video_learning_new_two);
    }

    /**
     * Runs only after a successful auth, because it needs playAuth.
     */
    public void initData() {
        long position = 0;
        VideoHitoryDao videoHitoryDao = new VideoHitoryDao(this);
        // The lookup key is the user id converted to a string plus the vid, the same key
        // recordVideoPositon writes.
        VideoHistory videoHistory = videoHitoryDao.find(String.valueOf(Constants.user_ids), vid);
        if (videoHistory != null) {
            position = videoHistory.getPosition();
        }
        boolean auto = false;
        // A stored position of 0, or no record at all, means a fresh start with no resume prompt.
        // Any non-zero value sets auto and offers the resume dialog.
        if (position != 0) {
            MLog.e("test_videoHistory.getPosition()1=", videoHistory.getPosition());
            auto = true;
        }

        // 走生产凭证方式
        mVideoView.setVideoPath(this, playAuth, vid, auto);


        // The controller is created here rather than in initView, so everything that touches
        // myMediaController before this point must check it for null.
        myMediaController = new MyMediaController4(this, mVideoView, this, getSupportFragmentManager());
        myMediaController.setType(1);
        myMediaController.setFileName(titleTv + "");
        mVideoView.setMediaController(myMediaController);
        mVideoView.requestFocus();


        // 设置清晰度
        mVideoView.setVideoQuality("HD");



        // finalPosition captures the stored position for use inside the dialog callback.
        if (auto) {
            final long finalPosition = position;
            CommonAlertDialog resumeDialog = new CommonAlertDialog(new CommonAlertDialog.setOnClickListener() {
                @Override
                public void onClick(int btnType) {
                    // Button 0 seeks to the saved position before starting; button 1 starts
                    // without seeking. In this method, start is called only from these choices.
                    if (btnType == 0) {
                        mVideoView.seekTo(finalPosition);
                        mVideoView.start();
                    } else if (btnType == 1) {
                        mVideoView.start();
                    }
                }
            }, this);
            resumeDialog.unOuterRgion(true);
            resumeDialog.setVieTile("检测到上次播放时间点,是否继续播放？");
            resumeDialog.tipClick("继续播放", "重新播放");
        }


        if (myMediaController != null) {
            myMediaController.setShowNowTimeCallBack(new MediaController.ShowNowTimeCallBack() {
                @Override
                public void showTime(long currentTime) {
                    // The overlay clock is shown only while the controller is hidden and the
                    // position is non-zero, so it never overlaps the controller's own time
                    // display.
                    if (!myMediaController.isShowing()) {
                        if (mVideoView.getCurrentPosition() == 0) {
                            nowTimeLayout.setVisibility(View.GONE);
                        } else {
                            nowTimeLayout.setVisibility(View.VISIBLE);
                            nowTimeTv.setText(Util.generateTime(currentTime));
                        }
                    } else {
                        nowTimeLayout.setVisibility(View.GONE);
                    }
                }
            });
        }

        if (myMediaController != null) {
            // A quit from the controller saves the position before finishing, like the dialog exit
            // paths.
            myMediaController.setGetVideoPositionCallBack(new MyMediaController4.GetVideoPositionCallBack() {
                @Override
                public void onQuitPlayback() {
                    recordVideoPositon();
                    finish();
                }
            });
        }

    }

    public void initView() {

        mVideoViewLayout = (RelativeLayout) findViewById(R.id.layout_viewView);
        mVideoView = (VideoView) findViewById(R.id.videoView_player);
        nowTimeTv = (TextView) findViewById(R.id.mediacontroller_time_currents);
        nowTimeLayout = (RelativeLayout) findViewById(R.id.layout_mediacontroller_time_currents);
        lltProgress = (LinearLayout) findViewById(R.id.progressbar_play);
        tvProgress = (TextView) findViewById(R.id.tv_play);
        ivCover = (ImageView) findViewById(R.id.iv_bg);
        rltBg = (RelativeLayout) findViewById(R.id.rlt_bg);

        // Both z-order calls put the video surface above the window's other content.
        mVideoView.setZOrderOnTop(true);
        mVideoView.setZOrderMediaOverlay(true);

        // The cover is loaded only from a non-empty intent extra. This is independent of the
        // server's coverURL, which only drives isCoverShowAll.
        if (!TextUtils.isEmpty(cover)) {
            Glide.with(this).load(cover).centerCrop().into(ivCover);
        }

        //这个监听作用是测量当前对应控件的大小
        ivCover.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            //ViewTree全局监听OnGlobalLayoutListener对象的回调方法，会在当前View树上的控件发生回调或者有变化的时候执行
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout pass, so the size is logged only
                // once.
                ivCover.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                Log.e("TestMeasure", "w=" + ivCover.getWidth() + "  h=" + ivCover.getHeight());
            }
        });


    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Called when the activity handles a configuration change itself. The controller is
        // re-attached and the scale layout re-applied so the video fits the new dimensions.
        if (myMediaController != null) {
            mVideoView.setMediaController(myMediaController);
        }
        mVideoView.setVideoLayout(VideoView.VIDEO_LAYOUT_SCALE, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An IllegalArgumentException from player or controller teardown is swallowed so the
        // handler and listener cleanup below still runs.
        try {
            if (mVideoView != null) {
                mVideoView.stopPlayback();
            }
            if (myMediaController != null) {
                myMediaController.mHandler.removeCallbacksAndMessages(null);
            }
        } catch (IllegalArgumentException e) {

        }
        // Clears any pending enable message so the orientation listener is not re-enabled after
        // destroy.
        rotationHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here without calling super. Once auth has succeeded, leaving goes
        // through the showDialog choices; before that, the activity finishes directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isGetAuth) {
                showDialog();
            } else {
                VideoLearningActivity_new_two.this.finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void tokenFailed() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showSuccess(String data) {

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pauses, remembers the position for onResume and re-attaches the controller.
        if (mVideoView != null) {
            mVideoView.pause();
            playPosition =  mVideoView.getCurrentPosition();
            mVideoView.setMediaController(myMediaController);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (functionWindow != null) {
            functionWindow.hideView();
        }
        if (mVideoView != null) {
            // Seeks before resuming, so playback continues from the position captured in onPause,
            // or from 0 after completion.
            mVideoView.seekTo(playPosition);
            mVideoView.resume();
        }
    }

    /**
     * Persists the player's current position, not playPosition, under the same user-and-video key
     * that initData reads.
     */
    public void recordVideoPositon() {
        VideoHitoryDao videoHitoryDao = new VideoHitoryDao(this);
        VideoHistory videoHistory = videoHitoryDao.find(String.valueOf(Constants.user_ids), vid);
        // When no record exists, a new one is created and filled in, so the DAO receives a record
        // either way.
        if (videoHistory == null) {
            videoHistory = new VideoHistory();
        }

        videoHistory.setS_user_id(String.valueOf(Constants.user_ids));
        videoHistory.setS_viedo_id(vid);
        videoHistory.setPosition(mVideoView.getCurrentPosition());
        MLog.e("test_videoHistory.getPosition()2=", videoHistory.getPosition());
        MLog.e("test_mVideoView.getCurrentPosition()=", mVideoView.getCurrentPosition());
        // The record passes to updata whether it was found or newly created.
        videoHitoryDao.updata(videoHistory);
    }


    /**
     * Offers the end-of-playback and back-key choices. Type 1 replays; any other type opens a
     * second confirmation dialog.
     */
    public void showDialog() {
        final VedioEndDialog vedioEndDialog = new VedioEndDialog("继续播放", "退出播放");
        vedioEndDialog.setIsPlayerDialogListenerCallback(new VedioEndDialog.IsPlayerDialogListenerCallback() {
            @Override
            public void typeBtn(int type) {
                // rePlay is called only when the player is not already playing, and message 3 is
                // re-sent to restart the controller's cycle.
                if (type == 1) {
                    if (!mVideoView.isPlaying()) {
                        mVideoView.rePlay();
                        myMediaController.mHandler.sendEmptyMessage(3);
                    }
                }
                // 退出播放
                else {
                    CommonAlertDialog exitDialog = new CommonAlertDialog(new CommonAlertDialog.setOnClickListener() {
                        @Override
                        public void onClick(int btnType) {
                            // Button 0 saves the position and tears down playback before
                            // finishing. As in onDestroy, an IllegalArgumentException is ignored
                            // so finish is still reached.
                            if (btnType == 0) {
                                try {
                                    recordVideoPositon();
                                    if (mVideoView != null) {
                                        mVideoView.stopPlayback();
                                    }
                                    if (myMediaController != null) {
                                        myMediaController.mHandler.removeCallbacksAndMessages(null);
                                    }
                                } catch (IllegalArgumentException e) {

                                }
                                VideoLearningActivity_new_two.this.finish();
                            } else if (btnType == 1) {
                                // Button 1 backs out of exiting and replays, under the same
                                // not-playing guard as type 1 above.
                                if (!mVideoView.isPlaying()) {
                                    mVideoView.rePlay();
                                    myMediaController.mHandler.sendEmptyMessage(3);
                                }
                            }
                        }
                    }, VideoLearningActivity_new_two.this);
                    exitDialog.setVieTile("是否退出播放？");
                    exitDialog.tipClick("退出播放", "继续播放");
                }
            }
        });
        vedioEndDialog.showDialog(this, fragmentManager);
    }

    @SuppressLint("LongLogTag")
    public void toggleHideyBar() {

        // The UI options currently enabled are represented by a bitfield.
        // getSystemUiVisibility() gives us that bitfield.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        // Each flag below is flipped with XOR, so each call toggles the bars. initLayout calls it
        // once, starting from the window's current flags.
        int newUiOptions = uiOptions;
        // True only if the sticky-immersive bit is already set, since OR-ing it in then leaves the
        // value unchanged; the result is only logged.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }

        // Navigation bar hiding
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // The SDK checks mean that on older versions the corresponding flag is left unchanged.
            newUiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        // Status bar hiding
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        // Immersive mode.
        // Note that this flag doesn't do anything by itself, it only augments the behavior
        // of HIDE_NAVIGATION and FLAG_FULLSCREEN. All three flags are toggled together here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }


    /**
     * Posted 200 ms after portrait is forced. It resets the baseline to -2 and enables the
     * listener, so the next sensor reading becomes the reference angle.
     */
    @SuppressLint("HandlerLeak")
    Handler rotationHandler = new Handler() {

        @Override
        public void handleMessage(Message mMessage) {

            startRotation = -2;
            mOrientationListener.enable();
        }
    };


}

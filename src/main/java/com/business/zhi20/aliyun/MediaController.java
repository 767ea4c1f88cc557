package com.business.zhi20.aliyun;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Playback controls laid over a VideoView. A subclass builds the controls in createView (usually by
 * inflating a layout into this view); the controller then finds the seek bar, file name and time
 * texts by their ids, keeps them in step with the player and lets the seek bar move playback.
 * VideoView.setMediaController attaches it next to the video in the video's parent, hidden until
 * show() is called.
 */
public abstract class MediaController extends FrameLayout {

    /** How long show() leaves the controls up when the type does not keep them. */
    private static final int DEFAULT_TIMEOUT = 3000;
    /** The seek bar's scale: progress runs from 0 to this. */
    private static final int PROGRESS_MAX = 1000;

    private static final int FADE_OUT = 1;
    /**
     * Refreshes the progress and sends itself again about once a second. The screen removes it when
     * playback ends or fails, and sends it again when playback goes on.
     */
    private static final int SHOW_PROGRESS = 3;

    private VideoView mPlayer;
    private boolean mShowing;
    private boolean mDragging;
    private int mType;
    private String mFileName;
    private SeekBar mProgress;
    private TextView mFileNameView;
    private TextView mCurrentTime;
    private TextView mEndTime;
    private ProgressCallBack mProgressCallBack;
    private ShowNowTimeCallBack mShowNowTimeCallBack;

    /** Set when playback reached the end, so the next play starts again from the beginning. */
    protected boolean isPlayCommple;

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FADE_OUT:
                    hide();
                    break;
                case SHOW_PROGRESS:
                    long position = setProgress();
                    removeMessages(SHOW_PROGRESS);
                    if (!mDragging) {
                        sendEmptyMessageDelayed(SHOW_PROGRESS, 1000 - (position % 1000));
                    }
                    break;
            }
        }
    };

    /**
     * Hears the playback position each time the controller refreshes, shown or not.
     */
    public interface ShowNowTimeCallBack {
        void showTime(long currentTime);
    }

    public MediaController(Context context) {
        super(context);
    }

    /**
     * Builds the controls. Called each time the controller is attached to a video, when the
     * subclass's fields are set; returns the root of the controls.
     */
    protected abstract View createView();

    /**
     * Attaches the controller to the video: builds the controls again (for example for a new
     * orientation) and lays them over the video in its parent, keeping whether they were shown.
     */
    void setAnchorView(VideoView videoView) {
        mPlayer = videoView;
        mHandler.removeMessages(FADE_OUT);
        removeAllViews();
        View root = createView();
        if (root != null && root != this && root.getParent() == null) {
            addView(root);
        }
        initControllerView();

        ViewGroup parent = (ViewGroup) videoView.getParent();
        if (getParent() != parent) {
            detachFromParent();
            if (parent != null) {
                parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        setVisibility(mShowing ? VISIBLE : GONE);
        if (mShowing) {
            show(mType == 1 ? 0 : DEFAULT_TIMEOUT);
        }
        if (!mHandler.hasMessages(SHOW_PROGRESS)) {
            mHandler.sendEmptyMessage(SHOW_PROGRESS);
        }
    }

    /** Takes the controller off the video it was attached to. */
    void detach() {
        hide();
        mHandler.removeMessages(SHOW_PROGRESS);
        detachFromParent();
        mPlayer = null;
    }

    private void detachFromParent() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private void initControllerView() {
        mProgress = (SeekBar) findControl("mediacontroller_seekbar");
        if (mProgress != null) {
            mProgress.setMax(PROGRESS_MAX);
            mProgress.setOnSeekBarChangeListener(mSeekListener);
        }
        mFileNameView = (TextView) findControl("mediacontroller_file_name");
        if (mFileNameView != null && mFileName != null) {
            mFileNameView.setText(mFileName);
        }
        mCurrentTime = (TextView) findControl("mediacontroller_time_current");
        mEndTime = (TextView) findControl("mediacontroller_time_total");
    }

    /** The control with this id name in the controller's layout, or null when it has none. */
    private View findControl(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    public void setFileName(String name) {
        mFileName = name;
        if (mFileNameView != null) {
            mFileNameView.setText(name);
        }
    }

    /**
     * 1: show() keeps the controls up until hide() (the screen hides them itself after its first
     * show); any other type: show() hides them again after a few seconds.
     */
    public void setType(int type) {
        mType = type;
    }

    public void setProgressCallBack(ProgressCallBack progressCallBack) {
        mProgressCallBack = progressCallBack;
    }

    public void setShowNowTimeCallBack(ShowNowTimeCallBack showNowTimeCallBack) {
        mShowNowTimeCallBack = showNowTimeCallBack;
    }

    public void show() {
        show(mType == 1 ? 0 : DEFAULT_TIMEOUT);
    }

    /**
     * Shows the controls; with a timeout above 0 they hide again after that many milliseconds,
     * with 0 they stay until hide().
     */
    public void show(int timeout) {
        if (getParent() == null) {
            return;
        }
        if (!mShowing) {
            mShowing = true;
            setVisibility(VISIBLE);
        }
        setProgress();
        if (!mHandler.hasMessages(SHOW_PROGRESS)) {
            mHandler.sendEmptyMessage(SHOW_PROGRESS);
        }
        mHandler.removeMessages(FADE_OUT);
        if (timeout > 0) {
            mHandler.sendEmptyMessageDelayed(FADE_OUT, timeout);
        }
    }

    public void hide() {
        mHandler.removeMessages(FADE_OUT);
        if (!mShowing) {
            return;
        }
        mShowing = false;
        setVisibility(GONE);
        setProgress();
    }

    public boolean isShowing() {
        return mShowing;
    }

    /** Ends a touch gesture on the controls: they hide after the usual delay from now on. */
    protected void endGesture() {
        if (mShowing) {
            mHandler.removeMessages(FADE_OUT);
            mHandler.sendEmptyMessageDelayed(FADE_OUT, DEFAULT_TIMEOUT);
        }
    }

    /** Brings the controls up to date with the player now (VideoView calls it on seek and end). */
    void updateProgress() {
        setProgress();
    }

    /** Puts the player's position into the controls and callbacks; returns the position. */
    private long setProgress() {
        if (mPlayer == null || mDragging) {
            return 0;
        }
        long position = mPlayer.getCurrentPosition();
        long duration = mPlayer.getDuration();
        int progress = duration > 0 ? (int) (PROGRESS_MAX * position / duration) : 0;
        if (mProgress != null) {
            mProgress.setProgress(progress);
            mProgress.setSecondaryProgress(mPlayer.getBufferPercentage() * PROGRESS_MAX / 100);
        }
        if (mProgressCallBack != null) {
            mProgressCallBack.getProgressMax(PROGRESS_MAX);
            mProgressCallBack.getProgress(progress);
        }
        if (mCurrentTime != null) {
            mCurrentTime.setText(TimeFormater.formatMs(position));
        }
        if (mEndTime != null) {
            mEndTime.setText(TimeFormater.formatMs(duration));
        }
        if (mShowNowTimeCallBack != null) {
            mShowNowTimeCallBack.showTime(position);
        }
        return position;
    }

    private final SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            // The controls stay up and the bar stops following the player while it is dragged.
            show(0);
            mDragging = true;
            mHandler.removeMessages(SHOW_PROGRESS);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            if (!fromUser || mPlayer == null) {
                return;
            }
            if (mCurrentTime != null) {
                mCurrentTime.setText(TimeFormater.formatMs(mPlayer.getDuration() * progress / PROGRESS_MAX));
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            if (mPlayer != null) {
                mPlayer.seekTo(mPlayer.getDuration() * bar.getProgress() / PROGRESS_MAX);
            }
            mDragging = false;
            show(mType == 1 ? 0 : DEFAULT_TIMEOUT);
            mHandler.removeMessages(SHOW_PROGRESS);
            mHandler.sendEmptyMessage(SHOW_PROGRESS);
        }
    };
}

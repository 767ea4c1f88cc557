package com.business.zhi20.aliyun;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/**
 * The video surface of the learning screen. It plays a VOD video, given by its id and play auth,
 * through the Aliyun VOD player, passes the player's events to the listeners set here, and keeps an
 * attached MediaController in step (progress, seek, end of playback).
 */
public class VideoView extends SurfaceView {

    /** Video at its own size. */
    public static final int VIDEO_LAYOUT_ORIGIN = 0;
    /** Video as large as fits in the view's box, keeping its aspect ratio. */
    public static final int VIDEO_LAYOUT_SCALE = 1;
    /** Video stretched over the whole box. */
    public static final int VIDEO_LAYOUT_STRETCH = 2;
    /** Video covering the whole box, keeping its aspect ratio (the parent crops the rest). */
    public static final int VIDEO_LAYOUT_ZOOM = 3;

    private IAliyunVodPlayer mPlayer;
    private String mVid;
    private MediaController mMediaController;
    private int mBufferPercentage;
    private int mVideoLayout = VIDEO_LAYOUT_SCALE;
    private float mAspectRatio;
    private String mVideoQuality;

    private IAliyunVodPlayer.OnPreparedListener mOnPreparedListener;
    private IAliyunVodPlayer.OnFirstFrameStartListener mOnFirstFrameStartListener;
    private IAliyunVodPlayer.OnCompletionListener mOnCompletionListener;
    private IAliyunVodPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
    private IAliyunVodPlayer.OnInfoListener mOnInfoListener;
    private IAliyunVodPlayer.OnErrorListener mOnErrorListener;
    private IAliyunVodPlayer.OnUrlTimeExpiredListener mOnUrlTimeExpiredListener;
    private IAliyunVodPlayer.OnTimeExpiredErrorListener mOnTimeExpiredErrorListener;

    public VideoView(Context context) {
        super(context);
        initVideoView();
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView();
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView();
    }

    private void initVideoView() {
        // Focusable so that requestFocus can give it the focus (and the keys) over the controls.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Prepares the video vid with its play auth. With waitForStart false playback starts as soon as
     * the video is prepared; with true it waits for start() (the screen first asks where to resume).
     * For the same vid again (a fresh auth) the new player goes on from the old one's position.
     */
    public void setVideoPath(Context context, String playAuth, String vid, boolean waitForStart) {
        long resumeAt = 0;
        if (mPlayer != null) {
            if (vid != null && vid.equals(mVid)) {
                resumeAt = mPlayer.getCurrentPosition();
            }
            mPlayer.release();
        }
        mVid = vid;
        mBufferPercentage = 0;
        if (mMediaController != null) {
            mMediaController.isPlayCommple = false;
        }
        mPlayer = createPlayer(context);
        mPlayer.setAutoPlay(!waitForStart);
        if (mVideoQuality != null) {
            mPlayer.setDefinition(mVideoQuality);
        }
        if (resumeAt > 0) {
            mPlayer.seekTo(resumeAt);
        }
        mPlayer.prepareAsync(vid, playAuth);
    }

    private IAliyunVodPlayer createPlayer(Context context) {
        IAliyunVodPlayer player = new AliyunVodPlayer(context);
        player.setDisplay(getHolder());
        player.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                if (mMediaController != null) {
                    mMediaController.updateProgress();
                }
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared();
                }
            }
        });
        player.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
            @Override
            public void onFirstFrameStart() {
                if (mOnFirstFrameStartListener != null) {
                    mOnFirstFrameStartListener.onFirstFrameStart();
                }
            }
        });
        player.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                if (mMediaController != null) {
                    mMediaController.isPlayCommple = true;
                    mMediaController.updateProgress();
                }
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion();
                }
            }
        });
        player.setOnSeekCompleteListener(new IAliyunVodPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                if (mMediaController != null) {
                    mMediaController.updateProgress();
                }
            }
        });
        player.setOnBufferingUpdateListener(new IAliyunVodPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(int percent) {
                mBufferPercentage = percent;
                if (mOnBufferingUpdateListener != null) {
                    mOnBufferingUpdateListener.onBufferingUpdate(percent);
                }
            }
        });
        player.setOnInfoListener(new IAliyunVodPlayer.OnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                if (mOnInfoListener != null) {
                    mOnInfoListener.onInfo(what, extra);
                }
            }
        });
        player.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int errorCode, int errorExtra, String msg) {
                if (mOnErrorListener != null) {
                    mOnErrorListener.onError(errorCode, errorExtra, msg);
                }
            }
        });
        player.setOnUrlTimeExpiredListener(new IAliyunVodPlayer.OnUrlTimeExpiredListener() {
            @Override
            public void onUrlTimeExpired(String vid, String format) {
                if (mOnUrlTimeExpiredListener != null) {
                    mOnUrlTimeExpiredListener.onUrlTimeExpired(vid, format);
                }
            }
        });
        player.setOnTimeExpiredErrorListener(new IAliyunVodPlayer.OnTimeExpiredErrorListener() {
            @Override
            public void onTimeExpiredError() {
                if (mOnTimeExpiredErrorListener != null) {
                    mOnTimeExpiredErrorListener.onTimeExpiredError();
                }
            }
        });
        return player;
    }

    /**
     * Attaches the controls (null takes the current ones off). Attaching again rebuilds them, for
     * example after the orientation changed.
     */
    public void setMediaController(MediaController controller) {
        if (mMediaController != null && mMediaController != controller) {
            mMediaController.detach();
        }
        mMediaController = controller;
        if (controller != null) {
            controller.setAnchorView(this);
        }
    }

    /** Asks for a stream quality such as "HD", now and for the videos set later. */
    public void setVideoQuality(String quality) {
        mVideoQuality = quality;
        if (mPlayer != null) {
            mPlayer.setDefinition(quality);
        }
    }

    /**
     * How the video fills the view: one of the VIDEO_LAYOUT_ values, with aspectRatio the video's
     * width over its height (0: unknown, then the video fills the view).
     */
    public void setVideoLayout(int layout, float aspectRatio) {
        mVideoLayout = layout;
        mAspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        if (mAspectRatio > 0 && width > 0 && height > 0) {
            float boxRatio = (float) width / height;
            boolean wider = mAspectRatio > boxRatio;
            if (mVideoLayout == VIDEO_LAYOUT_SCALE || mVideoLayout == VIDEO_LAYOUT_ORIGIN) {
                // Fits inside the box: a wider video takes the full width, a taller one the full height.
                if (wider) {
                    height = (int) (width / mAspectRatio);
                } else {
                    width = (int) (height * mAspectRatio);
                }
            } else if (mVideoLayout == VIDEO_LAYOUT_ZOOM) {
                if (wider) {
                    width = (int) (height * mAspectRatio);
                } else {
                    height = (int) (width / mAspectRatio);
                }
            }
        }
        setMeasuredDimension(width, height);
    }

    public void start() {
        if (mPlayer != null) {
            mPlayer.start();
        }
    }

    public void pause() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    /** Goes on after pause(); a player that was not paused stays as it is. */
    public void resume() {
        if (mPlayer != null) {
            mPlayer.resume();
        }
    }

    /** Plays the video again from its start. */
    public void rePlay() {
        if (mPlayer != null) {
            if (mMediaController != null) {
                mMediaController.isPlayCommple = false;
            }
            mPlayer.replay();
        }
    }

    /** Stops playback and frees the player; setVideoPath is needed to play again. */
    public void stopPlayback() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    public void seekTo(long positionMs) {
        if (mPlayer != null) {
            mPlayer.seekTo(positionMs);
        }
    }

    /** Position in milliseconds; 0 without a player. */
    public long getCurrentPosition() {
        return mPlayer != null ? mPlayer.getCurrentPosition() : 0;
    }

    /** Length in milliseconds; 0 until the video is prepared. */
    public long getDuration() {
        return mPlayer != null ? mPlayer.getDuration() : 0;
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    /** How much of the video is buffered, 0 to 100. */
    public int getBufferPercentage() {
        return mBufferPercentage;
    }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnFirstFrameStartListener(IAliyunVodPlayer.OnFirstFrameStartListener listener) {
        mOnFirstFrameStartListener = listener;
    }

    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnBufferingUpdateListener(IAliyunVodPlayer.OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    public void setOnInfoListener(IAliyunVodPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnErrorListener(IAliyunVodPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnUrlTimeExpiredListener(IAliyunVodPlayer.OnUrlTimeExpiredListener listener) {
        mOnUrlTimeExpiredListener = listener;
    }

    public void setOnTimeExpiredErrorListener(IAliyunVodPlayer.OnTimeExpiredErrorListener listener) {
        mOnTimeExpiredErrorListener = listener;
    }
}

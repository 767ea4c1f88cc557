/*
 * Stand-in for the Aliyun VOD player SDK (not served by any registry): a player that plays nothing.
 * It has no stream, so it draws no picture and makes no sound, but it keeps a clip's clock and
 * reports prepared, first frame, buffering, position, seek and completion to its listeners on the
 * main looper, the way a player of a clip of DURATION_MS would. With no network and no play auth
 * to check, it never reports an error, info, or an expired URL or auth.
 */
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.os.SystemClock;

/**
 * A state machine over the STATE_ constants drives a clock with no media behind it. prepareAsync
 * posts prepared; play() records playStartedAt and schedules completed for duration - position
 * later; getCurrentPosition adds the uptime elapsed since then, capped at duration. Each posted
 * runnable checks state before it reports, and stop, release and a new prepareAsync clear the
 * handler's queue. The real SDK player loads and decodes the stream that vid and playAuth name,
 * but this one ignores both and gives every clip the same length.
 */
public class AliyunVodPlayer implements IAliyunVodPlayer {

    /** Length of the stand-in's empty clip. */
    public static final long DURATION_MS = 60 * 1000;

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;
    private static final int STATE_STOPPED = 6;
    private static final int STATE_RELEASED = 7;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private int state = STATE_IDLE;
    private boolean autoPlay;
    private long duration;
    /** Position at playStartedAt while playing, else the position itself. */
    private long position;
    private long playStartedAt;
    private boolean firstFrameShown;

    private OnPreparedListener onPreparedListener;
    private OnFirstFrameStartListener onFirstFrameStartListener;
    private OnCompletionListener onCompletionListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnInfoListener onInfoListener;
    private OnErrorListener onErrorListener;
    private OnUrlTimeExpiredListener onUrlTimeExpiredListener;
    private OnTimeExpiredErrorListener onTimeExpiredErrorListener;

    private final Runnable prepared = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_PREPARING) {
                return;
            }
            state = STATE_PREPARED;
            duration = DURATION_MS;
            position = Math.min(position, duration);
            // There is nothing to download: the whole clip counts as buffered.
            if (onBufferingUpdateListener != null) {
                onBufferingUpdateListener.onBufferingUpdate(100);
            }
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
            if (autoPlay && state == STATE_PREPARED) {
                start();
            }
        }
    };

    private final Runnable completed = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_PLAYING) {
                return;
            }
            state = STATE_COMPLETED;
            position = duration;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        }
    };

    private final Runnable firstFrame = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_PLAYING && onFirstFrameStartListener != null) {
                onFirstFrameStartListener.onFirstFrameStart();
            }
        }
    };

    private final Runnable seekComplete = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_RELEASED && onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete();
            }
        }
    };

    public AliyunVodPlayer(Context context) {
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void setDefinition(String definition) {
        // The stand-in's one empty stream serves every definition alike.
    }

    @Override
    public void prepareAsync(String vid, String playAuth) {
        if (state == STATE_RELEASED) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        if (state != STATE_IDLE) {
            // A new clip starts at its beginning; a seek made while idle is kept.
            position = 0;
        }
        state = STATE_PREPARING;
        duration = 0;
        firstFrameShown = false;
        handler.post(prepared);
    }

    @Override
    public void start() {
        switch (state) {
            case STATE_IDLE:
            case STATE_PREPARING:
                autoPlay = true;
                break;
            case STATE_PREPARED:
            case STATE_PAUSED:
            case STATE_COMPLETED:
                if (position >= duration) {
                    position = 0;
                }
                play();
                break;
            default:
                break;
        }
    }

    private void play() {
        state = STATE_PLAYING;
        playStartedAt = SystemClock.uptimeMillis();
        handler.removeCallbacks(completed);
        handler.postDelayed(completed, duration - position);
        if (!firstFrameShown) {
            firstFrameShown = true;
            handler.post(firstFrame);
        }
    }

    @Override
    public void pause() {
        if (state == STATE_PLAYING) {
            position = getCurrentPosition();
            state = STATE_PAUSED;
            handler.removeCallbacks(completed);
        }
    }

    @Override
    public void resume() {
        if (state == STATE_PAUSED) {
            play();
        }
    }

    @Override
    public void replay() {
        if (state == STATE_PREPARED || state == STATE_PLAYING || state == STATE_PAUSED
                || state == STATE_COMPLETED) {
            position = 0;
            play();
        }
    }

    @Override
    public void stop() {
        if (state == STATE_RELEASED) {
            return;
        }
        position = getCurrentPosition();
        handler.removeCallbacksAndMessages(null);
        state = STATE_STOPPED;
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        state = STATE_RELEASED;
        onPreparedListener = null;
        onFirstFrameStartListener = null;
        onCompletionListener = null;
        onSeekCompleteListener = null;
        onBufferingUpdateListener = null;
        onInfoListener = null;
        onErrorListener = null;
        onUrlTimeExpiredListener = null;
        onTimeExpiredErrorListener = null;
    }

    @Override
    public void seekTo(long positionMs) {
        long target = Math.max(0, positionMs);
        switch (state) {
            case STATE_IDLE:
            case STATE_PREPARING:
                position = target;
                return;
            case STATE_PLAYING:
                position = Math.min(target, duration);
                play();
                break;
            case STATE_PREPARED:
            case STATE_PAUSED:
            case STATE_COMPLETED:
                position = Math.min(target, duration);
                break;
            default:
                return;
        }
        handler.post(seekComplete);
    }

    @Override
    public long getCurrentPosition() {
        if (state == STATE_PLAYING) {
            return Math.min(duration, position + SystemClock.uptimeMillis() - playStartedAt);
        }
        return position;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnFirstFrameStartListener(OnFirstFrameStartListener listener) {
        onFirstFrameStartListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnUrlTimeExpiredListener(OnUrlTimeExpiredListener listener) {
        onUrlTimeExpiredListener = listener;
    }

    @Override
    public void setOnTimeExpiredErrorListener(OnTimeExpiredErrorListener listener) {
        onTimeExpiredErrorListener = listener;
    }
}

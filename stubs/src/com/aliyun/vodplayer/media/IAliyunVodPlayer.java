/*
 * Stand-in for the Aliyun VOD player SDK (not served by any registry): the player interface and the
 * listener interfaces that VideoLearningActivity_new_two and the app's aliyun.VideoView name.
 * AliyunVodPlayer beside it is the stand-in player.
 */
package com.aliyun.vodplayer.media;

import android.view.SurfaceHolder;

public interface IAliyunVodPlayer {

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnFirstFrameStartListener {
        void onFirstFrameStart();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnBufferingUpdateListener {
        /** @param percent how much of the clip is buffered, 0 to 100 */
        void onBufferingUpdate(int percent);
    }

    interface OnInfoListener {
        void onInfo(int what, int extra);
    }

    interface OnErrorListener {
        void onError(int errorCode, int errorExtra, String msg);
    }

    /** The play URL that the play auth gave has expired. */
    interface OnUrlTimeExpiredListener {
        void onUrlTimeExpired(String vid, String format);
    }

    /** The play auth has expired. */
    interface OnTimeExpiredErrorListener {
        void onTimeExpiredError();
    }

    /** Whether playback starts by itself once prepared (else it waits for start()). */
    /** The surface that the picture is drawn on; this stand-in draws none. */
    void setDisplay(SurfaceHolder holder);

    void setAutoPlay(boolean autoPlay);

    /** The stream quality to play, such as "HD". */
    void setDefinition(String definition);

    /** Prepares the video vid with its play auth; OnPreparedListener hears when it is ready. */
    void prepareAsync(String vid, String playAuth);

    void start();

    void pause();

    /** Goes on after pause(); does nothing in any other state. */
    void resume();

    /** Plays the clip again from its start. */
    void replay();

    void stop();

    /** Frees the player; it reports nothing more and cannot be used again. */
    void release();

    /** Moves to positionMs (clamped to the clip); before the player is prepared, it starts there. */
    void seekTo(long positionMs);

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnFirstFrameStartListener(OnFirstFrameStartListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnUrlTimeExpiredListener(OnUrlTimeExpiredListener listener);

    void setOnTimeExpiredErrorListener(OnTimeExpiredErrorListener listener);
}

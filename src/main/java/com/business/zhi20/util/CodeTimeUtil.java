/*
 * A per-app singleton that limits SMS code requests to one per minute for each cache key and runs
 * a 60-second countdown on a button-like TextView. The two startSmsCode methods do the same work.
 * Each installs a Handler bound to the given view, then reads the last request time stored in
 * ACache under the key. If a minute has passed, it stores the current time and starts a Timer. The
 * timer thread decrements the shared second field once a second and posts it to the Handler as
 * Message.what. The Handler shows the count and re-enables the view at zero.
 */
package com.business.zhi20.util;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.business.zhi20.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 1.获取验证码倒计时方法公用
 */
public class CodeTimeUtil {
    /**
     * Replaced on every start call, so only the most recently passed TextView receives the timer's
     * ticks.
     */
    private Handler handler;
    /**
     * Remaining seconds. It is decremented on the Timer's thread and passed to the UI only through
     * the message's what value.
     */
    private int second;// 60S窗口期
    private Timer timer;
    private TimerTask timerTask;
    /**
     * The ACache key of the last start call. removeCacheTime clears whichever key was passed most
     * recently.
     */
    private String smsCodeKey;

    /**
     * Created lazily on first use, so every screen shares one countdown and one handler.
     */
    private static CodeTimeUtil instance;

    private CodeTimeUtil() {
    }

    public static CodeTimeUtil getInstance() {

        if (instance == null) {
            instance = new CodeTimeUtil();
        }
        return instance;
    }

    /**
     * 开始计时
     */
    private void startTime(final int second) {

        // Cancels any running countdown first, so two tasks never decrement the same counter.
        stopTimer();
        this.second = second;
        timer = new Timer();
        timerTask = new TimerTask() {

            @Override
            public void run() {

                // Example for startTime(60): the first run is immediate and posts 59, and the
                // sixtieth run posts 0 after about 59 seconds. The next run sees 0 and cancels the
                // task, so the UI never shows 60.
                if (CodeTimeUtil.this.second == 0) {
                    cancel();
                } else {
                    CodeTimeUtil.this.second--;
                    handler.sendEmptyMessage(CodeTimeUtil.this.second);
                }
            }
        };
        // No initial delay, then one run every 1000 ms.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Clearing the stored timestamp lets the next start call pass the one-minute check at once.
     */
    public void removeCacheTime() {
        if (ACache.get(App.INSTANCE).getAsString(smsCodeKey) != null) {
            ACache.get(App.INSTANCE).remove(smsCodeKey);
        }
        stopTimer();
    }

    /**
     * 获取验证码监听
     */
    public void startSmsCode(final TextView textView, boolean isSms, String codeKey) {
        smsCodeKey = codeKey;
        // The no-argument Handler binds to the calling thread's looper, so this method must run on
        // the UI thread for the view updates to be legal.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                if (textView != null) {
                    textView.setText(msg.what + "秒可获取");
                    textView.setBackground(App.INSTANCE.getResources().getDrawable(R.drawable.shape_login_empty_bg));
                    // A positive count keeps the view disabled. At 0 it restores the original
                    // label and background and enables it again.
                    if (msg.what > 0) {
                        textView.setEnabled(false);
                    } else {
                        textView.setEnabled(true);
                        textView.setText("获取验证码");
                        textView.setBackground(App.INSTANCE.getResources().getDrawable(R.drawable.shape_login_bg));
                    }
                }
            }
        };
        // With no stored time, lastL stays 0, so diff is the whole epoch time and the first
        // request always passes.
        String lastTime = ACache.get(App.INSTANCE).getAsString(smsCodeKey);
        long lastL = 0;
        if (lastTime != null) {
            lastL = Long.parseLong(lastTime);
        }
        long now = System.currentTimeMillis();
        long diff = now - lastL;
        // Example: stored 1,000,000 and now 1,030,000 give a diff of 30,000, which is below
        // 60,000. Only the toast appears, and the timestamp and countdown are left as they were.
        if (diff < 60 * 1000) {
            Toast.makeText(App.INSTANCE, "您一分钟内操作太频繁了哦!", Toast.LENGTH_SHORT).show();
        } else {
            // When isSms is false, nothing is stored or started. A null textView still records the
            // timestamp but starts no countdown.
            if (isSms) {
                ACache.get(App.INSTANCE).put(smsCodeKey, now + "");
                if (textView != null) {
                    startTime(60);
                }
            }
        }
    }

    /**
     * 获取验证码监听
     */
    public void startSmsCodeWithNoBackGround(final TextView textView, boolean isSms, String codeKey) {
        // Same throttle and countdown as startSmsCode, but the view's background is never changed.
        smsCodeKey = codeKey;
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                if (textView != null) {
                    textView.setText(msg.what + "秒可获取");
                    if (msg.what > 0) {
                        textView.setEnabled(false);
                    } else {
                        textView.setEnabled(true);
                        textView.setText("获取验证码");
                    }
                }
            }
        };
        String lastTime = ACache.get(App.INSTANCE).getAsString(smsCodeKey);
        long lastL = 0;
        if (lastTime != null) {
            lastL = Long.parseLong(lastTime);
        }
        long now = System.currentTimeMillis();
        long diff = now - lastL;
        // A request within 60,000 ms of the stored time only shows the toast.
        if (diff < 60 * 1000) {
            Toast.makeText(App.INSTANCE, "您一分钟内操作太频繁了哦!", Toast.LENGTH_SHORT).show();
        } else {
            if (isSms) {
                ACache.get(App.INSTANCE).put(smsCodeKey, now + "");
                if (textView != null) {
                    startTime(60);
                }
            }
        }
    }

    /**
     * 停止计时
     */
    public void stopTimer() {
        // Cancelling the Timer stops all further runs. The field stays non-null, so later calls
        // cancel it again with no effect.
        if (timer != null) {
            timerTask = null;
            timer.cancel();
        }
    }

    /**
     * textView must be non-null. The view is reset to its enabled initial state, whatever count
     * was showing.
     */
    public void stopTimerType(TextView textView) {
        stopTimer();
        textView.setEnabled(true);
        textView.setText("获取验证码");
        textView.setBackground(App.INSTANCE.getResources().getDrawable(R.drawable.shape_login_bg));
    }

}

package com.business.zhi20.widget.wxutils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.util.App;

//倒计时 控制
public class CountDownTimerUtils extends CountDownTimer {

    private TextView btnGetCode;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountDownTimerUtils(long millisInFuture, long countDownInterval,TextView btnGetCode) {
        // CountDownTimer posts to the thread that created it. The callbacks touch the TextView, so
        // construct it on the main thread.
        super(millisInFuture, countDownInterval);
        this.btnGetCode = btnGetCode;
    }

    @Override
    public void onFinish() { // 计时完毕时触发
        // cancel() does not call onFinish, so a cancelled countdown leaves the button unclickable.
        btnGetCode.setClickable(true);
        btnGetCode.setText("发送验证码");
        btnGetCode.setTextColor(App.INSTANCE.getResources().getColor(R.color.gray));
    }

    @Override
    public void onTick(long millisUntilFinished) { // 计时过程显示

        // Disabled on every tick so no new code can be requested until onFinish re-enables it.
        btnGetCode.setClickable(false);
        btnGetCode.setTextColor(App.INSTANCE.getResources().getColor(R.color.base_title_tv_color12));
        // Integer division floors: 59,999 ms left shows "59s".
        btnGetCode.setText(millisUntilFinished / 1000 +"s");

    }
}

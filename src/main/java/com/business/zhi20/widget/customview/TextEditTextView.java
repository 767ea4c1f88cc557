package com.business.zhi20.widget.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * EditText that tells when the user closes the soft keyboard with the back key, i.e. finishes
 * typing without pressing the keyboard's action key: OnFinishComposingListener.finishComposing is
 * called then. The back key still closes the keyboard as usual.
 */
public class TextEditTextView extends AppCompatEditText {

    private OnFinishComposingListener mFinishComposingListener;

    public TextEditTextView(Context context) {
        super(context);
    }

    public TextEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnFinishComposingListener {
        void finishComposing();
    }

    public void setOnFinishComposingListener(OnFinishComposingListener listener) {
        mFinishComposingListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (mFinishComposingListener != null) {
                mFinishComposingListener.finishComposing();
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }
}

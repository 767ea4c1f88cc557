/*
 * A toggle switch drawn as a rounded track with a white knob that follows the finger. onMeasure
 * sets the height to half the width and places the knob stops at one quarter and three quarters of
 * the width. On release the knob snaps to the nearer side and updates isOpen and checked,
 * notifying the listener only when checked changes. A fling flips isOpen and the knob position
 * without touching checked or calling the listener. setOpen sets both states without notifying.
 */
package com.business.zhi20.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.business.zhi20.R;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;

/**
 * 滑动开关
 **/
public class SlideSwitch extends View {
	// 尺寸与位置
	float viewWidth;
	float viewHeight;
	float knobRadius;
	float closedX;
	float openX;
	float midX;

	// 当前开关状态是否打开
	private boolean isOpen;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	boolean checked = false;
	float knobX = 0;
	float centerY;
	final int segments = 4;
	private Context context;
	private GestureDetectorCompat mDetector;

	public SlideSwitch(Context context) {
		super(context);
		this.context = context;
		mDetector = new GestureDetectorCompat(context, new MyGestureListener());
	}

	public SlideSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		mDetector = new GestureDetectorCompat(context, new MyGestureListener());
	}

	public SlideSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		mDetector = new GestureDetectorCompat(context, new MyGestureListener());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Keeps knobX between closedX and openX, because onTouchEvent stores the raw finger
		// position, which can fall anywhere.
		knobX = knobX > openX ? openX : knobX;
		knobX = knobX < closedX ? closedX : knobX;
		// The track is a fixed 40 by 20 dp, while the knob position and radius come from the
		// measured size.
		RectF rectF = new RectF(0, 0, Util.dip2px(context, 40),
				Util.dip2px(context, 20));
		mPaint.setStyle(Paint.Style.FILL);

		if (checked) {
			mPaint.setColor(App.INSTANCE.getResources().getColor(R.color.colorMain));
		} else {
			mPaint.setColor(App.INSTANCE.getResources().getColor(R.color.black5));
		}
		// A corner radius of half the view height gives the track rounded ends.
		canvas.drawRoundRect(rectF, getHeight() / 2, getHeight() / 2, mPaint);

		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.WHITE);
		canvas.drawCircle(knobX, centerY, knobRadius - Util.dip2px(context, 2),
				mPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Height equals width * 2 / 4, so a width of 80 px gives a height of 40.
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * 2
				/ segments);
		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();
		// With a width of 80 px, knobRadius is 20, closedX 20, openX 60, centerY 20 and midX 40.
		knobRadius = viewWidth / segments;
		midX = viewWidth / segments * (segments / 2);
		knobX = knobRadius;
		centerY = getMeasuredWidth() / segments;
		closedX = knobRadius;
		openX = knobRadius *3 ;
		// Measuring recomputes the knob stops, so the knob is placed again from isOpen; a setOpen
		// call made before layout is applied here.
		if (isOpen) {
			knobX = openX;
		} else {
			knobX = closedX;
		}
	}

	/**
	 * 设置邀请状态
	 * 
	 * @param b
	 */
	public void setOpen(boolean b) {
		isOpen = b;
		checked = isOpen;
		// Before the first measure openX and closedX are still 0, so this position is set
		// correctly only once onMeasure runs. No redraw is requested here.
		knobX = isOpen ? openX : closedX;
	}

		/**
		 * Receives the new checked value only after a release that changes it.
		 */
		OnStateChangedListener stateChangedListener;
		public void setOnStateChangedListener(
			OnStateChangedListener stateChangedListener) {
			this.stateChangedListener = stateChangedListener;
		}


		public interface OnStateChangedListener {
			public void onStateChanged(boolean checked);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		this.mDetector.onTouchEvent(event);
		// The knob follows the finger on every event, including after the detector sees a fling.
		knobX = event.getX();

		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP) {
			// A release past half the width snaps the knob open; any other release snaps it
			// closed.
			if (knobX > viewWidth / 2.0f) {
				knobX = openX;
				isOpen = true;
				// 只有当时关闭的状态,且松手后的状态是打开,才是开关打开的状态
				if (checked == false) {
					if (stateChangedListener != null) {
						stateChangedListener.onStateChanged(true);
					}
					checked = true;
				}
			} else {
				knobX = closedX;
				isOpen = false;
				// 只有当时打开的状态,且松手后的状态是关闭,才是开关关闭的状态
				if (true == checked) {
					if (stateChangedListener != null) {
						stateChangedListener.onStateChanged(false);
					}
					checked = false;
				}
			}
		}
		postInvalidate();
		return true;
	}

	class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
		private static final String DEBUG_TAG = "Gestures";

		@Override
		public boolean onDown(MotionEvent e) {
			// Returning true from onDown lets the detector keep tracking the gesture so it can
			// report a fling.
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// The else-if test is always true when reached, so it acts as a plain else.
			if (isOpen) {
				knobX = closedX;
				isOpen = false;
			} else if (isOpen == false) {
				knobX = openX;
				isOpen = true;
			}
			postInvalidate();
			return true;
		}
	}

}

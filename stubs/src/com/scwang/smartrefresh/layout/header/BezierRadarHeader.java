/*
 * Stand-in for the SmartRefreshLayout library (not served by any registry): the refresh header, a
 * coloured band whose lower edge bulges as a bezier curve under the finger and that spins a radar
 * arc while the refresh runs.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

public class BezierRadarHeader extends View {

    private static final int BACKGROUND_COLOR = 0xFF286ACB;

    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRadarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRadarBounds = new RectF();
    private final float mDotRadius;
    private final float mRadarRadius;

    private boolean mEnableHorizontalDrag;
    /** Finger x while pulling, or a negative value when the bulge sits in the middle. */
    private float mDragX = -1;
    private boolean mRefreshing;
    private float mRadarAngle;

    public BezierRadarHeader(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mDotRadius = 4 * density;
        mRadarRadius = 12 * density;
        mWavePaint.setColor(BACKGROUND_COLOR);
        mDotPaint.setColor(Color.WHITE);
        mRadarPaint.setColor(Color.WHITE);
        mRadarPaint.setStyle(Paint.Style.STROKE);
        mRadarPaint.setStrokeWidth(2 * density);
    }

    /** When enabled, the bulge of the lower edge follows the finger across the header. */
    public BezierRadarHeader setEnableHorizontalDrag(boolean enable) {
        mEnableHorizontalDrag = enable;
        if (!enable) {
            mDragX = -1;
        }
        invalidate();
        return this;
    }

    /** The finger's x while the layout is pulled down; only heeded with horizontal drag on. */
    public void setDragX(float x) {
        if (mEnableHorizontalDrag) {
            mDragX = x;
            invalidate();
        }
    }

    /** Starts or stops the radar arc; the finger has let go, so the bulge goes back to the middle. */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        mDragX = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        // A flat band down to 70% of the height, then a quadratic curve whose middle reaches the
        // bottom edge under the control point.
        float base = height * 0.7f;
        float peakX = mDragX >= 0 ? Math.max(0, Math.min(width, mDragX)) : width / 2f;
        mPath.reset();
        mPath.moveTo(0, 0);
        mPath.lineTo(width, 0);
        mPath.lineTo(width, base);
        mPath.quadTo(2 * peakX - width / 2f, 2 * height - base, 0, base);
        mPath.close();
        canvas.drawPath(mPath, mWavePaint);

        float cx = width / 2f;
        float cy = base / 2f;
        canvas.drawCircle(cx, cy, Math.min(mDotRadius, base / 2f), mDotPaint);
        if (mRefreshing && base / 2f > mRadarRadius) {
            mRadarBounds.set(cx - mRadarRadius, cy - mRadarRadius, cx + mRadarRadius, cy + mRadarRadius);
            canvas.drawArc(mRadarBounds, mRadarAngle, 90, false, mRadarPaint);
        }
        if (mRefreshing) {
            mRadarAngle = (mRadarAngle + 8) % 360;
            postInvalidateDelayed(16);
        }
    }
}

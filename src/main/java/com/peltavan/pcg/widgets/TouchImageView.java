/*
 * Keeps one Matrix that maps the drawable into the view. fitImage resets it to the centred fit
 * scale whenever the drawable or the view size changes, and gestures then change it in place.
 * Pinch and double tap go through zoomBy, which clamps the scale between the fit scale and four
 * times it; drags translate the matrix only while zoomed. Each gesture change passes through
 * applyMatrix, which shifts the mapped picture back into bounds before handing the matrix to the
 * view.
 */
package com.peltavan.pcg.widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Image view that fits its picture and lets the user zoom it: pinch to zoom, drag to pan when
 * zoomed, double tap to zoom in or back out. A single tap is passed on as a click.
 */
public class TouchImageView extends AppCompatImageView {
    /**
     * Upper limit as a multiple of fitScale, not an absolute scale: with fitScale 0.5 the picture
     * stops at 2.0.
     */
    private static final float MAX_ZOOM = 4f;
    private static final float DOUBLE_TAP_ZOOM = 2f;

    private final Matrix imageMatrix = new Matrix();
    /**
     * Scratch buffer for Matrix.getValues, reused by currentScale so no array is allocated per
     * touch event.
     */
    private final float[] matrixValues = new float[9];
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    /**
     * Scale at which the whole picture fits, the lower zoom bound and the reference for isZoomed;
     * it stays 1 until fitImage runs with a drawable and a measured size.
     */
    private float fitScale = 1f;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the MATRIX scale type makes setImageMatrix take effect; the other types make the
        // view compute its own matrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // getScaleFactor is the change since the previous scale event, so applying it to
                // the current scale compounds correctly over one pinch.
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown is what lets the detector go on to report scrolls and
                // taps for this gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (isZoomed()) {
                    // distanceX/Y are the old position minus the new one, hence the negation so
                    // the picture moves with the finger.
                    imageMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (isZoomed()) {
                    fitImage();
                } else {
                    // Zooms to twice the current scale around the tapped point; with fitScale 0.5
                    // the result is 1.0.
                    zoomBy(DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A single tap is confirmed only once a double tap is ruled out, so the click
                // comes after the double-tap timeout.
                return performClick();
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits on every size change, which also drops any zoom and pan the user had.
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // while zoomed or pinching the gesture stays here instead of paging the parent
            getParent().requestDisallowInterceptTouchEvent(isZoomed() || event.getPointerCount() > 1);
        }
        // Consuming every event keeps the rest of the gesture coming here, even when nothing is
        // zoomed.
        return true;
    }

    /**
     * Fits the whole picture into the view, centred.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        // the super constructor may set a drawable from XML before the fields exist
        if (imageMatrix == null || drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        fitScale = Math.min(getWidth() / dw, getHeight() / dh);
        imageMatrix.reset();
        imageMatrix.postScale(fitScale, fitScale);
        // Centres the scaled picture: a 1000x500 drawable in a 500x500 view gets scale min(0.5,
        // 1.0) = 0.5, x offset (500 − 500) / 2 = 0 and y offset (500 − 250) / 2 = 125.
        imageMatrix.postTranslate((getWidth() - dw * fitScale) / 2f, (getHeight() - dh * fitScale) / 2f);
        setImageMatrix(imageMatrix);
    }

    private float currentScale() {
        imageMatrix.getValues(matrixValues);
        // The matrix is only ever scaled uniformly and translated, so MSCALE_X alone is the
        // current zoom.
        return matrixValues[Matrix.MSCALE_X];
    }

    private boolean isZoomed() {
        // The 1% margin keeps float rounding after clamping back to fitScale from counting as
        // zoomed.
        return currentScale() > fitScale * 1.01f;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        if (getDrawable() == null) {
            return;
        }
        float current = currentScale();
        // Clamps the wanted scale to [fitScale, 4 × fitScale]: fitScale 0.5, current 1.8 and
        // factor 1.5 want 2.7 and get 2.0.
        float target = Math.max(fitScale, Math.min(current * factor, fitScale * MAX_ZOOM));
        // Post-scaling by target/current around the focus keeps the point under the fingers fixed;
        // in the example the ratio is 2.0 / 1.8.
        imageMatrix.postScale(target / current, target / current, focusX, focusY);
        applyMatrix();
    }

    /**
     * Keeps the picture centred when smaller than the view and its edges inside the view when
     * larger, then applies the matrix.
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Maps the drawable's own bounds through the matrix to find where the picture now sits in
        // view pixels.
        imageMatrix.mapRect(rect);
        imageMatrix.postTranslate(edgeShift(rect.left, rect.right, getWidth()), edgeShift(rect.top, rect.bottom, getHeight()));
        setImageMatrix(imageMatrix);
    }

    private float edgeShift(float start, float end, int viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            // Smaller than the view: the shift that centres it, e.g. size 250 in 500 starting at
            // 40 moves by 125 − 40 = 85.
            return (viewSize - size) / 2f - start;
        }
        if (start > 0) {
            // Larger than the view but with a gap before the start edge: pulls that edge back to
            // 0.
            return -start;
        }
        if (end < viewSize) {
            // Gap after the end edge: pushes the end edge out to the view size.
            return viewSize - end;
        }
        return 0;
    }
}

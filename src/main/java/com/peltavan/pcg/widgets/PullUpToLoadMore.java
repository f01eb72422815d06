/*
 * Lays children out as stacked full-size pages and scrolls the container itself between offsets 0
 * and one view height. On each move, checkStartDrag decides whether to take the gesture; once
 * dragging is set, onInterceptTouchEvent returns true, so the child gets a cancel and onTouchEvent
 * follows the finger, then snaps with the Scroller on release. currPosition changes only in
 * scrollToTop and scrollToBottom, and onLayout uses it to restore the offset after a size change.
 */
package com.peltavan.pcg.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two full-height pages stacked vertically. Dragging up on the top page once its content cannot
 * scroll further shows the bottom page; dragging down on the bottom page at its top goes back.
 * getCurrPosition() is 0 for the top page and 1 for the bottom page.
 */
public class PullUpToLoadMore extends ViewGroup {
    /**
     * Fraction of the height a drag must travel to switch pages. With height 1000, the top page
     * switches when scrollY passes 200, and the bottom page stays put only while scrollY is above
     * 800.
     */
    private static final float SWITCH_RATIO = 0.2f;
    /**
     * Length in milliseconds of the snap animation.
     */
    private static final int SCROLL_DURATION = 300;

    private final Scroller scroller;
    /**
     * Minimum vertical travel in pixels before a move can start a drag.
     */
    private final int touchSlop;
    private int currPosition;
    private float downX;
    private float downY;
    /**
     * Y of the previous handled event; scrolling moves by the difference from it on each move.
     */
    private float lastY;
    /**
     * True while this view owns the gesture; it also stops onLayout from resetting the scroll in
     * the middle of a drag.
     */
    private boolean dragging;
    private OnTouchEventListener onTouchEventListener;

    public PullUpToLoadMore(Context context) {
        this(context, null);
    }

    public PullUpToLoadMore(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullUpToLoadMore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnTouchEventListener(OnTouchEventListener listener) {
        this.onTouchEventListener = listener;
    }

    public int getCurrPosition() {
        return currPosition;
    }

    /**
     * The target page is set first, then the view animates from the current scroll offset.
     */
    public void scrollToTop() {
        currPosition = 0;
        smoothScrollTo(0);
    }

    public void scrollToBottom() {
        currPosition = 1;
        smoothScrollTo(getHeight());
    }

    private void smoothScrollTo(int y) {
        // A running snap is aborted, and the new animation starts from the actual current scrollY.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        scroller.startScroll(0, getScrollY(), 0, y - getScrollY(), SCROLL_DURATION);
        // invalidate leads to computeScroll on the next draw, which drives the animation.
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the Scroller's interpolated position and asks for another frame
        // until the Scroller reports it is finished.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes as they are and forces every child to exactly that size, so each
        // page fills the view.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Non-gone children are placed one view height apart, each a full page tall; gone children
        // take no slot.
        int height = b - t;
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(0, top, r - l, top + height);
            top += height;
        }
        // After a layout pass, such as a resize, the offset snaps to the current page unless an
        // animation or drag is moving it: height 1200 on page 1 gives scrollY 1200.
        if (scroller.isFinished() && !dragging) {
            scrollTo(0, currPosition * height);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before interception and child dispatch, so the listener hears every new gesture,
        // including ones a child consumes.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && onTouchEventListener != null) {
            onTouchEventListener.onTouchEvent();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The gesture start is recorded here because a child may consume the down, and
                // this view's onTouchEvent would then never see it.
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Returning true once dragging is set takes the rest of the gesture away from the child.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // Reached when no child consumed the down; returning true keeps the following moves
            // coming here.
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkStartDrag(ev);
                }
                if (dragging) {
                    // The range is 0..height with two or more children and 0 with one. Moving the
                    // finger up raises scrollY: scrollY 100 with the finger going from 500 to 460
                    // gives newY 140.
                    int maxScroll = getHeight() * (getChildCount() > 1 ? 1 : 0);
                    int newY = getScrollY() - (int) (ev.getY() - lastY);
                    scrollTo(0, Math.max(0, Math.min(newY, maxScroll)));
                    lastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // The threshold depends on the starting page, so the page changes only after
                    // moving 20% of the height away from it.
                    float threshold = currPosition == 0 ? getHeight() * SWITCH_RATIO : getHeight() * (1 - SWITCH_RATIO);
                    if (getScrollY() > threshold) {
                        scrollToBottom();
                    } else {
                        scrollToTop();
                    }
                }
                return true;
        }
        return true;
    }

    /**
     * A vertical drag is taken over when the page under the finger cannot scroll that way.
     */
    private void checkStartDrag(MotionEvent ev) {
        float dy = ev.getY() - downY;
        float dx = ev.getX() - downX;
        // Nothing happens until the finger passes the slop, the motion is more vertical than
        // horizontal, and a second page exists.
        if (dragging || Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx) || getChildCount() < 2) {
            return;
        }
        // The down point is converted into the current page's coordinates by adding this view's
        // scroll offset.
        View page = getChildAt(currPosition);
        int x = (int) downX + getScrollX() - page.getLeft();
        int y = (int) downY + getScrollY() - page.getTop();
        // The gesture is taken only at an edge: on the top page for a drag up when nothing under
        // the finger can scroll further, and on the bottom page for a drag down when nothing can
        // scroll back.
        if (currPosition == 0 && dy < 0 && !canScroll(page, 1, x, y)
                || currPosition == 1 && dy > 0 && !canScroll(page, -1, x, y)) {
            dragging = true;
            // lastY is reset here so the first scroll step starts from this point instead of
            // jumping by the slop distance.
            lastY = ev.getY();
            // Stops ancestors from intercepting the rest of this gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Depth-first hit test: true if this view, or any visible descendant containing point (x, y)
     * in its coordinates, can scroll vertically in direction (1 reveals content further down, -1
     * goes back up).
     */
    private boolean canScroll(View view, int direction, int x, int y) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }
                // Maps the point into the child's coordinates, allowing for the group's own
                // scroll; a child that does not contain the point is skipped.
                int cx = x + group.getScrollX() - child.getLeft();
                int cy = y + group.getScrollY() - child.getTop();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Called on each ACTION_DOWN that reaches this view.
     */
    public interface OnTouchEventListener {
        void onTouchEvent();
    }
}

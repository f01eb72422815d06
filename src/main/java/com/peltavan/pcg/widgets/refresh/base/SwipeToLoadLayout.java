/*
 * Tracks one pixel offset shared by the target and a progress header. onLayout reapplies it after
 * each layout, and moveTo shifts both views by the difference whenever it changes, showing the
 * header only while the offset is above zero. Touches are taken from the target only when it is at
 * its top and no refresh is running; a drag moves the offset at half the finger distance, capped
 * at twice the header height. Releasing at or past the header height calls setRefreshing(true),
 * which animates to the header height and calls the listener; otherwise the offset animates back
 * to 0, as it also does on setRefreshing(false).
 */
package com.peltavan.pcg.widgets.refresh.base;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.peltavan.pcg.R;

/**
 * Pull-to-refresh container. The refreshed child has the id swipe_target; pulling it down past
 * the header height while it cannot scroll up starts a refresh and calls the listener. A small
 * progress header shows above the target while pulling or refreshing.
 */
public class SwipeToLoadLayout extends FrameLayout {
    /**
     * The content follows the finger at half speed: a 200 px pull moves it 100 px.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final long ANIMATION_DURATION = 200;

    private final ProgressBar header;
    private final int headerHeight;
    /**
     * A move must go more than this many pixels below the down point before a drag starts, so
     * small jitters still reach the child.
     */
    private final int touchSlop;
    private View target;
    private RefreshListener refreshListener;
    private boolean refreshing;
    private boolean dragging;
    private float initialDownY;
    private int offset;
    private ValueAnimator animator;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // The pull that triggers a refresh and the offset held during one, e.g. 192 px at density
        // 3.
        headerHeight = (int) (64 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new ProgressBar(context);
        header.setVisibility(GONE);
        int size = (int) (32 * density);
        addView(header, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * true shows the header and calls the listener (once per refresh); false hides the header.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (!this.refreshing) {
                this.refreshing = true;
                // Checking the old state means repeated true calls neither restart the animation
                // nor call the listener again.
                animateOffsetTo(headerHeight);
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        } else {
            // false animates back to 0 even when no refresh was running, which also cancels a
            // running animation.
            this.refreshing = false;
            animateOffsetTo(0);
        }
    }

    private View getTarget() {
        if (target == null) {
            target = findViewById(R.id.swipe_target);
            // Without a swipe_target, takes the first child that is not the header; the target
            // found is cached for later calls.
            for (int i = 0; target == null && i < getChildCount(); i++) {
                if (getChildAt(i) != header) {
                    target = getChildAt(i);
                }
            }
        }
        return target;
    }

    private boolean canChildScrollUp() {
        return getTarget() != null && target.canScrollVertically(-1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getTarget() != null) {
            // A layout puts children back at their normal places, so the offset is applied again
            // or a relayout mid-pull would snap the content back.
            target.offsetTopAndBottom(offset);
        }
        // Centres the header in the gap the offset opens: at density 3, offset 192 and a 96 px
        // header give top 192 − (192 + 96) / 2 = 48; at offset 0 it sits fully above the view.
        int headerTop = offset - (headerHeight + header.getMeasuredHeight()) / 2;
        // offsetTopAndBottom is relative, so the shift is measured from where the layout placed
        // the header.
        header.offsetTopAndBottom(headerTop - header.getTop());
    }

    private void moveTo(int newOffset) {
        // offset is the total shift from the laid-out positions, so the views move only by the
        // change.
        int delta = newOffset - offset;
        offset = newOffset;
        if (getTarget() != null) {
            target.offsetTopAndBottom(delta);
        }
        header.offsetTopAndBottom(delta);
        header.setVisibility(offset > 0 ? VISIBLE : GONE);
        invalidate();
    }

    private void animateOffsetTo(int destination) {
        // Cancelling first keeps two animators from driving the offset at once.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, destination);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame goes through moveTo so header visibility follows the offset.
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing, or while the target can still scroll up, every touch goes to the
        // child, so lists scroll normally.
        if (!isEnabled() || refreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialDownY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Returning true once a drag starts takes the rest of the gesture from the child, which
        // then gets ACTION_CANCEL.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialDownY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                if (dragging) {
                    // Measured from initialDownY, already moved by the slop: a finger 300 px below
                    // the down point with slop 24 gives (300 − 24) × 0.5 = 138.
                    int pulled = (int) ((ev.getY() - initialDownY) * DRAG_RATE);
                    // Clamped to [0, 2 × headerHeight]; moving back above the start point holds
                    // the content at 0.
                    moveTo(Math.max(0, Math.min(pulled, headerHeight * 2)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Reaching the header height starts a refresh; a release at 191 of 192 px
                    // springs back.
                    if (offset >= headerHeight) {
                        setRefreshing(true);
                    } else {
                        animateOffsetTo(0);
                    }
                }
                break;
        }
        // Consumes every event while the checks above pass, so the gesture keeps coming here.
        return true;
    }

    private void startDragIfPulled(float y) {
        if (!dragging && y - initialDownY > touchSlop) {
            dragging = true;
            // Moving the start point by the slop makes the pull start from 0 on the drag's first
            // move, without a jump the size of the slop.
            initialDownY += touchSlop;
        }
    }
}

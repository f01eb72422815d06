/*
 * Sets its own height from one page before the normal ViewPager measure: it uses the view
 * registered for currentPosition if there is one, else the tallest child, and passes that height
 * plus vertical padding on as an exact spec. Callers keep the registry filled and move
 * currentPosition through resetHeight, and both calls request a new layout.
 */
package com.peltavan.pcg.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

/**
 * ViewPager whose height follows the page at the current position: pages register their root
 * view with setViewForPosition, and resetHeight/updateHeightForPage re-measure for a position.
 * Without a registered view the pager wraps its tallest child.
 */
public class WrapContentHeightViewPager extends ViewPager {
    private final SparseArray<View> pageViews = new SparseArray<>();
    private int currentPosition;

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewForPosition(View view, int position) {
        // Replaces any view registered earlier for the position; entries are never removed.
        pageViews.put(position, view);
        if (position == currentPosition) {
            requestLayout();
        }
    }

    public void resetHeight(int position) {
        currentPosition = position;
        requestLayout();
    }

    public void updateHeightForPage(int position) {
        resetHeight(position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // An UNSPECIFIED height lets each page report its full content height at the pager's exact
        // width.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = 0;
        View pageView = pageViews.get(currentPosition);
        if (pageView != null) {
            pageView.measure(childWidthSpec, childHeightSpec);
            height = pageView.getMeasuredHeight();
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(childWidthSpec, childHeightSpec);
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        // A height of 0 (no children, or pages that measure to nothing) leaves the parent's spec
        // as given.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

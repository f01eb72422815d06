/*
 * Draws a drawable (by default the theme's listDivider) between RecyclerView children and reserves
 * room for it through item offsets. The orientation constant picks the axis: HORIZONTAL draws
 * horizontal lines under each child through drawVertical and adds space below, while VERTICAL
 * draws vertical lines to the right of each child through drawHorizontal and adds space on the
 * right. The offset fields inset the lines and add space at the sides, and skipLast leaves the
 * last visible children without a line.
 */
package com.peltavan.pcg.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView Divider
 *
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    /**
     * Theme attribute read by the first constructor to get the default divider.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;
    private int orientation;
    private int dividerWidth;
    private int dividerHeight;
    /**
     * Counted over visible child views, not adapter positions, so in a scrolled list the lines are
     * skipped on whichever children are last on screen.
     */
    private int skipLast = 0;
    private int leftOffset;
    private int topOffset;
    private int rightOffset;
    private int bottomOffset;

    public DividerItemDecoration(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // A TypedArray must be recycled once its value has been read.
        a.recycle();
        setOrientation(orientation);
    }

    public DividerItemDecoration(Context context, int orientation, Drawable divider) {
        this.divider = divider;
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        // Any value other than the two constants is rejected, both here and through both
        // constructors.
        if (orientation != VERTICAL && orientation != HORIZONTAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // HORIZONTAL maps to drawVertical and VERTICAL maps to drawHorizontal; getItemOffsets
        // follows the same mapping.
        if (orientation == HORIZONTAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        // Lines span the parent's padded width, inset further by leftOffset and rightOffset.
        final int left = parent.getPaddingLeft() + leftOffset;
        final int right = parent.getWidth() - parent.getPaddingRight() - rightOffset;

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - skipLast; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts just below the child's bottom margin and follows its translation, so
            // it moves with animated items: a bottom of 200, a margin of 4 and a translationY of
            // 0.4 give a top of 204.
            final int top = child.getBottom() + params.bottomMargin +
                    Math.round(ViewCompat.getTranslationY(child));
            final int bottom = top + getDividerHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop() + topOffset;
        final int bottom = parent.getHeight() - parent.getPaddingBottom() - bottomOffset;

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - skipLast; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Same placement on the horizontal axis, using the right margin and translationX.
            final int left = child.getRight() + params.rightMargin +
                    Math.round(ViewCompat.getTranslationX(child));
            final int right = left + getDividerWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (orientation == HORIZONTAL) {
            // Reserves the divider height below each item plus the left and right offsets; this
            // applies to every item, including those that skipLast leaves without a line.
            outRect.set(leftOffset, 0, rightOffset, getDividerHeight());
        } else {
            // Reserves the divider width to the right of each item plus the top and bottom
            // offsets.
            outRect.set(0, topOffset, getDividerWidth(), bottomOffset);
        }
    }

    /**
     * A width of 0 or less falls back to the drawable's intrinsic width; a color drawable's -1
     * counts as 0.
     */
    private int getDividerWidth() {
        if (dividerWidth > 0) {
            return dividerWidth;
        }
        return Math.max(0, divider.getIntrinsicWidth());
    }

    /**
     * Uses the same fallback as getDividerWidth, applied to the height.
     */
    private int getDividerHeight() {
        if (dividerHeight > 0) {
            return dividerHeight;
        }
        return Math.max(0, divider.getIntrinsicHeight());
    }

    public int getSkipLast() {
        return skipLast;
    }

    public void setSkipLast(int skipLast) {
        this.skipLast = skipLast;
    }

    public int getLeftOffset() {
        return leftOffset;
    }

    public void setLeftOffset(int leftOffset) {
        this.leftOffset = leftOffset;
    }

    public int getTopOffset() {
        return topOffset;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    public int getRightOffset() {
        return rightOffset;
    }

    public void setRightOffset(int rightOffset) {
        this.rightOffset = rightOffset;
    }

    public int getBottomOffset() {
        return bottomOffset;
    }

    public void setBottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
    }
}

/*
 * Draws single-color grid lines between the cells of a GridLayoutManager list, leaving the outer
 * edges bare. getItemOffsets reserves dividerSize to the right of every cell except those in the
 * last column, and below every cell except those in the last row; onDraw paints those gaps beneath
 * the items. Other layout managers get no offsets and no lines.
 */
package com.peltavan.pcg.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peltavan.pcg.R;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    public static String TAG = "GridItemDecoration";

    private Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int dividerSize;

    /**
     * Defaults to 1 px lines in the global_line color.
     */
    public GridItemDecoration(Context context) {
        this(context, 1);
    }

    public GridItemDecoration(Context context, int dividerSize) {
        this(context, dividerSize, R.color.global_line);
    }

    public GridItemDecoration(Context context, int dividerSize, @ColorRes int color) {
        dividerPaint.setColor(ContextCompat.getColor(context, color));
        this.dividerSize = dividerSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();

            int totalCount = parent.getAdapter().getItemCount();
            int spanCount = layoutManager.getSpanCount();
            int lineCount;
            // The row count is totalCount / spanCount rounded up: 7 items over 3 columns give 3
            // rows.
            if (totalCount % spanCount > 0) {
                lineCount = totalCount / spanCount + 1;
            } else {
                lineCount = totalCount / spanCount;
            }

            int position = parent.getChildAdapterPosition(view);
            int right = 0, bottom = 0;
            // The column comes from position % spanCount, which matches the layout only when each
            // item takes a single span.
            if (position % spanCount < spanCount - 1) {
                right = dividerSize;
            }
            // The row number is (position + 1) / spanCount rounded up, counting from 1, and only
            // rows before the last get a bottom gap; with 7 items and 3 columns, position 5 is in
            // row 2 and gets one, while position 6 is in row 3 and does not.
            if ((position + 1) % spanCount > 0) {
                if ((position + 1) / spanCount + 1 < lineCount) {
                    bottom = dividerSize;
                }
            } else {
                if ((position + 1) / spanCount < lineCount) {
                    bottom = dividerSize;
                }
            }
            outRect.set(0, 0, right, bottom);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();

            // Rows are counted by adapter positions, as the offsets are, so a scrolled grid
            // draws the same lines.
            int childSize = parent.getChildCount();
            int totalCount = parent.getAdapter().getItemCount();

            int spanCount = layoutManager.getSpanCount();
            int lineCount;
            if (totalCount % spanCount > 0) {
                lineCount = totalCount / spanCount + 1;
            } else {
                lineCount = totalCount / spanCount;
            }

            for (int i = 0; i < childSize; i++) {
                View child = parent.getChildAt(i);
                // The rectangle covers the child plus the gap to its right; decoration onDraw runs
                // before the children draw, so over opaque items only the gap stays visible. The
                // column here comes from the child index.
                if (i % spanCount < spanCount - 1) {
                    c.drawRect(child.getLeft(), child.getTop(), child.getRight() + dividerSize, child.getBottom(), dividerPaint);
                }
                int position = parent.getChildAdapterPosition(child);
                int lineNum;
                if ((position + 1) % spanCount > 0) {
                    lineNum = (position + 1) / spanCount + 1;
                } else {
                    lineNum = (position + 1) / spanCount;
                }
                if (lineNum < lineCount) {
                    if (i % spanCount < spanCount - 1) {
                        // In columns other than the last, the bottom line is extended by
                        // dividerSize so it also fills the corner where the vertical and
                        // horizontal gaps cross.
                        c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + dividerSize, child.getBottom() + dividerSize, dividerPaint);
                    } else {
                        c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + dividerSize, dividerPaint);
                    }
                }
            }
        }
    }
}

/*
 * Draws a text view's text and its compound drawable as one block centered in the view, by
 * shifting the canvas before the normal text view drawing runs. Only the first drawable present,
 * checked in the order left, top, right, bottom, decides the case. Gravity is forced to the side
 * that drawable sits on, so the shift lands the block in the middle. With no drawable, non-empty
 * text is simply centered by gravity.
 */
package com.peltavan.pcg.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

public class CenterTextView extends AppCompatTextView {
    public CenterTextView(Context context) {
        super(context);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable leftDrawable = drawables[0];
            if (leftDrawable != null) {

                // Empty text counts as zero width, so an icon on its own is still centered.
                float textWidth = getText().toString().isEmpty() ? 0f :
                            getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                // If a right drawable is also present, its width and the padding are added to the
                // block so that the left-plus-right case is centered as well.
                int rightPadding = drawables[2] != null ? (drawablePadding + drawables[2].getIntrinsicWidth()) : 0;
                int drawableWidth = leftDrawable.getIntrinsicWidth();
                float bodyWidthOfLeft = textWidth + drawablePadding + drawableWidth + getPaddingLeft() + getPaddingRight()+rightPadding;
                // The gravity set below starts the block at the left edge, so shifting by half the
                // free width centers it; for example, a width of 300, text of 60, padding of 8, an
                // icon of 24 and no view paddings give a block of 92 and a shift of 104.
                canvas.translate((getWidth() - bodyWidthOfLeft) / 2, 0);
                // Comparing first avoids calling setGravity, which can request a new layout, on
                // every draw.
                if (getGravity() != Gravity.CENTER_VERTICAL) {
                    setGravity(Gravity.CENTER_VERTICAL);
                }
            } else {
                Drawable topDrawable = drawables[1];
                if (topDrawable != null) {
                    Rect bounds = new Rect();
                    // The height comes from the text's ink bounds, not from the line height.
                    getPaint().getTextBounds(getText().toString(), 0, getText().toString().length(), bounds);
                    float textHeight = bounds.height();
                    int drawablePadding = getCompoundDrawablePadding();
                    int drawableHeight = topDrawable.getIntrinsicHeight();
                    float bodyHeightOfTop = textHeight + drawablePadding + drawableHeight;
                    // Top gravity puts the block at the top, so moving it down by half the spare
                    // height centers it.
                    canvas.translate(0, (getHeight() - bodyHeightOfTop) / 2);
                    if (getGravity() != Gravity.CENTER_HORIZONTAL) {
                        setGravity(Gravity.CENTER_HORIZONTAL);
                    }
                } else {
                    Drawable rightDrawable = drawables[2];
                    if (rightDrawable != null) {

                        float textWidth = getText().toString().isEmpty() ? 0f :
                                getPaint().measureText(getText().toString());
                        int rightDrawableWidth = rightDrawable.getIntrinsicWidth();
                        int drawablePadding = getCompoundDrawablePadding();
                        float bodyWidthOfRight = textWidth + drawablePadding + rightDrawableWidth + getPaddingLeft() + getPaddingRight();
                        // Right gravity pushes the block to the right edge, so the shift is
                        // negative: a width of 300 and a block of 100 move it 100 to the left.
                        canvas.translate(-(getWidth() - bodyWidthOfRight) / 2, 0);
                        if (getGravity() != (Gravity.RIGHT | Gravity.CENTER_VERTICAL)) {
                            setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        }

                    } else {
                        Drawable bottomDrawable = drawables[3];
                        if (bottomDrawable != null) {
                            Rect bounds = new Rect();
                            getPaint().getTextBounds(getText().toString(), 0, getText().toString().length(), bounds);
                            float textHeight = bounds.height();
                            int drawablePadding = getCompoundDrawablePadding();
                            int drawableHeight = bottomDrawable.getIntrinsicHeight();
                            float bodyHeightOfBottom = textHeight + drawablePadding + drawableHeight;
                            // Bottom gravity puts the block at the bottom, so it moves up by half
                            // the spare height.
                            canvas.translate(0, -(getHeight() - bodyHeightOfBottom) / 2);
                            if (getGravity() != (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)) {
                                setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                            }
                        } else {
                            // Empty text keeps whatever gravity it already had.
                            if (!TextUtils.isEmpty(getText().toString())) {
                                if (getGravity() != Gravity.CENTER) {
                                    setGravity(Gravity.CENTER);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs after the translation, so the text and drawables are drawn at the shifted position.
        super.onDraw(canvas);
    }

}

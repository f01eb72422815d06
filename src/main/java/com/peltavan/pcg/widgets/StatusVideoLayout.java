/*
 * Stacks three full-size children in a FrameLayout, in this order: the TXCloudVideoView, a status
 * image and an error text, so the later ones cover the video. showStatus, hideStatus and showError
 * switch which cover is visible. showStatus and hideStatus also remove the error text's click
 * listener, so a hidden error cannot start a retry. The layout starts with the jiazai image shown.
 */
package com.peltavan.pcg.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltavan.pcg.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Live video view with a cover on top: a status image (shown until the first frame) or an error
 * text that retries when tapped.
 */
public class StatusVideoLayout extends FrameLayout {
    private TXCloudVideoView txCloudVideoView;
    private ImageView statusImage;
    private TextView errorText;

    public StatusVideoLayout(Context context) {
        this(context, null);
    }

    public StatusVideoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        txCloudVideoView = new TXCloudVideoView(context);
        // Added first, so it sits at the bottom of the z-order.
        addView(txCloudVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        statusImage = new ImageView(context);
        // CENTER_CROP fills the frame and crops the edges instead of letterboxing.
        statusImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(statusImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        errorText = new TextView(context);
        errorText.setGravity(Gravity.CENTER);
        errorText.setTextColor(Color.WHITE);
        errorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Semi-transparent black, so the video under the message stays faintly visible once the
        // status image is gone.
        errorText.setBackgroundColor(0x99000000);
        errorText.setVisibility(GONE);
        addView(errorText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        showStatus(R.mipmap.jiazai);
    }

    public TXCloudVideoView getTxCloudVideoView() {
        return txCloudVideoView;
    }

    public void showStatus(int drawableRes) {
        // The error is hidden before the image is shown, so the two covers never appear together.
        errorText.setVisibility(GONE);
        errorText.setOnClickListener(null);
        statusImage.setImageResource(drawableRes);
        statusImage.setVisibility(VISIBLE);
    }

    public void hideStatus() {
        statusImage.setVisibility(GONE);
        errorText.setVisibility(GONE);
        errorText.setOnClickListener(null);
    }

    /**
     * Tapping the error text puts the loading cover back and calls the retry listener.
     */
    public void showError(String error, final OnClickListener retryListener) {
        statusImage.setVisibility(GONE);
        errorText.setText(error);
        errorText.setVisibility(VISIBLE);
        errorText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading cover goes back before the listener runs, so the retry starts with
                // the loading state visible.
                showStatus(R.mipmap.jiazai);
                if (retryListener != null) {
                    retryListener.onClick(v);
                }
            }
        });
    }

    public void release() {
        if (txCloudVideoView != null) {
            // Forwards teardown to the video view's onDestroy.
            txCloudVideoView.onDestroy();
        }
    }
}

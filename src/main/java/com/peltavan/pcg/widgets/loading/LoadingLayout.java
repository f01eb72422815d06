/*
 * Builds four full-size pages in code, a spinner with text and three centred text views, stacks
 * them in the FrameLayout on white backgrounds and starts in the loading state. setStatus shows
 * the page matching the status and hides the whole layout for SUCCESS; a value outside the five
 * constants hides every page but leaves the layout visible. The error and no-network pages share
 * one click listener that forwards to the retry listener if one is set. The text setters return
 * the layout for chaining.
 */
package com.peltavan.pcg.widgets.loading;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peltavan.pcg.R;

/**
 * Status page laid over (or used in place of) a content view: loading, empty, error or no network;
 * SUCCESS hides it. The error and no-network pages call the retry listener when tapped.
 */
public class LoadingLayout extends FrameLayout {
    public static final int SUCCESS = 0;
    public static final int EMPTY = 1;
    public static final int ERROR = 2;
    public static final int NO_NETWORK = 3;
    public static final int LOADING = 4;

    private View loadingPage;
    private TextView emptyPage;
    private TextView errorPage;
    private TextView noNetworkPage;
    private RetryListener retryListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout loading = new LinearLayout(context);
        loading.setOrientation(LinearLayout.VERTICAL);
        loading.setGravity(Gravity.CENTER);
        loading.addView(new ProgressBar(context));
        TextView loadingText = createText(context, "加载中...");
        // Inside a vertical LinearLayout a child added without params fills the width; these keep
        // the text wrapped under the spinner.
        loadingText.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        loading.addView(loadingText);
        loadingPage = loading;
        emptyPage = createText(context, "暂无数据");
        errorPage = createText(context, "加载失败，点击重试");
        noNetworkPage = createText(context, "网络不可用，点击重试");

        // The listener reads retryListener at tap time, so a listener set after construction still
        // applies.
        OnClickListener retry = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onRetry(v);
                }
            }
        };
        errorPage.setOnClickListener(retry);
        noNetworkPage.setOnClickListener(retry);

        int white = ContextCompat.getColor(context, R.color.white);
        for (View page : new View[]{loadingPage, emptyPage, errorPage, noNetworkPage}) {
            // The white backgrounds let the visible page cover the content underneath when the
            // layout is laid over it.
            page.setBackgroundColor(white);
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setStatus(LOADING);
    }

    private TextView createText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(context, R.color.black_9));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 10 dp of padding converted with the display metrics, e.g. 30 px at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    public void setStatus(int status) {
        loadingPage.setVisibility(status == LOADING ? VISIBLE : GONE);
        emptyPage.setVisibility(status == EMPTY ? VISIBLE : GONE);
        errorPage.setVisibility(status == ERROR ? VISIBLE : GONE);
        noNetworkPage.setVisibility(status == NO_NETWORK ? VISIBLE : GONE);
        // SUCCESS makes the layout GONE, so the content underneath shows and gets the touches.
        setVisibility(status == SUCCESS ? GONE : VISIBLE);
    }

    public LoadingLayout setEmptyText(String text) {
        emptyPage.setText(text);
        return this;
    }

    public LoadingLayout setErrorText(String text) {
        errorPage.setText(text);
        return this;
    }

    /**
     * Message shown on the error page.
     */
    public LoadingLayout setMessage(String message) {
        return setErrorText(message);
    }

    /**
     * Takes a color resource id.
     */
    public void setEmptyPageColor(int colorRes) {
        // Only the empty page changes; the other pages keep their white background.
        emptyPage.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * Takes a color resource id.
     */
    public void setErrorPageColor(int colorRes) {
        errorPage.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setRetryListener(RetryListener listener) {
        this.retryListener = listener;
    }

    public void setOnRetryListener(RetryListener listener) {
        // Same effect as setRetryListener; whichever call comes last replaces the listener.
        setRetryListener(listener);
    }

    public interface RetryListener {
        void onRetry(View v);
    }
}

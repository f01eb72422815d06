/*
 * Binds banner images to a ViewPager and mirrors the selected image into a row of dots.
 * setImageUrls replaces the list, rebuilds the dots and jumps to a start position; instantiateItem
 * turns any pager position into a list index with position % count. A main-looper Handler drives
 * auto play, posting a runnable that advances one page and reposts itself while auto play is on
 * and there is more than one image. The constructor attaches this adapter and a page listener to
 * the pager.
 */
package com.peltavan.pcg.widgets.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Endless banner: with more than one image the pager count is large and positions wrap around the
 * image list. Draws one indicator dot per image and can page by itself every few seconds.
 */
public class LoopViewPagerAdapter extends PagerAdapter {
    private static final long AUTO_PLAY_INTERVAL = 4000;
    /**
     * Pager count for more than one image; starting in the middle leaves about 5000 pages to swipe
     * either way.
     */
    private static final int LOOP_COUNT = 10000;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Context context;
    private final List<String> imageUrls = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnItemClickListener itemClickListener;
    private boolean autoPlay;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            // Stops reposting when auto play is off or the list drops to one image;
            // setAutoPlay(true) is then needed to start it again.
            if (autoPlay && getRealCount() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public LoopViewPagerAdapter(ViewPager viewPager, LinearLayout indicator) {
        this.viewPager = viewPager;
        this.indicator = indicator;
        this.context = viewPager.getContext();
        viewPager.setAdapter(this);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public void setImageUrls(List<String> urls) {
        imageUrls.clear();
        if (urls != null) {
            imageUrls.addAll(urls);
        }
        // Notifies before moving the current item so the pager works with the new count.
        notifyDataSetChanged();
        buildIndicator();
        int start = 0;
        if (getRealCount() > 1) {
            // start in the middle so the user can page both ways
            start = LOOP_COUNT / 2 - (LOOP_COUNT / 2) % getRealCount();
        }
        viewPager.setCurrentItem(start, false);
        // Called directly because ViewPager does not report onPageSelected when the item does not
        // change.
        updateIndicator(start);
        // Restarts the timer so the first automatic page comes a full interval after the new list.
        if (autoPlay) {
            setAutoPlay(true);
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        // Removing pending posts first keeps repeated calls from running several timers at once.
        handler.removeCallbacks(autoPlayTask);
        if (autoPlay) {
            handler.postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    public void setItemOnclickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private int getRealCount() {
        return imageUrls.size();
    }

    @Override
    public int getCount() {
        // With one image the count is plain, so it cannot be swiped; an empty list gives 0 pages.
        return getRealCount() > 1 ? LOOP_COUNT : getRealCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Only reached with at least one image, since an empty list has count 0; pager position
        // 4999 with 3 images is index 1, and that index is what the click listener reports.
        final int realPosition = position % getRealCount();
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, realPosition);
                }
            }
        });
        Glide.with(context).load(imageUrls.get(realPosition))
                .placeholder(R.mipmap.home_img_default)
                .error(R.mipmap.home_img_default)
                .centerCrop()
                .into(imageView);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page after notifyDataSetChanged,
        // so new URLs show at once.
        return POSITION_NONE;
    }

    private void buildIndicator() {
        if (indicator == null) {
            return;
        }
        indicator.removeAllViews();
        // One image gets no dots; updateIndicator skips the same case.
        if (getRealCount() < 2) {
            return;
        }
        int size = dp(6);
        for (int i = 0; i < getRealCount(); i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Half a dot's size on each side leaves one dot's width between neighbours.
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            indicator.addView(dot, params);
        }
    }

    private void updateIndicator(int position) {
        if (indicator == null || getRealCount() < 2) {
            return;
        }
        int selected = position % getRealCount();
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // A fresh oval for every dot on every update: the selected dot in the theme color, the
            // rest white.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? ContextCompat.getColor(context, R.color.theme_color)
                    : ContextCompat.getColor(context, R.color.white));
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(float value) {
        // Rounds dp to the nearest pixel: 6 dp at density 2.75 is 16.5, plus 0.5, cast to 17.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

/*
 * Feeds a pager of images from a URL list. setImageUrls inflates one page per URL up front, starts
 * its Glide load and keeps the page views; instantiateItem and destroyItem then only add and
 * remove those stored views, and isViewFromObject matches by identity because the view itself is
 * the page key.
 */
package com.peltavan.pcg.ui.home.adapter;

import android.app.Activity;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.widgets.TouchImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 展示图片列表适配器
 * Name:ShowPicturePagerAdapter
 */

public class ShowPicturePagerAdapter extends PagerAdapter {
    private Activity activity;
    private View.OnClickListener imageClickListener;

    private List<View> pageViews = new ArrayList<>();

    public ShowPicturePagerAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The listener is attached when pages are inflated, so it must be set before setImageUrls;
     * setting it later does not reach existing pages.
     */
    public void setImageViewOnclick(View.OnClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    /**
     * 设置图片
     */
    public void setImageUrls(List<String> imageUrl) {
        // Clearing first makes each call replace the page set instead of appending to it.
        pageViews.clear();
        for (int i = 0; i < imageUrl.size(); i++) {

            View view = LayoutInflater.from(activity).inflate(R.layout.list_item_circular_img, null);
            TouchImageView tiv_content = (TouchImageView) view.findViewById(R.id.tiv_content);
            tiv_content.setOnClickListener(imageClickListener);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                // Index-based transition names let a shared-element transition pair each page with
                // a view of the same name; they exist only from API 21.
                tiv_content.setTransitionName("showView"+i);
            }

            Glide.with(activity).load(imageUrl.get(i))
                    .placeholder(R.mipmap.home_img_default)
                    .into(tiv_content);
            pageViews.add(view);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object
            object) {
        container.removeView(pageViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }
}

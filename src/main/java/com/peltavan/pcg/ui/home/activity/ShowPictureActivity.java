/*
 * Full-screen picture viewer. start packs the URL list and the start index into the Intent,
 * initView reads them back, and initData builds a ShowPicturePagerAdapter, jumps to that index and
 * keeps the "n/total" title in step with the page. A tap on the pager or on a picture toggles the
 * title bar, and the back arrow closes the screen. initData depends on initView having already set
 * imageUrls and position.
 */
package com.peltavan.pcg.ui.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseActivity;
import com.peltavan.pcg.ui.home.adapter.ShowPicturePagerAdapter;

import java.util.ArrayList;

/**
 * 功能： 查看大图，左右滑动切换，点击图片显示/隐藏标题栏
 */
public class ShowPictureActivity extends BaseActivity {

    @BindView(R.id.tv_title_content)
    TextView mTvTitleContent;
    @BindView(R.id.ll_title)
    RelativeLayout mLlTitle;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    private ArrayList<String> imageUrls;
    private int position;

    /**
     * Opens the pictures at the given index. From an activity the tapped view moves into the page
     * through the shared element "showView" + position, the name the pager adapter gives each page.
     */
    public static void start(Context context, View sharedView, ArrayList<String> imageUrls, int position) {
        Intent intent = new Intent(context, ShowPictureActivity.class);
        intent.putStringArrayListExtra("imageUrls", imageUrls);
        intent.putExtra("position", position);
        // The shared-element transition needs an Activity, a view and API 21 or later; otherwise
        // the screen opens without it. The name has to match the one the page gets, so position 2
        // gives "showView2".
        if (context instanceof Activity && sharedView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            sharedView.setTransitionName("showView" + position);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, sharedView, "showView" + position);
            ActivityCompat.startActivity(context, intent, options.toBundle());
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_picture;
    }

    @Override
    protected void initView() {
        super.initView();
        imageUrls = getIntent().getStringArrayListExtra("imageUrls");
        // A missing extra becomes an empty list, so the adapter and showIndex never see null; the
        // title then reads "1/0".
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }
        // Opens on the first picture when no index was passed.
        position = getIntent().getIntExtra("position", 0);
    }

    @Override
    protected void initData() {
        super.initData();
        ShowPicturePagerAdapter adapter = new ShowPicturePagerAdapter(this);
        // set before setImageUrls, which hands the listener to each page it inflates
        adapter.setImageViewOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPictureActivity.this.onClick(v);
            }
        });
        adapter.setImageUrls(imageUrls);
        mViewpager.setAdapter(adapter);
        mViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                showIndex(index);
            }
        });
        // Jumps without a smooth scroll, and ViewPager clamps an out-of-range index to a valid
        // page. The title is set right after from getCurrentItem, not from position, so it shows
        // the page actually displayed.
        mViewpager.setCurrentItem(position, false);
        showIndex(mViewpager.getCurrentItem());
    }

    private void showIndex(int index) {
        // For example, index 0 of 5 pictures shows "1/5".
        mTvTitleContent.setText((index + 1) + "/" + imageUrls.size());
    }

    /**
     * The pictures' listener forwards here, so taps on a picture take the same default branch as
     * taps on the pager.
     */
    @OnClick({R.id.viewpager, R.id.iv_title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                onBackPressed();
                break;
            default:
                // a tap on the pager or a picture shows or hides the title bar
                mLlTitle.setVisibility(mLlTitle.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
        }
    }
}

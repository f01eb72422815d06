/*
 * Shows a splash-screen advertisement image with a countdown, then hands control back to the
 * launching activity. newInstance stores the ad bean in the arguments, onCreate reads it back, and
 * initViews loads the image and starts the countdown. When the countdown finishes or is tapped,
 * LaunchActivity.onAdvertisementFinished is called and the countdown is stopped. Tapping the image
 * opens the ad's URL and sets adClicked, which keeps the countdown's finish from leaving the
 * splash screen while that page is open. The host must be a LaunchActivity, since both exit paths
 * cast to it.
 */
package com.peltavan.pcg.ui.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseFragment;
import com.peltavan.pcg.ui.main.activity.LaunchActivity;
import com.peltavan.pcg.ui.main.activity.WebViewActivity;
import com.peltavan.pcg.ui.main.bean.AdvertisementBean;
import com.peltavan.pcg.widgets.CountDownView;

/**
 * Description: 启动页开屏广告
 */

public class AdvertisementFragment extends BaseFragment {
    /**
     * Filled by the generated binding, which also routes clicks on this view and the countdown to
     * onClick.
     */
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.countDownView)
    CountDownView countDownView;

    /**
     * Static, so the flag outlives this fragment while the ad's page is open; a new ad starts it over.
     */
    private static boolean adClicked;

    /**
     * Set from the arguments in onCreate; initViews and onClick dereference it, so it must be
     * non-null.
     */
    private AdvertisementBean advertisementBean;

    public static AdvertisementFragment newInstance(AdvertisementBean advertisementBean) {
        adClicked = false;
        AdvertisementFragment fragment = new AdvertisementFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("advertisementBean", advertisementBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments(getArguments());
    }

    private void readArguments(Bundle bundle) {
        // Needs the arguments made by newInstance; without them getArguments returns null and this
        // call throws.
        advertisementBean = (AdvertisementBean) bundle.getSerializable("advertisementBean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_advertisement;
    }


    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        Glide.with(context)
                .load(advertisementBean.getImg() != null ? advertisementBean.getImg() : "")
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivAd);
        countDownView.setListener(new CountDownView.OnCountDownFinishListener() {
            @Override
            public void onFinish() {
                // While the ad's page is open, a finished countdown leaves the splash screen in
                // place.
                if (!adClicked) {
                    // The callback can arrive after the activity is gone or closing, so it only
                    // proceeds for a live activity.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        ((LaunchActivity) getActivity()).onAdvertisementFinished();
                        countDownView.stop();
                    }
                }
            }
        });
        countDownView.start();
    }

    @OnClick({R.id.iv_ad, R.id.countDownView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ad:
                // A null or empty URL makes the image tap do nothing, and adClicked stays false.
                if (advertisementBean.getUrl() != null && !advertisementBean.getUrl().isEmpty()) {
                    adClicked = true;
                    // Opens the URL with request code 1, so the activity receives the result.
                    WebViewActivity.openUrlForResult(getActivity(), advertisementBean.getUrl(), 1);
                }
                break;
            // Tapping the countdown skips the ad at once, with no adClicked check.
            case R.id.countDownView:
                ((LaunchActivity) getActivity()).onAdvertisementFinished();
                countDownView.stop();
                break;
            default:
                break;
        }
    }
}

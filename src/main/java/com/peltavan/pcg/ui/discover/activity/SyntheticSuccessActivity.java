/*
 * Shows the result after a successful synthesis: the product name, the picture loaded with Glide,
 * and a background resource, all taken from the intent extras. The background layout plays an
 * entry animation, and when it ends a light image starts spinning without end. Tapping the result
 * text records a click event, opens MyPrizeActivity and finishes this page.
 */
package com.peltavan.pcg.ui.discover.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.buriedPoint.BuriedPointManager;
import com.peltavan.pcg.ui.discover.presenter.SynthesisPresenter;
import com.peltavan.pcg.ui.my.activity.MyPrizeActivity;
import com.peltavan.pcg.utils.DeviceUtils;

/**
 * 合成成功页面
 */

public class SyntheticSuccessActivity extends BaseMvpActivity<SynthesisPresenter> {

    @BindView(R.id.iv_light)
    ImageView ivLight;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.bg_layout)
    LinearLayout bgLayout;
    @BindView(R.id.tv_synthesis)
    TextView tvSynthesis;

    /**
     * These three fields are filled by readIntentData from the bundle keys that
     * RewardSynthesisActivity puts in.
     */
    private String productName;
    private String imageUrl;
    private int backgroundRes;

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_synthetic_success;
    }

    @Override
    protected void readIntentData() {
        Bundle bundle = getIntent().getExtras();
        productName = bundle.getString("name");
        imageUrl = bundle.getString("img");
        backgroundRes = bundle.getInt("backgroundRes");
    }

    @Override
    protected void initView() {
        super.initView();
        // Called before the texts are set; the rotation itself only starts once the layout's entry
        // animation ends.
        startRotateAnimation();
        toolbarHelper.setTitle("合成成功");
        tvName.setText(productName);
        bgLayout.setBackgroundResource(backgroundRes);
        Glide.with(context).load(imageUrl).into(ivPic);
    }

    private void startRotateAnimation() {
        // The pivot is at 0.5 of the view's own width and height, so the light turns about its
        // centre through a full 0 to 360 degrees.
        final RotateAnimation rotate = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        rotate.setDuration(3000);//设置动画持续时间
        rotate.setRepeatCount(Animation.INFINITE);//设置重复次数
        // Keeps the final transformation applied when the animation stops.
        rotate.setFillAfter(true);
        rotate.setStartOffset(10);//执行前的等待时间
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.layout_enter);
        bgLayout.setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Chains the two animations: ivLight gets the rotation only after bgLayout's entry
                // animation ends, and with INFINITE repeats it keeps turning.
                ivLight.setAnimation(rotate);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @OnClick(R.id.tv_synthesis)
    public void onViewClicked(View view) {
        // Rapid taps are skipped. Finishing after the navigation removes this page, so going back
        // from MyPrizeActivity skips it.
        if (!DeviceUtils.isFastClick()) {
            BuriedPointManager.getInstance().recordClick("e_find_toSeeResult");
            gotoActivity(MyPrizeActivity.class);
            this.finish();
        }
    }

}

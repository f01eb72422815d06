/*
 * Looks up the twelve views of the discover layout by id and writes them into the target
 * DiscoverFragment's fields. unbind sets all twelve back to null, and it can succeed only once per
 * binding.
 */
package com.peltavan.pcg.ui.discover.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;
import com.peltavan.pcg.widgets.WrapContentHeightViewPager;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;
import com.flyco.tablayout.SegmentTabLayout;

/**
 * Holds the target only between construction and unbind; a null target marks the binding as
 * cleared.
 */
public class DiscoverFragment_ViewBinding<T extends DiscoverFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DiscoverFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of another class, makes
    // findRequiredViewAsType throw, and the quoted field text goes into its message.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mNestedScrollView'", NestedScrollView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SegmentTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", WrapContentHeightViewPager.class);
    target.mRvSynthesis = Utils.findRequiredViewAsType(source, R.id.rv_synthesis, "field 'mRvSynthesis'", RecyclerView.class);
    target.mTVRewardHint = Utils.findRequiredViewAsType(source, R.id.tv_reward_hint, "field 'mTVRewardHint'", TextView.class);
    target.ivGold = Utils.findRequiredViewAsType(source, R.id.iv_gold, "field 'ivGold'", ImageView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
  }

  /**
   * A second call finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Clearing the fields stops the fragment from holding its views after unbinding.
    target.mRefresh = null;
    target.mNestedScrollView = null;
    target.tabLayout = null;
    target.mViewPager = null;
    target.mRvSynthesis = null;
    target.mTVRewardHint = null;
    target.ivGold = null;
    target.tvRank = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvNumber = null;
    target.bottomLayout = null;

    this.target = null;
  }
}

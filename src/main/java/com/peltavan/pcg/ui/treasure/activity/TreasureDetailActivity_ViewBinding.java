/*
 * Connects TreasureDetailActivity to its layout. The constructor looks up each view by id in
 * source, casts it and stores it in the activity's field, and gives each of the six clickable
 * views a debouncing click listener that calls the activity's onClick. Every lookup is required,
 * so a missing id or a wrong view type stops the binding with an exception that names the field.
 * unbind undoes all of this once: it nulls the fields, removes the listeners from the kept views
 * and clears target.
 */
package com.peltavan.pcg.ui.treasure.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;
import com.peltavan.pcg.widgets.WrapContentHeightViewPager;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;
import com.flyco.tablayout.SlidingTabLayout;

public class TreasureDetailActivity_ViewBinding<T extends TreasureDetailActivity> implements Unbinder {
  /**
   * The activity being bound; it is null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View minView;
  private View reduceView;
  private View maxView;
  private View addView;
  private View okView;
  private View goView;

  /**
   * Must run on the UI thread, as the annotation marks, because it reads views and sets listeners.
   */
  @UiThread
  public TreasureDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: found first, then cast into its field, kept for unbind and
    // given its listener.
    View view;
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_min, "field 'btnMin' and method 'onClick'");
    target.btnMin = Utils.castView(view, R.id.btn_min, "field 'btnMin'", Button.class);
    minView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, then passes the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_reduce, "field 'ibtReduce' and method 'onClick'");
    target.ibtReduce = Utils.castView(view, R.id.ibt_reduce, "field 'ibtReduce'", ImageButton.class);
    reduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_max, "field 'btnMax' and method 'onClick'");
    target.btnMax = Utils.castView(view, R.id.btn_max, "field 'btnMax'", Button.class);
    maxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_add, "field 'ibtAdd' and method 'onClick'");
    target.ibtAdd = Utils.castView(view, R.id.ibt_add, "field 'ibtAdd'", ImageButton.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The input gets no click listener; the activity follows its text through a text watcher
    // instead.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNumberAll = Utils.findRequiredViewAsType(source, R.id.tv_number_all, "field 'tvNumberAll'", TextView.class);
    target.tvCompletedCream = Utils.findRequiredViewAsType(source, R.id.tv_completed_cream, "field 'tvCompletedCream'", TextView.class);
    target.layoutTreasureInput = Utils.findRequiredViewAsType(source, R.id.layout_treasure_input, "field 'layoutTreasureInput'", LinearLayout.class);
    target.ivLuckyPic = Utils.findRequiredViewAsType(source, R.id.iv_lucky_pic, "field 'ivLuckyPic'", ImageView.class);
    target.tvLuckyName = Utils.findRequiredViewAsType(source, R.id.tv_lucky_name, "field 'tvLuckyName'", TextView.class);
    target.tvLuckyNumber = Utils.findRequiredViewAsType(source, R.id.tv_lucky_number, "field 'tvLuckyNumber'", TextView.class);
    target.tvLotteryTime = Utils.findRequiredViewAsType(source, R.id.tv_lottery_time, "field 'tvLotteryTime'", TextView.class);
    target.layoutTreasureUser = Utils.findRequiredViewAsType(source, R.id.layout_treasure_user, "field 'layoutTreasureUser'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", WrapContentHeightViewPager.class);
    target.ivBottomPic = Utils.findRequiredViewAsType(source, R.id.iv_bottom_pic, "field 'ivBottomPic'", ImageView.class);
    target.tvBottomContent = Utils.findRequiredViewAsType(source, R.id.tv_bottom_content, "field 'tvBottomContent'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.topContentLayout = Utils.findRequiredViewAsType(source, R.id.top_content_layout, "field 'topContentLayout'", LinearLayout.class);
    target.tvIceHouseNumber = Utils.findRequiredViewAsType(source, R.id.tv_iceHouseNumber, "field 'tvIceHouseNumber'", TextView.class);
    target.tvAllBuild = Utils.findRequiredViewAsType(source, R.id.tv_all_build, "field 'tvAllBuild'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    // The go view has no field in the activity, only the click handler, so the view is kept here
    // alone.
    view = Utils.findRequiredView(source, R.id.tv_bottom_go, "method 'onClick'");
    goView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the activity holds none of the views.
    target.mRefresh = null;
    target.ivImg = null;
    target.tvName = null;
    target.tvContent = null;
    target.progressBar = null;
    target.btnMin = null;
    target.ibtReduce = null;
    target.btnMax = null;
    target.ibtAdd = null;
    target.etInput = null;
    target.btnOk = null;
    target.tvNumberAll = null;
    target.tvCompletedCream = null;
    target.layoutTreasureInput = null;
    target.ivLuckyPic = null;
    target.tvLuckyName = null;
    target.tvLuckyNumber = null;
    target.tvLotteryTime = null;
    target.layoutTreasureUser = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.ivBottomPic = null;
    target.tvBottomContent = null;
    target.bottomLayout = null;
    target.topContentLayout = null;
    target.tvIceHouseNumber = null;
    target.tvAllBuild = null;
    target.tvReward = null;

    // The listeners are removed because each one refers to target.
    minView.setOnClickListener(null);
    minView = null;
    reduceView.setOnClickListener(null);
    reduceView = null;
    maxView.setOnClickListener(null);
    maxView = null;
    addView.setOnClickListener(null);
    addView = null;
    okView.setOnClickListener(null);
    okView = null;
    goView.setOnClickListener(null);
    goView = null;

    // Cleared last so the check at the top catches a repeated call.
    this.target = null;
  }
}

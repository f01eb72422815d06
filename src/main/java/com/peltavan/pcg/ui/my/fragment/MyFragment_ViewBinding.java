/*
 * Binds MyFragment's fourteen view fields by resource ID and attaches a debouncing click listener
 * to twelve views, each forwarding to the fragment's onClick. The constructor does all lookups at
 * once on the UI thread; unbind reverses every step, clearing the fragment's fields, detaching
 * listeners and dropping its own references. A binding can be unbound only once.
 */
package com.peltavan.pcg.ui.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;
import com.peltavan.pcg.widgets.NumberTextView;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as the marker that bindings are
   * already cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener later.
   */
  private View viewRecharge;

  private View viewGameCurrency;

  private View viewFragmentNumber;

  private View viewIceLock;

  private View viewPrize;

  private View viewGameRecord;

  private View viewBackgroundMusic;

  private View viewSoundEffect;

  private View viewHelpCenter;

  private View viewMessageCenter;

  private View viewLoginOut;

  private View viewInvite;

  @UiThread
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every click target; the view is copied into its own field before the listener is
    // attached.
    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.mLlHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'mLlHead'", LinearLayout.class);
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    target.mIvXunZhang = Utils.findRequiredViewAsType(source, R.id.iv_xunzhang, "field 'mIvXunZhang'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserNumber = Utils.findRequiredViewAsType(source, R.id.tv_user_number, "field 'mTvUserNumber'", TextView.class);
    target.mTvGameCurrency = Utils.findRequiredViewAsType(source, R.id.tv_game_currency, "field 'mTvGameCurrency'", NumberTextView.class);
    target.mSvMyBackgroundMusic = Utils.findRequiredViewAsType(source, R.id.sv_my_background_music, "field 'mSvMyBackgroundMusic'", SwitchCompat.class);
    target.mSvMySoundEffect = Utils.findRequiredViewAsType(source, R.id.sv_my_sound_effect, "field 'mSvMySoundEffect'", SwitchCompat.class);
    target.tvFragmentNumber = Utils.findRequiredViewAsType(source, R.id.tv_fragment_number, "field 'tvFragmentNumber'", NumberTextView.class);
    target.tvMessageNumber = Utils.findRequiredViewAsType(source, R.id.tv_message_number, "field 'tvMessageNumber'", TextView.class);
    target.tvIceNumber = Utils.findRequiredViewAsType(source, R.id.tv_ice_number, "field 'tvIceNumber'", NumberTextView.class);
    target.ivIceLock = Utils.findRequiredViewAsType(source, R.id.iv_ice_lock, "field 'ivIceLock'", ImageView.class);
    target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onClick'");
    viewRecharge = view;
    // Suppresses rapid repeated clicks before delegating, so a click must pass both this filter
    // and the fragment's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_game_currency, "method 'onClick'");
    viewGameCurrency = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_fragment_number, "method 'onClick'");
    viewFragmentNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ice_lock, "method 'onClick'");
    viewIceLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_prize, "method 'onClick'");
    viewPrize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_game_record, "method 'onClick'");
    viewGameRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Bound like the others even though the fragment's onClick takes no action for this ID.
    view = Utils.findRequiredView(source, R.id.layout_my_background_music, "method 'onClick'");
    viewBackgroundMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_sound_effect, "method 'onClick'");
    viewSoundEffect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_hellp_center, "method 'onClick'");
    viewHelpCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_message_center, "method 'onClick'");
    viewMessageCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_out, "method 'onClick'");
    viewLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_invite, "method 'onClick'");
    viewInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Subclasses must call this implementation. Fields are set to null so the fragment holds no
   * references to views from a destroyed layout.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here, since the first call cleared target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.mLlHead = null;
    target.mIvHeadPortrait = null;
    target.mIvXunZhang = null;
    target.mTvUserName = null;
    target.mTvUserNumber = null;
    target.mTvGameCurrency = null;
    target.mSvMyBackgroundMusic = null;
    target.mSvMySoundEffect = null;
    target.tvFragmentNumber = null;
    target.tvMessageNumber = null;
    target.tvIceNumber = null;
    target.ivIceLock = null;
    target.imgVip = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would otherwise keep the fragment reachable from the views.
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewGameCurrency.setOnClickListener(null);
    viewGameCurrency = null;
    viewFragmentNumber.setOnClickListener(null);
    viewFragmentNumber = null;
    viewIceLock.setOnClickListener(null);
    viewIceLock = null;
    viewPrize.setOnClickListener(null);
    viewPrize = null;
    viewGameRecord.setOnClickListener(null);
    viewGameRecord = null;
    viewBackgroundMusic.setOnClickListener(null);
    viewBackgroundMusic = null;
    viewSoundEffect.setOnClickListener(null);
    viewSoundEffect = null;
    viewHelpCenter.setOnClickListener(null);
    viewHelpCenter = null;
    viewMessageCenter.setOnClickListener(null);
    viewMessageCenter = null;
    viewLoginOut.setOnClickListener(null);
    viewLoginOut = null;
    viewInvite.setOnClickListener(null);
    viewInvite = null;

    // Set last so a failure partway through leaves the binding marked as still bound.
    this.target = null;
  }
}

/*
 * Binds the share activity's views and click handlers from its inflated layout, and clears them
 * again in unbind. The constructor finds each required view by id and stores it in the activity's
 * fields. It then wires all five platform buttons to onViewClicked through debouncing listeners.
 * The button views are kept here so unbind can detach those listeners. unbind can run once; a
 * second call throws.
 */
package com.peltavan.pcg.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;
import com.peltavan.pcg.widgets.loading.LoadingLayout;

public class ShareGameResultActivity_ViewBinding<T extends ShareGameResultActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The button views are held only so that unbind can remove their listeners; the activity has no
   * fields for them.
   */
  private View viewSharePengyouquan;

  private View viewShareWeiXin;

  private View viewShareWeibo;

  private View viewShareQq;

  private View viewShareQzone;

  @UiThread
  public ShareGameResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and puts
    // the quoted description in the message.
    target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLayoutLoading'", LoadingLayout.class);
    target.tvShapeNumberTxt = Utils.findRequiredViewAsType(source, R.id.tv_shape_number_txt, "field 'tvShapeNumberTxt'", TextView.class);
    target.tvShapeBottomTxt = Utils.findRequiredViewAsType(source, R.id.tv_shape_bottom_txt, "field 'tvShapeBottomTxt'", TextView.class);
    target.mLlShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
    target.mTvShapeTxt = Utils.findRequiredViewAsType(source, R.id.tv_shape_txt, "field 'mTvShapeTxt'", TextView.class);
    target.mIvShapePic = Utils.findRequiredViewAsType(source, R.id.iv_shape_pic, "field 'mIvShapePic'", ImageView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
    // findRequiredView is used because this button only gets a click binding, not a field.
    view = Utils.findRequiredView(source, R.id.tv_share_pengyouquan, "method 'onViewClicked'");
    viewSharePengyouquan = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // re-enabled on the main thread, so a quick double tap produces one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter captured by the listener, so each listener
        // keeps a reference to the activity until it is removed.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wei_xin, "method 'onViewClicked'");
    viewShareWeiXin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_weibo, "method 'onViewClicked'");
    viewShareWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qq, "method 'onViewClicked'");
    viewShareQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qzone, "method 'onViewClicked'");
    viewShareQzone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutLoading = null;
    target.tvShapeNumberTxt = null;
    target.tvShapeBottomTxt = null;
    target.mLlShare = null;
    target.mTvShapeTxt = null;
    target.mIvShapePic = null;
    target.mIvQrCode = null;

    // Removing the listeners drops the references they hold to the activity through the captured
    // target.
    viewSharePengyouquan.setOnClickListener(null);
    viewSharePengyouquan = null;
    viewShareWeiXin.setOnClickListener(null);
    viewShareWeiXin = null;
    viewShareWeibo.setOnClickListener(null);
    viewShareWeibo = null;
    viewShareQq.setOnClickListener(null);
    viewShareQq = null;
    viewShareQzone.setOnClickListener(null);
    viewShareQzone = null;

    this.target = null;
  }
}

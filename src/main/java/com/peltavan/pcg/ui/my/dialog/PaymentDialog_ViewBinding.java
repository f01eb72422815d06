/*
 * Binds a PaymentDialog's three text views and two checkboxes, and routes clicks on the Alipay
 * row, the WeChat row and the OK button to its onViewClicked. Lookups that find no view, or a view
 * of the wrong type, throw in the constructor. unbind() clears those fields, removes the three
 * click listeners, and releases the target; a second call throws.
 */
package com.peltavan.pcg.ui.my.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class PaymentDialog_ViewBinding<T extends PaymentDialog> implements Unbinder {
  protected T target;

  private View viewAlipayLayout;

  private View viewWechatLayout;

  private View viewBtnOk;

  @UiThread
  public PaymentDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every view lookup is required, so bindArguments() can use these fields without null checks
    // once binding has finished.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.alipayCb = Utils.findRequiredViewAsType(source, R.id.alipay_cb, "field 'alipayCb'", CheckBox.class);
    target.wechatCb = Utils.findRequiredViewAsType(source, R.id.wechat_cb, "field 'wechatCb'", CheckBox.class);
    // The click targets are the whole row layouts rather than the checkboxes, so a tap anywhere on
    // a row selects it.
    view = Utils.findRequiredView(source, R.id.alipay_layout, "method 'onViewClicked'");
    viewAlipayLayout = view;
    // Each row and the OK button get their own debounced listener, all calling the single
    // onViewClicked, which switches on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_layout, "method 'onViewClicked'");
    viewWechatLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    viewBtnOk = view;
    // Debouncing keeps a quick double tap on OK from calling onPay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and the clearing below work on the same target.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The five bound fields are set to null so the fragment does not keep views from a destroyed
    // layout.
    target.tvTitle = null;
    target.tvAmount = null;
    target.tvContent = null;
    target.alipayCb = null;
    target.wechatCb = null;

    // Removing each listener breaks the link from the row views back to the target before the
    // references are dropped.
    viewAlipayLayout.setOnClickListener(null);
    viewAlipayLayout = null;
    viewWechatLayout.setOnClickListener(null);
    viewWechatLayout = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;

    this.target = null;
  }
}

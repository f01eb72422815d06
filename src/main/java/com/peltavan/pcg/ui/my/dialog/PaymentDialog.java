/*
 * A full-width dialog at the bottom of the screen that shows a title, an amount and a description,
 * and lets the user choose between two payment options. PaymentDialogBuilder puts the texts into
 * the arguments bundle and the listener into a field. bindArguments() then fills the views from
 * that bundle once binding has run. Tapping a row marks its checkbox, clears the other, and
 * records the type; the OK button closes the dialog and then reports the chosen type to the
 * listener.
 */
package com.peltavan.pcg.ui.my.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseDialogFragment;

public class PaymentDialog extends BaseDialogFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.alipay_cb)
    CheckBox alipayCb;
    @BindView(R.id.wechat_cb)
    CheckBox wechatCb;
    private OnPayListener listener;
    /**
     * Selected payment type: 2 for the Alipay row and 1 for the WeChat row, matching the case
     * comments below.
     */
    private int payType;

    public void setListener(OnPayListener listener) {
        this.listener = listener;
    }

    private static PaymentDialog newInstance() {
        return new PaymentDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style_alert;
        View view = inflater.inflate(R.layout.dialog_payment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Has to run after bind(), since it writes to the bound TextViews and checkboxes.
        bindArguments();
        return view;
    }

    private void bindArguments() {
        // A missing argument keeps the text the layout already has; getArguments() must not be
        // null here, which build() ensures by always setting a bundle.
        tvTitle.setText(getArguments().getString("title") == null ? tvTitle.getText().toString() : getArguments().getString("title"));
        tvAmount.setText(getArguments().getString("amount") == null ? tvAmount.getText().toString() : getArguments().getString("amount"));
        tvContent.setText(getArguments().getString("content") == null ? tvContent.getText().toString() : getArguments().getString("content"));
        // Each new view starts with Alipay selected (type 2), matching the first row's checkbox.
        payType = 2;
        alipayCb.setChecked(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCancelable(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Matching the parent width, together with the bottom gravity above, makes the dialog span
        // the screen's bottom edge.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
    }

    @OnClick({R.id.alipay_layout, R.id.wechat_layout, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 支付宝
            case R.id.alipay_layout:
                // The checkboxes are not grouped, so each row checks itself and unchecks the other
                // to keep exactly one selected.
                alipayCb.setChecked(true);
                wechatCb.setChecked(false);
                payType = 2;
                break;

            // 微信
            case R.id.wechat_layout:
                wechatCb.setChecked(true);
                alipayCb.setChecked(false);
                payType = 1;
                break;

            case R.id.btn_ok:
                // The dialog closes first, and then the listener gets this dialog and the current
                // payType, for example 1 after a tap on the WeChat row.
                dismiss();
                if (listener != null) {
                    listener.onPay(this, payType);
                }
                break;
            default:
                break;
        }
    }

    public interface OnPayListener {
        void onPay(PaymentDialog paymentDialog, int type);
    }

    /**
     * Collects the display texts and the listener; every setter returns the builder so calls can
     * be chained.
     */
    public static class PaymentDialogBuilder {
        private String title;
        private String amount;
        private String content;
        private boolean cancelable;
        private OnPayListener listener;

        public PaymentDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public PaymentDialogBuilder setAmount(String amount) {
            this.amount = amount;
            return this;
        }

        public PaymentDialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public PaymentDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public PaymentDialogBuilder setListener(OnPayListener listener) {
            this.listener = listener;
            return this;
        }

        public PaymentDialog build() {
            PaymentDialog payDialog = PaymentDialog.newInstance();
            Bundle arguments = new Bundle();
            arguments.putBoolean("isCancel", cancelable);
            arguments.putString("title", title);
            arguments.putString("amount", amount);
            arguments.putString("content", content);
            // Texts go through the arguments bundle while the listener is only set on the field,
            // so bindArguments() reads the bundle.
            payDialog.setArguments(arguments);
            payDialog.setListener(listener);
            return payDialog;
        }
    }
}

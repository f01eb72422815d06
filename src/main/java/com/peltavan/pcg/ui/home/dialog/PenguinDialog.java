/*
 * Shows a general two-button dialog. Builder.build writes its title, content, content styling,
 * button texts and cancelability into the arguments Bundle, and setupViews reads them back, while
 * the cancel and enter listeners stay in fields. onCreateView binds the views through ButterKnife
 * before setupViews runs. Zero int options leave the layout styling alone, and a null button text
 * hides that button. When the enter text is the literal "再来一把", a countdown replaces the label
 * with the emitted value and an "s" suffix and dismisses at zero; onDestroyView disposes its
 * subscription.
 */
package com.peltavan.pcg.ui.home.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseDialogFragment;
import com.peltavan.pcg.utils.AppUtils;
import com.peltavan.pcg.utils.DensityUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PenguinDialog extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_enter)
    Button mBtnEnter;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    /**
     * Run from onViewClicked for btn_cancel; while null, that click does nothing.
     */
    private ButtonClickListener cancelListener;

    /**
     * Shared by both buttons; the dialog passes itself so the handler can act on it, for example
     * dismiss it.
     */
    public interface ButtonClickListener {
        void onDialogClick(PenguinDialog dialog);
    }

    /**
     * Setters return this so options chain, e.g. new
     * Builder().setContent(c).setEnterBtnText(e).build(), and nothing reaches the fragment until
     * build().
     */
    public static class Builder {
        private boolean isCancel;
        private String title;
        private String enterBtnText;
        private String cancelBtnText;
        private ButtonClickListener cancelListener;
        private ButtonClickListener enterListener;
        private String content;
        /**
         * Drawable resource id placed left of the content text.
         */
        private int contentLeftImg;
        /**
         * Colour resource id resolved through ContextCompat.getColor, not a packed colour value.
         */
        private int contentTextColor;
        /**
         * Text size in sp for the content.
         */
        private int contentTextSize;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelBtnText(String buttonText) {
            this.cancelBtnText = buttonText;
            return this;
        }

        public Builder setEnterBtnText(String buttonText) {
            this.enterBtnText = buttonText;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setContentLeftImg(int contentLeftImg) {
            this.contentLeftImg = contentLeftImg;
            return this;
        }

        public Builder setContentTextColor(int contentTextColor) {
            this.contentTextColor = contentTextColor;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setCancelable(boolean cancel) {
            this.isCancel = cancel;
            return this;
        }

        public Builder setCancelListener(ButtonClickListener eventListener) {
            this.cancelListener = eventListener;
            return this;
        }

        public Builder setEnterListener(ButtonClickListener eventListener) {
            this.enterListener = eventListener;
            return this;
        }

        /**
         * All keys are written, and a zero int means "not set" to setupViews. isCancel stays false
         * unless setCancelable(true) is called.
         */
        public PenguinDialog build() {
            PenguinDialog penguinDialog = PenguinDialog.newInstance();
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("content", content);
            args.putString("cancelBtnText", cancelBtnText);
            args.putString("enterBtnText", enterBtnText);
            args.putBoolean("isCancel", isCancel);
            args.putInt("contentLeftImg", contentLeftImg);
            args.putInt("contentTextColor", contentTextColor);
            args.putInt("contentTextSize", contentTextSize);
            penguinDialog.setArguments(args);
            penguinDialog.setCancelListener(cancelListener);
            penguinDialog.setEnterListener(enterListener);
            return penguinDialog;
        }
    }

    public void setCancelListener(ButtonClickListener listener) {
        this.cancelListener = listener;
    }

    private ButtonClickListener enterListener;

    public void setEnterListener(ButtonClickListener listener) {
        this.enterListener = listener;
    }

    /**
     * Handle from the countdown's onSubscribe, set only when the enter text started a countdown.
     */
    private Disposable countdownDisposable;

    /**
     * Used only by Builder.build, which attaches the arguments before returning the instance.
     */
    private static PenguinDialog newInstance() {
        return new PenguinDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, which happens
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //消失出现动画
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style;
        View view = inflater.inflate(R.layout.dialog_penguin, container, false);
        // Builds PenguinDialog_ViewBinding, which fills the @BindView fields that setupViews
        // reads, so the order matters.
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    private void setupViews() {
        // A null title or content writes the layout's existing text back, leaving it unchanged.
        mTvTitle.setText(getArguments().getString("title") == null ? mTvTitle.getText().toString() : getArguments().getString("title"));
        mTvContent.setText(getArguments().getString("content") == null ? mTvContent.getText().toString() : getArguments().getString("content"));
        // Resource ids are positive, so > 0 tells a real id apart from the unset 0.
        if (getArguments().getInt("contentLeftImg") > 0) {
            Drawable leftImg = ContextCompat.getDrawable(getContext(), getArguments().getInt("contentLeftImg"));
            // setCompoundDrawables draws within the drawable's bounds, so the bounds are set to
            // its intrinsic size first; without them nothing would appear.
            leftImg.setBounds(0, 0, leftImg.getIntrinsicWidth(), leftImg.getIntrinsicHeight());
            mTvContent.setCompoundDrawables(leftImg, null, null, null);
        }
        if (getArguments().getInt("contentTextColor") > 0) {
            // The stored int is resolved as a colour resource id into its ARGB value here.
            mTvContent.setTextColor(ContextCompat.getColor(getContext(), getArguments().getInt("contentTextColor")));
        }
        if (getArguments().getInt("contentTextSize") > 0) {
            // Interpreted in sp, so 16 gives 16sp, scaled by the user's font size setting.
            mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, getArguments().getInt("contentTextSize"));
        }
        // Null hides the cancel button, so cancelListener can never run; otherwise the given text
        // replaces the layout's.
        if (getArguments().getString("cancelBtnText") == null) {
            mBtnCancel.setVisibility(View.GONE);
        } else {
            mBtnCancel.setText(getArguments().getString("cancelBtnText"));
        }
        if (getArguments().getString("enterBtnText") == null) {
            mBtnEnter.setVisibility(View.GONE);
        } else {
            String enterBtnText = getArguments().getString("enterBtnText");
            // Only this exact text starts the countdown; the label then keeps the layout text
            // until the first value arrives.
            if ("再来一把".equals(enterBtnText)) {
                AppUtils.countdownObserver(10L, new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Saved so onDestroyView can stop emissions once the views are released.
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Object value) {
                        updateCountdown((Long) value);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    // The label format is "再来一把(Ns)", e.g. 3 gives "再来一把(3s)", and the null check
                    // covers values arriving after unbind. Zero or below dismisses with
                    // dismissAllowingStateLoss, which does not throw once the state has been
                    // saved.
                    public void updateCountdown(Long countdown) {
                        if (mBtnEnter != null) {
                            mBtnEnter.setText("再来一把(" + countdown + "s)");
                        }
                        if (countdown <= 0) {
                            dismissAllowingStateLoss();
                        }
                    }
                });
            } else {
                mBtnEnter.setText(enterBtnText);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The true fallback applies only when the key is absent, and build always writes it.
        getDialog().setCancelable(getArguments().getBoolean("isCancel", true));
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // A negative y with CENTER gravity lifts the dialog above the vertical centre by the
        // converted 30 dp.
        lp.y = DensityUtils.dp2px(getContext(), -30f);
        getDialog().getWindow().setAttributes(lp);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This literal must match the zero-value label written in updateCountdown, "s" suffix
        // included; it dismisses on resume a dialog whose countdown already reads zero.
        if (getDialog() != null && getDialog().isShowing() && ("再来一把(0s)").equals(mBtnEnter.getText().toString())) {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The isDisposed guard makes a repeated call harmless; disposing stops onNext from
        // touching released views.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    /**
     * Both buttons arrive here through debounced listeners, and the id chooses the listener; the
     * dialog leaves dismissal to that listener.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                if (this.cancelListener != null) {
                    this.cancelListener.onDialogClick(this);
                }
                break;
            case R.id.btn_enter:
                if (this.enterListener != null) {
                    this.enterListener.onDialogClick(this);
                }
                break;
        }
    }
}

/*
 * Shows a reward result dialog. Builder.build writes its title, content, ice and fragment counts,
 * cancelability and enter-button text into the arguments Bundle, while the two click listeners are
 * held only in fields. onCreateView inflates the layout and binds the views through ButterKnife,
 * then setupViews reads the Bundle back. When the enter text is the literal "再来一把", setupViews
 * starts a countdown and keeps its Disposable in countdownDisposable. Each emitted value rewrites
 * the button label, and a value of zero or less dismisses the dialog; onDestroyView disposes that
 * subscription, and onResume dismisses a dialog whose label already shows the zero value.
 */
package com.peltavan.pcg.ui.home.dialog;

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

public class NotCatchRewardDialog extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_ice)
    TextView mTvIce;
    @BindView(R.id.tv_fragment)
    TextView mTvFragment;
    @BindView(R.id.btn_go)
    Button mBtnGo;
    @BindView(R.id.btn_enter)
    Button mBtnEnter;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    /**
     * Callback shared by both buttons; the dialog passes itself so the handler can act on it, for
     * example dismiss it.
     */
    public interface ClickListener {
        void onDialogClick(NotCatchRewardDialog dialog);
    }

    /**
     * Run from onViewClicked for btn_go; while null, that click does nothing.
     */
    private ClickListener goListener;

    public void setGoListener(ClickListener listener) {
        this.goListener = listener;
    }

    private ClickListener enterListener;

    public void setEnterListener(ClickListener listener) {
        this.enterListener = listener;
    }

    /**
     * Handle from the countdown's onSubscribe, set only when the enter text started a countdown,
     * and disposed in onDestroyView.
     */
    private Disposable countdownDisposable;

    /**
     * Collects options on the caller's side, and nothing reaches the fragment until build() copies
     * them. Setters return this so calls chain, e.g. new
     * Builder().setTitle(t).setIceBrickNum(3).build().
     */
    public static class Builder {
        private boolean isCancel;
        private String title;
        private int iceBrickNum;
        private int pieceNum;
        private String enterBtnText;
        private ClickListener enterListener;
        private ClickListener goListener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setIceBrickNum(int iceBrickNum) {
            this.iceBrickNum = iceBrickNum;
            return this;
        }

        public Builder setPieceNum(int pieceNum) {
            this.pieceNum = pieceNum;
            return this;
        }

        public Builder setEnterBtnText(String enterBtnText) {
            this.enterBtnText = enterBtnText;
            return this;
        }

        private String content;

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setCancelable(boolean cancel) {
            this.isCancel = cancel;
            return this;
        }

        public Builder setGoListener(ClickListener eventListener) {
            this.goListener = eventListener;
            return this;
        }

        public Builder setEnterListener(ClickListener eventListener) {
            this.enterListener = eventListener;
            return this;
        }

        /**
         * Every key is written even when unset. Null strings hide a view or fall back to the
         * layout, zero counts hide their views, and isCancel stays false unless
         * setCancelable(true) was called.
         */
        public NotCatchRewardDialog build() {
            NotCatchRewardDialog catchRewardDialog = NotCatchRewardDialog.newInstance();
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("content", content);
            args.putInt("iceBrickNum", iceBrickNum);
            args.putBoolean("isCancel", isCancel);
            args.putString("enterBtnText", enterBtnText);
            args.putInt("pieceNum", pieceNum);
            catchRewardDialog.setArguments(args);
            catchRewardDialog.setGoListener(goListener);
            catchRewardDialog.setEnterListener(enterListener);
            return catchRewardDialog;
        }
    }

    /**
     * Used only by Builder.build, which attaches the arguments right after creating the instance.
     */
    private static NotCatchRewardDialog newInstance() {
        return new NotCatchRewardDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, which
        // DialogFragment does only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //消失出现动画
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style;
        View view = inflater.inflate(R.layout.dialog_not_catch_reward, container, false);
        // ButterKnife.bind constructs NotCatchRewardDialog_ViewBinding, which fills the @BindView
        // fields and routes both button clicks to onViewClicked; setupViews uses those fields, so
        // it must come after this call.
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    private void setupViews() {
        // A null title or content writes the layout's existing text back, leaving it unchanged.
        mTvTitle.setText(getArguments().getString("title") == null ? mTvTitle.getText().toString() : getArguments().getString("title"));
        mTvContent.setText(getArguments().getString("content") == null ? mTvContent.getText().toString() : getArguments().getString("content"));
        // Zero hides the count; any other value is shown with a plus prefix, e.g. 5 becomes "+5".
        if (getArguments().getInt("iceBrickNum") != 0) {
            mTvIce.setVisibility(View.VISIBLE);
            mTvIce.setText("+" + getArguments().getInt("iceBrickNum"));
        } else {
            mTvIce.setVisibility(View.GONE);
        }
        if (getArguments().getInt("pieceNum") != 0) {
            mTvFragment.setVisibility(View.VISIBLE);
            mTvFragment.setText("+" + getArguments().getInt("pieceNum"));
        } else {
            mTvFragment.setVisibility(View.GONE);
        }
        // With no enter text the enter button is hidden, so enterListener can never fire.
        if (getArguments().getString("enterBtnText") == null) {
            mBtnEnter.setVisibility(View.GONE);
        } else {
            String enterBtnText = getArguments().getString("enterBtnText");
            // Only this exact text starts the countdown; the label then comes from updateCountdown
            // rather than enterBtnText, and keeps the layout text until the first value arrives.
            if ("再来一把".equals(enterBtnText)) {
                AppUtils.countdownObserver(10L, new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Saved so onDestroyView can stop emissions once the views are gone.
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

                    // Writes the value into the label, e.g. 7 gives "再来一把(7)"; the null check
                    // covers values arriving after unbind has cleared mBtnEnter. Zero or below
                    // dismisses, and dismissAllowingStateLoss does not throw if the state has
                    // already been saved.
                    public void updateCountdown(Long countdown) {
                        if (mBtnEnter != null) {
                            mBtnEnter.setText("再来一把(" + countdown + ")");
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
        // The true fallback applies only when the key is absent, and build always writes the key.
        getDialog().setCancelable(getArguments().getBoolean("isCancel", true));
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog background.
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
        // This literal must match the zero-value label that updateCountdown writes, so changing
        // one format means changing the other; it dismisses on resume a dialog whose countdown
        // label already reads zero.
        if (getDialog() != null && getDialog().isShowing() && ("再来一把(0)").equals(mBtnEnter.getText().toString())) {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The isDisposed guard makes a repeated call harmless; disposing stops further onNext
        // calls from touching released views.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    /**
     * Both buttons arrive here through the binding's debounced listeners, and the id picks which
     * listener runs; the dialog does not dismiss itself, so that is left to the listener.
     */
    @OnClick({R.id.btn_go, R.id.btn_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_go:
                if (this.goListener != null) {
                    this.goListener.onDialogClick(this);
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

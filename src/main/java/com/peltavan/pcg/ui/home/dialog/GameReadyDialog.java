/*
 * Shows a top-anchored prompt with a title, cancel and enter buttons, and a seconds countdown in
 * tv_content. The nested builder writes the texts and the cancelable flag into the argument bundle
 * and sets both callbacks directly on the instance. onCreateView binds the views and starts the
 * countdown, onStart positions and styles the window, and onDestroyView ends the countdown
 * subscription. When the count reaches zero the cancel callback fires as if cancel had been
 * pressed, and completion dismisses the dialog. Button clicks only invoke callbacks; closing the
 * dialog on a click is left to the callback.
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

public class GameReadyDialog extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_enter)
    Button mBtnEnter;

    /**
     * Either callback may be null, and every call site checks before invoking. They live in
     * fields, not in the arguments, so they are gone if the system recreates the fragment.
     */
    private ReadyCallback cancelCallback, enterCallback;
    /**
     * Captured in onSubscribe so onDestroyView can stop the countdown; stays null if the
     * subscription never starts.
     */
    private Disposable countdownDisposable;

    public void setCancelCallback(ReadyCallback readyCallback) {
        this.cancelCallback = readyCallback;
    }

    public void setEnterCallback(ReadyCallback readyCallback) {
        this.enterCallback = readyCallback;
    }

    /**
     * Private, so dialogs come from GameReadyBuilder.build, which always supplies the argument
     * bundle that startCountdown and onStart read.
     */
    private static GameReadyDialog newInstance() {
        return new GameReadyDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content is added, hence before
        // inflating.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style;
        View view = inflater.inflate(R.layout.dialog_game_ready, container, false);
        // Binding fills mTvTitle, mTvContent and both buttons through GameReadyDialog_ViewBinding,
        // so it must come before startCountdown, which writes to them.
        unbinder = ButterKnife.bind(this, view);
        startCountdown();
        return view;
    }

    /**
     * Fills the texts from the arguments, then subscribes to the countdown; getArguments() must be
     * non-null, which build guarantees.
     */
    private void startCountdown() {
        // A null title or button text keeps the text from the layout.
        mTvTitle.setText(getArguments().getString("title") == null ? mTvTitle.getText().toString() : getArguments().getString("title"));
        mBtnCancel.setText(getArguments().getString("cancelBtnText") == null ? mBtnCancel.getText().toString() : getArguments().getString("cancelBtnText"));
        mBtnEnter.setText(getArguments().getString("enterBtnText") == null ? mBtnEnter.getText().toString() : getArguments().getString("enterBtnText"));
        // counts down from 10; reaching zero fires the cancel callback
        AppUtils.countdownObserver(10L, new Observer() {

            @Override
            public void onComplete() {
                // dismissAllowingStateLoss avoids an exception if completion arrives after the
                // host has saved its state.
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSubscribe(Disposable d) {
                countdownDisposable = d;
            }

            @Override
            public void onNext(Object object) {
                // The cast assumes the countdown emits Long values.
                onTick((Long) object);
            }

            // Shows the remaining count as, for example, "3s"; at zero the text becomes "0s", the
            // exact string onResume tests for, and the cancel callback is invoked.
            public void onTick(Long secondsLeft) {
                mTvContent.setText(secondsLeft + "s");
                if (secondsLeft == 0 && cancelCallback != null) {
                    cancelCallback.onDialogAction(GameReadyDialog.this);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Defaults to not cancelable if the key is absent; build always writes it from the
        // builder, whose own default is false.
        getDialog().setCancelable(getArguments().getBoolean("isCancel", false));
        Window window = getDialog().getWindow();
        // The transparent background drops the default dialog frame so only the layout's own
        // drawing shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With TOP gravity, params.y is an offset from the top edge; here it is the
        // DensityUtils.dp2px result for 178.
        window.setGravity(Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.y = DensityUtils.dp2px(getContext(), 178.0F);
        window.setAttributes(params);
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the display already reads "0s" when the fragment resumes, the dialog closes; this
        // depends on onTick's exact text format.
        if (getDialog() != null && getDialog().isShowing()) {
            String time = mTvContent.getText().toString();
            if ("0s".equals(time)) {
                dismiss();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ending the subscription here stops further ticks, and so the zero-time cancel callback,
        // once the view is destroyed.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    /**
     * Neither branch dismisses; each callback receives this dialog so it can close it.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                if (cancelCallback != null) {
                    cancelCallback.onDialogAction(this);
                }
                break;
            case R.id.btn_enter:
                if (enterCallback != null) {
                    enterCallback.onDialogAction(this);
                }
                break;
            default:
                break;
        }
    }

    public interface ReadyCallback {

        void onDialogAction(GameReadyDialog dialog);

    }

    /**
     * Every field starts as null or false; null texts leave the layout's own text in place.
     */
    public static class GameReadyBuilder {

        private String title;
        private String enterText;
        private String cancelText;
        private String content;
        private boolean cancelable;
        private ReadyCallback cancelCallback, enterCallback;

        public GameReadyBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public GameReadyBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public GameReadyBuilder setEnterText(String enterText) {
            this.enterText = enterText;
            return this;
        }

        public GameReadyBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public GameReadyBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public GameReadyBuilder setCancelCallback(ReadyCallback cancelCallback) {
            this.cancelCallback = cancelCallback;
            return this;
        }

        public GameReadyBuilder setEnterCallback(ReadyCallback enterCallback) {
            this.enterCallback = enterCallback;
            return this;
        }

        /**
         * Keys must match those read in startCountdown and onStart ("title", "cancelBtnText",
         * "enterBtnText", "isCancel"). The countdown writes tv_content, so "content" is not shown.
         * Callbacks go onto the instance directly rather than into the bundle.
         */
        public GameReadyDialog build() {
            GameReadyDialog dialog = GameReadyDialog.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("content", content);
            bundle.putString("cancelBtnText", cancelText);
            bundle.putString("enterBtnText", enterText);
            bundle.putBoolean("isCancel", cancelable);
            dialog.setArguments(bundle);
            dialog.setCancelCallback(cancelCallback);
            dialog.setEnterCallback(enterCallback);
            return dialog;
        }

    }

}

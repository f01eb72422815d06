/*
 * Shows a top-anchored two-button dialog whose title, content, button labels and cancelability
 * come from the argument Bundle filled by NotCatchDialogBuilder.build(). populateViews hides a
 * button whose label is null. When the enter label equals the replay text, it starts a countdown
 * through AppUtils.countdownObserver that rewrites the label on each value and dismisses the
 * dialog at zero. The countdown's Disposable is kept so onDestroyView can stop it, and onResume
 * closes a dialog still showing a zero label. Clicks go to the cancel or enter listener, and
 * neither path dismisses by itself.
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

public class NotCatchDialog extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_enter)
    Button mBtnEnter;

    /**
     * Both listeners live only on this instance, set by build(); neither is stored in the
     * arguments.
     */
    private NotCatchListener cancelListener;
    private NotCatchListener enterListener;

    /**
     * Set in onSubscribe when the countdown starts. It stays null when the enter label is not the
     * replay text, which onDestroyView checks for.
     */
    private Disposable countdownDisposable;

    public void setCancelListener(NotCatchListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setEnterListener(NotCatchListener enterListener) {
        this.enterListener = enterListener;
    }


    public interface NotCatchListener {
        void onClick(NotCatchDialog dialog);
    }

    /**
     * Has no DialogCreator parent, unlike the other builders in this package. build() is the only
     * route to an instance because newInstance is private. cancelable is false unless
     * setCancelable is called.
     */
    public static class NotCatchDialogBuilder{

        private String title;
        private String content;
        private String cancelBtnText;
        private String enterBtnText;
        private boolean cancelable;

        private NotCatchListener cancelListener;
        private NotCatchListener enterListener;

        public NotCatchDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public NotCatchDialogBuilder setCancelBtnText(String cancelBtnText) {
            this.cancelBtnText = cancelBtnText;
            return this;
        }

        public NotCatchDialogBuilder setEnterBtnText(String enterBtnText) {
            this.enterBtnText = enterBtnText;
            return this;
        }

        public NotCatchDialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public NotCatchDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public NotCatchDialogBuilder setCancelListener(NotCatchListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public NotCatchDialogBuilder setEnterListener(NotCatchListener enterListener) {
            this.enterListener = enterListener;
            return this;
        }

        public NotCatchDialog build(){
            NotCatchDialog dialog = NotCatchDialog.newInstance();
            Bundle arguments = new Bundle();
            arguments.putString("title", title);
            arguments.putString("content", content);
            arguments.putString("cancelBtnText", cancelBtnText);
            arguments.putString("enterBtnText", enterBtnText);
            arguments.putBoolean("isCancel", cancelable);
            dialog.setArguments(arguments);
            dialog.setCancelListener(cancelListener);
            dialog.setEnterListener(enterListener);
            return dialog;
        }
    }

   private static NotCatchDialog newInstance(){
        return new NotCatchDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style;      //设置对话框样式
        View view = inflater.inflate(R.layout.dialog_not_catch, container, false);
        unbinder = ButterKnife.bind(this, view);
        populateViews();
        return view;
    }

    private void populateViews() {
        // Null arguments keep the layout's own texts; an empty string replaces them with nothing.
        mTvTitle.setText(getArguments().getString("title")==null?mTvTitle.getText().toString():getArguments().getString("title"));

        mTvContent.setText(getArguments().getString("content")==null?mTvContent.getText().toString():getArguments().getString("content"));

        // Only null hides a button; an empty label leaves it visible and clickable.
        if (getArguments().getString("cancelBtnText")==null){
            //取消按钮
            mBtnCancel.setVisibility(View.GONE);
        } else {
            mBtnCancel.setText(getArguments().getString("cancelBtnText"));
        }

        if (getArguments().getString("enterBtnText")==null){
            //确定按钮
            mBtnEnter.setVisibility(View.GONE);
        } else {
            String enterString = getArguments().getString("enterBtnText");
            // Only an exact match with this label starts the countdown; any other label is shown
            // as given.
            if ("再来一把".equals(enterString)){
                // The observer is raw, so values arrive as Object and onNext casts each one to
                // Long. updateCountdown writes the value into the label as the replay text
                // followed by the number in parentheses.
                AppUtils.countdownObserver(10L, new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        updateCountdown((Long) o);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void updateCountdown(Long countdown) {
                        // mBtnEnter can be null once the bindings are cleared, so a late value
                        // skips the label, but the zero check below still runs.
                        if (mBtnEnter != null){
                            mBtnEnter.setText("再来一把(" + countdown +")");
                        }
                        if (countdown <= 0){
                            // dismissAllowingStateLoss lets the dismissal go through even after
                            // the activity has saved its state, where plain dismiss would throw.
                            dismissAllowingStateLoss();
                        }
                    }
                });
            } else {
                mBtnEnter.setText(enterString);
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCancelable(getArguments().getBoolean("isCancel", true));
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.TOP);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.y = DensityUtils.dpToPx(getContext(), 136.0f);
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null && getDialog().isShowing()){
            // Compares against the exact label updateCountdown writes for a zero value, so a
            // dialog that is still showing once its countdown has ended is closed on return.
            if ("再来一把(0)".equals(mBtnEnter.getText().toString())){
                dismiss();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown along with the view, so no further values try to relabel the button
        // or dismiss the fragment.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    @OnClick({R.id.btn_cancel, R.id.btn_enter})
    public void onViewClicked(View view) {
        // Neither branch dismisses: the dialog stays open unless the listener closes it.
        switch (view.getId()) {
            case R.id.btn_cancel:
                if (cancelListener != null){
                    cancelListener.onClick(NotCatchDialog.this);
                }
                break;
            case R.id.btn_enter:
                if (enterListener != null){
                    enterListener.onClick(NotCatchDialog.this);
                }
                break;
        }
    }
}

/*
 * A centered, cancelable dialog with one enter button, created only through the nested Builder
 * because the static factory is private. The builder keeps a listener and copies it into the
 * fragment's field in build(). A tap on the enter button passes the dialog to that listener, if
 * one is set, and then dismisses it.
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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseDialogFragment;
import com.peltavan.pcg.ui.home.dialog.DialogCreator;

public class LockIceDialog extends BaseDialogFragment {
    /**
     * Copied in by Builder.build(); when null, a tap on enter only dismisses the dialog.
     */
    private ButtonClickListener listener;

    private static LockIceDialog newInstance() {
        return new LockIceDialog();
    }

    public void setListener(ButtonClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature has to be requested before the inflated view is attached to the
        // dialog window, so it comes first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style;
        View view = inflater.inflate(R.layout.dialog_lock_fragment, container, false);
        // The binding is kept in the inherited unbinder field, so the button listener set up here
        // can be released later.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCancelable(true);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.btn_enter)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_enter:
                if (listener != null) {
                    // The listener runs before dismiss(), so the callback still gets a dialog that
                    // is showing.
                    listener.onEnter(this);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * As a DialogCreator, createDialog() just delegates to build(), so generic creator code gets
     * the same configured instance.
     */
    public static class Builder extends DialogCreator {
        private ButtonClickListener listener;

        @Override
        public BaseDialogFragment createDialog() {
            return build();
        }

        public Builder setListener(ButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        public LockIceDialog build() {
            // The private factory is reachable here because Builder is nested in LockIceDialog.
            LockIceDialog lockDialog = LockIceDialog.newInstance();
            lockDialog.setListener(listener);
            return lockDialog;
        }
    }

    public interface ButtonClickListener{
        void onEnter(LockIceDialog lockIceDialog);
    }
}

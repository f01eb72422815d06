/*
 * Shows a title-less, centered success card whose only button passes the dialog to the listener
 * that Builder put in. The click never dismisses the card itself, so the listener has to close it
 * if it should go away. Builder.build creates the instance through the private factory and copies
 * its listener in before the fragment is shown.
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

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseDialogFragment;

/**
 * Shown after a successful catch; its single button hands over to the listener, which decides
 * what happens to the dialog. Created through Builder.
 */
public class CatchSuccessDialog extends BaseDialogFragment {

    /**
     * Kept as a field, not in the arguments, so a dialog recreated by the system has none.
     */
    private ButtonClickListener listener;

    public void setListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    private static CatchSuccessDialog newInstance() {
        return new CatchSuccessDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before the dialog gets its content view, so this stays
        // at the top of onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style;
        View view = inflater.inflate(R.layout.dialog_catch_success, container, false);
        view.findViewById(R.id.btn_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the button does nothing and the card stays open.
                if (listener != null) {
                    listener.onClick(CatchSuccessDialog.this);
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The transparent background removes the default dialog frame, so only the inflated layout
        // is seen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.CENTER);
    }

    public interface ButtonClickListener {
        void onClick(CatchSuccessDialog dialog);
    }

    public static class Builder {
        private ButtonClickListener listener;

        public Builder setListener(ButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The listener may be null, and the built dialog then ignores its button.
         */
        public CatchSuccessDialog build() {
            CatchSuccessDialog dialog = CatchSuccessDialog.newInstance();
            dialog.setListener(listener);
            return dialog;
        }
    }
}

/*
 * Shows a centered, title-less prompt with two buttons that only forward to the left and right
 * listeners that Builder passes in. No click dismisses it, so each listener decides whether to
 * close the dialog it receives. Builder.build creates the instance through the private factory and
 * sets both listeners before it is shown.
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
 * "Not enough coins" prompt: the left button invites friends, the right one goes to recharge.
 * Neither button dismisses; the listeners do. Created through Builder.
 */
public class GameCoinMatureDialog extends BaseDialogFragment {

    /**
     * Fields only, not arguments, so a dialog recreated by the system ignores clicks.
     */
    private ButtonClickListener leftListener;
    private ButtonClickListener rightListener;

    public void setLeftListener(ButtonClickListener listener) {
        this.leftListener = listener;
    }

    public void setRightListener(ButtonClickListener listener) {
        this.rightListener = listener;
    }

    private static GameCoinMatureDialog newInstance() {
        return new GameCoinMatureDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Title removal and the animation style are set before the content view is attached; the
        // style animates showing and hiding.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style;
        View view = inflater.inflate(R.layout.dialog_game_coin_mature, container, false);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // btn_cancel is the left button and does nothing while no left listener is set.
                if (leftListener != null) {
                    leftListener.onClick(GameCoinMatureDialog.this);
                }
            }
        });
        view.findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // btn_enter is the right button and likewise does nothing without its listener.
                if (rightListener != null) {
                    rightListener.onClick(GameCoinMatureDialog.this);
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The transparent background lets only the inflated card show, centered on screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.CENTER);
    }

    public interface ButtonClickListener {
        void onClick(GameCoinMatureDialog dialog);
    }

    public static class Builder {
        private ButtonClickListener leftListener;
        private ButtonClickListener rightListener;

        public Builder setLeftListener(ButtonClickListener leftListener) {
            this.leftListener = leftListener;
            return this;
        }

        public Builder setRightListener(ButtonClickListener rightListener) {
            this.rightListener = rightListener;
            return this;
        }

        /**
         * Either listener may be left unset, and that button is then inert.
         */
        public GameCoinMatureDialog build() {
            GameCoinMatureDialog dialog = GameCoinMatureDialog.newInstance();
            dialog.setLeftListener(leftListener);
            dialog.setRightListener(rightListener);
            return dialog;
        }
    }
}

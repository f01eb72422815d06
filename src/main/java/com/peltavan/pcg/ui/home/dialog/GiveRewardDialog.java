/*
 * Shows a centred reward card with a title, content and two bottom lines of text, with a
 * background chosen by a type code, plus one receive button. GiveRewardBuilder, a DialogCreator,
 * writes every value into the argument bundle and sets the callback on the instance. onCreateView
 * binds the views and fills them from those arguments, and onStart styles the window. Pressing
 * receive runs the callback, if one is set, and then always dismisses the dialog.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseDialogFragment;

public class GiveRewardDialog extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_time_hint)
    TextView tvTimeHint;

    /**
     * May be null. It is not stored in the arguments, so it is absent after the system recreates
     * the fragment.
     */
    private GiveRewardCallback receiveCallback;

    public void setReceiveCallback(GiveRewardCallback receiveCallback) {
        this.receiveCallback = receiveCallback;
    }

    /**
     * Private, so instances come from createDialog, which always sets the arguments read below.
     */
    private static GiveRewardDialog newInstance() {
        return new GiveRewardDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style;
        View view = inflater.inflate(R.layout.dialog_give_reward, container, false);
        unbinder = ButterKnife.bind(this, view);
        populateViews();
        return view;
    }

    private void populateViews() {
        // A null title or content keeps the layout's text, while a null bottom line clears the
        // text to empty instead.
        mTvTitle.setText(getArguments().getString("title") == null ? mTvTitle.getText().toString() : getArguments().getString("title"));
        mTvContent.setText(getArguments().getString("content") == null ? mTvContent.getText().toString() : getArguments().getString("content"));
        tvTime.setText(getArguments().getString("bottom") == null ? "" : getArguments().getString("bottom"));
        tvTimeHint.setText(getArguments().getString("bottom2") == null ? "" : getArguments().getString("bottom2"));
        // Expects type to be set: "1" selects the pink card background, and any other value, such
        // as "2", selects the golden one.
        if (getArguments().getString("type").equals("1")) {
            mTvTitle.setBackgroundResource(R.mipmap.card_pink_bg);
        } else {
            mTvTitle.setBackgroundResource(R.mipmap.card_golden_bg);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Defaults to cancelable if the key is absent, unlike GameReadyDialog; createDialog always
        // writes it, and the builder's default is false.
        getDialog().setCancelable(getArguments().getBoolean("isCancel", true));
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
    }

    @OnClick({R.id.btn_receive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_receive:
                if (receiveCallback != null) {
                    receiveCallback.onReceive(this);
                }
                break;
            default:
                break;
        }
        dismiss();
    }

    public interface GiveRewardCallback {

        void onReceive(GiveRewardDialog dialog);

    }

    /**
     * Texts left null fall back as populateViews describes; type has no default and must be set
     * before createDialog.
     */
    public static class GiveRewardBuilder extends DialogCreator {

        private String title;
        private String content;
        private String type;
        private boolean cancelable;
        private GiveRewardCallback callback;
        private String bottomText;
        private String bottom2Text;

        public GiveRewardBuilder setBottomText(String bottomText) {
            this.bottomText = bottomText;
            return this;
        }

        public GiveRewardBuilder setBottom2Text(String bottom2Text) {
            this.bottom2Text = bottom2Text;
            return this;
        }

        public GiveRewardBuilder setType(String type) {
            this.type = type;
            return this;
        }

        public GiveRewardCallback getCallback() {
            return callback;
        }

        /**
         * Unlike the other setters this returns nothing, so it cannot be chained and must be
         * called as a separate statement.
         */
        public void setCallback(GiveRewardCallback callback) {
            this.callback = callback;
        }

        public GiveRewardBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public GiveRewardBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public GiveRewardBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        @Override
        public BaseDialogFragment createDialog() {
            GiveRewardDialog dialog = GiveRewardDialog.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("content", content);
            bundle.putString("bottom", bottomText);
            bundle.putString("bottom2", bottom2Text);
            bundle.putBoolean("isCancel", cancelable);
            bundle.putString("type", type);
            dialog.setArguments(bundle);
            dialog.setReceiveCallback(callback);
            return dialog;
        }

    }

}

/*
 * Shows a top-anchored reward dialog whose texts, medal image, button label and cancelability all
 * travel through the fragment's argument Bundle. LastLoginRewardDialogBuilder collects the values,
 * and create() packs them under fixed string keys and attaches the listener directly to the new
 * fragment. onCreateView inflates the layout, binds the views through ButterKnife and calls
 * populateViews, which reads those keys back. onStart then applies cancelability and window
 * placement. The enter button reports to the listener and then dismisses the dialog.
 */
package com.peltavan.pcg.ui.home.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseDialogFragment;
import com.peltavan.pcg.utils.DensityUtils;

public class LastLoginRewardDialog extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.btn_enter)
    Button mBtnEnter;
    @BindView(R.id.rl_bg)
    RelativeLayout mRlBg;
    @BindView(R.id.iv_xunzhang)
    ImageView mIvXunZhang;

    /**
     * Set only through setListener, which create() calls. It is a plain field and is not stored in
     * the arguments, so a fragment the system recreates comes back without it, and an enter click
     * then only dismisses.
     */
    private LastLoginRewardListener listener;

    /**
     * Private, so instances come from the builder's create(), which fills the arguments that
     * populateViews and onStart read.
     */
    private static LastLoginRewardDialog newInstance() {
        return new LastLoginRewardDialog();
    }

    public void setListener(LastLoginRewardListener listener) {
        this.listener = listener;
    }

    public interface LastLoginRewardListener {
        void onConfirm(LastLoginRewardDialog dialog);
    }

    /**
     * Fluent builder: each setter stores its value and returns the builder so calls can chain.
     * Fields left unset stay null or false, so cancelable defaults to false here even though
     * onStart falls back to true when the key is absent.
     */
    public static class LastLoginRewardDialogBuilder extends DialogCreator{

        private String title;
        private String content;
        private String message;
        private String hint;
        private String medalImg;
        private String enterBtnText;
        private boolean cancelable;

        private LastLoginRewardDialog.LastLoginRewardListener listener;

        /**
         * 创建弹框fragment
         */
        @Override
        public BaseDialogFragment createDialog() {
            // Fulfils DialogCreator by delegating to create(), so both entry points yield the same
            // configured fragment.
            return this.create();
        }

        public LastLoginRewardDialogBuilder setListener(LastLoginRewardDialog.LastLoginRewardListener listener) {
            this.listener = listener;
            return this;
        }

        public LastLoginRewardDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public String getMessage() {
            return message;
        }

        public String getHint() {
            return hint;
        }

        public LastLoginRewardDialogBuilder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public LastLoginRewardDialogBuilder setMedalImg(String medalImg) {
            this.medalImg = medalImg;
            return this;
        }

        public LastLoginRewardDialogBuilder setEnterBtnText(String enterBtnText) {
            this.enterBtnText = enterBtnText;
            return this;
        }

        public LastLoginRewardDialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public LastLoginRewardDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public LastLoginRewardDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public LastLoginRewardDialog create() {
            // Packs every field under the keys that populateViews and onStart read. A null title,
            // content or button text keeps the layout's own text. A null or empty message, hint or
            // medal image hides that view.
            LastLoginRewardDialog fragment = LastLoginRewardDialog.newInstance();
            Bundle arguments = new Bundle();
            arguments.putString("title", title);
            arguments.putString("content", content);
            arguments.putString("message", message);
            arguments.putString("medalImg", medalImg);
            arguments.putString("hint", hint);
            arguments.putString("enterBtnText", enterBtnText);
            arguments.putBoolean("isCancel", cancelable);
            fragment.setListener(listener);
            fragment.setArguments(arguments);
            return fragment;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before the content view is attached, which the dialog fragment does after
        // onCreateView returns; requesting a window feature later throws.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style;      //设置对话框样式
        View view = inflater.inflate(R.layout.dialog_last_login_reward, container, false);
        // Keeps the Unbinder in the inherited unbinder field. populateViews must come after this
        // call because the @BindView fields are null until binding.
        unbinder = ButterKnife.bind(this, view);
        populateViews();
        return view;
    }

    private void populateViews() {
        // A null argument writes the layout's current text back, leaving its default. An empty
        // string is not null, so it blanks the view instead.
        mTvTitle.setText(getArguments().getString("title") == null ? mTvTitle.getText().toString() : getArguments().getString("title"));
        mTvContent.setText(getArguments().getString("content") == null ? mTvContent.getText().toString() : getArguments().getString("content"));

        // Message, medal image and hint are shown only when their argument is neither null nor
        // empty; otherwise GONE removes them from the layout.
        if (!TextUtils.isEmpty(getArguments().getString("message"))) {
            mTvMessage.setText(getArguments().getString("message"));
            mTvMessage.setVisibility(View.VISIBLE);
        } else {
            mTvMessage.setVisibility(View.GONE);
        }

        String medalImg = getArguments().getString("medalImg");
        if (!TextUtils.isEmpty(medalImg)) {
            mIvXunZhang.setVisibility(View.VISIBLE);
            // Glide ties the load to this fragment's lifecycle and shows the bundled medal while
            // loading and again if the load fails.
            Glide.with(LastLoginRewardDialog.this).load(medalImg).placeholder(R.mipmap.home_xunzhang).error(R.mipmap.home_xunzhang).into(mIvXunZhang);
        } else {
            mIvXunZhang.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(getArguments().getString("hint"))) {
            mTvHint.setText(getArguments().getString("hint"));
            mTvHint.setVisibility(View.VISIBLE);
        } else {
            mTvHint.setVisibility(View.GONE);
        }

        // Only null keeps the layout's label; an empty string leaves the button blank.
        if (getArguments().getString("enterBtnText") != null) {
            mBtnEnter.setText(getArguments().getString("enterBtnText"));
        }

        // Reads the visibilities set just above, so it must stay after the message and hint
        // blocks. With both hidden the tankuang background is used, otherwise home_tankuang; the
        // medal image does not affect the choice.
        if (mTvMessage.getVisibility() == View.GONE && mTvHint.getVisibility() == View.GONE) {
            mRlBg.setBackgroundResource(R.mipmap.tankuang);
        } else {
            mRlBg.setBackgroundResource(R.mipmap.home_tankuang);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The builder always writes isCancel, so the true fallback applies only to arguments that
        // lack the key.
        getDialog().setCancelable(getArguments().getBoolean("isCancel", true));
        // A transparent window background leaves only the layout's own background visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With TOP gravity, params.y is the offset from the top edge: the dialog sits 136dp down,
        // converted to pixels for the device's density.
        getDialog().getWindow().setGravity(Gravity.TOP);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.y = DensityUtils.dpToPx(getContext(), 136.0f);
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.btn_enter})
    public void onViewClicked(View view) {
        // Calls the listener, if one is set, before dismissing, so it receives a dialog that is
        // still showing. The dialog closes whether or not a listener is set.
        switch (view.getId()) {
            case R.id.btn_enter:
                if (listener != null) {
                    listener.onConfirm(LastLoginRewardDialog.this);
                }
                this.dismiss();
                break;
        }
    }
}

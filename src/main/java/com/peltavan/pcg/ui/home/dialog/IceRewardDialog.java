/*
 * Shows a centred reward card with a title and content. For type "5" only, it adds a bottom row
 * with text and a rounded image loaded by Glide; for any other type that row is hidden.
 * IceRewardBuilder, a DialogCreator, packs the values into the argument bundle and sets the
 * receive callback on the instance. onCreateView binds and fills the views, and onStart styles the
 * window. Pressing receive runs the callback, if set, then always dismisses.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseDialogFragment;
import com.peltavan.pcg.widgets.RoundedImageView;
import com.peltavan.pcg.widgets.glide.GlideRoundTransform;

public class IceRewardDialog extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.iv_bottom)
    RoundedImageView ivBottom;
    @BindView(R.id.tv_bottom_content)
    TextView tvBottomContent;

    /**
     * May be null. It is not in the arguments, so it is absent after the system recreates the
     * fragment.
     */
    private IceRewardCallback receiveCallback;

    public void setReceiveCallback(IceRewardCallback receiveCallback) {
        this.receiveCallback = receiveCallback;
    }

    /**
     * Private; createDialog is the way in, and it always supplies the arguments.
     */
    private static IceRewardDialog newInstance() {
        return new IceRewardDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style;
        View view = inflater.inflate(R.layout.dialog_ice_reward, container, false);
        unbinder = ButterKnife.bind(this, view);
        populateViews();
        return view;
    }

    private void populateViews() {
        mTvTitle.setText(getArguments().getString("title") == null ? mTvTitle.getText().toString() : getArguments().getString("title"));
        // A null title or content keeps whatever text the layout defines.
        mTvContent.setText(getArguments().getString("content") == null ? mTvContent.getText().toString() : getArguments().getString("content"));
        // type must be set: "5" fills the bottom row, and any other value, such as "1", hides the
        // row with GONE so it takes no space.
        if (getArguments().getString("type").equals("5")) {
            tvBottomContent.setText(getArguments().getString("bottom2") == null ? "" : getArguments().getString("bottom2"));
            // bottom3 is the image source, and a null value becomes an empty string;
            // home_img_default is used both as the placeholder and on error. getActivity() is
            // expected to be non-null while the view is being created.
            Glide.with(getActivity()).load(getArguments().getString("bottom3") == null ? "" : getArguments().getString("bottom3"))
                    .placeholder(R.mipmap.home_img_default)
                    .error(R.mipmap.home_img_default)
                    .transform(new GlideRoundTransform(getActivity(), 90))
                    .into(ivBottom);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cancelable unless the key says otherwise; createDialog always writes it, and the
        // builder's default is false.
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

    public interface IceRewardCallback {

        void onReceive(IceRewardDialog dialog);

    }

    /**
     * bottom2Text and bottom3Text feed only the type "5" row; with any other type they are stored
     * but never shown.
     */
    public static class IceRewardBuilder extends DialogCreator {

        private String title;
        private String content;
        private String type;
        private boolean cancelable;
        private IceRewardCallback callback;
        private String bottom2Text;
        private String bottom3Text;

        public IceRewardBuilder setBottom2Text(String bottom2Text) {
            this.bottom2Text = bottom2Text;
            return this;
        }

        public IceRewardBuilder setBottom3Text(String bottom3Text) {
            this.bottom3Text = bottom3Text;
            return this;
        }

        public IceRewardBuilder setType(String type) {
            this.type = type;
            return this;
        }

        public IceRewardCallback getCallback() {
            return callback;
        }

        /**
         * Returns void, unlike the other setters, so it cannot be chained.
         */
        public void setCallback(IceRewardCallback callback) {
            this.callback = callback;
        }

        public IceRewardBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public IceRewardBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public IceRewardBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        @Override
        public BaseDialogFragment createDialog() {
            IceRewardDialog dialog = IceRewardDialog.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("content", content);
            bundle.putString("bottom2", bottom2Text);
            bundle.putString("bottom3", bottom3Text);
            bundle.putBoolean("isCancel", cancelable);
            bundle.putString("type", type);
            dialog.setArguments(bundle);
            dialog.setReceiveCallback(callback);
            return dialog;
        }

    }

}

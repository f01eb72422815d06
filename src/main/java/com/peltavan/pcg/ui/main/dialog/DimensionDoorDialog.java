/*
 * A dialog fragment that shows a text message with a start button and a close button. Callers
 * create it through Builder, which stores the content and cancelable flag in the arguments bundle
 * and sets the click listener directly on the instance. onCreateView inflates and binds the layout
 * and then fills the text, onStart applies the cancelable flag and a transparent background, and
 * onDestroyView records an analytics event.
 */
package com.peltavan.pcg.ui.main.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.peltavan.pcg.buriedPoint.BuriedPointManager;

public class DimensionDoorDialog extends BaseDialogFragment {

    /**
     * Assigned by DimensionDoorDialog_ViewBinding during ButterKnife.bind and cleared again when
     * the bindings are released.
     */
    @BindView(R.id.tv_content)
    TextView mTvContent;
    private StartClickListener listener;

    public void setListener(StartClickListener listener) {
        this.listener = listener;
    }

    /**
     * Private, so outside callers obtain instances only through Builder.build.
     */
    private static DimensionDoorDialog newInstance() {
        return new DimensionDoorDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested before the view is returned so the dialog window shows no title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style;
        View inflate = inflater.inflate(R.layout.dialog_dimension_door, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        // Must follow bind, because mTvContent is null until the binding runs.
        updateContent();
        return inflate;
    }

    private void updateContent() {
        String content = getArguments().getString("content");
        // When no content was supplied, the text already set in the layout is kept.
        mTvContent.setText(content == null ? mTvContent.getText().toString() : getArguments().getString("content"));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Read on every start from the arguments; when the key is missing the dialog cannot be
        // cancelled with back or an outside tap.
        getDialog().setCancelable(getArguments().getBoolean("isCancel", false));
        // Makes the window background transparent so only the inflated layout's own drawing shows.
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // startTime and destroyViewTime are inherited from BaseDialogFragment and sent with the
        // "p_arbitraryGate" event.
        BuriedPointManager.getInstance().recordEvent("p_arbitraryGate",startTime,destroyViewTime);
    }

    /**
     * The start button only notifies the listener and leaves the dialog open, so dismissing is up
     * to the listener; the close button dismisses directly.
     */
    @OnClick({R.id.iv_close,R.id.btn_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_start:
                if (listener != null) {
                    listener.onStartClick(this);
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public static class Builder {
        private String content;
        private boolean cancelable;
        private StartClickListener listener;

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setListener(StartClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Content and cancelable go into the arguments bundle, while the listener is set on the
         * new instance rather than stored in the bundle.
         */
        public DimensionDoorDialog build() {
            DimensionDoorDialog dialog = DimensionDoorDialog.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("content", content);
            bundle.putBoolean("isCancel", cancelable);
            dialog.setArguments(bundle);
            dialog.setListener(listener);
            return dialog;
        }
    }

    public interface StartClickListener {
        void onStartClick(DimensionDoorDialog dialog);
    }
}

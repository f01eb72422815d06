/*
 * A small, fixed-size dialog in which the user types a free-text appeal reason. On commit, an
 * empty field only shows a toast; otherwise the text is stored, passed to the listener if one is
 * set, and the dialog closes. Cancel puts back the last submitted text and closes. Every close
 * goes through the overridden dismiss(), which also hides the soft keyboard.
 */
package com.peltavan.pcg.ui.my.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseDialogFragment;
import com.peltavan.pcg.utils.DensityUtils;
import com.peltavan.pcg.utils.KeyboardUtils;
import com.peltavan.pcg.utils.ToastUtils;

public class OtherAppealReasonDialog extends BaseDialogFragment {

    @BindView(R.id.edt_appeal_reason)
    EditText mEdtAppealReason;

    private ReasonInputListener listener;
    /**
     * Last text handed to the listener; null until the first submit with a listener, and used by
     * cancel to reset the field.
     */
    private String reason;

    public static OtherAppealReasonDialog newInstance(ReasonInputListener listener) {
        OtherAppealReasonDialog dialog = new OtherAppealReasonDialog();
        // The arguments bundle stays empty; the listener is held only in a field.
        Bundle arguments = new Bundle();
        dialog.setListener(listener);
        dialog.setArguments(arguments);
        return dialog;
    }

    public void setListener(ReasonInputListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Asks for the soft keyboard to be shown as soon as the window appears, so the user can
        // type at once.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        View view = inflater.inflate(R.layout.dialog_other_appeal_reason, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window is fixed at 300 by 211 dp, converted to pixels for the current screen
        // density.
        getDialog().getWindow().setLayout(DensityUtils.dpToPx(getContext(), 300.0F), DensityUtils.dpToPx(getContext(), 211.0F));
    }

    @OnClick({R.id.btn_cancel, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Setting the field back to reason throws away unsubmitted edits; before any submit
            // that is null, which leaves the field empty.
            case R.id.btn_cancel:this.mEdtAppealReason.setText(reason);
                dismiss();
                break;
            // An empty field shows a toast asking for a reason and keeps the dialog open.
            case R.id.btn_commit:if(TextUtils.isEmpty(this.mEdtAppealReason.getText().toString())){
                ToastUtils.show("请输入申诉理由");
            }else {
                if (listener != null) {
                    // The submitted text is saved before the callback, so a later cancel resets to
                    // it.
                    reason = this.mEdtAppealReason.getText().toString();
                    listener.onSubmit(reason);
                }
                dismiss();
            }
                break;
        }
    }

    public interface ReasonInputListener {
        void onSubmit(String value);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // After the dialog closes, the keyboard is hidden through the edit field, which matters
        // because the window forced it visible.
        KeyboardUtils.hideKeyboard(mEdtAppealReason);
    }
}

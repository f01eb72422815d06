/*
 * Shows a full-width input bar at the bottom of the screen for sending one danmu line. onStart
 * lays the bar out, raises the keyboard and puts focus in the text field. The send button trims
 * the text and refuses empty input with a toast. Otherwise it hands the text to the listener,
 * clears the field and dismisses.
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
import android.widget.EditText;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseDialogFragment;
import com.peltavan.pcg.utils.ToastUtils;

/**
 * 弹幕输入框：底部输入栏，发送后清空并关闭。同一个实例可以反复show。
 */
public class DanMuInputDialog extends BaseDialogFragment {

    public static final String TAG = "DanMuInputDialog";

    private EditText mEtDanmu;
    private OnSendListener onSendListener;

    /**
     * This public no-argument constructor is what the framework uses when it recreates the
     * fragment.
     */
    public DanMuInputDialog() {
    }

    public void setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_danmu_input, container, false);
        mEtDanmu = (EditText) view.findViewById(R.id.et_danmu);
        view.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        return view;
    }

    private void send() {
        // Because the text is trimmed first, input of only spaces such as "   " counts as empty,
        // gets the toast and leaves the dialog open.
        String message = mEtDanmu.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            ToastUtils.show("请输入弹幕内容");
            return;
        }
        if (onSendListener != null) {
            onSendListener.onSend(message);
        }
        // The field is cleared before dismiss, so it starts empty if this instance is shown again.
        mEtDanmu.setText("");
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // the keyboard opens with the dialog and pushes the input bar up
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // mEtDanmu is assigned in onCreateView, which runs before onStart. Focusing it gives the
        // always-visible keyboard a field to type into.
        mEtDanmu.requestFocus();
    }

    public interface OnSendListener {
        void onSend(String message);
    }
}

/*
 * Hides the soft keyboard for the window the given EditText belongs to; hideSoftInput is an alias.
 */
package com.peltavan.pcg.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

//软键盘工具
public class KeyboardUtils {

    public static void hideKeyboard(EditText editText) {
        InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Uses the view's window token, so the EditText must be attached to a window; flags 0
            // does not restrict the hide to implicitly shown keyboards.
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(EditText editText) {
        hideKeyboard(editText);
    }
}

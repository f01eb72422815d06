/*
 * Applies an absolute pixel size to a range of a TextView's current text by copying the text into
 * a SpannableString and setting it back.
 */
package com.peltavan.pcg.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

//文字样式
public class TextStyleUtils {

    /**
     * 把 [start, end) 的文字设为 sizePx 像素大小
     */
    public static void setSpanTextSize(TextView textView, int start, int end, int sizePx) {
        SpannableString span = new SpannableString(textView.getText());
        // start and end must lie within the text with start <= end, or setSpan throws;
        // exclusive-exclusive means text later inserted at either edge does not take the size.
        span.setSpan(new AbsoluteSizeSpan(sizePx), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }
}

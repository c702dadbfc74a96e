package com.pelvilia.CharacterClient.util;

import android.widget.EditText;
import android.widget.TextView;

/**
 * 输入框工具类
 */
public class EtUtil {

    /**
     * The view's text with leading and trailing blanks removed; "" when it has none. Works for any
     * TextView (EditText, RadioButton, ...).
     */
    public static String getETStr(TextView textView) {
        CharSequence text = textView.getText();
        return text == null ? "" : text.toString().trim();
    }

    /**
     * 光标移到文字末尾
     */
    public static void setEtSelection(EditText editText) {
        editText.setSelection(editText.getText().length());
    }
}

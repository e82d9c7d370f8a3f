package com.talvevex.waqudao.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class CloseKeyboardUtls {

    /** Hides the soft keyboard that the given edit box holds. */
    public static void closeKeybord(EditText editText, Context context) {
        forceCloseKeybord(editText, context);
    }

    /** Hides the soft keyboard through any view of the window, whoever opened it. */
    public static void forceCloseKeybord(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}

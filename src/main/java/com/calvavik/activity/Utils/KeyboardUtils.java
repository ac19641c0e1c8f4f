/*
 * Small UI helpers: the soft keyboard for an EditText, server time formatting and a list dialog.
 * showKeyboard and hideKeyboard only forward to show and hide.
 */
package com.calvavik.activity.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class KeyboardUtils {

    /**
     * 弹出软键盘
     */
    public static void show(EditText editText) {
        // The field is focused first because the input method shows its keyboard for the focused
        // view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT is a request that the system may decline.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 隐藏软键盘
     */
    public static void hide(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides by the field's window token, so it closes the keyboard whichever view of that
            // window holds focus.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(EditText editText) {
        show(editText);
    }

    public static void hideKeyboard(EditText editText) {
        hide(editText);
    }

    /**
     * A server inputtime (Unix seconds) as "yyyy-MM-dd HH:mm"; any other text is returned as it is.
     */
    public static String formatTime(String inputtime) {
        // Only text made of digits is read as seconds, so null, "" or "12:30" come back unchanged.
        if (inputtime == null || !inputtime.matches("\\d+")) {
            return inputtime;
        }
        long seconds = Long.parseLong(inputtime);
        // Seconds are multiplied by 1000 because Date takes milliseconds, and the output uses the
        // device's time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000L));
    }

    /**
     * A list dialog; the listener gets the index of the item chosen.
     */
    public static void showItemsDialog(Context context, String title, String[] items, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setItems(items, listener).show();
    }
}

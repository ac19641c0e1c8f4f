/*
 * Builds an OK/Cancel dialog entirely in code when it is first created: an optional title, the
 * message, and two equal-width buttons on a white rounded panel. The constructor and the title
 * setters only store fields, and onCreate reads them once, so a title must be set before the
 * dialog is first shown. Both buttons report through the listener's onResult, whose default chain
 * ends in an empty onConfirm, so an implementer has to override at least one link of the chain to
 * see the result.
 */
package com.calvavik.activity.View;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * OK/Cancel dialog. Cancel dismisses it and reports false; OK reports true and leaves dismissing
 * to the listener.
 */
public class ConfirmDialog extends Dialog {

    /**
     * Called with the dialog and whether OK was pressed. Screens implement it under one of three
     * names; the dialog calls onResult, which passes on to onClick and then to onConfirm.
     */
    public interface ConfirmListener {

        /**
         * The entry point both buttons call. Overriding any one of the three methods is enough,
         * since the defaults forward down to it.
         */
        default void onResult(Dialog dialog, boolean confirmed) {
            onClick(dialog, confirmed);
        }

        default void onClick(Dialog dialog, boolean confirmed) {
            onConfirm(dialog, confirmed);
        }

        /**
         * The end of the chain, and empty, so a listener that overrides none of the three ignores
         * both buttons.
         */
        default void onConfirm(Dialog dialog, boolean confirmed) {
        }
    }

    /**
     * These fields are read only in onCreate, so changing them after the dialog has been created
     * does not update the views.
     */
    private String message;
    private String title;
    private ConfirmListener listener;

    /**
     * The listener may be null; then Cancel only dismisses and OK does nothing.
     */
    public ConfirmDialog(Context context, int themeResId, String message, ConfirmListener listener) {
        super(context, themeResId);
        this.message = message;
        this.listener = listener;
    }

    /**
     * Returns this for chaining; setTitleText and setTitle are aliases that both end here.
     */
    public ConfirmDialog withTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialog setTitleText(String title) {
        return withTitle(title);
    }

    /**
     * This overloads Dialog.setTitle(CharSequence) for String arguments, so a String title is
     * stored for the panel instead of going to the window title bar, which onCreate turns off.
     */
    public ConfirmDialog setTitle(String title) {
        return withTitle(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView at the end of this method; any title is drawn inside
        // the panel instead.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setMinimumWidth(dp(260));
        int padding = dp(16);
        panel.setPadding(padding, padding, padding, dp(8));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        panel.setBackgroundDrawable(background);

        // A null or empty title adds no view, so the message sits at the top of the panel.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(Color.BLACK);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setGravity(Gravity.CENTER);
            panel.addView(titleView);
        }

        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextColor(0xFF333333);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, dp(12), 0, dp(12));
        panel.addView(messageView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancelButton = new Button(context);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses before it reports, so the listener receives a dialog that is
                // already dismissed.
                dismiss();
                if (listener != null) {
                    listener.onResult(ConfirmDialog.this, false);
                }
            }
        });
        Button okButton = new Button(context);
        okButton.setText("确定");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK does not dismiss; the listener must call dismiss itself or the dialog stays
                // open.
                if (listener != null) {
                    listener.onResult(ConfirmDialog.this, true);
                }
            }
        });
        // A zero width with weight 1 on each button splits the row evenly between them.
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(okButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        panel.addView(buttons);

        setContentView(panel);
        Window window = getWindow();
        if (window != null) {
            // Clears the window's own background so only the rounded panel shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Converts dp to pixels, rounded to the nearest pixel: 12 dp at density 2.625 is 31.5, plus
     * 0.5 gives 32 after truncation.
     */
    private int dp(int value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}

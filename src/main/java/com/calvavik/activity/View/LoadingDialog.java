/*
 * Builds a modal loading or result panel in code through Builder.create(): a translucent dark
 * rounded box with a 40 dp icon and an optional white caption. The builder collects the dim level,
 * icon id and text, and create() lays out the views on a dialog that a touch outside does not
 * close. onStart starts the icon's drawable if it is Animatable, so a rotating progress drawable
 * spins with no further calls.
 */
package com.calvavik.activity.View;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvavik.activity.R;

/**
 * Small modal panel: an icon (a spinner for a progress drawable, or a result icon) with an
 * optional text under it. Built with LoadingDialog.Builder.
 */
public class LoadingDialog extends Dialog {

    /**
     * Set only in Builder.create(); onStart reads its drawable.
     */
    private ImageView iconView;

    /**
     * Private, so dialogs come only from Builder.create(), which fills iconView before onStart can
     * run.
     */
    private LoadingDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 动画图标(如旋转的进度图)显示时开始转动
        Drawable icon = iconView.getDrawable();
        if (icon instanceof Animatable) {
            ((Animatable) icon).start();
        }
    }

    public static class Builder {

        private Context context;
        /**
         * 0 means no dimming; create() passes alpha / 255f to setDimAmount, so 128 gives about
         * 0.5.
         */
        private int alpha = 0;
        /**
         * 0 means no image is set; the ImageView is still added and keeps its 40 dp space.
         */
        private int iconId = 0;
        private String text;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Dimming of the screen behind the panel, 0 (none) to 255.
         */
        public Builder setAlpha(int alpha) {
            this.alpha = alpha;
            return this;
        }

        /**
         * The icon, a drawable id.
         */
        public Builder setMessage(int iconId) {
            this.iconId = iconId;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(context);
            // Requested before setContentView below, as Android requires.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            LinearLayout panel = new LinearLayout(context);
            panel.setOrientation(LinearLayout.VERTICAL);
            panel.setGravity(Gravity.CENTER);
            int padding = dp(20);
            panel.setPadding(padding, padding, padding, padding);
            panel.setMinimumWidth(dp(100));
            GradientDrawable background = new GradientDrawable();
            // Black at alpha 0xCC, about 80% opaque.
            background.setColor(0xCC000000);
            background.setCornerRadius(dp(8));
            panel.setBackgroundDrawable(background);

            dialog.iconView = new ImageView(context);
            if (iconId != 0) {
                dialog.iconView.setImageResource(iconId);
            }
            panel.addView(dialog.iconView, new LinearLayout.LayoutParams(dp(40), dp(40)));

            // Null or empty text adds no text view, leaving only the icon.
            if (!TextUtils.isEmpty(text)) {
                TextView textView = new TextView(context);
                textView.setText(text);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = dp(10);
                panel.addView(textView, params);
            }

            dialog.setContentView(panel);
            // Only touches outside are blocked; the back key can still cancel, since cancelable is
            // left at its default.
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Maps 0..255 onto the window's 0..1 dim range.
                window.setDimAmount(alpha / 255f);
            }
            return dialog;
        }

        /**
         * Rounds to the nearest pixel: 20 dp at density 3 is 60, plus 0.5 truncates back to 60.
         */
        private int dp(int value) {
            return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}

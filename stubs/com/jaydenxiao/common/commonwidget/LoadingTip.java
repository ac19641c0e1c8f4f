package com.jaydenxiao.common.commonwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for com.jaydenxiao.common's LoadingTip (the project's fork of AndroidFire's common
 * module, not published): the page's loading, empty and error states, with a reload button in
 * the error states.
 */
public class LoadingTip extends LinearLayout {

    public enum LoadStatus {
        sereverError, error, empty, loading, finish
    }

    public interface onReloadListener {
        void reload();
    }

    private final ProgressBar progress;
    private final TextView tips;
    private final TextView reload;
    private onReloadListener onReloadListener;

    public LoadingTip(Context context) {
        this(context, null);
    }

    public LoadingTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        tips = new TextView(context);
        tips.setGravity(Gravity.CENTER);
        reload = new TextView(context);
        reload.setText("重新加载");
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        reload.setPadding(pad, pad, pad, pad);
        reload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadListener != null) {
                    onReloadListener.reload();
                }
            }
        });
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(tips, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(reload, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setLoadingTip(LoadStatus.finish);
    }

    public void setTips(String text) {
        tips.setText(text);
    }

    public void setOnReloadListener(onReloadListener listener) {
        onReloadListener = listener;
    }

    public void setLoadingTip(LoadStatus status) {
        setVisibility(status == LoadStatus.finish ? View.GONE : View.VISIBLE);
        progress.setVisibility(status == LoadStatus.loading ? View.VISIBLE : View.GONE);
        boolean failed = status == LoadStatus.error || status == LoadStatus.sereverError;
        reload.setVisibility(failed ? View.VISIBLE : View.GONE);
        switch (status) {
            case loading:
                tips.setText("加载中...");
                break;
            case empty:
                tips.setText("暂无数据");
                break;
            case error:
                tips.setText("加载失败");
                break;
            case sereverError:
                tips.setText("服务器错误");
                break;
            default:
                break;
        }
    }
}

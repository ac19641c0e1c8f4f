package com.aspsine.irecyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for IRecyclerView's load-more footer: a line of text for each status; tapping it in
 * the error state asks for the page again.
 */
public class LoadMoreFooterView extends FrameLayout {

    public enum Status {
        GONE, LOADING, ERROR, THE_END
    }

    public interface OnRetryListener {
        void onRetry(LoadMoreFooterView view);
    }

    private final TextView text;
    private Status status = Status.GONE;
    private OnRetryListener onRetryListener;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == Status.ERROR && onRetryListener != null) {
                    onRetryListener.onRetry(LoadMoreFooterView.this);
                }
            }
        });
        setStatus(Status.GONE);
    }

    public void setOnRetryListener(OnRetryListener listener) {
        onRetryListener = listener;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
        switch (status) {
            case LOADING:
                text.setText("正在加载...");
                break;
            case ERROR:
                text.setText("加载失败，点击重试");
                break;
            case THE_END:
                text.setText("没有更多了");
                break;
            default:
                text.setText("");
                break;
        }
        text.setVisibility(status == Status.GONE ? View.GONE : View.VISIBLE);
    }

    /** Load-more may start only when the footer is idle (nothing shown, or the end after a refresh). */
    public boolean canLoadMore() {
        return status == Status.GONE || status == Status.ERROR;
    }
}

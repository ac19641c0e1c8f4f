package com.tencent.android.tpush;

/**
 * Stand-in for Tencent XG push's notification-click result (SDK 3.x), the type
 * XGPushManager.onActivityStarted returns. The real SDK cannot be had here; the stand-in
 * manager never produces one, the stand-in receiver does for a tapped notification. Only the
 * members the app calls.
 */
public class XGPushClickedResult {

    private long actionType;
    private String title;
    private String content;
    private String customContent;

    public XGPushClickedResult() {
    }

    /**
     * Made by the stand-in {@link XGPushBaseReceiver} when its notification is tapped.
     */
    XGPushClickedResult(long actionType, String title, String content, String customContent) {
        this.actionType = actionType;
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    /**
     * 0 the notification was clicked, 2 it was deleted.
     */
    public long getActionType() {
        return actionType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }
}

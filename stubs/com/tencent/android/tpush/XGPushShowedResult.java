package com.tencent.android.tpush;

/**
 * Stand-in for Tencent XG push's shown-notification result (SDK 3.x), made by the stand-in
 * {@link XGPushBaseReceiver}. Only the members the app calls.
 */
public class XGPushShowedResult {

    private final long msgId;
    private final String title;
    private final String content;
    private final String customContent;
    private final String activity;

    XGPushShowedResult(long msgId, String title, String content, String customContent, String activity) {
        this.msgId = msgId;
        this.title = title;
        this.content = content;
        this.customContent = customContent;
        this.activity = activity;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * 1: a tap opens an activity of the app (the only kind the stand-in shows).
     */
    public int getNotificationActionType() {
        return 1;
    }

    public String getActivity() {
        return activity;
    }

    @Override
    public String toString() {
        return "XGPushShowedResult [msgId=" + msgId + ", title=" + title + ", content=" + content
                + ", customContent=" + customContent + ", activity=" + activity + "]";
    }
}

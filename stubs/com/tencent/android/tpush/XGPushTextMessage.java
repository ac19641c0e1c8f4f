package com.tencent.android.tpush;

/**
 * Stand-in for Tencent XG push's pass-through message (SDK 3.x), made by the stand-in
 * {@link XGPushBaseReceiver}. Only the members the app calls.
 */
public class XGPushTextMessage {

    private final String title;
    private final String content;
    private final String customContent;

    XGPushTextMessage(String title, String content, String customContent) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushTextMessage [title=" + title + ", content=" + content + ", customContent=" + customContent + "]";
    }
}

/*
 * Handles callbacks from the XG push SDK. When a notification is displayed, it stores it through
 * NotificationService with a local timestamp, sends the refresh broadcast held in the intent field
 * and shows a toast. When a notification is clicked or cleared, it removes the app's notifications
 * from the status bar. For a click whose custom content carries a news JSON under "key", it opens
 * NewsDetailActivity with a NewsSummary built from that JSON. The other callbacks turn an error
 * code of 0 into a success message and any other code into a failure message that includes the
 * code, or parse custom content only to log it.
 */
package com.veldavo.activity.utils.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.entity.xg.XGNotification;
import com.veldavo.activity.ui.news.NewsDetailActivity;
import com.veldavo.activity.utils.Lg;
import com.veldavo.activity.utils.common.NotificationService;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息接收器
 */

public class MessageReceiver extends XGPushBaseReceiver {
    /**
     * Tag passed to android.util.Log in every log call of this class.
     */
    public static final String LogTag = "mingyu";

    /**
     * A single instance serves every display callback. Only its action string is set, so it
     * carries no extras, and only receivers registered for this exact action get the refresh.
     */
    private Intent intent = new Intent("com.qq.xgdemo.activity.UPDATE_LISTVIEW");

    /**
     * Short toast on whatever context the SDK hands to the callback.
     */
    private void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }


    // 接收到推送下来的通知
    @Override
    public void onNotifactionShowedResult(Context context,
                                          XGPushShowedResult notifiShowedRlt) {
        // Both arguments are dereferenced below, so a missing one ends the callback without saving
        // or broadcasting.
        if (context == null || notifiShowedRlt == null) {
            return;
        }
        XGNotification notific = new XGNotification();
        notific.setMsg_id(notifiShowedRlt.getMsgId());
        notific.setTitle(notifiShowedRlt.getTitle());
        notific.setContent(notifiShowedRlt.getContent());
        notific.setNotificationActionType( notifiShowedRlt.getNotificationActionType());
        notific.setActivity(notifiShowedRlt.getActivity());
        // Built on each call rather than shared, so formatting uses no common state. The result is
        // device-local time to the second.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        notific.setUpdate_time(sdf.format(Calendar.getInstance().getTime()));
        // Saving comes before the broadcast, so a list that reloads on the broadcast already finds
        // the new row.
        NotificationService.getInstance(context).save(notific);// 保存新消息

        // 刷新列表
        context.sendBroadcast(intent);
        // The text is fixed and always says one new message, whatever the notification holds.
        show(context,"您有1条新消息!");
        Log.e(LogTag, "展示通知的回调"+notifiShowedRlt.toString());

    }

    // 反注册的结果
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        // Only 0 counts as success; any other value is appended to the failure text.
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        Log.d(LogTag, text);
    }

    // 接收设置标签的结果
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            // The tag name is wrapped in quotes so an empty or space-padded name stays visible in
            // the log.
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        Log.e(LogTag, text);

    }

    // 接收删除标签的结果
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        Log.d(LogTag, text);

    }

    // 接收通知点击的结果，(清除通知消息同样会触发本回调)
    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        Lg.e(MessageReceiver.class,"通知被点击");
        Log.e(LogTag,"+++++++++++++++ 通知被点击 跳转到指定页面。");
        // Every notification this app has posted is cancelled, not only the clicked one. This
        // happens for both the opened and the cleared action.
        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // Per the branch comments, 0 is opened and 2 is cleared. Any other action type leaves text
        // empty.
        if (message.getActionType() == 0L) {
            // 通知在通知栏被点击
            text = "通知被打开 :" + message;
        } else if (message.getActionType() == 2L) {
            // 通知被清除
            text = "通知被清除 :" + message;
        }

        // 获取自定义key-value
        String customContent = message.getCustomContent();
        // Null or empty custom content skips all parsing, so no screen is opened.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                // isNull is true both when "key" is absent and when it holds JSON null.
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    Log.d(LogTag, "get custom value:" + value);
                    // 推送的新闻（key 为新闻的 json）：点击后打开新闻详情页
                    if (message.getActionType() == 0L) {
                        // The value is itself a JSON string. For example, {"id":"5","title":"A"}
                        // yields NewsSummary("5","A","",""), because optString returns "" for
                        // missing fields.
                        JSONObject item = new JSONObject(value);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("NewsEntity", new NewsSummary(item.optString("id"), item.optString("title"), item.optString("thumb"), item.optString("url")));
                        Intent detail = new Intent(context, NewsDetailActivity.class);
                        detail.putExtra("bundle", bundle);
                        detail.putExtra("isPush", true);
                        // The receiver context is not an Activity, and starting an activity from
                        // it requires FLAG_ACTIVITY_NEW_TASK.
                        detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(detail);
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON in either the outer content or the key's value is only printed.
                // The method then goes on to log text.
                e.printStackTrace();
            }
        }

        Log.e(LogTag,text);

    }

    // 注册推送服务 设备token
    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        // The result object is dereferenced below, so a missing one ends the callback.
        if (context == null || message == null) {
            return;
        }

        String text = "";

        // Only a success code leads to reading the device token from the result.
        if (errorCode == 0) {
            text = message + "注册成功";
            String deviceToken = message.getToken();
        } else {
            text = message + "注册失败" + "错误码：" + errorCode;
        }

    }

    // 消息透传
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        String text = "收到消息:" + message.toString();
        // 获取自定义key-value

        String customContent = message.getCustomContent();
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                // The value is only logged here; a pass-through message opens no screen.
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    Log.d(LogTag, "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.e(LogTag,"++++++++++++++++透传消息" + text);
        Log.e(LogTag,text);
    }
}

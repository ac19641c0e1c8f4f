/*
 * Handles callbacks from the push SDK. When a notification is shown, it stores it as a PushMessage
 * in PushMessageStore and broadcasts updateListIntent so a list can refresh. When a notification
 * is opened, it builds a NewsModel from the custom JSON and opens the news web view. The register,
 * unregister and tag callbacks only build a status text from the error code and log it.
 */
package com.calvavik.activity.Push;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.calvavik.activity.Activity.Other.NewsWebViewAct;
import com.calvavik.activity.Model.NewsModel;
import com.calvavik.activity.Other.PushMessage;
import com.calvavik.activity.Utils.StringUtils;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {
	/**
	 * Broadcast after each stored notification; a receiver registered for this action can reload
	 * its list.
	 */
	private Intent updateListIntent = new Intent(
			"com.qq.xgdemo.activity.UPDATE_LISTVIEW");
	public static final String TPUSH_TAG = "TPushReceiver";
	private static final String TAG = "MessageReceiver";
	private void showMessage(Context context, String text) {
	}

	@Override
	public void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
		if (context == null || notifiShowedRlt == null) {
			return;
		}
		// Copies the shown notification's id, title, content, action type and activity. It stamps
		// the copy with the local time of this callback in yyyy-MM-dd HH:mm:ss form.
		PushMessage msg = new PushMessage();
		msg.setMsgId(notifiShowedRlt.getMsgId());
		msg.setTitle(notifiShowedRlt.getTitle());
		msg.setContent(notifiShowedRlt.getContent());
		msg.setActionType(notifiShowedRlt.getNotificationActionType());
		msg.setActivity(notifiShowedRlt.getActivity());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		msg.setTime(sdf.format(Calendar.getInstance().getTime()));
		PushMessageStore.getInstance(context).save(msg);

		context.sendBroadcast(updateListIntent);

		showMessage(context,
				"\u60a8\u67091\u6761\u65b0\u6d88\u606f, \u901a\u77e5\u88ab\u5c55\u793a \uff0c "
						+ notifiShowedRlt.toString());
		Log.d("LC", "+++++++++++++++++++++++++++++\u5c55\u793a\u901a\u77e5\u7684\u56de\u8c03");

	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		if (context == null) {
			return;
		}
		String text = "";
		// errorCode 0 means success; any other value is appended to the failure text, and the same
		// rule holds in the tag callbacks below.
		if (errorCode == 0) {
			text = "\u53cd\u6ce8\u518c\u6210\u529f";
		} else {
			text = "\u53cd\u6ce8\u518c\u5931\u8d25" + errorCode;
		}
		Log.d(TPUSH_TAG, text);
		showMessage(context, text);
	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "\"" + tagName + "\"\u8bbe\u7f6e\u6210\u529f";
		} else {
			text = "\"" + tagName + "\"\u8bbe\u7f6e\u5931\u8d25,\u9519\u8bef\u7801\uff1a" + errorCode;
		}
		Log.d(TPUSH_TAG, text);
		showMessage(context, text);
	}

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "\"" + tagName + "\"\u5220\u9664\u6210\u529f";
		} else {
			text = "\"" + tagName + "\"\u5220\u9664\u5931\u8d25,\u9519\u8bef\u7801\uff1a" + errorCode;
		}
		Log.d(TPUSH_TAG, text);
		showMessage(context, text);
	}

	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult message) {
		Log.e("LC", "+++++++++++++++ \u901a\u77e5\u88ab\u70b9\u51fb \u8df3\u8f6c\u5230\u6307\u5b9a\u9875\u9762\u3002");
		// Clears every notification this app has posted as soon as any one of them is clicked.
		NotificationManager notificationManager = (NotificationManager) (context)
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
		if (context == null || message == null) {
			return;
		}
		String text = "";
		// 0: notification opened
		if (message.getActionType() == 0L) {
			
			text = "\u901a\u77e5\u88ab\u6253\u5f00 :" + message;
			String title = message.getContent();  
			NewsModel model = new NewsModel();
			try {
				// The custom content is JSON whose "key1" member is itself a JSON string. A null
				// custom content is parsed as "{}", so optString returns an empty string, the
				// inner parse throws, and model.url stays unset.
				String jsonStr = new JSONObject(message.getCustomContent() == null ? "{}"
						: message.getCustomContent()).optString("key1");
				JSONObject jsonObject = new JSONObject(jsonStr);
				// oldid from the payload becomes the model id. copyfrom is a fixed value, and the
				// title comes from the notification content rather than the payload.
				model.id = jsonObject.optInt("oldid");
				model.copyfrom = "\u63a8\u9001";
				model.title = title; 
				model.thumb = jsonObject.optString("thumb");
				model.inputtime = jsonObject.optLong("inputtime");
				model.url = jsonObject.optString("url");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Only a payload carrying a url opens the article; otherwise a click just clears the
			// notifications.
			if(!StringUtils.isEmpty(model.url)){
				NewsWebViewAct.launch(context, model);
			} 
		// 2: notification cleared
		} else if (message.getActionType() == 2L) {
			text = "\u901a\u77e5\u88ab\u6e05\u9664 :" + message;
		}
		// Whatever the action type, this logs a top-level "key" value if one is present; malformed
		// JSON is only printed.
		String customContent = message.getCustomContent();
		if (customContent != null && customContent.length() != 0) {
			try {
				JSONObject obj = new JSONObject(customContent);
				if (!obj.isNull("key")) {
					String value = obj.getString("key");
					Log.d(TPUSH_TAG, "get custom value:" + value);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Log.d(TPUSH_TAG, text);
		showMessage(context, text);
	}

	@Override
	public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
		if (context == null || message == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = message + "\u6ce8\u518c\u6210\u529f";
			message.getToken();
		} else {
			text = message + "\u6ce8\u518c\u5931\u8d25\u9519\u8bef\u7801\uff1a" + errorCode;
		}
		Log.d(TPUSH_TAG, text);
		showMessage(context, text);
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		// Only logs the message and any top-level "key" value; nothing is stored or launched.
		String text = "\u6536\u5230\u6d88\u606f:" + message.toString();
		String customContent = message.getCustomContent();
		if (customContent != null && customContent.length() != 0) {
			try {
				JSONObject obj = new JSONObject(customContent);
				if (!obj.isNull("key")) {
					String value = obj.getString("key");
					Log.d(TPUSH_TAG, "get custom value:" + value);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Log.d("LC", "++++++++++++++++\u900f\u4f20\u6d88\u606f");
		Log.d(TPUSH_TAG, text);
		showMessage(context, text);
	}

}

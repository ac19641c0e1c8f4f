/*
 * Maps one shown push notification to a row of push_message_t through xUtils' column annotations.
 * The class has only setters, so a record is filled field by field and then written, and its
 * auto_id key is left for the database to assign on insert.
 */
package com.calvavik.activity.Other;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A push notification that was shown, as kept in the table "push_message_t" for a message list.
 */
@Table(name = "push_message_t")
public class PushMessage {

	/**
	 * The database generates this key on insert (autoGen), so a new record never sets it.
	 */
	@Column(name = "auto_id", isId = true, property = "NOT NULL", autoGen = true)
	private int autoId;

	@Column(name = "msg_id")
	private long msgId;

	@Column(name = "title")
	private String title;

	@Column(name = "content")
	private String content;

	@Column(name = "action_type")
	private int actionType;

	@Column(name = "activity")
	private String activity;

	/**
	 * yyyy-MM-dd HH:mm:ss
	 */
	@Column(name = "time")
	private String time;

	public void setMsgId(long msgId) {
		this.msgId = msgId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public void setActivity(String activity) {
		this.activity = activity;
	}

	public void setTime(String time) {
		this.time = time;
	}
}

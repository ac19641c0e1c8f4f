/*
 * Holds one warning record as seven strings kept in upper-case fields (SENDER, SEND_TIME,
 * MSG_TYPE, SEVERITY, HEADLINE, DESCRIPTION and NOTE), each reached through a camel-case getter
 * and setter. It is Serializable.
 */
package com.evrovio.entity;

import java.io.Serializable;

public class Warning implements Serializable {
	private String SENDER;
	private String SEND_TIME;
	private String MSG_TYPE;
	private String SEVERITY;
	private String HEADLINE;
	private String DESCRIPTION;
	private String NOTE;

	public void setSender(String sender) {
		this.SENDER = sender;
	}

	public String getSender() {
		return this.SENDER;
	}

	/**
	 * Accessor names use underscores, as in getSend_time and getMsg_type, so their form differs
	 * from the field names they read.
	 */
	public String getSend_time() {
		return this.SEND_TIME;
	}

	public void setSend_time(String send_time) {
		this.SEND_TIME = send_time;
	}

	public void setMsg_type(String msg_type) {
		this.MSG_TYPE = msg_type;
	}

	public String getMsg_type() {
		return this.MSG_TYPE;
	}

	public void setSeverity(String severity) {
		this.SEVERITY = severity;
	}

	public String getSeverity() {
		return this.SEVERITY;
	}

	public void setHeadline(String headline) {
		this.HEADLINE = headline;
	}

	public String getHeadline() {
		return HEADLINE;
	}

	public void setDescription(String description) {
		this.DESCRIPTION = description;
	}

	public String getDescription() {
		return DESCRIPTION;
	}

	public void setNote(String note) {
		this.NOTE = note;
	}

	public String getNote() {
		return this.NOTE;
	}

}

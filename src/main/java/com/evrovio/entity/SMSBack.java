/*
 * Holds six reply fields (respCode, failCount, a failList of untyped objects, smsId, createDate
 * and sessionid), each with a plain getter and setter.
 */
package com.evrovio.entity;

import java.util.ArrayList;

public class SMSBack {
	private String respCode;
	/**
	 * The failure count is a String kept apart from failList; nothing here keeps it equal to the
	 * list size.
	 */
	private String failCount;
	/**
	 * Elements are plain Object, so callers must cast each entry to whatever type was stored.
	 */
	private ArrayList<Object> failList;
	private String smsId;
	private String createDate;
	private String sessionid;
	
	public String getRespCode() {
		return respCode;
	}
	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}
	public String getFailCount() {
		return failCount;
	}
	public void setFailCount(String failCount) {
		this.failCount = failCount;
	}
	public ArrayList<Object> getFailList() {
		return failList;
	}
	public void setFailList(ArrayList<Object> failList) {
		this.failList = failList;
	}
	public String getSmsId() {
		return smsId;
	}
	public void setSmsId(String smsId) {
		this.smsId = smsId;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public String getSessionid() {
		return sessionid;
	}
	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
	
	

}

/*
 * Holds one comment as a mutable bean: ids and username as strings, siteid, status and support as
 * int, content, an address string and a Boolean supportbut, each with a plain getter and setter
 * that does no checking.
 */
package com.evrovio.entity;

public class Comment {
	private String id;
	private String commentid;
	private String username;
	/**
	 * siteid, status and support are primitive ints, so an unset value reads as 0 rather than
	 * null.
	 */
	private int siteid;
	private int status;
	private String content;
	private int support;
	private String ip;
	private String ipaddr;
	/**
	 * A Boolean object rather than boolean, so getSupportbut returns null until setSupportbut is
	 * called.
	 */
	private Boolean supportbut;

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setCommentid(String commentid) {
		this.commentid = commentid;
	}

	public String getCommentid() {
		return commentid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUsername() {
		return username;
	}

	public void setSiteid(int siteid) {
		this.siteid = siteid;
	}

	public int getSiteid() {
		return siteid;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public void setSupport(int support) {
		this.support = support;
	}

	public int getSupport() {
		return support;
	}

	public void setIpaddr(String ipaddr) {
		this.ipaddr = ipaddr;
	}

	public String getIpaddr() {
		return ipaddr;
	}

	public void setSupportbut(Boolean supportbut) {
		this.supportbut = supportbut;
	}

	public Boolean getSupportbut() {
		return supportbut;
	}

}

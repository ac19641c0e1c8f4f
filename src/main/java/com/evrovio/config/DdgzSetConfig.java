package com.evrovio.config;

/**
 * The settings lists, as JSON arrays of SetColumn: each group has a name and rows of
 * setListColumn, whose activityName is a simple class name under com.calvavik.activity.
 */
public class DdgzSetConfig {

	/**
	 * The Me page and the settings screen; the last row of group 0 is the invitation code, which
	 * MeFragment drops when logged out or when a code is already stored.
	 */
	public static final String SET_COLUMN = "[{\"group\":\"设置\",\"data\":["
			+ "{\"column\":\"我的收藏\",\"activityName\":\"CollecttionActivity\"},"
			+ "{\"column\":\"清除缓存\",\"activityName\":\"CleanCacheActivity\"},"
			+ "{\"column\":\"意见反馈\",\"activityName\":\"FeedbackActivity\"},"
			+ "{\"column\":\"检查更新\",\"activityName\":\"SetUpAppActivity\"},"
			+ "{\"column\":\"邀请码\",\"activityName\":\"WeCodeActivity\"}]}]";

	/**
	 * The right pane's list, one header row per group.
	 */
	public static final String SET_USERCOLUMN = "[{\"group\":\"我的\",\"data\":["
			+ "{\"column\":\"我的收藏\",\"activityName\":\"CollecttionActivity\"}]},"
			+ "{\"group\":\"更多\",\"data\":["
			+ "{\"column\":\"意见反馈\",\"activityName\":\"FeedbackActivity\"},"
			+ "{\"column\":\"检查更新\",\"activityName\":\"SetUpAppActivity\"},"
			+ "{\"column\":\"清除缓存\",\"activityName\":\"CleanCacheActivity\"}]}]";

	/**
	 * The profile list: flattened with its header, row 2 is the gender choice and row 6 the
	 * password change, which only phone accounts keep.
	 */
	public static final String SET_USERINFO = "[{\"group\":\"个人资料\",\"data\":["
			+ "{\"column\":\"昵称\",\"activityName\":\"UserSetUserNameActivity\"},"
			+ "{\"column\":\"性别\",\"activityName\":\"\"},"
			+ "{\"column\":\"签名\",\"activityName\":\"UserSetSignActivity\"},"
			+ "{\"column\":\"手机\",\"activityName\":\"UserSetPhoneActivity\"},"
			+ "{\"column\":\"邮箱\",\"activityName\":\"UserSetEmailActivity\"},"
			+ "{\"column\":\"修改密码\",\"activityName\":\"UserSetPasswordActivity\"},"
			+ "{\"column\":\"地址\",\"activityName\":\"UserSetLocationActivity\"}]}]";
}

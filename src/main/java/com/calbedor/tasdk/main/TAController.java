package com.calbedor.tasdk.main;

import android.content.Context;
import android.support.annotation.NonNull;

import com.calbedor.tasdk.entity.OpreationInfo;
import com.calbedor.tasdk.entity.TRSOperationInfo;

public class TAController {

	/**
	 * 开始ta统计
	 * @param ak 注册分配
	 * @param mpid 注册组
	 * @param deviceid 设备id
	 * @param channel 渠道
	 * @param uid 用户唯一id
	 * @param url 所配置地址全名 例如: http://localhost:8090/java_test/data/report.jsp
	 * @param context 上下文
	 */
	public static void init(@NonNull String ak, @NonNull String mpid, @NonNull String deviceid, String channel, @NonNull String uid, @NonNull String url, @NonNull Context context) {
		TrackingManager.init(ak, mpid, deviceid, channel, uid, url, context);
	}

	/**
	 * 记录事件
	 * @param info 事件信息
	 */
	public static void recordGeneral(@NonNull OpreationInfo info) {
		TrackingManager.recordGeneral(info);
	}

	public static void recordGeneral(@NonNull TRSOperationInfo info) {
		TrackingManager.recordGeneral(info);
	}

	/**
	 * 记录页面停留信息
	 * @param info 事件信息
	 */
	public static void recordGeneralWithDuration(@NonNull OpreationInfo info) {
		TrackingManager.recordGeneralWithDuration(info);
	}

	public static void recordGeneralWithDuration(@NonNull TRSOperationInfo info) {
		TrackingManager.recordGeneralWithDuration(info);
	}

	/**
	 * 停止监听网络变化
	 */
	public static void reset() {
		TrackingManager.shutdown();
	}

	/**
	 * 自定义deviceId的记录模式。在某些手机上无法获取唯一deviceId的情况下，可使用此方法传入自定义deviceId。
	 * @param oldDeviceId 上次记录的deviceId
	 * @param deviceId 当前自定义deviceId
	 */
	public static void sendAppSelfDeviceID(@NonNull String oldDeviceId, @NonNull String deviceId) {
		TrackingManager.uploadDeviceId(oldDeviceId, deviceId);
	}

	/**
	 * 记录地理位置
	 * @param lat 纬度
	 * @param lng 经度
	 */
	public static void setLocation(double lat, double lng) {
		TrackingManager.setLocation(lat, lng);
	}

}

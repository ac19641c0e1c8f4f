package com.calbedor.tasdk.info.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Last known connectivity, kept here so it can be read without a Context. NetworkMonitor updates
 * it when it starts watching and on every connectivity broadcast.
 */
public class NetworkStatus {

    /**
     * False until update first runs, even when the device is online.
     */
    private static boolean online = false;

    public static boolean isOnline() {
        return online;
    }

    /**
     * 读取当前网络状态并保存
     */
    public static boolean update(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Only a connected active network counts; one still connecting reads as offline.
        online = info != null && info.isConnected();
        return online;
    }
}

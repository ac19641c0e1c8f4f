package com.calbedor.tasdk.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calbedor.tasdk.info.device.NetworkStatus;

/**
 * Watches connectivity: receiver is registered by the caller for CONNECTIVITY_ACTION; each
 * broadcast updates NetworkStatus and tells the listener whether the device is online.
 */
public class NetworkMonitor {

    public BroadcastReceiver receiver;

    public interface ConnectivityListener {
        void onConnectivityChanged(boolean online);
    }

    public static NetworkMonitor watch(Context context, final ConnectivityListener listener) {
        NetworkMonitor monitor = new NetworkMonitor();
        NetworkStatus.update(context);
        monitor.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                listener.onConnectivityChanged(NetworkStatus.update(context));
            }
        };
        return monitor;
    }
}

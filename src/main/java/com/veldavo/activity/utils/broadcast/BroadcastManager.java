/*
 * Keeps a single app-wide wrapper around LocalBroadcastManager. It registers receivers by action
 * and remembers them per action, so destroy can unregister every receiver of an action at once.
 * sendBroadcast delivers an empty intent carrying only the action.
 */
package com.veldavo.activity.utils.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用内广播：按 action 注册、发送与注销，同一 action 可有多个接收者
 */
public class BroadcastManager {
    /**
     * Created on first use; the wrapped manager uses the application context, so no activity
     * passed in is kept.
     */
    private static BroadcastManager instance;
    private final LocalBroadcastManager manager;
    private final Map<String, List<BroadcastReceiver>> receivers = new HashMap<>();

    private BroadcastManager(Context context) {
        manager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public static synchronized BroadcastManager getInstance(Context context) {
        if (instance == null) {
            instance = new BroadcastManager(context);
        }
        return instance;
    }

    public synchronized void addAction(String action, BroadcastReceiver receiver) {
        List<BroadcastReceiver> list = receivers.get(action);
        if (list == null) {
            list = new ArrayList<>();
            receivers.put(action, list);
        }
        // Adding the same receiver twice lists it twice and registers it twice.
        list.add(receiver);
        manager.registerReceiver(receiver, new IntentFilter(action));
    }

    /**
     * Reads no receiver list, so it needs no lock; an action with no receivers is simply not
     * delivered.
     */
    public void sendBroadcast(String action) {
        manager.sendBroadcast(new Intent(action));
    }

    /**
     * 注销该 action 的全部接收者
     */
    public synchronized void destroy(String action) {
        // Removing the action's list first means a later addAction for it starts a fresh list; an
        // action never added does nothing.
        List<BroadcastReceiver> list = receivers.remove(action);
        if (list != null) {
            for (BroadcastReceiver receiver : list) {
                manager.unregisterReceiver(receiver);
            }
        }
    }
}

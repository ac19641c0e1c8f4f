package com.calvavik.activity.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * App-wide event bus. Screens register a Handler with the event codes they want; a code sent from
 * any thread arrives on each such Handler as a Message with what = code and the Bundle as its data
 * (an empty Bundle when there is none).
 */
public class MessageBus {

    private static MessageBus instance;

    /**
     * A registered Handler stays reachable until unregister, so screens must unregister when they
     * close.
     */
    private final Map<Handler, Set<Integer>> receivers = new HashMap<Handler, Set<Integer>>();

    private MessageBus() {
    }

    public static synchronized MessageBus getInstance() {
        if (instance == null) {
            instance = new MessageBus();
        }
        return instance;
    }

    /**
     * replace true: the handler's codes become exactly these; false: these are added to its codes.
     */
    public synchronized void register(boolean replace, Handler handler, Set<Integer> codes) {
        // The codes are copied, so later changes to the caller's set have no effect here.
        Set<Integer> current = receivers.get(handler);
        if (replace || current == null) {
            receivers.put(handler, new HashSet<Integer>(codes));
        } else {
            current.addAll(codes);
        }
    }

    public synchronized void unregister(Handler handler) {
        receivers.remove(handler);
    }

    /**
     * send, sendMessage and post(int) are identical.
     */
    public void send(int code) {
        post(code, null);
    }

    public void sendMessage(int code) {
        post(code, null);
    }

    public void post(int code) {
        post(code, null);
    }

    public void sendWithData(int code, Bundle data) {
        post(code, data);
    }

    public void post(int code, Bundle data) {
        List<Handler> targets = new ArrayList<Handler>();
        // Targets are collected under the lock and sent outside it. A handler unregistered
        // meanwhile may still get this one message.
        synchronized (this) {
            for (Map.Entry<Handler, Set<Integer>> entry : receivers.entrySet()) {
                if (entry.getValue().contains(code)) {
                    targets.add(entry.getKey());
                }
            }
        }
        for (Handler handler : targets) {
            Message message = handler.obtainMessage(code);
            // Each receiver gets its own Bundle, so one receiver changing its data does not affect
            // another.
            message.setData(data != null ? new Bundle(data) : new Bundle());
            handler.sendMessage(message);
        }
    }
}

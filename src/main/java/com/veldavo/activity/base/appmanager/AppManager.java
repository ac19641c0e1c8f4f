/*
 * Keeps a static stack of open activities in the order they were added, so code can get the top
 * one or finish one or all. BaseActivity adds itself in onCreate and removes itself in onDestroy.
 */
package com.veldavo.activity.base.appmanager;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 栈管理
 */
public class AppManager {
    /**
     * Static, so it is shared by every caller.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 当前 Activity（栈顶），栈为空时为 null
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 结束当前 Activity（栈顶）
     */
    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            finishActivity(activityStack.lastElement());
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removed before finish, so the stack is already correct when onDestroy calls
            // removeActivity again.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void finishAllActivity() {
        while (!activityStack.isEmpty()) {
            // pop removes each activity before finishing it, so the loop ends once the stack is
            // empty.
            activityStack.pop().finish();
        }
    }
}

/*
 * Detects when the whole app moves to the background and back by counting activities that have
 * started but not yet stopped, and reports each move to TrackingManager. A stop that drops the
 * count to zero records bas_suspend and starts a 30-second timer. A start that raises the count
 * back to one records bas_resume. That event is flagged as a new launch only if the timer fired
 * first. Only activities started after registerLifecycle is called with the Application context
 * are counted.
 */
package com.calbedor.tasdk.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

public class SessionTracker {
    private static Handler mainHandler = new Handler();
    /**
     * Number of activities started and not yet stopped; 0 means no activity is in the foreground.
     */
    private static int activityCount = 0;
    private static Handler delayHandler = new Handler();
    private static boolean sessionExpired = false;

    /**
     * Runs 30 s after the app leaves the foreground, so the next return is recorded as a new
     * session rather than a plain resume.
     */
    private static Runnable suspendRunnable = new Runnable() {
        @Override
        public void run() {
            sessionExpired = true;
            delayHandler.removeCallbacks(suspendRunnable);
        }
    };

    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        // Stays false until the count first reaches zero, so the initial launch records no
        // bas_resume.
        public boolean suspended = false;

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            try {
                activityCount++;
                if (activityCount == 1 && suspended) {
                    // A return before the 30 s pass cancels the timer, and the session continues.
                    delayHandler.removeCallbacks(suspendRunnable);
                    if (sessionExpired) {
                        // uv ++
                        TrackingManager.recordBasicEvent("bas_resume", true);
                        sessionExpired = false;
                    } else {
                        TrackingManager.recordBasicEvent("bas_resume", false);
                    }
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            try {
                activityCount--;
                if (activityCount == 0) {
                    suspended = true;
                    TrackingManager.recordBasicEvent("bas_suspend", false);
                    // 30000 ms; if the timer is not cancelled by a start first, suspendRunnable
                    // marks the session as expired.
                    delayHandler.postDelayed(suspendRunnable, 30000L);
                }
            } catch (Exception e) {

            }
        }
    };

    public static void registerLifecycle(Context context) {
        ((Application) context).registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }
}

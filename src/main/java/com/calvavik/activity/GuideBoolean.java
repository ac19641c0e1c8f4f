/*
 * Records which activities have already shown their guide in one private shared-preferences string
 * of names joined by "|". setIsGuided appends a name, and activityIsGuided returns true only while
 * that name is still absent.
 */
package com.calvavik.activity;

import android.content.Context;

public class GuideBoolean {

    public static final String SHAREDPREFERENCES_NAME = "my_prefile";

    private static final String KEY_GUIDE_ACTIVITY = "guide_activitys";

    public static boolean activityIsGuided(Context context, String activityName) {
        if (context == null || activityName == null || "".equalsIgnoreCase(activityName))
            return false;

        boolean result = true;

        String allActivity = context.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE)
                .getString(KEY_GUIDE_ACTIVITY, "");
        // With no prior store, the first save writes "" plus "|Main", giving "|Main", which splits
        // into "" and "Main"; the empty entry never matches because empty names are rejected
        // above.
        String[] activityArray = allActivity.split("\\|");
        for (String activity : activityArray) {
            if (activityName.equalsIgnoreCase(activity)) {
                result = false;
                break;
            }
        }
        return result;
    }

    public static void setIsGuided(Context context, String activityName) {
        if (context == null || activityName == null || "".equalsIgnoreCase(activityName))
            return;

        String allActivity = context.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE)
                .getString(KEY_GUIDE_ACTIVITY, "");
        // There is no duplicate check, so saving a name twice stores it twice.
        StringBuilder builder = new StringBuilder(allActivity).append("|").append(activityName);
        // commit writes synchronously, so a later read sees the new name.
        context.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_GUIDE_ACTIVITY, builder.toString()).commit();
    }

}

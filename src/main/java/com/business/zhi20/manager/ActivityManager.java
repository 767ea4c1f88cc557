/*
 * Keeps a process-wide list of BaseActivity instances so callers can find them by component class
 * name and finish one, all but one, or all of them, plus a separate static counter raised and
 * lowered by callers. The static list is created only in the private constructor, so getInstance
 * must run before getActivityList or any other use sees a non-null list. Finishing methods only
 * call finish() and leave entries in the list; only removeActivity takes them out.
 */
package com.business.zhi20.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.business.zhi20.base.BaseActivity;

import java.util.Iterator;
import java.util.LinkedList;

public class ActivityManager {
    public static ActivityManager instance;
    private static LinkedList<BaseActivity> activityList;
    private static int activityCount;

    private ActivityManager() {
        activityList = new LinkedList<>();
    }

    /**
     * Post-decrement returns the value before lowering it, e.g. a count of 3 becomes 2 but 3 is
     * returned.
     */
    public static int decreaseCount() {
        return activityCount--;
    }

    public static LinkedList<BaseActivity> getActivityList() {
        return activityList;
    }

    /**
     * Lazy creation with no synchronization; the first call also allocates the list.
     */
    public static ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public static void increaseCount() {
        activityCount++;
    }

    public void addActivity(BaseActivity activity) {
        // Null and duplicates are ignored, so each activity appears at most once.
        if ((activity != null) && (!activityList.contains(activity))) {
            activityList.add(activity);
        }
    }

    public void exit() {
        removeAllActivity();
        // System.exit(0) ends the process right after the finish() requests are made.
        System.exit(0);
    }

    public Activity getActivityUseClassName(String className) {
        for (BaseActivity activity : activityList) {
            // Returns the first match in insertion order, or null when none matches.
            if ((activity != null) && (TextUtils.equals(activity.getComponentName().getClassName(), className)))
                return activity;
        }
        return null;
    }

    public void removeActicityUseClassName(String className) {
        Iterator<BaseActivity> iterator = activityList.iterator();

        while (iterator.hasNext()) {
            BaseActivity activity = iterator.next();
            // Every matching activity is finished, not only the first.
            if ((activity != null) && (TextUtils.equals(activity.getComponentName().getClassName(), className))) {
                activity.finish();
            }
        }
    }

    public void removeActivity(Activity activity) {
        if ((activity != null) && (activityList.contains(activity))) {
            activityList.remove(activity);
        }
    }

    public void removeAllActivity() {
        Iterator<BaseActivity> iterator = activityList.iterator();

        while (iterator.hasNext()) {
            BaseActivity activity = iterator.next();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public void removeAllActivityExceptOne(BaseActivity activity) {
        Iterator<BaseActivity> iterator = activityList.iterator();

        while (iterator.hasNext()) {
            BaseActivity other = iterator.next();
            // Compares by reference; passing null finishes every non-null entry.
            if ((other != null) && (other != activity)) {
                other.finish();
            }
        }
    }
}

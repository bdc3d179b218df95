/*
 * Process-wide holder for a stack of activities, created on the first getAppManager call;
 * addActivity pushes onto the top, and getList hands out the live stack itself, not a copy.
 */
package cn.velmeno.shipper.lib.app;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity管理（栈）
 */
public class IActivityManager {

    private static IActivityManager instance;
    private final Stack<Activity> activityStack = new Stack<Activity>();

    private IActivityManager() {
    }

    public static IActivityManager getAppManager() {
        if (instance == null) {
            instance = new IActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public Stack<Activity> getList() {
        return activityStack;
    }
}

// Stands in for cn.wandersnail.commons.base.AppHolder (wandersnail commons, not served here): holds the
// application context and tracks the live activities through the activity lifecycle callbacks.
package cn.wandersnail.commons.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class AppHolder implements Application.ActivityLifecycleCallbacks {
    private static final AppHolder INSTANCE = new AppHolder();
    private final List<Activity> activities = new ArrayList<>();
    private Context context;
    private int startedCount;

    private AppHolder() {
    }

    public static AppHolder getInstance() {
        return INSTANCE;
    }

    public static void initialize(Application application) {
        if (INSTANCE.context == null) {
            INSTANCE.context = application;
            application.registerActivityLifecycleCallbacks(INSTANCE);
        }
    }

    public Context getContext() {
        return context;
    }

    /** The most recently created activity still alive, or null. */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** The live activity of that class name, or null. */
    public Activity getActivity(String className) {
        for (Activity activity : activities) {
            if (activity.getClass().getName().equals(className)) {
                return activity;
            }
        }
        return null;
    }

    /** Finishes every live activity except those of the given class name. */
    public void finishAllWithout(String className) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.getClass().getName().equals(className)) {
                activity.finish();
            }
        }
    }

    /** True while at least one activity of the app is started. */
    public boolean isAppOnForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0) {
            startedCount--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}

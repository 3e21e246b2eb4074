package com.github.lorsavan.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ActivityManager;

/**
 * Holds the application context for the library's helpers. Activity tracking is
 * {@link ActivityManager}'s, which {@link #initialize(Application)} registers.
 */
public final class AppHolder {
    private static final AppHolder instance = new AppHolder();
    private Context context;

    private AppHolder() {
    }

    public static AppHolder getInstance() {
        return instance;
    }

    public static void initialize(@NonNull Application application) {
        instance.context = application;
        ActivityManager.getInstance().init(application);
    }

    public Context getContext() {
        return context;
    }

    @Nullable
    public Activity getTopActivity() {
        return ActivityManager.getInstance().getTopActivity();
    }

    @Nullable
    public Activity getActivity(String className) {
        return ActivityManager.getInstance().getActivity(className);
    }

    public void finishAllWithout(String className) {
        ActivityManager.getInstance().finishAllWithout(className);
    }

    public boolean isAppOnForeground() {
        return ActivityManager.getInstance().isAppForeground();
    }
}

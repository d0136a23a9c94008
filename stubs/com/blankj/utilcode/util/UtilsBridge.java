// Stand-in helper for utilcode (com.blankj.utilcode.util): holds the Application and the live activities for the other stand-ins.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

final class UtilsBridge {

    private static Application sApp;
    private static boolean sCallbacksRegistered;
    /** Live activities, oldest first. */
    private static final LinkedList<Activity> sActivities = new LinkedList<>();

    private UtilsBridge() {
    }

    /** The current Application, read from ActivityThread.currentApplication(). */
    static synchronized Application getApp() {
        Application app;
        try {
            app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            app = null;
        }
        if (app == null) {
            throw new IllegalStateException("No current Application");
        }
        if (app != sApp) {
            // A new Application (a new process, or a new test): track its activities from now on.
            sApp = app;
            sCallbacksRegistered = false;
            sActivities.clear();
        }
        registerCallbacks();
        return sApp;
    }

    /** Registers the lifecycle callbacks once, so activities created from now on are tracked. */
    static synchronized void init() {
        try {
            getApp();
        } catch (IllegalStateException e) {
            // Not running inside an app yet; the next call tries again.
        }
    }

    private static void registerCallbacks() {
        if (sCallbacksRegistered || sApp == null) {
            return;
        }
        sCallbacksRegistered = true;
        sApp.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (UtilsBridge.class) {
                    sActivities.remove(activity);
                    sActivities.addLast(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                synchronized (UtilsBridge.class) {
                    if (!sActivities.contains(activity)) {
                        sActivities.addLast(activity);
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (UtilsBridge.class) {
                    sActivities.remove(activity);
                }
            }
        });
    }

    /**
     * The live activities: those seen by the lifecycle callbacks, plus any the ActivityThread
     * knows of that were created before the callbacks were registered.
     */
    static synchronized List<Activity> getActivities() {
        init();
        List<Activity> result = new ArrayList<>(sActivities);
        for (Activity a : activitiesFromThread()) {
            if (!result.contains(a)) {
                result.add(0, a);
            }
        }
        return result;
    }

    private static List<Activity> activitiesFromThread() {
        List<Activity> list = new ArrayList<>();
        try {
            Class<?> at = Class.forName("android.app.ActivityThread");
            Object thread = at.getMethod("currentActivityThread").invoke(null);
            if (thread == null) {
                return list;
            }
            Field f = at.getDeclaredField("mActivities");
            f.setAccessible(true);
            Object records = f.get(thread);
            if (!(records instanceof Map)) {
                return list;
            }
            for (Object record : ((Map<?, ?>) records).values()) {
                Field af = record.getClass().getDeclaredField("activity");
                af.setAccessible(true);
                Object a = af.get(record);
                if (a instanceof Activity) {
                    list.add((Activity) a);
                }
            }
        } catch (Throwable ignored) {
            // Hidden fields not reachable here: rely on the lifecycle callbacks alone.
        }
        return list;
    }
}

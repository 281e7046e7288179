package com.miriria.base_self_innovate.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens that are alive, so that signing out can close them all.
 */
public class ActivityCollector {

    private static final List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    public static void clearAll() {
        clearAllExcept(null);
    }

    /**
     * Finishes every screen but those of the given class.
     */
    public static void clearAllExcept(Class<? extends Activity> kept) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != kept) {
                activity.finish();
            }
        }
    }
}

/*
 * Process-wide list of activities, each added by AppActivity in onCreate, so that
 * finishAllActivity can finish all of them in one call and then empty the list.
 */
package org.cocos2dx.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityUtils {
    private static final ActivityUtils instance = new ActivityUtils();
    private final List<Activity> activities = new ArrayList<Activity>();

    public static ActivityUtils getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}

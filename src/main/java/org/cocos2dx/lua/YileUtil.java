/*
 * Small Android helpers: an id kept per install in the private "device" preferences file, and a
 * toast posted through the activity's UI thread so that callers on other threads can show one.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.util.UUID;

public class YileUtil {
    // One random id per install, kept so that every later call returns the same one.
    public static String getUUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // apply writes to disk in the background, but the in-memory preferences hold the new
            // value at once, so an immediate second call reads the same id.
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    public static void showToast(final Activity activity, final String text, final int duration) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, text, duration).show();
            }
        });
    }
}

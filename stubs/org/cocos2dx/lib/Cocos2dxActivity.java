/*
 * Stand-in for the cocos2d-x engine's activity, which is not served by any registry: a plain
 * Activity with no GL view, whose GL thread is the calling thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}

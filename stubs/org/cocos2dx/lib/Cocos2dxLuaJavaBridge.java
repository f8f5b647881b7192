/*
 * Stand-in for the cocos2d-x engine's Lua bridge, which is not served by any registry: there is no
 * Lua state here, so each call is logged with the Lua function's name and the value it would get.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    public static void callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.i("Lua", luaFunctionName + ": " + value);
    }
}

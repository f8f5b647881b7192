/*
 * Passes string messages from Java to Lua global functions, with every platform event going to
 * PlatformFunc. Each call is run through AppActivity.instance, so AppActivity.onCreate must have
 * run before the first call.
 */
package org.cocos2dx.lua;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class LuaJavaBridge {
    // 平台事件统一交给这个lua全局函数
    private static final String PLATFORM_FUNC = "PlatformFunc";

    public static void pushPlatformFunc(String value) {
        CallLuaGlobalFunctionWithString(PLATFORM_FUNC, value);
    }

    // Lua must be called on the engine's GL thread.
    public static void CallLuaGlobalFunctionWithString(final String luaFunctionName, final String value) {
        AppActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(luaFunctionName, value);
            }
        });
    }
}

package org.cocos2dx.lua;

import android.os.Bundle;

import cn.uc.gamesdk.UCGameSdk;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.utils.ActivityUtils;

public class AppActivity extends Cocos2dxActivity {
    static AppActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        ActivityUtils.getInstance().addActivity(this);
        // The SDK sends its results only to receivers handed to it here.
        UCGameSdk.defaultSdk().registerSDKEventReceiver(PlatformSDK.receiver);
    }
}

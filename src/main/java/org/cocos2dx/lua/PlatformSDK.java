/*
 * Connects the Lua game layer to the UC game SDK. Static methods called from Lua initialize the
 * SDK, start login, payment and exit. The receiver's annotated handlers take the SDK's
 * asynchronous results and either pass them back to Lua or end the app. initSDK is meant to run
 * before loginSDK, since the login call handles a not-initialized exception. Role and zone data
 * from submitExtendData are kept in static fields shared by every caller.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.util.Log;
import android.widget.Toast;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.utils.ActivityUtils;

public class PlatformSDK {
    private static boolean mShowExit;
    private static String mRoleId;
    private static String mRoleName;
    private static String mRoleLevel;
    private static String mZoneId;
    private static String mZoneName;

    private static String TAG="Legend";


    //初始化lua回调接口脚本
    public static void initToLua(final Activity activity){
        Log.e(TAG, "Lua初始化完成");
        int pid = Integer.parseInt("81000009");
        String str = "81000009";
        // 9999 表示从 meta-data 读取平台ID
        if (pid == 9999) {
            try {
                ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
                str = applicationInfo.metaData.getString("platform_id");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Sends Lua one pipe-delimited string with these fields in order: the event name, the
        // platform label, the platform id, a fixed code, the OS release, the manufacturer, the
        // device UUID, the model and the API base address.
        LuaJavaBridge.pushPlatformFunc("onInit|九游|"+str+"|JZBRM|"+ Build.VERSION.RELEASE+"|"
                +Build.MANUFACTURER+"|"+YileUtil.getUUID(AppActivity.instance)+"|"+Build.MODEL+
                "|http://api.game.example/index.php/dist/api/");
    }
    // 初始化SDK
    public static void initSDK(final Activity activity){
        ParamInfo gameParamInfo = new ParamInfo();
        // The game id is parsed from a string, so a non-numeric value would throw
        // NumberFormatException here, before the SDK is touched.
        gameParamInfo.setGameId(Integer.parseInt("0")); // 游戏ID占位
        gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);
        SDKParams sdkParams=new SDKParams();
        // The SDK reads the game settings from the "gameParams" key, so the ParamInfo must be
        // stored under exactly that name.
        sdkParams.put("gameParams", gameParamInfo);
        try {
            // Only a missing-activity failure is caught here. Whether init succeeded is reported
            // later through receiver events 1 or 2.
            UCGameSdk.defaultSdk().initSdk( activity,sdkParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }
    // 登录SDK
    public static void loginSDK(final Activity activity){
        System.out.println("devuser uc sdk login call ");
        try {
            // Login runs with no extra parameters. The session id arrives through event 4, and
            // failure arrives through event 5.
            UCGameSdk.defaultSdk().login(activity, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }
    // 切换账号回调函数
    public static void reloginSDK(final Activity activity){
        // Makes no SDK call and only tells Lua that the account switch is accepted.
        LuaJavaBridge.pushPlatformFunc("onChangeAccount|true");
    }


    public static void submitExtendData(final Activity activity, String dataType, String roleId, String roleName, String roleLevel, String zoneId, String zoneName, String extra1, String extra2, String extra3){
        // Each call overwrites the previous role and zone values. dataType and the three extra
        // arguments are not stored.
        mRoleId = roleId;
        mRoleName = roleName;
        mRoleLevel = roleLevel;
        mZoneId = zoneId;
        mZoneName = zoneName;
    }

    public static void onLogin(String userId, String token) {}

    public static void showAlert(final Activity activity,String title,int isBool)
    {
        // Passes isBool through unchanged to YileUtil.showToast.
        YileUtil.showToast(activity,title,isBool);
    }
    //切换ToolBar
    public static void switchToolBar(final Activity activity,boolean bool) {}

    public static void showExit(final Activity activity,boolean bool) {
        try {
            // Exits through AppActivity.instance rather than the activity argument. Both arguments
            // are ignored, and the player's choice returns as event 15 or event 16.
            UCGameSdk.defaultSdk().exit(AppActivity.instance,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 测试登录 */
    public static void testLogin(final Activity activity,String callback) {
    }

    /** 九游支付 */
    public static void jiuyouPay(final String cpOrderId, final String amount, final String account,final String notifyUrl,final String sign,final String signType,final String callbackInfo)
    {
        // These are the parameters covered by the signature. Every value is put in as the caller
        // passed it, with no formatting or checks.
        Map<String, Object> billInfoMap = new HashMap<String, Object>();  //待签名参数
        billInfoMap.put("callbackInfo", callbackInfo);      //回调信息
        billInfoMap.put("notifyUrl", notifyUrl);    //服务器充值通知地址
        billInfoMap.put("amount", amount);   //充值金额
        billInfoMap.put("cpOrderId",cpOrderId);  //订单号
        billInfoMap.put("accountId", account);        //uc账号id
        billInfoMap.put("signType", signType);

        SDKParams sdkParams = new SDKParams();
        sdkParams.putAll(billInfoMap);

        // The sign is added after the signed set is built, so it is not one of the signed
        // parameters.
        sdkParams.put("sign",sign);//订单信息签名参
        try {
            // Any exception is only printed, so a caller from Lua gets no sign that payment failed
            // to start. Order results come back as events 7 and 8.
            UCGameSdk.defaultSdk().pay(AppActivity.instance,sdkParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each handler is tied to an SDK event by its numeric id. Changing an id detaches that handler
     * from its event.
     */
    public static SDKEventReceiver receiver = new SDKEventReceiver() {

        // 初始化成功
        @Subscribe(event=1)
        private void onInitSucc()
        {
            System.out.println("devuser uc sdk init ok");
        }

        // 初始化失败
        @Subscribe(event=2)
        private void onInitFailed(String msg)
        {
            System.out.println("devuser uc sdk init failed "+msg);
        }

        // 登录成功
        @Subscribe(event=4)
        private void onLoginSucc(String sid)
        {

            System.out.println("devuser uc sdk login success "+sid);
            // The SDK session id goes to the Lua global RequestJiuYouAccountID, which receives it
            // as its string argument.
            LuaJavaBridge.CallLuaGlobalFunctionWithString("RequestJiuYouAccountID",sid);
        }

        // 登录失败
        @Subscribe(event=5)
        private void onLoginFailed(String msg)
        {
            System.out.println("devuser uc sdk login failed "+msg);
        }

        @Subscribe(event=7)
        private void onCreateOrderSucc(OrderInfo orderInfo)
        {
            // The order info may be null, and in that case nothing is logged.
            if (orderInfo != null)
            {
                // Builds the log text as amount, order id and pay way, joined by commas.
                String tip = orderInfo.getOrderAmount()+","+orderInfo.getOrderId()+","+orderInfo.getPayWay();
                System.out.println("devuser put order success  "+tip);
            }
        }

        @Subscribe(event=8)
        private void onPayUserExit(OrderInfo orderInfo)
        {
            if (orderInfo != null)
            {
                String tip = orderInfo.getOrderAmount()+","+orderInfo.getOrderId()+","+orderInfo.getPayWay();
                System.out.println("devuser pay result failed "+tip);
            }
        }

        // 退出游戏成功
        @Subscribe(event=15)
        private void onExit(String msg)
        {
            Toast.makeText(AppActivity.instance,msg,Toast.LENGTH_SHORT).show();
            // Finishes the main activity and sends the user to the home screen before the process
            // is killed, so the game leaves the foreground first.
            AppActivity.instance.finish();
            Intent intent=new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            AppActivity.instance.startActivity(intent);
            Process.killProcess(Process.myPid());
            ActivityUtils.getInstance().finishAllActivity();
        }

        // 取消退出游戏
        @Subscribe(event=16)
        private void onExitCanceled(String msg)
        {
            // When exit is cancelled, the SDK message is only shown as a toast and the game keeps
            // running.
            Toast.makeText(AppActivity.instance,msg,Toast.LENGTH_SHORT).show();
        }
    };
}

/*
 * Stand-in for the UC game SDK, a sign-in and billing service that no registry serves. Results go
 * to the registered receivers' @Subscribe methods as the SDK's numbered events. Dialogs stand in
 * for the login and exit screens, and pay always answers unpaid.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class UCGameSdk {
    private static final UCGameSdk sdk = new UCGameSdk();
    private final Set<SDKEventReceiver> receivers = new LinkedHashSet<SDKEventReceiver>();
    private boolean initialized;

    public static UCGameSdk defaultSdk() {
        return sdk;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.add(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
        initialized = params.get("gameParams") instanceof ParamInfo;
        if (initialized) {
            post(1, null);
        } else {
            post(2, "no ParamInfo under gameParams");
        }
    }

    public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
        if (!initialized) {
            throw new AliNotInitException();
        }
        ask(activity, "Log in?", 4, UUID.randomUUID().toString(), 5, "login cancelled");
    }

    public void exit(Activity activity, SDKParams params) {
        ask(activity, "Exit the game?", 15, "game exited", 16, "exit cancelled");
    }

    public void pay(Activity activity, SDKParams params) {
        OrderInfo order = new OrderInfo(UUID.randomUUID().toString(), (String) params.get("amount"), "unpaid");
        post(7, order);
        post(8, order);
    }

    private void ask(Activity activity, String question, final int yesEvent, final Object yes, final int noEvent, final Object no) {
        new AlertDialog.Builder(activity).setMessage(question)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        post(yesEvent, yes);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        post(noEvent, no);
                    }
                })
                .show();
    }

    private void post(int event, Object arg) {
        Log.i("UCGameSdk", "event " + event + ": " + arg);
        for (SDKEventReceiver receiver : receivers) {
            for (Method method : receiver.getClass().getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe != null && subscribe.event() == event) {
                    try {
                        method.setAccessible(true);
                        if (method.getParameterTypes().length == 0) {
                            method.invoke(receiver);
                        } else {
                            method.invoke(receiver, arg);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}

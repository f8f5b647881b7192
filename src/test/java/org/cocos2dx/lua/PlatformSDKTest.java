/*
 * Robolectric tests that drive PlatformSDK and check what reaches Lua, toasts, dialogs and
 * standard output. Each test builds a fresh AppActivity, and its onCreate registers
 * PlatformSDK.receiver with the SDK singleton, so SDK events reach PlatformSDK's handlers. Lua
 * calls are read back from the log under the tag "Lua", where the bridge writes "name: value". SDK
 * dialogs are answered by clicking their buttons.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlatformSDKTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;
    private AppActivity activity;

    @Before
    public void start() {
        // setup() runs the full lifecycle, so onCreate has set AppActivity.instance and registered
        // the receiver before any test body runs.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Clearing the log means lua() sees only the calls made by this test.
        ShadowLog.clear();
        // The SDK reports through System.out, so standard output is captured here to let tests
        // search it.
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void restore() {
        System.setOut(stdout);
        // Echoes the captured output, so it still appears in the test log.
        stdout.print(out);
    }

    private List<String> lua() {
        List<String> calls = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Lua")) {
            calls.add(item.msg);
        }
        return calls;
    }

    /**
     * Clicks the button of the newest dialog, then runs all pending main-looper work, so whatever
     * the click posted has finished before the asserts.
     */
    private void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initToLuaSendsPlatformInfoWithTheSameUuid() {
        PlatformSDK.initToLua(activity);
        PlatformSDK.initToLua(activity);
        String expected = "PlatformFunc: onInit|九游|81000009|JZBRM|" + Build.VERSION.RELEASE + "|" + Build.MANUFACTURER
                + "|" + YileUtil.getUUID(activity) + "|" + Build.MODEL + "|http://api.game.example/index.php/dist/api/";
        // Both calls must produce the identical message, which shows that getUUID returns the
        // stored id rather than a new one.
        assertEquals(List.of(expected, expected), lua());
    }

    @Test
    public void reloginTellsLuaTheSwitchIsAccepted() {
        PlatformSDK.reloginSDK(activity);
        assertEquals("PlatformFunc: onChangeAccount|true", lua().get(0));
    }

    @Test
    public void submitExtendDataKeepsTheLastRole() throws Exception {
        PlatformSDK.submitExtendData(activity, "1", "a", "a", "a", "a", "a", null, null, null);
        PlatformSDK.submitExtendData(activity, "2", "b0", "b1", "b2", "b3", "b4", null, null, null);
        String[] names = {"mRoleId", "mRoleName", "mRoleLevel", "mZoneId", "mZoneName"};
        for (int i = 0; i < names.length; i++) {
            // The fields are private statics, read by reflection. Names index 0 to 4 match the
            // second call's values "b0" to "b4", so all of them must hold the last call's values.
            Field field = PlatformSDK.class.getDeclaredField(names[i]);
            field.setAccessible(true);
            assertEquals("b" + i, field.get(null));
        }
    }

    @Test
    public void showAlertToastsTheTitle() {
        PlatformSDK.showAlert(activity, "Hello", 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginAfterInitSendsTheSessionIdToLua() {
        PlatformSDK.initSDK(activity);
        // initSDK must succeed first, because the SDK's login throws AliNotInitException while it
        // is not initialized.
        assertTrue(out.toString().contains("devuser uc sdk init ok"));
        PlatformSDK.loginSDK(activity);
        answer(DialogInterface.BUTTON_NEGATIVE);
        // Cancel sends the SDK's "login cancelled" event, and nothing reaches Lua.
        assertTrue(lua().isEmpty());
        PlatformSDK.loginSDK(activity);
        answer(DialogInterface.BUTTON_POSITIVE);
        // OK sends a random UUID string of 36 hex digits and dashes. The actual message is passed
        // as the failure text.
        assertTrue(lua().get(0), lua().get(0).matches("RequestJiuYouAccountID: [0-9a-f-]{36}"));
    }

    @Test
    public void loginAfterAFailedInitSendsNothing() throws Exception {
        // Empty params hold no ParamInfo under "gameParams", so init fails and the SDK stays
        // uninitialized.
        UCGameSdk.defaultSdk().initSdk(activity, new SDKParams());
        assertTrue(out.toString().contains("devuser uc sdk init failed no ParamInfo under gameParams"));
        PlatformSDK.loginSDK(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // Login throws before it builds a dialog, so no dialog exists and Lua gets nothing.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(lua().isEmpty());
    }

    @Test
    public void payReportsTheOrderAsUnpaid() {
        PlatformSDK.jiuyouPay("A1", "6.00", "acc", "http://notify.example/", "sign", "MD5", "info");
        // The amount passed to jiuyouPay shows up in both the order report and the unpaid pay
        // result.
        assertTrue(out.toString().contains("devuser put order success  6.00,"));
        assertTrue(out.toString().contains("devuser pay result failed 6.00,"));
    }

    @Test
    public void cancelledExitKeepsTheGameRunning() {
        PlatformSDK.showExit(activity, true);
        // Cancel sends the "exit cancelled" event, which is shown as a toast, and the activity
        // keeps running.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("exit cancelled", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void confirmedExitFinishesAndGoesHome() {
        PlatformSDK.showExit(activity, true);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("game exited", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Besides finishing, confirming starts an intent with the home category.
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}

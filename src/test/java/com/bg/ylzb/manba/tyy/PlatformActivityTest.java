/*
 * Drives PlatformActivity under Robolectric, both as Android launches it and as Unity calls
 * MainHandleUnityCall. Results are checked only through side effects: ShadowLog entries under the
 * tags "UnityPlayer", "TYRSDK", "TYYSDK " and "UnityCallAndroid", the TYRSDK singleton's recorded
 * login and role report, and shadow state such as requested permissions and shown dialogs.
 * Messages meant for Unity are recovered by parsing the JSON that UnityPlayer.UnitySendMessage
 * writes into its log line. The TYRSDK singleton is shared, so the one test that sets its
 * answerPaid flag puts it back in a finally block.
 */
package com.bg.ylzb.manba.tyy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.cb.TYRSDKListener;
import com.tygrm.sdk.constan.UserUploadType;
import com.tygrm.sdk.core.TYRSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The jobs of the launcher activity, driven as Android launches it and as Unity calls it. */
@RunWith(RobolectricTestRunner.class)
public class PlatformActivityTest {

    /**
     * setup() runs create, start, postCreate, resume and visible, so each test gets a fully
     * resumed activity. Every call builds a new instance.
     */
    private static PlatformActivity launch() {
        return Robolectric.buildActivity(PlatformActivity.class).setup().get();
    }

    /**
     * Tags are matched with equals, so "TYYSDK " with its trailing space must be passed exactly.
     * Messages keep their logged order, and the list is empty when the tag never logged.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (tag.equals(item.tag)) {
                messages.add(item.msg);
            }
        }
        return messages;
    }

    /** The JSON messages that reached Unity's SDKHelper.SDKCallLua. */
    private static List<JSONObject> unityMessages() throws Exception {
        List<JSONObject> messages = new ArrayList<>();
        for (String msg : logs("UnityPlayer")) {
            // UnitySendMessage logs "UnitySendMessage <object> <method> <message>", so this prefix
            // keeps only messages for SDKHelper.SDKCallLua. A payload that is not JSON makes the
            // JSONObject constructor throw and fails the test.
            if (msg.startsWith("UnitySendMessage SDKHelper SDKCallLua ")) {
                messages.add(new JSONObject(msg.substring("UnitySendMessage SDKHelper SDKCallLua ".length())));
            }
        }
        return messages;
    }

    /**
     * The price is spliced in raw: "6" gives a JSON number, "12.5" a decimal and "\"six\"" a JSON
     * string. The other fields are fixed, for example cpOrderID order-1 and productID gem60.
     */
    private static String payCall(String price) {
        return "{\"methodName\":\"HXPay\",\"roleID\":\"r1\",\"roleName\":\"Hero\",\"serverID\":\"s1\","
                + "\"serverName\":\"S1\",\"roleLevel\":\"3\",\"vipLevel\":\"1\",\"cpOrderID\":\"order-1\","
                + "\"price\":" + price + ",\"productID\":\"gem60\",\"productName\":\"Gems\","
                + "\"productDesc\":\"60 gems\",\"attach\":\"a\"}";
    }

    @Test
    public void launchHostsThePlayerInLandscapeAfterTheSdkInit() {
        PlatformActivity activity = launch();

        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // assertSame checks that the content frame's first child is the activity's own
        // mUnityPlayer object, not just any view of that type.
        assertSame(activity.mUnityPlayer, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // layoutInDisplayCutoutMode only exists from API 28, so this check needs Robolectric to
        // run at that level or later.
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        assertTrue(logs("TYYSDK ").contains("=================== 初始化成功"));
    }

    @Test
    public void storagePermissionIsAskedOnlyWhileNotGranted() {
        // Robolectric grants no permissions by default, so the first launch finds storage denied
        // and records a request.
        PlatformActivity denied = launch();
        ShadowActivity.PermissionsRequest asked = shadowOf(denied).getLastRequestedPermission();
        assertEquals(100, asked.requestCode);
        // Comparing the arrays as lists requires exactly one requested permission, in this order.
        assertEquals(List.of(Manifest.permission.READ_EXTERNAL_STORAGE), List.of(asked.requestedPermissions));
        assertFalse(AccessRequest.hasNecessaryPMSGranted(denied));

        // The grant is made on the application's shadow, so it holds for the second activity,
        // which then records no request at all.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PlatformActivity granted = launch();
        assertNull(shadowOf(granted).getLastRequestedPermission());
        assertTrue(AccessRequest.hasNecessaryPMSGranted(granted));
    }

    @Test
    public void hxInitAnswersInitSdkCompleteWithThePackageName() throws Exception {
        launch().MainHandleUnityCall("{\"methodName\":\"HXInit\"}");

        // get(0) needs the HXInit answer to be the first SDKCallLua message, so launching must not
        // send one before it.
        JSONObject message = unityMessages().get(0);
        assertEquals("InitSDKComplete", message.getString("methodName"));
        assertEquals("ANHXTYYZB", message.getString("packageName"));
    }

    @Test
    public void hxLoginHandsTheSdksSidAndTokenToUnity() throws Exception {
        launch().MainHandleUnityCall("{\"methodName\":\"HXLogin\"}");

        // The SDK keeps one sid per instance but makes a new random token on each login. Matching
        // the token therefore ties the Unity message to this very login.
        TYRLoginBean login = TYRSDK.getInstance().getCurrentLogin();
        JSONObject message = unityMessages().get(0);
        assertEquals("LoginCallback", message.getString("methodName"));
        assertEquals(login.getsID(), message.getString("platform_id"));
        assertEquals(login.getToken(), message.getString("token"));
    }

    @Test
    public void hxSwitchAccountLogsOutOfUnityAfterTheSdkIsInitialisedAgain() throws Exception {
        PlatformActivity activity = launch();
        // Clearing drops the TYRInit logged during launch, so any TYRInit found later must come
        // from the switch itself.
        ShadowLog.clear();

        activity.MainHandleUnityCall("{\"methodName\":\"HXSwitchAccount\"}");

        List<JSONObject> messages = unityMessages();
        // The switch must yield only LogoutCallback, with no login message to Unity.
        assertEquals(1, messages.size());
        assertEquals("LogoutCallback", messages.get(0).getString("methodName"));
        List<String> order = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            order.add(item.msg);
        }
        // indexOf gives -1 when absent, so this check comes first. Without it, the ordering check
        // below would pass with -1 < index.
        assertTrue(order.indexOf("TYRInit") >= 0);
        assertTrue(order.indexOf("TYRInit") < order.indexOf("UnitySendMessage SDKHelper SDKCallLua {\"methodName\":\"LogoutCallback\"}"));
    }

    @Test
    public void hxPaySendsTheMappedOrderAndLogsTheResultByCode() throws Exception {
        PlatformActivity activity = launch();

        activity.MainHandleUnityCall(payCall("6"));
        // TYRSDK.pay logs "pay " plus the order's toString, so the last TYRSDK line is this order.
        // The price 6 becomes the double 6.0, and buyNum 1 and coinNum 0 are set by the activity.
        // Passing order as the message shows the whole line on failure.
        String order = logs("TYRSDK").get(logs("TYRSDK").size() - 1);
        assertTrue(order, order.contains("cporder_sn=order-1 amount=6.0 product_id=gem60 product_name=Gems "
                + "product_des=60 gems buyNum=1 coinNum=0"));
        // With answerPaid false, the SDK answers code 5 with the msg "no payment was taken", and
        // the expected log line ends with that msg.
        assertTrue(logs("TYYSDK ").contains("支付失败no payment was taken"));

        // Code 4 now comes back carrying order-1 and 12.5. The finally block restores unpaid even
        // if the call throws, because the singleton outlives this test.
        TYRSDK.getInstance().setAnswerPaid(true);
        try {
            activity.MainHandleUnityCall(payCall("12.5"));
        } finally {
            TYRSDK.getInstance().setAnswerPaid(false);
        }
        assertTrue(logs("TYYSDK ").contains("支付成功order-1          12.5"));

        // The private listener is the one the activity registered through TYRInit. Calling it
        // directly tests code 5 with a null bean, which must still log the bare failure text
        // without throwing.
        Field listener = TYRSDK.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((TYRSDKListener) listener.get(TYRSDK.getInstance())).onPayResult(5, null);
        assertTrue(logs("TYYSDK ").contains("支付失败"));

        ShadowLog.clear();
        // The string price "six" must stop before billing: no TYRSDK line, and one
        // UnityCallAndroid line for the error.
        activity.MainHandleUnityCall(payCall("\"six\""));
        assertTrue(logs("TYRSDK").isEmpty());
        assertEquals(1, logs("UnityCallAndroid").size());
    }

    @Test
    public void roleReportsReachTheSdkWithTheirTypeAndLevel() {
        PlatformActivity activity = launch();
        // These are parallel arrays: index i pairs a Unity method with the upload type it must map
        // to. The level 20 + i gives "20" to "23", so each report differs from the one before.
        String[] methods = {"OnGameLoginComplete", "OnGameRegistComplete", "OnGameUpgradeLevel", "OnRoleNameChanged"};
        UserUploadType[] types = {UserUploadType.JOIN_SERVER, UserUploadType.CREATE_ROLE, UserUploadType.UPGRADE, UserUploadType.OTHER};

        for (int i = 0; i < methods.length; i++) {
            activity.MainHandleUnityCall("{\"methodName\":\"" + methods[i] + "\",\"roleID\":\"r1\",\"roleName\":\"Hero\","
                    + "\"level\":\"" + (20 + i) + "\",\"serverID\":\"s1\",\"serverName\":\"S1\",\"balance\":\"0\","
                    + "\"vipLevel\":\"1\",\"partyName\":\"p\"}");
            // The SDK keeps only the latest report, so it is read straight after each call.
            // methods[i] names the failing case in the assertion.
            TYRUploadInfo report = TYRSDK.getInstance().getLastUploadInfo();
            assertEquals(methods[i], types[i], report.getType());
            assertEquals(String.valueOf(20 + i), report.getRolelevel());
        }
    }

    @Test
    public void badCallsReachNeitherUnityNorTheSdk() throws Exception {
        PlatformActivity activity = launch();
        ShadowLog.clear();

        // The three calls are not JSON, lack methodName, and name an unknown method. Exactly two
        // of them log under UnityCallAndroid, the first being the parse error. None may reach
        // Unity or the SDK.
        activity.MainHandleUnityCall("not json");
        activity.MainHandleUnityCall("{\"level\":\"1\"}");
        activity.MainHandleUnityCall("{\"methodName\":\"HXUnknown\"}");

        assertEquals(2, logs("UnityCallAndroid").size());
        assertTrue(logs("UnityCallAndroid").get(0).startsWith("HandleUnityCall error"));
        assertTrue(unityMessages().isEmpty());
        assertTrue(logs("TYRSDK").isEmpty());
    }

    @Test
    public void backKeyShowsTheExitDialogWhichFinishesOnlyOnConfirm() {
        PlatformActivity activity = launch();

        // A single ACTION_DOWN of the back key is enough to bring up the dialog; no ACTION_UP is
        // sent.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dialog's button click posts its dismissal to the main looper. Idling the looper runs
        // that message before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playerHostingPassesMemoryKeysAndLifecycleOn() {
        // The controller is kept so that pause and resume can be driven later.
        ActivityController<PlatformActivity> controller = Robolectric.buildActivity(PlatformActivity.class).setup();
        PlatformActivity activity = controller.get();
        ShadowLog.clear();

        // Level 10 is TRIM_MEMORY_RUNNING_LOW and is not passed on. Level 15,
        // TRIM_MEMORY_RUNNING_CRITICAL, must reach lowMemory, so the cut-off lies above 10 and at
        // most 15.
        activity.onTrimMemory(10);
        assertFalse(logs("UnityPlayer").contains("lowMemory"));
        activity.onTrimMemory(15);
        assertTrue(logs("UnityPlayer").contains("lowMemory"));

        ShadowLog.clear();
        // An ACTION_MULTIPLE event with repeat 3 must go straight to the player. get(0) requires
        // the injected event to be the first player log after clearing.
        activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 3));
        assertTrue(logs("UnityPlayer").get(0).startsWith("injectEvent KeyEvent { action=ACTION_MULTIPLE"));

        ShadowLog.clear();
        controller.pause().resume();
        // assertEquals on the lists requires exactly these calls, in this order, with nothing else
        // logged under either tag.
        assertEquals(List.of("pause", "resume"), logs("UnityPlayer"));
        assertEquals(List.of("onPause", "onResume"), logs("TYRSDK"));
    }
}

/*
 * Bridges a Unity game to the TYRSDK platform SDK. JSON commands arriving in MainHandleUnityCall
 * are dispatched to login, payment, account-switch and role-report calls. The SDK callbacks
 * registered in init are turned back into JSON messages sent to the Unity object SDKHelper through
 * its SDKCallLua method. onCreate forces landscape, adjusts the window for display cutouts,
 * notifies the SDK and only then registers the listener. The isSwitchAccount flag links a
 * switch-account callback to the next successful initialization. The remaining Activity overrides
 * forward each event to the SDK singleton, most of them also calling the superclass.
 */
package com.bg.ylzb.manba.tyy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.bean.TYRPayGameParams;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.cb.ITYRBackCallBack;
import com.tygrm.sdk.cb.TYRSDKListener;
import com.tygrm.sdk.constan.UserUploadType;
import com.tygrm.sdk.core.TYRSDK;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformActivity extends MainActivity {
    /**
     * Sent unchanged to Unity as packageName in the InitSDKComplete reply built by HXInit.
     */
    private String PackageName = "ANHXTYYZB";
    /**
     * Set when onSwitchAccount arrives without a login bean and cleared by the next successful
     * init, so that init sends LogoutCallback exactly once.
     */
    boolean isSwitchAccount = false;

    /**
     * 角色上报接口
     *
     * @param type      进入游戏：JOIN_SERVER，创建角色：CREATE_ROLE，角色升级：UPGRADE，其他：OTHER
     * @param roleID
     * @param roleName
     * @param roleLevel
     * @param serverID
     * @param serverName
     */
    private void OnSubmitRoleInfo(UserUploadType type, String roleID, String roleName, String roleLevel, String serverID, String serverName, String balance, String vip, String partyName) {
        // Copies the nine values into a TYRUploadInfo; type selects the event kind, and attach is
        // the same fixed string on every report.
        TYRUploadInfo submitInfo = new TYRUploadInfo();
        submitInfo.setRoleid(roleID);
        submitInfo.setRolename(roleName);
        submitInfo.setRolelevel(roleLevel);
        submitInfo.setZoneid(serverID);
        submitInfo.setZonename(serverName);
        submitInfo.setBalance(balance);
        submitInfo.setVip(vip);
        submitInfo.setPartyname(partyName);
        submitInfo.setAttach("原始数据");
        submitInfo.setType(type);
        TYRSDK.getInstance().reportedRoleInfo(submitInfo);
    }

    //初始化sdk
    private void init() {
        // Called from onCreate and again from onSwitchAccount when no login bean is supplied; each
        // call registers a new listener instance.
        TYRSDK.getInstance().TYRInit(this, new TYRSDKListener() {

            @Override
            public void onInitChange(int TYRCode, String msg) {
                log("onInitChange ===>>> code : " + TYRCode + "            msg : " + msg);
                // A failure is only logged, and no message is sent to Unity, so the game learns
                // nothing of it.
                if (TYRCode == 0) {      //0:初始化失败
                    log("=================== 初始化失败");
                }
                else if (TYRCode == 1){  //1：初始化成功
                    log("=================== 初始化成功");
                    // Only a re-initialization started by onSwitchAccount produces LogoutCallback
                    // here; clearing the flag keeps later successes from repeating it.
                    if (isSwitchAccount) {
                        UnityPlayer.UnitySendMessage("SDKHelper", "SDKCallLua",
                                "{\"methodName\":\"LogoutCallback\"}");
                        isSwitchAccount = false;
                    }
                }
            }

            @Override
            public void onLoginChange(int TYRCode, TYRLoginBean tyrLoginBean) {
                log("================= onLoginChange ===>>> code : " + TYRCode + "     tyrLoginBean : " + tyrLoginBean.getMsg());
                // Only code 2 reaches loginSucc; any other code is just logged.
                if (TYRCode == 2) {       //2:登录成功
                    loginSucc(tyrLoginBean);
                }
            }

            @Override
            public void onLogout() {
                log("================= onLogout");
            }

            @Override
            public void onPayResult(int TYRCode, TYRPayBean tyrPayBean) {
                log("====================== onPayResult ===>>> TYRCode : " + TYRCode + "     tyrPayBean :   " + (tyrPayBean == null ? null : tyrPayBean.getMsg()));
                // payInfo stays empty when the bean is null, so the success log then shows the
                // bare message.
                String payInfo = "";
                if (tyrPayBean != null) {
                    payInfo = tyrPayBean.getPayID() + "          " + tyrPayBean.getMoney();
                }
                // Codes 4 to 7 are only logged and any other code is ignored; no payment result is
                // sent back to Unity in any case.
                switch (TYRCode) {
                    case 4: //支付成功
                        log("支付成功" + payInfo);
                        break;
                    case 5: //支付失败
                        String msg = tyrPayBean == null ? "" : tyrPayBean.getMsg();
                        log("支付失败" + msg);
                        break;
                    case 6: //支付取消
                        log("支付取消");
                        break;
                    case 7: //未知错误
                        log("未知错误");
                        break;
                }
            }

            @Override
            public void onSwitchAccount(TYRLoginBean tyrLoginBean) {
                log("================= onSwitchAccount");
                // With a bean, Unity is told to log out at once. Without one, the SDK is
                // initialized again, and the logout message waits for that init to report code 1.
                if (tyrLoginBean != null) {
                    UnityPlayer.UnitySendMessage("SDKHelper", "SDKCallLua",
                            "{\"methodName\":\"LogoutCallback\"}");
                } else {
                    isSwitchAccount = true;
                    init();
                }
            }
        });
    }

    private void loginSucc(TYRLoginBean bean) {
        String token = bean.getToken();
        String sID = bean.getsID();
        log("token : " + token);
        log("sid : " + sID);
        log("登录成功");
        // The values are inserted verbatim as JSON strings. For example, sID "123" and token "abc"
        // yield {"methodName":"LoginCallback","platform_id":"123","token":"abc"}.
        UnityPlayer.UnitySendMessage("SDKHelper", "SDKCallLua",
                "{\"methodName\":\"LoginCallback\",\"platform_id\":\"" + sID + "\",\"token\":\"" + token + "\"}");
    }

    public void HXInit() {
        // Does not touch the SDK, which onCreate has already initialized. It only replies to Unity
        // with the package name.
        UnityPlayer.UnitySendMessage("SDKHelper", "SDKCallLua",
                "{\"methodName\":\"InitSDKComplete\",\"packageName\":\"" + PackageName + "\"}");
    }

    public void HXLogin(){
        // The outcome comes back asynchronously through onLoginChange, which sends LoginCallback
        // on code 2.
        TYRSDK.getInstance().login();
    }

    //roleID,roleName,serverID,serverName,roleLevel,vipLevel,cpOrder,price,productId, productName,productDec,attach
    public void HXPay(
            String roleID, String roleName,
            String serverID, String serverName,
            String roleLevel, String vipLevel,
            String cpOrderID, double price,
            String productId, String productName,
            String productDec, String attach
    ){
        // Maps the twelve command fields onto the SDK's payment parameters. The purchase count is
        // fixed at 1 and the coin count at "0"; the result arrives through onPayResult.
        TYRPayGameParams params = new TYRPayGameParams();
        params.setRoleid(roleID);
        params.setRolename(roleName);
        params.setServerId(serverID);
        params.setServerName(serverName);
        params.setRoleLevel(roleLevel);
        params.setVip(vipLevel);
        params.setCporder_sn(cpOrderID);
        params.setAmount(price);
        params.setProduct_id(productId);
        params.setProduct_name(productName);
        params.setProduct_des(productDec);
        params.setBuyNum(1);
        params.setCoinNum("0");
        params.setAttach(attach);
        TYRSDK.getInstance().pay(params);
    }
    /**
     * Accepted as a command but does nothing; SDK initialization happens in onCreate.
     */
    public void HXSDKInit(){
    }
    public void HXSwitchAccount(){
        TYRSDK.getInstance().setGameLogOut(null);
    }

    @Override
    public void MainHandleUnityCall(final String strJson){
        try {

            // The payload must be a JSON object with a "methodName" key. Malformed JSON or a
            // missing key throws JSONException, which is caught below, so nothing is dispatched. A
            // name matching no case is ignored.
            JSONObject jobj = new JSONObject(strJson);
            String methodName = jobj.getString("methodName");

            log("==============   MainHandleUnityCall : "+strJson);

            switch (methodName){
                case "HXInit":
                    HXInit();
                    break;
                case "HXSDKInit":
                    HXSDKInit();
                    break;
                case "HXLogin":
                    HXLogin();
                    break;
                case "HXSwitchAccount":
                    HXSwitchAccount();
                    break;
                case "HXPay":
                    // All twelve values are read before HXPay runs, so one missing key, such as
                    // "attach", aborts the command before any payment call. The JSON keys are
                    // "productID" and "productDesc".
                    HXPay(jobj.getString("roleID"),jobj.getString("roleName"),
                            jobj.getString("serverID"),jobj.getString("serverName"),
                            jobj.getString("roleLevel"),jobj.getString("vipLevel"),
                            jobj.getString("cpOrderID"),jobj.getDouble("price"),
                            jobj.getString("productID"), jobj.getString("productName"),
                            jobj.getString("productDesc"),jobj.getString("attach"));
                    break;
                // The four role cases read the same eight keys, with the level taken from "level".
                // They differ only in the report type: login gives JOIN_SERVER, upgrade gives
                // UPGRADE, rename gives OTHER and registration gives CREATE_ROLE. The braces scope
                // the locals so that each case can reuse the names.
                case "OnGameLoginComplete":
                {
                    String roleID = jobj.getString("roleID");
                    String roleName = jobj.getString("roleName");
                    String roleLevel = jobj.getString("level");
                    String serverID =jobj.getString("serverID");
                    String serverName = jobj.getString("serverName");
                    String balance = jobj.getString("balance");
                    String vipLevel = jobj.getString("vipLevel");
                    String partyName = jobj.getString("partyName");
                    OnSubmitRoleInfo(UserUploadType.JOIN_SERVER, roleID, roleName, roleLevel, serverID, serverName,balance,vipLevel,partyName);
                }
                    break;
                case "OnGameUpgradeLevel":
                {
                    String roleID = jobj.getString("roleID");
                    String roleName = jobj.getString("roleName");
                    String roleLevel = jobj.getString("level");
                    String serverID =jobj.getString("serverID");
                    String serverName = jobj.getString("serverName");
                    String balance = jobj.getString("balance");
                    String vipLevel = jobj.getString("vipLevel");
                    String partyName = jobj.getString("partyName");
                    OnSubmitRoleInfo(UserUploadType.UPGRADE, roleID, roleName, roleLevel, serverID, serverName,balance,vipLevel,partyName);
                }

                    break;
                case "OnRoleNameChanged":
                {
                    String roleID = jobj.getString("roleID");
                    String roleName = jobj.getString("roleName");
                    String roleLevel = jobj.getString("level");
                    String serverID =jobj.getString("serverID");
                    String serverName = jobj.getString("serverName");
                    String balance = jobj.getString("balance");
                    String vipLevel = jobj.getString("vipLevel");
                    String partyName = jobj.getString("partyName");
                    OnSubmitRoleInfo(UserUploadType.OTHER, roleID, roleName, roleLevel, serverID, serverName,balance,vipLevel,partyName);
                }

                    break;
                case "OnGameRegistComplete":
                {
                    String roleID = jobj.getString("roleID");
                    String roleName = jobj.getString("roleName");
                    String roleLevel = jobj.getString("level");
                    String serverID =jobj.getString("serverID");
                    String serverName = jobj.getString("serverName");
                    String balance = jobj.getString("balance");
                    String vipLevel = jobj.getString("vipLevel");
                    String partyName = jobj.getString("partyName");
                    OnSubmitRoleInfo(UserUploadType.CREATE_ROLE, roleID, roleName, roleLevel, serverID, serverName,balance,vipLevel,partyName);
                }
                    break;
            }

        } catch (JSONException e) {
            // Parse errors are only logged; Unity receives no reply for the failed command.
            e.printStackTrace();
            Log.e("UnityCallAndroid", "HandleUnityCall error : "+e.getMessage());
        }
    }
    public void log(String msg) {
        // Every message is written at error level under the tag "TYYSDK ".
        Log.e("TYYSDK ", msg);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The SDK sees the result before the superclass does.
        TYRSDK.getInstance().onActivityResult(requestCode, resultCode, data, PlatformActivity.this);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        TYRSDK.getInstance().onBackPressed(PlatformActivity.this);
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        TYRSDK.getInstance().onConfigurationChanged(newConfig, PlatformActivity.this);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Landscape is requested before the window is adjusted and before the SDK is notified.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Only from API 29 up, although the cutout-mode field set below exists from API 28.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            log("全面屏适配");
            Window window = getWindow();
            // Lets content lay out beneath a transparent status bar, and the short-edges mode
            // allows drawing into a cutout on the short screen edges.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            WindowManager.LayoutParams lp = window.getAttributes();
            log("全面屏适配 lp "+lp);
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            log("全面屏适配  lp.layoutInDisplayCutoutMode "+lp.layoutInDisplayCutoutMode);
            // Changes made to lp take effect only once they are passed back through setAttributes.
            window.setAttributes(lp);
            log("全面屏适配  xxxxx ");
        }
        // The SDK is told of creation before init registers the listener.
        TYRSDK.getInstance().onCreate(PlatformActivity.this);

        //初始化
        init();
    }

    @Override
    public void onDestroy() {
        TYRSDK.getInstance().onDestroy(PlatformActivity.this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The SDK's return value decides whether the key is consumed; the superclass handler is
        // not called. A channel-side exit finishes the activity at once, while a game-side exit
        // asks the user to confirm first.
        return TYRSDK.getInstance().onKeyDown(this, keyCode, event, new ITYRBackCallBack() {
            @Override
            public void onChannelExcit() {
                PlatformActivity.this.finish();
            }

            @Override
            public void onGameExcit() {
                // Confirming dismisses the dialog and finishes the activity; cancelling only
                // dismisses it.
                new AlertDialog.Builder(PlatformActivity.this).setTitle("确定要退出吗")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                PlatformActivity.this.finish();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        TYRSDK.getInstance().onNewIntent(intent, PlatformActivity.this);
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        // Pause, resume and stop call the superclass before the SDK, while start, restart, destroy
        // and the other forwarded events notify the SDK first.
        super.onPause();
        TYRSDK.getInstance().onPause(PlatformActivity.this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results reach only the SDK; the superclass handler is not invoked.
        TYRSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onRestart() {
        TYRSDK.getInstance().onRestart(PlatformActivity.this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TYRSDK.getInstance().onResume(PlatformActivity.this);
    }

    @Override
    protected void onStart() {
        TYRSDK.getInstance().onStart(PlatformActivity.this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        TYRSDK.getInstance().onStop(PlatformActivity.this);
    }
}

package com.tygrm.sdk.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.KeyEvent;

import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.bean.TYRPayGameParams;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.cb.ITYRBackCallBack;
import com.tygrm.sdk.cb.TYRSDKListener;

import java.util.UUID;

/**
 * Stand-in for the channel's sign-in and billing SDK, which is not rebuilt here. It signs in one
 * account of this device with a fresh token each time, answers every order unpaid, and logs each
 * call under the tag "TYRSDK".
 */
public class TYRSDK {
    private static final String TAG = "TYRSDK";
    private static TYRSDK instance;

    private final String accountSid = UUID.randomUUID().toString();
    private TYRSDKListener listener;
    private TYRLoginBean currentLogin;
    private TYRUploadInfo lastUploadInfo;
    private boolean answerPaid;

    public static synchronized TYRSDK getInstance() {
        if (instance == null) {
            instance = new TYRSDK();
        }
        return instance;
    }

    public void TYRInit(Activity activity, TYRSDKListener listener) {
        this.listener = listener;
        Log.i(TAG, "TYRInit");
        listener.onInitChange(1, "init success");
    }

    public void login() {
        currentLogin = new TYRLoginBean("login success", UUID.randomUUID().toString(), accountSid);
        Log.i(TAG, "login sid=" + currentLogin.getsID() + " token=" + currentLogin.getToken());
        listener.onLoginChange(2, currentLogin);
    }

    public TYRLoginBean getCurrentLogin() {
        return currentLogin;
    }

    /** Leaves the account without picking another one. */
    public void setGameLogOut(Object param) {
        Log.i(TAG, "setGameLogOut");
        currentLogin = null;
        listener.onSwitchAccount(null);
    }

    public void pay(TYRPayGameParams params) {
        Log.i(TAG, "pay " + params);
        if (answerPaid) {
            listener.onPayResult(4, new TYRPayBean("paid", params.getCporder_sn(), params.getAmount()));
        } else {
            listener.onPayResult(5, new TYRPayBean("no payment was taken", params.getCporder_sn(), params.getAmount()));
        }
    }

    /** Billing answers unpaid; only a test's own call makes it answer paid. */
    public void setAnswerPaid(boolean answerPaid) {
        this.answerPaid = answerPaid;
    }

    public void reportedRoleInfo(TYRUploadInfo info) {
        Log.i(TAG, "reportedRoleInfo " + info);
        lastUploadInfo = info;
    }

    public TYRUploadInfo getLastUploadInfo() {
        return lastUploadInfo;
    }

    /** This channel has no exit dialog of its own: the back key asks the game for its own. */
    public boolean onKeyDown(Activity activity, int keyCode, KeyEvent event, ITYRBackCallBack callBack) {
        Log.i(TAG, "onKeyDown " + keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            callBack.onGameExcit();
            return true;
        }
        return false;
    }

    public void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
    }

    public void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public void onNewIntent(Intent intent, Activity activity) {
        Log.i(TAG, "onNewIntent");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void onConfigurationChanged(Configuration newConfig, Activity activity) {
        Log.i(TAG, "onConfigurationChanged");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode);
    }

    public void onBackPressed(Activity activity) {
        Log.i(TAG, "onBackPressed");
    }
}

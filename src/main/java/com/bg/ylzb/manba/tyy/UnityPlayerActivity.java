package com.bg.ylzb.manba.tyy;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.unity3d.player.UnityPlayer;

/**
 * Hosts a UnityPlayer as the entire content view and passes lifecycle, input, focus and memory
 * events to it.
 */
public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override public boolean dispatchKeyEvent(KeyEvent paramKeyEvent) {
        // 2 is KeyEvent.ACTION_MULTIPLE. Only these go straight to the player; down and up events
        // arrive through onKeyDown and onKeyUp.
        if (paramKeyEvent.getAction() == 2) {
            return this.mUnityPlayer.injectEvent(paramKeyEvent);
        }
        return super.dispatchKeyEvent(paramKeyEvent);
    }

    @Override public void onConfigurationChanged(Configuration paramConfiguration) {
        super.onConfigurationChanged(paramConfiguration);
        this.mUnityPlayer.configurationChanged(paramConfiguration);
    }

    protected void onCreate(Bundle paramBundle) {
        // Window features must be requested before setContentView, which runs after super.onCreate
        // below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(paramBundle);
        this.mUnityPlayer = new UnityPlayer(this);
        setContentView(this.mUnityPlayer);
        this.mUnityPlayer.requestFocus();
    }

    @Override protected void onDestroy() {
        this.mUnityPlayer.destroy();
        super.onDestroy();
    }

    @Override public boolean onGenericMotionEvent(MotionEvent paramMotionEvent) {
        return this.mUnityPlayer.injectEvent(paramMotionEvent);
    }

    @Override public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        return this.mUnityPlayer.injectEvent(paramKeyEvent);
    }

    @Override public boolean onKeyUp(int paramInt, KeyEvent paramKeyEvent) {
        return this.mUnityPlayer.injectEvent(paramKeyEvent);
    }

    @Override public void onLowMemory() {
        super.onLowMemory();
        this.mUnityPlayer.lowMemory();
    }

    @Override protected void onNewIntent(Intent paramIntent) {
        // Only stores the intent so later getIntent() calls see the newest one. The player is not
        // notified.
        setIntent(paramIntent);
    }

    @Override protected void onPause() {
        super.onPause();
        this.mUnityPlayer.pause();
    }

    @Override protected void onResume() {
        super.onResume();
        this.mUnityPlayer.resume();
    }

    @Override protected void onStart() {
        super.onStart();
        this.mUnityPlayer.start();
    }

    @Override protected void onStop() {
        super.onStop();
        this.mUnityPlayer.stop();
    }

    @Override public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        return this.mUnityPlayer.injectEvent(paramMotionEvent);
    }

    @Override public void onTrimMemory(int paramInt) {
        super.onTrimMemory(paramInt);
        // 15 is TRIM_MEMORY_RUNNING_CRITICAL. Lighter trim levels do not reach the player.
        if (paramInt == 15) {
            this.mUnityPlayer.lowMemory();
        }
    }

    @Override public void onWindowFocusChanged(boolean paramBoolean) {
        super.onWindowFocusChanged(paramBoolean);
        this.mUnityPlayer.windowFocusChanged(paramBoolean);
    }
}

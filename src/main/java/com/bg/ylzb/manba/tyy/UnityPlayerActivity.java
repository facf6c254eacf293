/*
 * Hosts a UnityPlayer view as the whole content of a title-less activity and relays lifecycle,
 * focus, configuration, memory and input events to it. The player is created in onCreate, and
 * every other override uses mUnityPlayer, so none of them may run before onCreate.
 */
package com.bg.ylzb.manba.tyy;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity {
    /**
     * Protected so that subclasses can reach the same player instance.
     */
    protected UnityPlayer mUnityPlayer;

    @Override public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_MULTIPLE events go straight to the player; down and up events arrive through
        // onKeyDown and onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return this.mUnityPlayer.injectEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.mUnityPlayer.configurationChanged(newConfig);
    }

    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.mUnityPlayer = new UnityPlayer(this);
        setContentView(this.mUnityPlayer);
        // Focus goes to the player so that key events reach it.
        this.mUnityPlayer.requestFocus();
    }

    @Override protected void onDestroy() {
        // The player is destroyed before the superclass tears the activity down.
        this.mUnityPlayer.destroy();
        super.onDestroy();
    }

    @Override public boolean onGenericMotionEvent(MotionEvent event) {
        // Generic motion, touch and key events are consumed according to the player's own return
        // value.
        return this.mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    @Override public void onLowMemory() {
        super.onLowMemory();
        this.mUnityPlayer.lowMemory();
    }

    @Override protected void onNewIntent(Intent intent) {
        // Only replaces the stored intent, so getIntent returns the newest one; the player itself
        // is not notified.
        setIntent(intent);
    }

    @Override protected void onPause() {
        super.onPause();
        // Pause, resume, start and stop each run the superclass step before the matching player
        // call.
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

    @Override public boolean onTouchEvent(MotionEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    @Override public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Other trim levels do not reach the player.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            this.mUnityPlayer.lowMemory();
        }
    }

    @Override public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The player is told each time window focus is gained or lost.
        this.mUnityPlayer.windowFocusChanged(hasFocus);
    }
}

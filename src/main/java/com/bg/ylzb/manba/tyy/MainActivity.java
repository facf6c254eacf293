package com.bg.ylzb.manba.tyy;

import android.os.Bundle;

/**
 * Hosts the Unity player and asks for the storage permission on create. Unity calls
 * MainHandleUnityCall on the running activity with one JSON string; PlatformActivity does the work.
 */
public class MainActivity extends UnityPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccessRequest.checkAndRequestPermissions(this);
    }

    public void MainHandleUnityCall(String strJson) {
    }
}

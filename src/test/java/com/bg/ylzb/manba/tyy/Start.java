package com.bg.ylzb.manba.tyy;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * The start command (see README): launches the app as a device would, then plays Unity's part,
 * handing each line of the calls file (-Dcalls, one JSON call a line) to MainHandleUnityCall.
 * Its name keeps it out of the ordinary test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        PlatformActivity activity = Robolectric.buildActivity(PlatformActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        if (asked != null) {
            System.out.println("Permissions asked: " + Arrays.toString(asked.requestedPermissions) + " code " + asked.requestCode);
        }
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example-calls.txt")))) {
            activity.MainHandleUnityCall(line);
        }
    }
}

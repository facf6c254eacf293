package com.tygrm.sdk;

import android.app.Application;

/** Stand-in for the channel SDK's application class, which the game's application extends. */
public class TYRApplication extends Application {
}

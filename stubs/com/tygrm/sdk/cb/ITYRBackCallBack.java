package com.tygrm.sdk.cb;

/** Stand-in for the channel SDK's exit callback: the channel's own exit, or the game's. */
public interface ITYRBackCallBack {
    void onChannelExcit();

    void onGameExcit();
}

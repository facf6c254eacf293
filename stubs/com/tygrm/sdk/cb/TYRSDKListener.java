package com.tygrm.sdk.cb;

import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;

/** Stand-in for the channel SDK's listener: the SDK reports init, login, logout, pay and switch. */
public interface TYRSDKListener {
    void onInitChange(int code, String msg);

    void onLoginChange(int code, TYRLoginBean bean);

    void onLogout();

    void onPayResult(int code, TYRPayBean bean);

    void onSwitchAccount(TYRLoginBean bean);
}

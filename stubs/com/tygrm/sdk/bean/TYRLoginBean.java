package com.tygrm.sdk.bean;

/** Stand-in for the channel SDK's login result. */
public class TYRLoginBean {
    private final String msg;
    private final String token;
    private final String sID;

    public TYRLoginBean(String msg, String token, String sID) {
        this.msg = msg;
        this.token = token;
        this.sID = sID;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }

    public String getsID() {
        return sID;
    }
}

package com.tygrm.sdk.bean;

/** Stand-in for the channel SDK's pay result. */
public class TYRPayBean {
    private final String msg;
    private final String payID;
    private final double money;

    public TYRPayBean(String msg, String payID, double money) {
        this.msg = msg;
        this.payID = payID;
        this.money = money;
    }

    public String getMsg() {
        return msg;
    }

    public String getPayID() {
        return payID;
    }

    public double getMoney() {
        return money;
    }
}

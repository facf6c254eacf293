package com.tygrm.sdk.bean;

/** Stand-in for the channel SDK's order: what the game sends to billing. */
public class TYRPayGameParams {
    private String roleid;
    private String rolename;
    private String serverId;
    private String serverName;
    private String roleLevel;
    private String vip;
    private String cporder_sn;
    private double amount;
    private String product_id;
    private String product_name;
    private String product_des;
    private int buyNum;
    private String coinNum;
    private String attach;

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getCporder_sn() {
        return cporder_sn;
    }

    public void setCporder_sn(String cporder_sn) {
        this.cporder_sn = cporder_sn;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_des(String product_des) {
        this.product_des = product_des;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setCoinNum(String coinNum) {
        this.coinNum = coinNum;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    @Override
    public String toString() {
        return "roleid=" + roleid + " rolename=" + rolename + " serverId=" + serverId
                + " serverName=" + serverName + " roleLevel=" + roleLevel + " vip=" + vip
                + " cporder_sn=" + cporder_sn + " amount=" + amount + " product_id=" + product_id
                + " product_name=" + product_name + " product_des=" + product_des
                + " buyNum=" + buyNum + " coinNum=" + coinNum + " attach=" + attach;
    }
}

package com.tygrm.sdk.bean;

import com.tygrm.sdk.constan.UserUploadType;

/** Stand-in for the channel SDK's role report. */
public class TYRUploadInfo {
    private String roleid;
    private String rolename;
    private String rolelevel;
    private String zoneid;
    private String zonename;
    private String balance;
    private String vip;
    private String partyname;
    private String attach;
    private UserUploadType type;

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getRolelevel() {
        return rolelevel;
    }

    public void setRolelevel(String rolelevel) {
        this.rolelevel = rolelevel;
    }

    public void setZoneid(String zoneid) {
        this.zoneid = zoneid;
    }

    public void setZonename(String zonename) {
        this.zonename = zonename;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setPartyname(String partyname) {
        this.partyname = partyname;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public UserUploadType getType() {
        return type;
    }

    public void setType(UserUploadType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type + " roleid=" + roleid + " rolename=" + rolename + " rolelevel=" + rolelevel
                + " zoneid=" + zoneid + " zonename=" + zonename + " balance=" + balance
                + " vip=" + vip + " partyname=" + partyname + " attach=" + attach;
    }
}

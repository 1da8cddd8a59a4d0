/*
 * Stand-in for the Gensee live-class SDK (a live-video service that can't be had here): what a live class
 * or its playback is joined with.
 */
package com.gensee.entity;

import com.gensee.common.ServiceType;

public class InitParam {
    String domain;
    String number;
    String liveId;
    String loginAccount;
    String loginPwd;
    String joinPwd;
    String nickName;
    String k;
    String vodPwd;
    ServiceType serviceType;

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public void setJoinPwd(String joinPwd) {
        this.joinPwd = joinPwd;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setK(String k) {
        this.k = k;
    }

    public void setVodPwd(String vodPwd) {
        this.vodPwd = vodPwd;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }
}

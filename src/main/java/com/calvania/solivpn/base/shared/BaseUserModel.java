/*
 * Plain mutable holder for user identity fields (uid, name, mobile number, tokens, region and
 * country code, and a list named srvs) with getters and setters. LoginedUserModel extends it with
 * session and device fields. Its only logic is getLoginId, which renders the numeric uid as text.
 */
package com.calvania.solivpn.base.shared;

import java.util.List;

public class BaseUserModel  {
    private long uid;
    private String userName;
    private long mobile;
    private String fcmToken;
    private String token;
    private String regionCode;
    private int countryCode;
    private List<String> srvs ;

    /**
     * Same value as getCountrycode; both read countryCode.
     */
    public int getCountryInt(){
        return getCountrycode();

    }

    public int getCountrycode() {
        return countryCode;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    /**
     * Concatenating with an empty string gives the decimal form, e.g. uid 42 returns "42", and an
     * unset uid returns "0".
     */
    public String getLoginId() {
        return ""+uid;
    }

    public long getMobile() {
        return mobile;
    }

    public String getRegionCode() {
        return regionCode;
    }

    /**
     * Returns the stored list reference itself, so a caller that changes the list changes this
     * model too.
     */
    public List<String> getSrvs() {
        return srvs;
    }

    public String getToken() {
        return token;
    }

    public long getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setCountrycode(int countrycode) {
        this.countryCode = countrycode;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public void setMobile(long mobile) {
        this.mobile = mobile;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setSrvs(List<String> srvs) {
        this.srvs = srvs;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

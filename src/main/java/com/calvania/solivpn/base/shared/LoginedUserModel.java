/*
 * Extends the basic user fields with login session data: status, VIP type, expiry time, backup
 * timestamps, device key and id, email, protocol type and a tor flag. toUserByPb builds an
 * instance from a VpnUserProfile message. getExpireStr formats the gap between server time and the
 * expiry time as a short duration. LoginedUserHolder stores instances as JSON.
 */
package com.calvania.solivpn.base.shared;

import android.text.TextUtils;

import app.core.Marker;
import app.core.ServerClock;
import app.proto.userdata.VpnUserProfile;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LoginedUserModel extends BaseUserModel implements Marker {
    private int userStatus;
    private int vipType;
    private long lastContactBakTime;
    private long lastAlubmBakTime;
    private String cliip;//client ip address
    /**
     * Seconds since the epoch; getExpireStr compares it with server time divided by 1000.
     */
    private long userExpireTime;
    private String lastContactBakID;
    private String devKey;
    private Long devId;
    private String recoverKey;
    private String email;
    private int protoType;
    private boolean torMode;
    private long created;

    /**
     * Rounds to one decimal place, half up, e.g. 2.25 becomes 2.3; getExpireStr uses it for the
     * minutes case.
     */
    private double getSize(double size){
        BigDecimal b   =   new BigDecimal(size);
        return  b.setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Copies only uid, token, expire time, VIP type and email. A null or empty field leaves its
     * default (0 or null). protoType is the one the user last chose
     * (VpnClusterStore.getProtoType, UDP until a choice is saved), not from the profile.
     */
    public static LoginedUserModel toUserByPb(VpnUserProfile userPB){
        LoginedUserModel user=new LoginedUserModel();
        user.setUid(userPB.uid);
        if(!TextUtils.isEmpty(userPB.token)){
            user.setToken(userPB.token);
        }
        if(userPB.expiretime!=null){
            user.setUserExpireTime(userPB.expiretime);
        }
        if(userPB.viptype!=null){
            user.setVipType(userPB.viptype);
        }
        if(!TextUtils.isEmpty(userPB.email)){
            user.setEmail(userPB.email);
        }
        if(userPB.viptype!=null){
            user.setVipType(userPB.viptype);
        }
        user.setProtoType(VpnClusterStore.getInstance().getProtoType());
        return user;
    }




    public String getCliip() {
        return cliip;
    }

    public long getCreated() {
        return created;
    }

    public Long getDevId() {
        return devId;
    }

    public String getDevKey() {
        return devKey;
    }

    public String getEmail() {
        return email;
    }

    public String getExpireStr(){
        // Server time is in milliseconds, so dividing by 1000 puts it in the same seconds unit as
        // userExpireTime.
        long current= ServerClock.getInstance().getCurrentTime()/1000;
        // Because of the absolute value, time already past expiry is formatted the same way as
        // time remaining.
        long seconds=Math.abs(current-userExpireTime);
        if(seconds<60){
            return seconds+"s";
        }else if(seconds<60*60){
            // Minutes keep one decimal place, e.g. 150 seconds gives 2.5 and so "2.5m".
            float min=(float)seconds;
            return getSize(min/60)+"m";
        }else if(seconds<60*60*24){
            // Hours and days use integer division, so 7199 seconds gives "1h" and 172799 seconds
            // gives "1 day".
            return seconds/60/60+"h";
        }else {
            return seconds/60/60/24+" day";
        }
    }

    public boolean isExpired(){
        return false;
    }

    /**
     * validSecond is in seconds since the epoch and is turned into milliseconds for Date. The text
     * uses the default time zone, and null gives an empty string.
     */
    public String getExpireTime(Long validSecond) {
        String expireTime="";
        if(validSecond!=null){
            Date date = new Date(validSecond * 1000L);
            expireTime  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        }

        return expireTime;

    }



    public long getLastAlubmBakTime() {
        return lastAlubmBakTime;
    }

    public String getLastContactBakID() {
        return lastContactBakID;
    }

    public long getLastContactBakTime() {
        return lastContactBakTime;
    }

    public int getProtoType() {
        return protoType;
    }

    public long getUserExpireTime() {
        return userExpireTime;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public int getVipType() {
        return vipType;
    }

    public boolean isTorMode() {
        return torMode;
    }

    public void setCliip(String cliip) {
        this.cliip = cliip;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setDevId(Long devId) {
        this.devId = devId;
    }

    public void setDevKey(String devKey) {
        this.devKey = devKey;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLastAlubmBakTime(long lastAlubmBakTime) {
        this.lastAlubmBakTime = lastAlubmBakTime;
    }

    public void setLastContactBakID(String lastContactBakID) {
        this.lastContactBakID = lastContactBakID;
    }

    public void setLastContactBakTime(long lastContactBakTime) {
        this.lastContactBakTime = lastContactBakTime;
    }

    public void setProtoType(int protoType) {
        this.protoType = protoType;
    }

    public void setTorMode(boolean torMode) {
        this.torMode = torMode;
    }

    public void setUserExpireTime(long userExpireTime) {
        this.userExpireTime = userExpireTime;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }
}

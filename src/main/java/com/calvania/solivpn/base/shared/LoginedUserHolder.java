/*
 * Keeps the logged-in user in memory and mirrors it as a JSON string in PreferenceStore under one
 * key, so a user saved in one run is restored lazily in the next. getUser reads storage only while
 * the in-memory field is null. setUser updates both the field and storage, and passing null
 * removes the key.
 */
package com.calvania.solivpn.base.shared;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

public class LoginedUserHolder {
    private static LoginedUserHolder instance=null;
    private LoginedUserModel user;

    public static LoginedUserHolder getInstance() {
        if(instance==null){
            synchronized (LoginedUserHolder.class){
                if(instance==null){
                    instance=new LoginedUserHolder();
                }
            }
        }
        return instance;
    }

    public LoginedUserModel getUser(){
        if(user!=null){
            return user;
        }
        // A missing or empty value leaves user null, so the next call reads storage again.
        String userStr= PreferenceStore.getInstance().readString("KEY_SOLI_LOGINED_USER","");
        if(!TextUtils.isEmpty(userStr)){
            user= JSON.parseObject(userStr,LoginedUserModel.class);
        }
        return user;
    }

    public void setUser(LoginedUserModel usr){
        user=usr;
        if(user==null){
            PreferenceStore.getInstance().removeKey("KEY_SOLI_LOGINED_USER");
        }else {
            String userStr= JSON.toJSONString(usr);
            PreferenceStore.getInstance().putString("KEY_SOLI_LOGINED_USER",userStr);
        }
    }
}

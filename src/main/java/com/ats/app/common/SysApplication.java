/*
 * Holds app-wide state for the current user and for the main TabHost and RadioGroup, which other
 * code sets and reads through accessors. onCreate fills in none of them.
 */
package com.ats.app.common;

import android.app.Application;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.ats.app.entity.UserInfo;

public class SysApplication extends Application {
    //当前用户信息
    private UserInfo userInfo;
    //标签容器
    private TabHost tabHost;
    //单选按钮
    private RadioGroup radioGroup;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Login state depends only on whether a UserInfo has been set, so passing null to setUserInfo
     * counts as logged out.
     */
    public boolean isLogin(){
        return this.userInfo != null;
    }

    /**
     * Does nothing until setTabHost has registered a host, so earlier calls are dropped without an
     * error.
     */
    public void setTabHotIndex(int index){
        if(this.tabHost!=null){
            tabHost.setCurrentTab(index);
        }
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public TabHost getTabHost() {
        return tabHost;
    }

    public void setTabHost(TabHost tabHost) {
        this.tabHost = tabHost;
    }

    public RadioGroup getRadioGroup() {
        return radioGroup;
    }

    public void setRadioGroup(RadioGroup radioGroup) {
        this.radioGroup = radioGroup;
    }
}

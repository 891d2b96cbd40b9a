/*
 * Stand-in for the game SDK's SsjjFNUserListener.
 */
package com.lanvelor.evdevan.core.listener;

import com.lanvelor.evdevan.core.entity.SsjjFNUser;

public interface SsjjFNUserListener {

    void onLoginSucceed(SsjjFNUser user);
    void onLoginFailed(String msg);
    void onLoginCancel();
    void onSwitchUser(SsjjFNUser user);
    void onLogout();
    void onLogoutException(String msg);
}

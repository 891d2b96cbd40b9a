/*
 * Stand-in for the game SDK's SsjjFNUpdateListener.
 */
package com.lanvelor.evdevan.core.listener;

public interface SsjjFNUpdateListener {

    void onNormalUpdateLoading();
    void onNotNewVersion();
    void onCheckVersionFailure();
    void onForceUpdateLoading();
    void onCancelNormalUpdate();
    void onNetWorkError();
    void onCancelForceUpdate();
    void onNotSDCard();
    void onException(String exception);
}

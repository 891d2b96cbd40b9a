/*
 * Stand-in for the game SDK's FNShareListener: the end of one share.
 */
package com.lanvelor.evdevan.core.share;

public interface FNShareListener {

    void onSucceed(FNShareItem item);

    void onFail(FNShareItem item, String errMsg);

    void onCancel(FNShareItem item);
}

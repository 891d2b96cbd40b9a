/*
 * Stand-in for the game SDK's SsjjFNTag: function and special API names.
 */
package com.lanvelor.evdevan.core.entity;

public class SsjjFNTag {

    public static final String FUNC_hideFloatBar = "hideFloatBar";
    public static final String FUNC_logout = "logout";
    public static final String FUNC_showBBS = "showBBS";
    public static final String FUNC_showFloatBar = "showFloatBar";
    public static final String FUNC_showGameCenter = "showGameCenter";
    public static final String FUNC_showPlatformExitDialog = "showPlatformExitDialog";
    public static final String FUNC_showUserCenter = "showUserCenter";
    public static final String FUNC_switchUser = "switchUser";

    public static final String API_qihooRegRealName = "qihooRegRealName";
    public static final String API_qihooQueryAntiAddiction = "qihooQueryAntiAddiction";
    public static final String API_ucShowVipPage = "ucShowVipPage";
    public static final String API_momoGetFriendList = "momoGetFriendList";
    public static final String API_momoGetUserInfo = "momoGetUserInfo";
    public static final String API_momoGetShareWithUiItent = "momoGetShareWithUiItent";
    public static final String API_momoShareToFeed = "momoShareToFeed";
    public static final String API_momoShareToFriend = "momoShareToFriend";
    public static final String API_momoShowUserCenterLogo = "momoShowUserCenterLogo";
    public static final String API_momoHideUserCenterLogo = "momoHideUserCenterLogo";
    public static final String API_momoShowUserCenter = "momoShowUserCenter";
    public static final String API_momoFeedback = "momoFeedback";
}

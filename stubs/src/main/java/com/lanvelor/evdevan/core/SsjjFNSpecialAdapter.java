/*
 * Stand-in for the game SDK's SsjjFNSpecialAdapter: the listeners of the channels' special APIs
 * and the momo account they hand back.
 */
package com.lanvelor.evdevan.core;

import java.util.ArrayList;

public class SsjjFNSpecialAdapter {

    public interface QihooRegRealNameListener {
        void onCompleted(String value);
    }

    public interface QihooQueryAntiAddictionListener {
        void onCompleted(String value);
    }

    public interface UCShowVipPageListener {
        void onFailed();

        void onExitPage();
    }

    public interface MomoFriendListListener {
        void onFriendListSuccess(ArrayList<MomoUserInfo> friendList);

        void onFriendListFailed();
    }

    public interface MomoGetUserInfoListener {
        void onGetInfoSuccess(MomoUserInfo userInfo);

        void onGetInfoFailed();
    }

    public interface MomoShareListener {
        void onShareSuccess();

        void onShareFailed();

        void onShareCancel();
    }

    public static class MomoUserInfo {
        public String name;
        public String userId;

        public MomoUserInfo(String name, String userId) {
            this.name = name;
            this.userId = userId;
        }

        @Override
        public String toString() {
            return "name = " + name + "\nuserId = " + userId;
        }
    }
}

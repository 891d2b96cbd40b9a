/*
 * Stand-in for the game SDK's SsjjFNSpecial, the channels' special APIs (4399, qihoo, UC, momo).
 * The channels are not here: each answers from its input and a small state. A phone is bound and
 * a momo friend added only by a test's own call.
 */
package com.lanvelor.evdevan.core;

import android.app.Activity;
import android.text.TextUtils;

import com.lanvelor.evdevan.core.entity.SsjjFNTag;
import com.lanvelor.evdevan.core.entity.SsjjFNUser;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SsjjFNSpecial {

    private static final String KEY_BINDINFO = "4399_param_get_bindinfo";
    private static final String KEY_ASSI_FUNCS = "4399_api_assi_funcs";
    private static final List<Integer> ASSI_FUNCS = Arrays.asList(1001, 1002, 2001, 2002, 2003, 3001, 3002, 3003, 3004,
            3005, 3006, 4001, 5001);
    private static final List<String> APIS = Arrays.asList(SsjjFNTag.API_qihooRegRealName,
            SsjjFNTag.API_qihooQueryAntiAddiction, SsjjFNTag.API_ucShowVipPage, SsjjFNTag.API_momoGetFriendList,
            SsjjFNTag.API_momoGetUserInfo, SsjjFNTag.API_momoGetShareWithUiItent, SsjjFNTag.API_momoShareToFeed,
            SsjjFNTag.API_momoShareToFriend, SsjjFNTag.API_momoShowUserCenterLogo, SsjjFNTag.API_momoHideUserCenterLogo,
            SsjjFNTag.API_momoShowUserCenter, SsjjFNTag.API_momoFeedback, "4399SenselessGetBindInfo",
            "4399SenselessAccountSetFunc", "4399_getSenselessAccount", "4399LoginByQRCodeFunc",
            "4399ConfirmQRCodeLoginFunc", "4399UploadPictureFunc", "4399Share", "4399CheckAssiFupportFunc",
            "4399AssiSupportFunc");

    private static final SsjjFNSpecial instance = new SsjjFNSpecial();

    private String boundPhone;
    private String scannedUrl;
    private final ArrayList<SsjjFNSpecialAdapter.MomoUserInfo> friends = new ArrayList<SsjjFNSpecialAdapter.MomoUserInfo>();

    public static SsjjFNSpecial getInstance() {
        return instance;
    }

    /** Test only: the account's bound phone, null for none. */
    public void bindTestPhone(String phone) {
        boundPhone = phone;
    }

    /** Test only: adds a momo friend. */
    public void addTestMomoFriend(SsjjFNSpecialAdapter.MomoUserInfo friend) {
        friends.add(friend);
    }

    public boolean isSurportApi(String api) {
        return APIS.contains(api);
    }

    public void invoke(Activity activity, String api, SsjjFNParams params, SsjjFNListener listener) {
        if (params == null) {
            params = new SsjjFNParams();
        }
        SsjjFNParams data = new SsjjFNParams();
        int code;
        String msg;
        if ("4399SenselessGetBindInfo".equals(api) || "4399SenselessAccountSetFunc".equals(api)) {
            data.addObj(KEY_BINDINFO, boundPhone);
            code = boundPhone != null ? 5 : "4399SenselessGetBindInfo".equals(api) ? 4 : 2;
            msg = boundPhone != null ? "已绑定" : "未绑定手机";
        } else if ("4399_getSenselessAccount".equals(api)) {
            SsjjFNUser user = SsjjEVDEVAN.getInstance().user;
            if (user != null) {
                data.add("uid", user.uid);
                data.add("username", user.name);
            }
            code = user != null ? 0 : 1;
            msg = user != null ? "成功" : "没有已登录的账号";
        } else if ("4399LoginByQRCodeFunc".equals(api)) {
            scannedUrl = params.get("4399_param_qrc_url");
            code = TextUtils.isEmpty(scannedUrl) ? 0 : 1;
            msg = code == 1 ? "已扫码" : "缺少二维码";
        } else if ("4399ConfirmQRCodeLoginFunc".equals(api)) {
            code = TextUtils.isEmpty(scannedUrl) ? 0 : 1;
            msg = code == 1 ? "已确认登录" : "没有扫码";
            scannedUrl = null;
        } else if ("4399UploadPictureFunc".equals(api)) {
            code = params.getObj("4399_param_upload_picture") != null ? 1 : 0;
            msg = code == 1 ? "上传成功" : "缺少图片";
        } else if ("4399Share".equals(api)) {
            code = TextUtils.isEmpty(params.get("4399_param_share_item_link"))
                    && TextUtils.isEmpty(params.get("4399_param_share_item_image_path")) ? 0 : 1;
            msg = code == 1 ? "分享成功" : "缺少分享内容";
        } else if ("4399CheckAssiFupportFunc".equals(api)) {
            data.addObj(KEY_ASSI_FUNCS, new ArrayList<Integer>(ASSI_FUNCS));
            code = 1;
            msg = "成功";
        } else if ("4399AssiSupportFunc".equals(api)) {
            code = ASSI_FUNCS.contains(params.getObj(KEY_ASSI_FUNCS)) ? 1 : 0;
            msg = code == 1 ? "打开 " + params.getObj(KEY_ASSI_FUNCS) : "未知的功能: " + params.getObj(KEY_ASSI_FUNCS);
        } else {
            code = 0;
            msg = "不支持的接口: " + api;
        }
        LogUtil.i(api + " -> " + code + " " + msg);
        if (listener != null) {
            listener.onCallback(code, msg, data);
        }
    }

    public void qihooRegRealName(Activity activity, SsjjFNSpecialAdapter.QihooRegRealNameListener listener) {
        LogUtil.i("qihooRegRealName -> 1");
        listener.onCompleted("1");
    }

    public void qihooQueryAntiAddiction(Activity activity, SsjjFNSpecialAdapter.QihooQueryAntiAddictionListener listener) {
        String value = SsjjEVDEVAN.getInstance().user == null ? "0" : "2";
        LogUtil.i("qihooQueryAntiAddiction -> " + value);
        listener.onCompleted(value);
    }

    public void ucShowVipPage(Activity activity, SsjjFNSpecialAdapter.UCShowVipPageListener listener) {
        LogUtil.i("ucShowVipPage -> onExitPage");
        listener.onExitPage();
    }

    public void momoGetFriendList(int authType, SsjjFNSpecialAdapter.MomoFriendListListener listener) {
        listener.onFriendListSuccess(new ArrayList<SsjjFNSpecialAdapter.MomoUserInfo>(friends));
    }

    public void momoGetUserInfo(SsjjFNSpecialAdapter.MomoGetUserInfoListener listener) {
        SsjjFNUser user = SsjjEVDEVAN.getInstance().user;
        if (user == null) {
            listener.onGetInfoFailed();
        } else {
            listener.onGetInfoSuccess(new SsjjFNSpecialAdapter.MomoUserInfo(user.name, user.uid));
        }
    }

    public void momoGetUserInfo(String userId, SsjjFNSpecialAdapter.MomoGetUserInfoListener listener) {
        for (SsjjFNSpecialAdapter.MomoUserInfo friend : friends) {
            if (friend.userId.equals(userId)) {
                listener.onGetInfoSuccess(friend);
                return;
            }
        }
        listener.onGetInfoFailed();
    }

    public void momoGetShareWithUiItent(Activity activity, int type, String content, String imageUrl, String callbackId,
            SsjjFNSpecialAdapter.MomoShareListener listener) {
        momoShare(content, "ui", listener);
    }

    public void momoShareToFeed(Activity activity, String content, File imageFile, String callbackId,
            SsjjFNSpecialAdapter.MomoShareListener listener) {
        momoShare(content, "feed", listener);
    }

    public void momoShareToFriend(Activity activity, String friendId, String content, String callbackId,
            SsjjFNSpecialAdapter.MomoShareListener listener) {
        momoShare(TextUtils.isEmpty(friendId) ? "" : content, "friend " + friendId, listener);
    }

    private void momoShare(String content, String to, SsjjFNSpecialAdapter.MomoShareListener listener) {
        LogUtil.i("momo share to " + to + ": " + content);
        if (TextUtils.isEmpty(content)) {
            listener.onShareFailed();
        } else {
            listener.onShareSuccess();
        }
    }

    public void momoShowUserCenterLogo(Activity activity, int position) {
        LogUtil.i("momoShowUserCenterLogo(" + position + ")");
    }

    public void momoHideUserCenterLogo(Activity activity) {
        LogUtil.i("momoHideUserCenterLogo");
    }

    public void momoShowUserCenter(Activity activity) {
        LogUtil.i("momoShowUserCenter");
    }

    public void momoFeedback(Activity activity) {
        LogUtil.i("momoFeedback");
    }
}

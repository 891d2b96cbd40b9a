/*
 * Builds SsjjFNParams bags from typed arguments and hands them, with a string API name, to the
 * SsjjFNSpecial singleton's invoke call, passing the caller's activity and listener through
 * unchanged. Each public static helper fills its own parameter keys, or none, and returns nothing,
 * so results reach the caller only through the SsjjFNListener. The class also holds the key, API
 * name and result code constants for these calls, a ShareItem holder for share content, and
 * AssiFunc ids with readable labels.
 */
package com.evdevan.add;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;

import com.lanvelor.evdevan.core.SsjjFNListener;
import com.lanvelor.evdevan.core.SsjjFNParams;
import com.lanvelor.evdevan.core.SsjjFNSpecial;

public class SpecialApi4399 {

    /**
     * Keys written by uploadPicture: one for the picture object and one for the shrink flag.
     */
    public static final String PARAM_KEY_UPLOAD_PICTURE = "4399_param_upload_picture";
    public static final String PARAM_KEY_UPLOAD_IS_SHRINK = "4399_param_upload_is_shrink";

    /**
     * Keys written by share, one for each ShareItem field plus the share type and the add-params
     * flag.
     */
    public static final String PARAM_KEY_SHARE_ITEM_TITLE = "4399_param_share_item_title";
    public static final String PARAM_KEY_SHARE_ITEM_DESC = "4399_param_share_item_desc";
    public static final String PARAM_KEY_SHARE_ITEM_LINK = "4399_param_share_item_link";
    public static final String PARAM_KEY_SHARE_ITEM_IMAGE_PATH = "4399_param_share_item_image_path";
    public static final String PARAM_KEY_SHARE_TYPE = "4399_param_share_type";
    public static final String PARAM_KEY_SHARE_ITEM_IS_ADD_PARMS = "4399_param_share_item_is_add_params";

    public static final String PARAM_KEY_QRC_URL = "4399_param_qrc_url";

    public static final String PARAM_KEY_SENSELESS_GET_BINDINFO = "4399_param_get_bindinfo";

    public static final String Ssjj_SDK_API_VERSION = "3.7.8.0";

    /**
     * API names passed as the second argument of invoke; each helper below sends exactly one of
     * them.
     */
    public static final String API_4399UploadPictureFunc = "4399UploadPictureFunc";
    public static final String API_4399Share = "4399Share";
    public static final String API_4399LoginByQRCodeFunc = "4399LoginByQRCodeFunc";
    public static final String API_4399ConfirmQRCodeLoginFunc = "4399ConfirmQRCodeLoginFunc";

    public static final String API_4399SenselessGetBindInfo = "4399SenselessGetBindInfo";
    public static final String API_4399SenselessAccountSetFunc = "4399SenselessAccountSetFunc";

    public static final String API_4399CheckAssiSupportFunc = "4399CheckAssiFupportFunc";
    public static final String API_4399AssiSupportFunc = "4399AssiSupportFunc";

    public static final String KEY_UPLOAD_LOADING_TOTAL_FUNCS = "4399_api_upload_loading_total_funcs";
    public static final String KEY_UPLOAD_LOADING_CURRENT_FUNCS = "4399_api_upload_loading_current_funcs";


    public static final String Ssjj_ASSI_API_VERSION = "3.7.6.0";

    /**
     * 4 and 5 continue the numbering after CODE_LOADING = 3, so these six result codes never share
     * a value.
     */
    public static final int CODE_SUCCESS_SENSELESS_UNBIND = 4; // 已解绑
    public static final int CODE_SUCCESS_SENSELESS_BINDED = 5; // 已绑定

    public static final int CODE_FAILED = 0;
    public static final int CODE_SUCCEED = 1;
    public static final int CODE_CANCLE = 2;
    public static final int CODE_LOADING = 3;

    /**
     * These reuse 0 and 1, the same values as CODE_FAILED and CODE_SUCCEED, so an int alone does
     * not tell which set it belongs to.
     */
    public static final int CODE_4399_GET_ASSI_SUPPORT_LIST_FAILED = 0;
    public static final int CODE_4399_GET_ASSI_SUPPORT_LIST_SUCCEED = 1;

    public static final String KEY_ASSI_FUNCS = "4399_api_assi_funcs";

    /**
     * 上传图片
     *
     * @param act
     * @param img    picture to upload
     * @param shrink
     * @param l
     */
    public static void uploadPicture(Activity act, Object img, boolean shrink, SsjjFNListener l) {
        // addObj carries the picture as a plain Object and shrink as a boxed Boolean, while share
        // uses add with String values.
        SsjjFNParams params = new SsjjFNParams();
        params.addObj(PARAM_KEY_UPLOAD_PICTURE, img);
        params.addObj(PARAM_KEY_UPLOAD_IS_SHRINK, shrink);

        // The call hands off and this method returns straight away; the upload result arrives only
        // through l.
        SsjjFNSpecial.getInstance().invoke(act, API_4399UploadPictureFunc, params, l);
    }

    /**
     * share
     *
     * @param act
     * @param item null or ShareItem
     * @param type share type
     * @param l
     */
    public static void share(Activity act, ShareItem item, String type, SsjjFNListener l) {
        SsjjFNParams params = new SsjjFNParams();
        // A null item is swapped for an empty ShareItem, so title, desc, link and imgUrl all go in
        // as null rather than throwing on item.title.
        if (null == item) {
            item = new ShareItem();
        }
        params.add(PARAM_KEY_SHARE_ITEM_TITLE, item.title);
        params.add(PARAM_KEY_SHARE_ITEM_DESC, item.desc);
        params.add(PARAM_KEY_SHARE_ITEM_LINK, item.link);
        params.add(PARAM_KEY_SHARE_ITEM_IMAGE_PATH, item.imgUrl);
        // type is sent exactly as given; the ShareItem.TYPE_ constants are package-private, so
        // outside callers pass the literal strings.
        params.add(PARAM_KEY_SHARE_TYPE, type);
        // The add-params key is sent on every share call, always with an empty string.
        params.add(PARAM_KEY_SHARE_ITEM_IS_ADD_PARMS, "");

        SsjjFNSpecial.getInstance().invoke(act, API_4399Share, params, l);
    }

    /**
     * 二维码登陆
     *
     * @param act
     * @param url
     * @param l
     */
    public static void loginByQRCode(Activity act, String url, SsjjFNListener l) {
        SsjjFNParams params = new SsjjFNParams();
        // The url goes in unchanged under the QR code key, even when it is null or empty.
        params.add(PARAM_KEY_QRC_URL, url);
        SsjjFNSpecial.getInstance().invoke(act, API_4399LoginByQRCodeFunc, params, l);
    }

    /**
     * 二维码登陆确认
     *
     * @param act
     * @param l
     */
    public static void confirmQRCodeLogin(Activity act, SsjjFNListener l) {
        // Passes null in place of a params bag, since this helper has no arguments to send.
        SsjjFNSpecial.getInstance().invoke(act, API_4399ConfirmQRCodeLoginFunc, null, l);
    }

    /********************************************* 4399 assi ****************************************************************************/

    public static void getAssiSupportFuncs(Activity act, SsjjFNListener l) {
        // Also sends no params; the supported function list comes back only through l.
        SsjjFNSpecial.getInstance().invoke(act, API_4399CheckAssiSupportFunc, null, l);
    }

    private void doForFuncList(Object obj) {
        SparseArray<View.OnClickListener> funcList = null;
        if (obj instanceof SparseArray) {
            funcList = (SparseArray<View.OnClickListener>) obj;
        }
        if (null != funcList && funcList.size() > 0) {
            View.OnClickListener listener = funcList.get(AssiFunc.SHARE_GAME);
        }
    }

    /**
     * Holder of four public fields that share reads one by one; any field left null is sent as
     * null.
     */
    public static class ShareItem {
        /**
         * Package-private, so callers outside com.evdevan.add must write these type strings out
         * literally.
         */
        static final String TYPE_WX_FRIEND = "wechat_friend"; // Wechat Friend
        static final String TYPE_WX_TIME_LINE = "wechat_time_line"; // Wechat Timeline

        public String title; // 标题
        public String desc; // 描述
        public String link; // 点击链接
        public String imgUrl; // img url or local img absolute path

        /**
         * Leaves every field null; share builds one of these when it is given no item.
         */
        public ShareItem() {

        }

        /**
         * Argument order is title, description, link, then image url or absolute local path.
         */
        public ShareItem(String tt, String dc, String lk, String img) {
            this.title = tt;
            this.desc = dc;
            this.link = lk;
            this.imgUrl = img;
        }
    }

    /**
     * Integer ids grouped by thousands: 1xxx sharing, 2xxx in-app displays, 3xxx web pages, 4001
     * menu hide and 5001 society.
     */
    public static class AssiFunc {
        public static final int SHARE_GAME = 1001; // 分享游戏
        public static final int SHARE_IMG = 1002; // 图片分享

        public static final int NOTICE = 2001; // 通知
        public static final int SHOW_PIC = 2002; // 图片
        public static final int SHOW_OCS = 2003; // 客服

        public static final int WEB_USER = 3001; // 个人中心
        public static final int WEB_BBS = 3002; // 论坛
        public static final int WEB_CHARGE = 3003; // 充值
        public static final int WEB_HOME = 3004; // 官网
        public static final int WEB_ACTIVITY = 3005; // 活动
        public static final int WEB_GIFT = 3006; // 礼包

        /**
         * These two have no inline label, but getNameById maps 5001 to "圈子" and 4001 to "隐藏".
         */
        public static final int SHOW_SOCIETY = 5001;
        public static final int MENU_HIDE = 4001;

        /**
         * Returns the Chinese label for a known id, e.g. 3003 gives "充值"; an unknown id such as
         * 9999 matches no case and keeps the fallback "新东西?".
         */
        public static String getNameById(int id) {
            String ret = "新东西?";
            switch (id) {
                case SHARE_GAME:
                    ret = "分享游戏";
                    break;
                case SHARE_IMG:
                    ret = "分享图片";
                    break;
                case WEB_USER:
                    ret = "个人中心";
                    break;
                case WEB_BBS:
                    ret = "论坛";
                    break;
                case WEB_CHARGE:
                    ret = "充值";
                    break;
                case WEB_HOME:
                    ret = "官网";
                    break;
                case WEB_ACTIVITY:
                    ret = "活动";
                    break;
                case WEB_GIFT:
                    ret = "礼包";
                    break;
                case NOTICE:
                    ret = "通知";
                    break;
                case SHOW_PIC:
                    ret = "图片";
                    break;
                case SHOW_OCS:
                    ret = "客服";
                    break;
                case SHOW_SOCIETY:
                    ret = "圈子";
                    break;
                case MENU_HIDE:
                    ret = "隐藏";
                    break;
            }

            return ret;
        }
    }
}

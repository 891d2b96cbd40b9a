/*
 * String constants shared by the adapter and FNPopPage: function names matched in invoke and
 * isSurportFunc, type values matched in showWebViewByType, and the params keys read by the
 * params-based showPopPage.
 */
package com.lanvelor.evdevan.tool.fnpopweb;

public class FNWebApi {

    /***** 方法config ******/
    // 代理弹窗网页
    static final String	FUNC_showPopPage		= "showPopPage";
    // 代理腾讯X5弹窗网页
    static final String	FUNC_showX5PopPage		= "showX5PopPage";

    // 代理弹窗网页
    public static final String	FUNC_SHOW_WEBVIEW	= "showWebview";
    // 代理弹窗网页
    public static final String	FUNC_SHOW_WEBIVEW2	= "showWebView";

    // 代理弹窗网页--客服类型
    public static final String	FUNC_SHOW_WEBVIEW_TYPE_KEFU	= "showWebView_webType_kefu";
    // 代理弹窗网页--用户协议类型
    public static final String	FUNC_SHOW_WEBVIEW_TYPE_USER	= "showWebView_webType_user";
    // 代理弹窗网页--隐私协议类型
    public static final String	FUNC_SHOW_WEBVIEW_TYPE_YINSI	= "showWebView_webType_yinsi";

    /***** 协议勾选 ******/
    public static final String	FUNC_IS_DEFAULT_SELECT	= "isDefaultSelect";
    /**
     * Reads an "isSelect" param, which defaults to true when absent.
     */
    public static final String	FUNC_SAVE_SELECT_YINSI_USER	= "saveSelect"; // 保存选择

    /***** web type config ******/
    static final String	WEB_TYPE_KEFU	= "kefu"; // 客服
    static final String	WEB_TYPE_USER_PROTOCOL	= "user"; // 用户协议
    static final String	WEB_TYPE_SECRET_PROTOCOL	= "yinsi"; // 隐私协议
    static final String	WEB_TYPE_VIDEO	= "shipin"; // 视频
    static final String	WEB_TYPE_BROWSER	= "browser"; // 外部浏览器
    static final String	WEB_TYPE_URL	= "url"; // 外部提供url
    /**
     * Matched case-sensitively, unlike the other type values.
     */
    static final String	WEB_TYPE_ACTIVITY	= "activity"; // 启动activity打开url

    /***** web type2 config ******/
    public static final String	PARAM_WEBVIEW_TYPE	= "web_type";
    public static final String	PARAM_WEBVIEW_URL	= "web_url";

    /**
     * Fallback keys, read only when the snake_case key is absent from the params.
     */
    public static final String	PARAM_WEBVIEW_TYPE2	= "webType";
    public static final String	PARAM_WEBVIEW_URL2	= "webUrl";

    public static final String	PARAM_WEB_SCREEN		= "full_screen";
    public static final String	PARAM_WEB_SCREEN2		= "fullScreen";
    /**
     * Parsed as an integer: only 0 and 1 are kept, any other value means portrait, and a missing
     * key means 1.
     */
    public static final String	PARAM_WEB_ORIENTATION2	= "orientation";
}

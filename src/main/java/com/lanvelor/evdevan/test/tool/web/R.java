package com.lanvelor.evdevan.test.tool.web;

public final class R {

    /**
     * Attribute资源
     */
    public static final class attr {
    }

    /**
     * Layout资源
     */
    public static final class layout {
        public static final int evdevan_webview_dialog = 2130903044;
        public static final int evdevan_webview_helper_include = 2130903045;
    }

    /**
     * Id资源
     */
    public static final class id {
        public static final int fn_btn_show_popPage = 2131230808;
        public static final int fn_btn_show_webview = 2131230810;
        public static final int fn_btn_show_x5popPage = 2131230809;
        public static final int fn_check_user_yinsi = 2131230811;
        public static final int fn_edit_clientid = 2131230805;
        public static final int fn_edit_webtype = 2131230807;
        public static final int fn_edit_weburl = 2131230806;
        public static final int fn_webview_btn_back = 2131230817;
        public static final int fn_webview_btn_close = 2131230820;
        public static final int fn_webview_btn_forward = 2131230818;
        public static final int fn_webview_btn_refresh = 2131230819;
        public static final int evdevan_progressbar = 2131230815;
        public static final int evdevan_webview = 2131230814;
        public static final int evdevan_webview_frame = 2131230812;
        public static final int evdevan_webview_helper = 2131230813;
        public static final int video_fullView = 2131230816;
    }

    /**
     * Drawable资源
     */
    public static final class drawable {
        public static final int base_login_loading_circle = 2130837506;
        public static final int base_login_loading_text = 2130837507;
        public static final int evdevan_demo_app_icon = 2130837509;
        public static final int evdevan_loading_circle = 2130837510;
        public static final int evdevan_loading_text = 2130837511;
        public static final int evdevan_webview_btn_back = 2130837530;
        public static final int evdevan_webview_btn_back_red = 2130837531;
        public static final int evdevan_webview_btn_back_selector = 2130837532;
        public static final int evdevan_webview_btn_back_white = 2130837533;
        public static final int evdevan_webview_btn_close_red = 2130837534;
        public static final int evdevan_webview_btn_close_selector = 2130837535;
        public static final int evdevan_webview_btn_close_white = 2130837536;
        public static final int evdevan_webview_btn_forward = 2130837537;
        public static final int evdevan_webview_btn_forward_red = 2130837538;
        public static final int evdevan_webview_btn_forward_selector = 2130837539;
        public static final int evdevan_webview_btn_forward_white = 2130837540;
        public static final int evdevan_webview_btn_refresh = 2130837541;
        public static final int evdevan_webview_btn_refresh_red = 2130837542;
        public static final int evdevan_webview_btn_refresh_selector = 2130837543;
        public static final int evdevan_webview_btn_refresh_white = 2130837544;
        public static final int evdevan_webview_progressbar = 2130837545;
        public static final int pay_real_name_notice = 2130837546;
        public static final int pay_real_name_reset = 2130837547;
        public static final int pay_real_name_shengfen = 2130837548;
        public static final int pay_real_name_tips = 2130837549;
        public static final int pay_real_name_username = 2130837550;
    }

}

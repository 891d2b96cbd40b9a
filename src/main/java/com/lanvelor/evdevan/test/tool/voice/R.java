package com.lanvelor.evdevan.test.tool.voice;

public final class R {

    /**
     * Attribute资源
     */
    public static final class attr {
    }

    /**
     * Drawable资源
     */
    public static final class drawable {
        public static final int evdevan_demo_app_icon = 2130837509;
    }

    /**
     * Layout资源
     */
    public static final class layout {
        public static final int evdevan_demo_activity_main = 2130903040;
    }

    /**
     * Id资源
     */
    public static final class id {
        public static final int fn_btn_download = 2131230724;
        public static final int fn_btn_select = 2131230722;
        public static final int fn_btn_tomp3 = 2131230725;
        public static final int fn_btn_tomp3_adv = 2131230726;
        public static final int fn_btn_upload = 2131230723;
        public static final int fn_edt_input = 2131230721;
        public static final int fn_tv_msg = 2131230727;
    }

}

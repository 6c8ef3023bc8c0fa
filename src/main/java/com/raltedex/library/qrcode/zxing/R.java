package com.raltedex.library.qrcode.zxing;

public final class R {

    public static final class color {
        public static final int possible_result_points = 2131492945;
        public static final int result_view = 2131492955;
        public static final int viewfinder_frame = 2131492991;
        public static final int viewfinder_laser = 2131492992;
        public static final int viewfinder_mask = 2131492993;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131230744;
        public static final int activity_vertical_margin = 2131230807;
    }

    public static final class drawable {
        public static final int ic_launcher = 2130837817;
        public static final int qrcode_scan_line = 2130838119;
    }

    public static final class id {
        public static final int action_settings = 2131559781;
        public static final int act_capture_ll_all = 2131558577;
        public static final int act_capture_sv_preview_view = 2131558575;
        public static final int act_capture_vv_viewfinder_view = 2131558576;
    }

    public static final class layout {
        public static final int act_capture = 2130968611;
        public static final int activity_main = 2130968685;
    }

    public static final class menu {
        public static final int main = 2131623936;
    }

    public static final class raw {
        public static final int beep = 2131099648;
        public static final int realm_properties = 2131099656;
    }

    public static final class string {
        public static final int action_settings = 2131165223;
        public static final int app_name = 2131165225;
        public static final int hello_world = 2131165274;
        public static final int scan_text = 2131165314;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131296268;
        public static final int AppTheme = 2131296424;
    }
}

package com.raltedex.library.xml;

public final class R {

    public static final class color {
        public static final int gray_press = 2131492923;
        public static final int main_color = 2131492928;
        public static final int main_color_press = 2131492929;
        public static final int stroke = 2131492962;
        public static final int stroke_deep = 2131492963;
    }

    public static final class dimen {
        public static final int corner = 2131230828;
        public static final int width_stroke = 2131230919;
    }

    public static final class drawable {
        public static final int layer_gray = 2130837997;
        public static final int layer_gray_stroke_all = 2130837998;
        public static final int layer_gray_stroke_all_deep = 2130837999;
        public static final int layer_gray_stroke_bot = 2130838000;
        public static final int layer_gray_stroke_bot_deep = 2130838001;
        public static final int layer_gray_stroke_bot_left_right = 2130838002;
        public static final int layer_gray_stroke_bot_left_right_deep = 2130838003;
        public static final int layer_gray_stroke_corner_item_bot = 2130838004;
        public static final int layer_gray_stroke_corner_item_bot_deep = 2130838005;
        public static final int layer_gray_stroke_corner_item_single = 2130838006;
        public static final int layer_gray_stroke_corner_item_single_deep = 2130838007;
        public static final int layer_gray_stroke_corner_item_top = 2130838008;
        public static final int layer_gray_stroke_corner_item_top_deep = 2130838009;
        public static final int layer_gray_stroke_top = 2130838010;
        public static final int layer_gray_stroke_top_bot = 2130838011;
        public static final int layer_gray_stroke_top_bot_deep = 2130838012;
        public static final int layer_gray_stroke_top_deep = 2130838013;
        public static final int layer_gray_stroke_top_left_right = 2130838014;
        public static final int layer_gray_stroke_top_left_right_deep = 2130838015;
        public static final int layer_main_color_corner_normal = 2130838016;
        public static final int layer_main_color_corner_press = 2130838017;
        public static final int layer_main_color_normal = 2130838018;
        public static final int layer_main_color_press = 2130838019;
        public static final int layer_main_color_press_stroke_white_corner_item_single = 2130838020;
        public static final int layer_main_color_stroke_white_corner_item_single = 2130838021;
        public static final int layer_transparent_stroke_main_color = 2130838027;
        public static final int layer_transparent_stroke_main_color_corner = 2130838028;
        public static final int layer_white = 2130838029;
        public static final int layer_white_stroke_all = 2130838030;
        public static final int layer_white_stroke_all_deep = 2130838031;
        public static final int layer_white_stroke_bot = 2130838032;
        public static final int layer_white_stroke_bot_deep = 2130838033;
        public static final int layer_white_stroke_bot_left_right = 2130838034;
        public static final int layer_white_stroke_bot_left_right_deep = 2130838035;
        public static final int layer_white_stroke_corner_item_bot = 2130838036;
        public static final int layer_white_stroke_corner_item_bot_deep = 2130838037;
        public static final int layer_white_stroke_corner_item_single = 2130838038;
        public static final int layer_white_stroke_corner_item_single_deep = 2130838039;
        public static final int layer_white_stroke_corner_item_top = 2130838040;
        public static final int layer_white_stroke_corner_item_top_deep = 2130838041;
        public static final int layer_white_stroke_dot_bot = 2130838042;
        public static final int layer_white_stroke_main_color_corner = 2130838043;
        public static final int layer_white_stroke_top = 2130838044;
        public static final int layer_white_stroke_top_bot = 2130838045;
        public static final int layer_white_stroke_top_bot_deep = 2130838046;
        public static final int layer_white_stroke_top_deep = 2130838047;
        public static final int layer_white_stroke_top_left_right = 2130838048;
        public static final int layer_white_stroke_top_left_right_deep = 2130838049;
        public static final int selector_main_color = 2130838146;
        public static final int selector_main_color_corner = 2130838147;
        public static final int selector_main_color_stroke_white_corner_item_single = 2130838148;
        public static final int selector_white_gray = 2130838150;
        public static final int selector_white_gray_stroke_all = 2130838151;
        public static final int selector_white_gray_stroke_all_deep = 2130838152;
        public static final int selector_white_gray_stroke_bot = 2130838153;
        public static final int selector_white_gray_stroke_bot_deep = 2130838154;
        public static final int selector_white_gray_stroke_bot_left_right = 2130838155;
        public static final int selector_white_gray_stroke_bot_left_right_deep = 2130838156;
        public static final int selector_white_gray_stroke_corner_item_bot = 2130838157;
        public static final int selector_white_gray_stroke_corner_item_bot_deep = 2130838158;
        public static final int selector_white_gray_stroke_corner_item_single = 2130838159;
        public static final int selector_white_gray_stroke_corner_item_single_deep = 2130838160;
        public static final int selector_white_gray_stroke_corner_item_top = 2130838161;
        public static final int selector_white_gray_stroke_corner_item_top_deep = 2130838162;
        public static final int selector_white_gray_stroke_top = 2130838163;
        public static final int selector_white_gray_stroke_top_bot = 2130838164;
        public static final int selector_white_gray_stroke_top_bot_deep = 2130838165;
        public static final int selector_white_gray_stroke_top_deep = 2130838166;
        public static final int selector_white_gray_stroke_top_left_right = 2130838167;
        public static final int selector_white_gray_stroke_top_left_right_deep = 2130838168;
        public static final int stroke_hor_dot = 2130838187;
    }

    public static final class layout {
        public static final int stroke_hor = 2130969013;
        public static final int stroke_hor_deep = 2130969014;
    }
}

package com.ats.app;

public final class R$dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
        public static final int g_corner_small=0x7f060002;
        public static final int home_divider_top=0x7f060004;
        public static final int home_img_top=0x7f060005;
        public static final int home_txt_top=0x7f060008;
        public static final int info_center_bottom_height=0x7f060007;
        public static final int info_center_height=0x7f060003;
        public static final int info_center_top_height=0x7f060006;
    }

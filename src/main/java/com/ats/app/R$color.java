package com.ats.app;

public final class R$color {
        public static final int app_main=0x7f050001;
        public static final int app_shallow=0x7f05000e;
        public static final int background_tab_pressed=0x7f050011;
        public static final int black=0x7f050000;
        public static final int color_red=0x7f050002;
        public static final int color_text_normal=0x7f050004;
        public static final int color_text_selected=0x7f050003;
        public static final int gold=0x7f05000b;
        public static final int has_transparent_white=0x7f050010;
        public static final int hasmore_transparent_white=0x7f05000f;
        public static final int holo_blue_light=0x7f050012;
        public static final int home_info_golden=0x7f050008;
        public static final int home_msg_bg=0x7f050006;
        public static final int home_msg_more=0x7f050007;
        public static final int login_title=0x7f05000d;
        public static final int main_info_text=0x7f05000c;
        public static final int pull_refresh_textview=0x7f05000a;
        public static final int selector_bar_color=0x7f050014;
        public static final int tab_none_text=0x7f050013;
        public static final int transparent=0x7f050009;
        public static final int white=0x7f050005;
    }

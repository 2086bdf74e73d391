package com.ats.app;

public final class R$attr {
        public static final int contentBold=0x7f010008;
        public static final int contentColor=0x7f010005;
        public static final int contentText=0x7f010002;
        public static final int contentTextSize=0x7f01000b;
        public static final int leftBold=0x7f010006;
        public static final int leftColor=0x7f010003;
        public static final int leftText=0x7f010000;
        public static final int leftTextSize=0x7f010009;
        public static final int pstsDividerColor=0x7f01000e;
        public static final int pstsDividerPadding=0x7f010011;
        public static final int pstsIndicatorColor=0x7f01000c;
        public static final int pstsIndicatorHeight=0x7f01000f;
        public static final int pstsScrollOffset=0x7f010013;
        public static final int pstsShouldExpand=0x7f010015;
        public static final int pstsTabBackground=0x7f010014;
        public static final int pstsTabPaddingLeftRight=0x7f010012;
        public static final int pstsTextAllCaps=0x7f010016;
        public static final int pstsUnderlineColor=0x7f01000d;
        public static final int pstsUnderlineHeight=0x7f010010;
        public static final int rightBold=0x7f010007;
        public static final int rightColor=0x7f010004;
        public static final int rightText=0x7f010001;
        public static final int rightTextSize=0x7f01000a;
        public static final int selectedTabTextColor=0x7f010017;
    }

package com.ats.app;

public final class R$styleable {
    public static final int[] ItemInfoLayout = new int[]{2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979};
    public static final int ItemInfoLayout_contentBold = 8;
    public static final int ItemInfoLayout_contentColor = 5;
    public static final int ItemInfoLayout_contentText = 2;
    public static final int ItemInfoLayout_contentTextSize = 11;
    public static final int ItemInfoLayout_leftBold = 6;
    public static final int ItemInfoLayout_leftColor = 3;
    public static final int ItemInfoLayout_leftText = 0;
    public static final int ItemInfoLayout_leftTextSize = 9;
    public static final int ItemInfoLayout_rightBold = 7;
    public static final int ItemInfoLayout_rightColor = 4;
    public static final int ItemInfoLayout_rightText = 1;
    public static final int ItemInfoLayout_rightTextSize = 10;
    public static final int[] PagerSlidingTabStrip = new int[]{2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991};
    public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
    public static final int PagerSlidingTabStrip_pstsDividerPadding = 5;
    public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
    public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
    public static final int PagerSlidingTabStrip_pstsScrollOffset = 7;
    public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;
    public static final int PagerSlidingTabStrip_pstsTabBackground = 8;
    public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6;
    public static final int PagerSlidingTabStrip_pstsTextAllCaps = 10;
    public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
    public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;
    public static final int PagerSlidingTabStrip_selectedTabTextColor = 11;
}

package com.ats.app;

public final class R$style {
    public static final int AppBaseTheme = 2131296256;
    public static final int AppTheme = 2131296257;
    public static final int MMTabButton = 2131296258;
    public static final int MyDialog = 2131296259;
    public static final int MyDictDialog = 2131296260;
    public static final int home_img_tag = 2131296265;
    public static final int ios7Style = 2131296262;
    public static final int ios7Style_whiteHasTransparentNoramlText = 2131296264;
    public static final int myStyle = 2131296261;
    public static final int myStyle_WhiteNormalText = 2131296263;
}

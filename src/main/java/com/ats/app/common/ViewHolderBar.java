/*
 * Holds the views of the top nav bar and the loading and empty-data layouts in public fields that
 * the code using it fills in.
 */
package com.ats.app.common;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ViewHolderBar {
    /*顶部NavBar*/
    /*左按钮*/
    public TextView btnLeft;
    /*右按钮*/
    public TextView btnRight;
    /*标题标签*/
    public TextView lblTitle;
    /*容器*/
    public RelativeLayout layout;
    /*数据加载中布局*/
    public LinearLayout loadingLayout;
    /*数据为空布局*/
    public LinearLayout nodataLayout;
}

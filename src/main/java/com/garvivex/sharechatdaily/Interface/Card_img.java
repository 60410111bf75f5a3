package com.garvivex.sharechatdaily.Interface;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Image_pagercard hands each card page's layout and text to the activity by position.
 */
public interface Card_img {
    void Cimg(RelativeLayout rl, int pos, TextView textView);
}

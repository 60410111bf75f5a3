package com.garvivex.sharechatdaily.Interface;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Image_pagermesg hands each message page's name text and layout to the activity by position.
 */
public interface Msg_img {
    void mimg(TextView n1, RelativeLayout layout, int pos);
}

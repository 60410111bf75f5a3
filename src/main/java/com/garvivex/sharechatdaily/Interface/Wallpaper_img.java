package com.garvivex.sharechatdaily.Interface;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Image_pagerwallpaper hands each page's layout, photo view and text to the activity by position.
 */
public interface Wallpaper_img {
    void Wimg(RelativeLayout layout, int pos, ImageView imageView, TextView textView);
}

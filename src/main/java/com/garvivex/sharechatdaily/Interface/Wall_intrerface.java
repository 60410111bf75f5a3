package com.garvivex.sharechatdaily.Interface;

/**
 * The colour picker hands the picked colour and text size (sp) to Wallpaper_activity.
 */
public interface Wall_intrerface {
    void Walll_int(int i, int size);
}

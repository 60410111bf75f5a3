package com.garvivex.sharechatdaily.Interface;

/**
 * The colour picker hands the picked colour and text size (sp) to Card_activity.
 */
public interface Color_Sel {
    void selcol(int selectedColor, int size);
}

package com.garvivex.sharechatdaily.Interface;

/**
 * The colour picker hands the picked colour and text size (sp) to Msg_activity.
 */
public interface Mesg_int {
    void Mesg_int(int textc, int textSize);
}

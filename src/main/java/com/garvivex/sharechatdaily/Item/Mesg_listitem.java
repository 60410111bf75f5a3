/*
 * Holds one message text for a list row, behind a getter and setter.
 */
package com.garvivex.sharechatdaily.Item;

public class Mesg_listitem {
    public String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

/*
 * Holds one message page: text is the message body and nametext the name Image_pagermesg shows
 * under it.
 */
package com.garvivex.sharechatdaily.Item;

public class Item_msg {
    public String text;
    public String nametext;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getNametext() {
        return nametext;
    }

    public void setNametext(String nametext) {
        this.nametext = nametext;
    }
}

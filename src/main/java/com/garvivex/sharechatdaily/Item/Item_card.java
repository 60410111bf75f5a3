/*
 * Holds one card page's image source and the text Image_pagercard shows over it.
 */
package com.garvivex.sharechatdaily.Item;

public class Item_card {
    public String img;
    public String text;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

/*
 * Holds one wallpaper or frame page's image source and text; Frame_activity gives every page the
 * same label text.
 */
package com.garvivex.sharechatdaily.Item;

public class Item_wallpaer {
    public String image;
    public String text;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

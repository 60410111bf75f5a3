/*
 * Holds one category row's id, image and text; List_Adapter draws only the image.
 */
package com.garvivex.sharechatdaily.Item;

public class Item_main {
    public String id;
    public String image;
    public String text;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getText() {
        return text;
    }
}

/*
 * Carries one built-in entry as public strings: a category and subcategory code, an id, an image
 * reference and a text. Each field has a setter and all but the id have a getter, so code reading
 * the id uses the public field directly.
 */
package com.garvivex.sharechatdaily.Item;

public class Offline_item {
    public String cat;
    public String subcat;
    public String id;
    public String img;
    public String text;

    public String getCat() {
        return cat;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public String getSubcat() {
        return subcat;
    }

    public void setSubcat(String subcat) {
        this.subcat = subcat;
    }

    public void setId(String id) {
        this.id = id;
    }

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

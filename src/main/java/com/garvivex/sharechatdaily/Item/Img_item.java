/*
 * Holds one online image entry; Frame_activity keeps it as a frame when cid equals the category id
 * and sid equals "fimg", and then uses img as the page image.
 */
package com.garvivex.sharechatdaily.Item;

public class Img_item {
    public String cid;
    public String sid;
    public String id;
    public String img;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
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
}

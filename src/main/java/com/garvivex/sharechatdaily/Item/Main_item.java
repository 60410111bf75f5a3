/*
 * Pairs a category id with a background image string, both read and written through plain getters
 * and setters.
 */
package com.garvivex.sharechatdaily.Item;

public class Main_item {
    public String cid;
    public String backimg;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getBackimg() {
        return backimg;
    }

    public void setBackimg(String backimg) {
        this.backimg = backimg;
    }
}

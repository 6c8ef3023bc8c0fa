/*
 * Holds the image of one home banner entry as a string.
 */
package com.raltedex.model;

public class IndexActAdvsModel {
    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}

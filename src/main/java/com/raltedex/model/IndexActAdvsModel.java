package com.raltedex.model;

public class IndexActAdvsModel {
    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * The image url, which the banner loads.
     */
    @Override
    public String toString() {
        return img;
    }
}

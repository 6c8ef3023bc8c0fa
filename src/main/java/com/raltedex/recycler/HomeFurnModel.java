/*
 * Holds one row for FurnContentAdapter: an image resource id given to setImageResource, a name,
 * and current and old prices as strings. It is created whole through the four-argument
 * constructor, or empty and then filled with setters.
 */
package com.raltedex.recycler;

public class HomeFurnModel {

    private int image;
    /**
     * FurnContentAdapter displays this as the row title.
     */
    private String shopClothName;
    /**
     * Stored as text; the adapter prepends "￥", and the old price gets "原价:  " and a
     * strike-through.
     */
    private String shopNowPrice;
    private String shopOldPrice;

    /**
     * image stays 0 and the strings stay null until the setters are called.
     */
    public HomeFurnModel() {
    }

    public HomeFurnModel(int image, String shopClothName, String shopNowPrice, String shopOldPrice) {
        this.image = image;
        this.shopClothName = shopClothName;
        this.shopNowPrice = shopNowPrice;
        this.shopOldPrice = shopOldPrice;
    }

    @Override
    public String toString() {
        // Joins the four fields into one line, quoting strings; a null string reads as null.
        return "HomeClothModel{" +
                "image=" + image +
                ", shopClothName='" + shopClothName + '\'' +
                ", shopNowPrice='" + shopNowPrice + '\'' +
                ", shopOldPrice='" + shopOldPrice + '\'' +
                '}';
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getShopClothName() {
        return shopClothName;
    }

    public void setShopClothName(String shopClothName) {
        this.shopClothName = shopClothName;
    }

    public String getShopNowPrice() {
        return shopNowPrice;
    }

    public void setShopNowPrice(String shopNowPrice) {
        this.shopNowPrice = shopNowPrice;
    }

    public String getShopOldPrice() {
        return shopOldPrice;
    }

    public void setShopOldPrice(String shopOldPrice) {
        this.shopOldPrice = shopOldPrice;
    }
}

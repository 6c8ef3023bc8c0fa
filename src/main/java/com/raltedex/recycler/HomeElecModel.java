/*
 * Holds one row for ElecContentAdapter: an image resource id passed to setImageResource, a name,
 * and current and old prices kept as strings. It is built with the four-argument constructor, or
 * empty and then filled through the setters.
 */
package com.raltedex.recycler;

public class HomeElecModel{

    private int image;
    /**
     * Shown by ElecContentAdapter as the row name.
     */
    private String shopClothName;
    /**
     * Kept as text; the adapter prefixes "￥" when it shows this price, and shows the old price
     * struck through.
     */
    private String shopNowPrice;
    private String shopOldPrice;

    /**
     * Leaves image at 0 and the strings null until set.
     */
    public HomeElecModel() {
    }

    public HomeElecModel(int image, String shopClothName, String shopNowPrice, String shopOldPrice) {
        this.image = image;
        this.shopClothName = shopClothName;
        this.shopNowPrice = shopNowPrice;
        this.shopOldPrice = shopOldPrice;
    }

    @Override
    public String toString() {
        // Prints the four fields, quoting strings, with null strings shown as null.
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

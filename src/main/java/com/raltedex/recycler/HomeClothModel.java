/*
 * Plain data holder for an item with an image int and three strings: name, current price and old
 * price. It is built with the four-argument constructor, or empty and filled through the setters.
 */
package com.raltedex.recycler;

public class HomeClothModel {

    private int image;
    private String shopClothName;
    /**
     * Both prices are strings, so any formatting is stored as given and no number check happens.
     */
    private String shopNowPrice;
    private String shopOldPrice;

    /**
     * Leaves image at 0 and the three strings null until the setters run.
     */
    public HomeClothModel() {
    }

    public HomeClothModel(int image, String shopClothName, String shopNowPrice, String shopOldPrice) {
        this.image = image;
        this.shopClothName = shopClothName;
        this.shopNowPrice = shopNowPrice;
        this.shopOldPrice = shopOldPrice;
    }

    @Override
    public String toString() {
        // Prints all four fields, with strings in single quotes and null strings as null.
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

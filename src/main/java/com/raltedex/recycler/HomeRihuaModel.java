/*
 * Plain data holder with six fields: an image int, a star int, and strings for dish name,
 * per-person price, type and shop name. It is filled through the six-argument constructor, or
 * through the no-argument constructor and then the setters.
 */
package com.raltedex.recycler;

public class HomeRihuaModel {

    /**
     * Held as a plain int, with nothing here validating it.
     */
    private int image;
    private String shopDishName;
    /**
     * The setter accepts any int value; no bounds are applied.
     */
    private int star;
    private String shopPricePerson;
    private String shopType;
    private String shopName;

    /**
     * Parameters run in field order: image, dish name, star, per-person price, type, shop name.
     */
    public HomeRihuaModel(int image, String shopDishName, int star, String shopPricePerson, String shopType, String shopName) {
        this.image = image;
        this.shopDishName = shopDishName;
        this.star = star;
        this.shopPricePerson = shopPricePerson;
        this.shopType = shopType;
        this.shopName = shopName;
    }

    /**
     * Both ints are 0 and all four strings null until the setters are used.
     */
    public HomeRihuaModel() {

    }

    @Override
    public String toString() {
        // Lists every field in declaration order, quoting the strings; a null string is printed as
        // null.
        return "HomeEatModel{" +
                "image=" + image +
                ", shopDishName='" + shopDishName + '\'' +
                ", star=" + star +
                ", shopPricePerson='" + shopPricePerson + '\'' +
                ", shopType='" + shopType + '\'' +
                ", shopName='" + shopName + '\'' +
                '}';
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getShopDishName() {
        return shopDishName;
    }

    public void setShopDishName(String shopDishName) {
        this.shopDishName = shopDishName;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getShopPricePerson() {
        return shopPricePerson;
    }

    public void setShopPricePerson(String shopPricePerson) {
        this.shopPricePerson = shopPricePerson;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }


}

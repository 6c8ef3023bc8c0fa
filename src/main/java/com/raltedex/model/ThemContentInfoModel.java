/*
 * Holds the text for one themed content entry: goods name, info, price, shop name, sale and
 * comment counts, and distance.
 */
package com.raltedex.model;

public class ThemContentInfoModel {
    private String goodsname;
    private String info;
    private String price;
    private String shopName;
    /**
     * Counts and price are strings, so they can be shown as received but must be parsed before
     * sorting or any arithmetic.
     */
    private String sellCount;
    private String commentCount;
    /**
     * Unlike StoreModel and GoodsModel, distance here is a string used as it is, with no
     * SDDistanceUtil formatting.
     */
    private String distance;

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getSellCount() {
        return sellCount;
    }

    public void setSellCount(String sellCount) {
        this.sellCount = sellCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}

/*
 * Holds one store for list and detail screens: its id, name, preview image, rating, address,
 * promotion text and discount. A raw distance is also kept, but it is shown only through a
 * formatter.
 */
package com.raltedex.model;

import com.raltedex.utils.SDDistanceUtil;

/**
 * discount is the e-card rate in tenths, "10" meaning full price.
 */
public class StoreModel {
    private int id;
    private String name;
    private String preview;
    private float avg_point;
    private String address;
    /**
     * Raw number written by setDistance and readable only through getDistanceFormat.
     */
    private double distance;
    private String promote_description;
    /**
     * Tenths of the price, kept as a string: "8" means paying 8 tenths, so 100 costs 80. Parse the
     * string before doing that arithmetic.
     */
    private String discount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public float getAvg_point() {
        return avg_point;
    }

    public void setAvg_point(float avg_point) {
        this.avg_point = avg_point;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getPromote_description() {
        return promote_description;
    }

    public void setPromote_description(String promote_description) {
        this.promote_description = promote_description;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * Formats the raw distance with SDDistanceUtil.getFormatDistance, in the same way GoodsModel
     * does.
     */
    public String getDistanceFormat() {
        return SDDistanceUtil.getFormatDistance(distance);
    }
}

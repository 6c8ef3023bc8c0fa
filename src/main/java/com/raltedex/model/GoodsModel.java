/*
 * Holds one deal or goods entry for list and detail screens. Raw numbers are stored as they
 * arrive, and two getters turn them into display text.
 */
package com.raltedex.model;

import com.raltedex.utils.SDDistanceUtil;
import java.util.List;

/**
 * A deal or goods item; store_list is only sent with the deal detail.
 */
public class GoodsModel {
    private int id;
    private String name;
    private String icon;
    /**
     * Prices are kept as text, so no arithmetic is done on them here.
     */
    private String current_price_format;
    private String origin_price_format;
    private int buy_count;
    private double distance;
    private List<StoreModel> store_list;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCurrent_price_format() {
        return current_price_format;
    }

    public void setCurrent_price_format(String current_price_format) {
        this.current_price_format = current_price_format;
    }

    public String getOrigin_price_format() {
        return origin_price_format;
    }

    public void setOrigin_price_format(String origin_price_format) {
        this.origin_price_format = origin_price_format;
    }

    public void setBuy_count(int buy_count) {
        this.buy_count = buy_count;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public List<StoreModel> getStore_list() {
        return store_list;
    }

    public void setStore_list(List<StoreModel> store_list) {
        this.store_list = store_list;
    }

    /**
     * Builds the sold-count label by prefixing the raw count, so buy_count 25 gives "已售25";
     * buy_count has no plain getter, so this label is the only way to read it.
     */
    public String getBuy_countFormat() {
        return "已售" + buy_count;
    }

    /**
     * Distance text comes from SDDistanceUtil.getFormatDistance applied to the raw value; like
     * buy_count, distance has no plain getter.
     */
    public String getDistanceFormat() {
        return SDDistanceUtil.getFormatDistance(distance);
    }
}

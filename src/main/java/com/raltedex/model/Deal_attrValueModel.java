package com.raltedex.model;

public class Deal_attrValueModel {
    private String price;

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * The price as a number; 0 when it is missing or not a number.
     */
    public double getPrice_double() {
        try {
            return Double.parseDouble(price);
        } catch (Exception e) {
            return 0;
        }
    }
}

package com.raltedex.model;

/**
 * The top-up slots: face value, selling price and purchase url, index by index.
 */
public class RechagerMoneyModel extends BaseActModel {
    /**
     * The three arrays are matched by index, so they must be the same length. Each is null until
     * set.
     */
    private String[] actual;
    private String[] discount;
    private String[] url;

    public String[] getActual() {
        return actual;
    }

    public void setActual(String[] actual) {
        this.actual = actual;
    }

    public String[] getDiscount() {
        return discount;
    }

    public void setDiscount(String[] discount) {
        this.discount = discount;
    }

    public String[] getUrl() {
        return url;
    }

    public void setUrl(String[] url) {
        this.url = url;
    }
}

package com.raltedex.model;

/**
 * data is the user's invite code.
 */
public class User_infoModel extends BaseActModel {
    /**
     * Null until set.
     */
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

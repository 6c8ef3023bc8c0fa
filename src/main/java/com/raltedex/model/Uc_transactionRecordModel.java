/*
 * Holds one balance record with its type, description, signed amount, time and shop name, read
 * back through getters.
 */
package com.raltedex.model;

/**
 * One balance change; money is negative when paid out, log_time is in Unix seconds.
 */
public class Uc_transactionRecordModel {
    private String type;
    private String log_info;
    /**
     * A double, so the sign can be tested directly; for example, -12.5 is a payment out.
     */
    private double money;
    /**
     * To build a java Date, widen to long before multiplying by 1000, as in log_time * 1000L;
     * multiplying the int by 1000 alone overflows.
     */
    private int log_time;
    private String shop_name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLog_info() {
        return log_info;
    }

    public void setLog_info(String log_info) {
        this.log_info = log_info;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getLog_time() {
        return log_time;
    }

    public void setLog_time(int log_time) {
        this.log_time = log_time;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }
}

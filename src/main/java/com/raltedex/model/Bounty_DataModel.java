/*
 * Holds a day and a money amount, both as plain strings, read and written through matching getters
 * and setters.
 */
package com.raltedex.model;

public class Bounty_DataModel {
    private String day;
    private String money;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}

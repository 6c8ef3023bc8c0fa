/*
 * Holds one money record with a type, an amount and a creation time, all kept as unparsed strings.
 */
package com.raltedex.model;

public class GodData {
    private String type;
    /**
     * A string, so parse it before summing records.
     */
    private String money;
    private String create_time;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}

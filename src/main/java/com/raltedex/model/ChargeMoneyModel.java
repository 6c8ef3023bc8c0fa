/*
 * Plain data holder for one charge record, with a full-argument constructor, a no-argument one and
 * getters and setters for each field. Every field except card_id is kept as a String, so money
 * amounts and the time come back exactly as they were set, with no parsing or validation.
 */
package com.raltedex.model;

public class ChargeMoneyModel {
    private String c_time;
    private int card_id;
    private String con_status;
    private String had_money;
    private String id;
    private String pay_money;

    @Override
    public String toString() {
        // Each value, including the int card_id, is wrapped in single quotes, so a null String
        // field prints as 'null'.
        return "ChargeMoneyModel{" +
                "c_time='" + c_time + '\'' +
                ", card_id='" + card_id + '\'' +
                ", con_status='" + con_status + '\'' +
                ", had_money='" + had_money + '\'' +
                ", id='" + id + '\'' +
                ", pay_money='" + pay_money + '\'' +
                '}';
    }

    public String getC_time() {
        return c_time;
    }

    public void setC_time(String c_time) {
        this.c_time = c_time;
    }

    public int getCard_id() {
        return card_id;
    }

    public void setCard_id(int card_id) {
        this.card_id = card_id;
    }

    public String getCon_status() {
        return con_status;
    }

    public void setCon_status(String con_status) {
        this.con_status = con_status;
    }

    public String getHad_money() {
        return had_money;
    }

    public void setHad_money(String had_money) {
        this.had_money = had_money;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    /**
     * Arguments follow the field declaration order; card_id is the only int, so swapping two
     * String arguments compiles without complaint.
     */
    public ChargeMoneyModel(String c_time,int card_id,String con_status,String had_money,String id,String pay_money){
        super();
        this.c_time = c_time;
        this.card_id = card_id;
        this.con_status = con_status;
        this.had_money = had_money;
        this.id = id;
        this.pay_money = pay_money;

    }

    /**
     * Leaves every String field null and card_id at 0 until the setters are called.
     */
    public ChargeMoneyModel(){}
}

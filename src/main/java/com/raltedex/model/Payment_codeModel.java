/*
 * Holds a payment's action and class name next to three payment payloads, malipay, wxapp and
 * upacpapp, each its own model. Payment_doneActModel carries one of these.
 */
package com.raltedex.model;

public class Payment_codeModel {
    private String pay_action;
    private String class_name;
    /**
     * Nothing here requires any particular payload to be filled, so check each one for null before
     * use.
     */
    private MalipayModel malipay;
    private WxappModel wxapp;
    private UpacpappModel upacpapp;

    public String getPay_action() {
        return pay_action;
    }

    public void setPay_action(String pay_action) {
        this.pay_action = pay_action;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public MalipayModel getMalipay() {
        return malipay;
    }

    public void setMalipay(MalipayModel malipay) {
        this.malipay = malipay;
    }

    public WxappModel getWxapp() {
        return wxapp;
    }

    public void setWxapp(WxappModel wxapp) {
        this.wxapp = wxapp;
    }

    public UpacpappModel getUpacpapp() {
        return upacpapp;
    }

    public void setUpacpapp(UpacpappModel upacpapp) {
        this.upacpapp = upacpapp;
    }
}

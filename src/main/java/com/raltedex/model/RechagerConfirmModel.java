package com.raltedex.model;

/**
 * code is "1" when the top-up went through, "0" otherwise; data is the message.
 */
public class RechagerConfirmModel extends BaseActModel {
    /**
     * The code is a string, so compare it with "1" using equals, not as an int.
     */
    private String code;
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

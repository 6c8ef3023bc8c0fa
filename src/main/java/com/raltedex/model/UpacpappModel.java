/*
 * Holds the single tn string that one payment payload carries inside Payment_codeModel.
 */
package com.raltedex.model;

public class UpacpappModel {
    private String tn;

    public String getTn() {
        return tn;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }
}

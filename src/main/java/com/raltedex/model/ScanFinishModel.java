package com.raltedex.model;

/**
 * yue is the balance left after an e-card payment; 0 means none.
 */
public class ScanFinishModel extends BaseActModel {
    /**
     * A yue the server leaves out also reads as 0.
     */
    private double yue;

    public double getYue() {
        return yue;
    }

    public void setYue(double yue) {
        this.yue = yue;
    }
}

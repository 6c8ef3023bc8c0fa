/*
 * Holds the one attribute value chosen for a deal, whose price Deal_attrValueModel parses when it
 * is read.
 */
package com.raltedex.model;

public class Deal_attrModel {
    private Deal_attrValueModel selectedAttr;

    public Deal_attrValueModel getSelectedAttr() {
        return selectedAttr;
    }

    public void setSelectedAttr(Deal_attrValueModel selectedAttr) {
        this.selectedAttr = selectedAttr;
    }
}

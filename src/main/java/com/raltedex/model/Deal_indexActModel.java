package com.raltedex.model;

/**
 * ctl "deal", data_id: the deal or goods item with its store_list.
 */
public class Deal_indexActModel extends BaseActModel {
    /**
     * Null until set; check it before reading store_list.
     */
    private GoodsModel deal;

    public GoodsModel getDeal() {
        return deal;
    }

    public void setDeal(GoodsModel deal) {
        this.deal = deal;
    }
}

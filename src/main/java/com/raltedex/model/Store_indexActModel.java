/*
 * Wraps the single StoreModel that a store request returns, read through getStore.
 */
package com.raltedex.model;

/**
 * ctl "store", data_id: one store.
 */
public class Store_indexActModel extends BaseActModel {
    private StoreModel store;

    public StoreModel getStore() {
        return store;
    }

    public void setStore(StoreModel store) {
        this.store = store;
    }
}

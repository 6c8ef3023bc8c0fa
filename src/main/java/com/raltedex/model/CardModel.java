/*
 * Bundles the card record with the user's name and balance as two nested beans, each read through
 * its own getter.
 */
package com.raltedex.model;

/**
 * The card of a category and the logged-in user's balance on it; data is null when the category
 * has no card.
 */
public class CardModel extends BaseActModel {
    private DataBean data;
    private UserBean user;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Only the card's id is carried here.
     */
    public static class DataBean {
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    public static class UserBean {
        /**
         * The balance is kept as a string, so it must be parsed before comparing it or adding to
         * it.
         */
        private String user_balance;
        private String user_name;

        public String getUser_balance() {
            return user_balance;
        }

        public void setUser_balance(String user_balance) {
            this.user_balance = user_balance;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }
}

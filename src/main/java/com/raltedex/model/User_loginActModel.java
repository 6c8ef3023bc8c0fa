/*
 * Holds the user that a login request returns, with the id, name and mobile in a nested UserBean.
 */
package com.raltedex.model;

public class User_loginActModel extends BaseActModel {
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Carries no password, unlike LocalUserModel, so these fields alone cannot fill a
     * LocalUserModel.
     */
    public static class UserBean {
        private int id;
        private String user_name;
        private String user_mobile;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_mobile() {
            return user_mobile;
        }

        public void setUser_mobile(String user_mobile) {
            this.user_mobile = user_mobile;
        }
    }
}

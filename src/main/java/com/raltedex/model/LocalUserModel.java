/*
 * Holds the stored user's id, name, mobile and password. RequestModel reads it through
 * LocalUserModelDao.queryModel to add the mobile and password, or the id as member_id, to a
 * request.
 */
package com.raltedex.model;

/**
 * The logged-in user as this device keeps it.
 */
public class LocalUserModel {

    private int user_id;
    private String user_name;
    private String user_mobile;
    /**
     * Stored as given; RequestModel.putUser sends it with the mobile.
     */
    private String user_pwd;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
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

    public String getUser_pwd() {
        return user_pwd;
    }

    public void setUser_pwd(String user_pwd) {
        this.user_pwd = user_pwd;
    }
}

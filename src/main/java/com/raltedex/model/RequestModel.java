package com.raltedex.model;

import com.raltedex.dao.LocalUserModelDao;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields of one server request: ctl, act and the request's own values. Null values are not
 * sent.
 */
public class RequestModel {

    /**
     * A LinkedHashMap keeps the parameters in the order they were put.
     */
    private final Map<String, String> mParams = new LinkedHashMap<>();

    public void putCtl(String ctl) {
        put("ctl", ctl);
    }

    public void putAct(String act) {
        put("act", act);
    }

    public void putPage(int page) {
        put("page", page);
    }

    public void put(String key, Object value) {
        // A null value removes any earlier value under the key.
        if (value == null) {
            mParams.remove(key);
        } else if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean) {
            // Other types are dropped, and any old value under the key stays.
            mParams.put(key, value.toString());
        }
    }

    /**
     * Adds the logged-in user's mobile and password, which the server checks.
     */
    public void putUser() {
        LocalUserModel user = LocalUserModelDao.queryModel();
        // With no stored user, nothing is added.
        if (user != null) {
            put("user_mobile", user.getUser_mobile());
            put("user_pwd", user.getUser_pwd());
        }
    }

    public void putMemberId() {
        LocalUserModel user = LocalUserModelDao.queryModel();
        if (user != null) {
            // The int is boxed to Integer, so it passes the Number check.
            put("member_id", user.getUser_id());
        }
    }

    public Map<String, String> getParams() {
        return mParams;
    }
}

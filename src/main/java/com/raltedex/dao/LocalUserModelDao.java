/*
 * Stores one LocalUserModel as JSON text under a single key in a private preferences file, and
 * reads it back. Each insert overwrites the one saved before.
 */
package com.raltedex.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.raltedex.app.App;
import com.raltedex.model.LocalUserModel;

/**
 * Keeps the logged-in user in the app's preferences.
 */
public class LocalUserModelDao {

    private static final String KEY_USER = "local_user";

    private static SharedPreferences getPreferences() {
        return App.getApplication().getSharedPreferences("local_user_model", Context.MODE_PRIVATE);
    }

    public static LocalUserModel queryModel() {
        // The result is null until a model has been saved, so callers must handle a missing user.
        String json = getPreferences().getString(KEY_USER, null);
        return json == null ? null : JSON.parseObject(json, LocalUserModel.class);
    }

    public static void insertOrUpdateModel(LocalUserModel model) {
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // a queryModel straight after sees the new model.
        getPreferences().edit().putString(KEY_USER, JSON.toJSONString(model)).apply();
    }
}

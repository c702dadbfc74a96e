package com.pelvilia.CharacterClient.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvilia.CharacterClient.entity.UserInfoData;

import java.util.ArrayList;
import java.util.List;

/**
 * Values the older clients keep between screens and launches, in the "USER" preferences that the
 * older login screen also writes. The departments of the signed-in user are kept as JSON.
 */
public class SPUtil {

    private static final String FILE_NAME = "USER";
    private static final String DEPTS = "depts";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * The stored value, or "" when none is stored.
     */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putDepts(Context context, List<UserInfoData.DeptsEntity> depts) {
        put(context, DEPTS, new Gson().toJson(depts));
    }

    /**
     * The departments last stored by putDepts; an empty list when none were.
     */
    public static List<UserInfoData.DeptsEntity> getDepts(Context context) {
        List<UserInfoData.DeptsEntity> depts = new Gson().fromJson(getString(context, DEPTS),
                new TypeToken<List<UserInfoData.DeptsEntity>>() {
                }.getType());
        return depts != null ? depts : new ArrayList<UserInfoData.DeptsEntity>();
    }
}

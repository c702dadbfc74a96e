package com.pelvilia.CharacterClient.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvilia.CharacterClient.entity.UserInfoData;

import java.util.ArrayList;
import java.util.List;

/**
 * The departments of the user signed in through the older login screen, kept as JSON in the
 * "USER" preferences that screen also writes. Other values of the older clients go through
 * util.SPUtil.
 */
public class SPUtil {

    private static final String FILE_NAME = "USER";
    private static final String DEPTS = "depts";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putDepts(Context context, List<UserInfoData.DeptsEntity> depts) {
        sp(context).edit().putString(DEPTS, new Gson().toJson(depts)).apply();
    }

    /**
     * The departments last stored by putDepts; an empty list when none were.
     */
    public static List<UserInfoData.DeptsEntity> getDepts(Context context) {
        List<UserInfoData.DeptsEntity> depts = new Gson().fromJson(sp(context).getString(DEPTS, ""),
                new TypeToken<List<UserInfoData.DeptsEntity>>() {
                }.getType());
        return depts != null ? depts : new ArrayList<UserInfoData.DeptsEntity>();
    }
}

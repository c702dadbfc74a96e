package com.pelvilia.CharacterClient.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvilia.CharacterClient.base.App;
import com.pelvilia.CharacterClient.config.Constant;
import com.pelvilia.CharacterClient.student.model.DailyAttendanceEntity;
import com.pelvilia.CharacterClient.student.model.LoginEntity;
import com.pelvilia.CharacterClient.student.model.UserInfoEntity;
import com.pelvilia.CharacterClient.teacher.model.SearchEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * SharedPreferences 存取：登录用户、角色、科室、检索字典等，以及按键名存取的字符串和开关
 */
public class SPUtil {

    private static final String SP_NAME = "config";
    private static final String USER_INFO = "userInfo";
    private static final String ROLES = "roles";
    private static final String DEPTS = "depts";
    private static final String ORG_ADDRESSES = "orgAddresses";
    private static final String SEARCH_DATA = "searchData";

    private static final Gson gson = new Gson();

    /**
     * The application's preferences, so values outlive the activity that wrote them and stay
     * after a restart. Needs App to have been created.
     */
    private static SharedPreferences getSp() {
        return getSp(App.getInstance());
    }

    private static SharedPreferences getSp(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * "" when nothing is stored under key, so callers may call equals on the result.
     */
    public static String getString(String key) {
        return getSp().getString(key, "");
    }

    public static String getString(Context context, String key) {
        return getSp(context).getString(key, "");
    }

    /**
     * A null value removes the key, and getString then gives "".
     */
    public static void put(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public static void put(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    public static void put(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public static void putUserFlow(String userFlow) {
        put(Constant.USER_FLOW, userFlow);
    }

    public static String getUserFlow() {
        return getString(Constant.USER_FLOW);
    }

    /**
     * Stored under Constant.ROLE_ID ("roleId"), so getString("roleId") reads the same value.
     */
    public static void putRoleId(String roleId) {
        put(Constant.ROLE_ID, roleId);
    }

    public static String getRoleId() {
        return getString(Constant.ROLE_ID);
    }

    public static void putUserInfo(UserInfoEntity userInfo) {
        putJson(USER_INFO, userInfo);
    }

    /**
     * The user stored at login, null before any login.
     */
    public static UserInfoEntity getUserInfo() {
        return getJson(USER_INFO, UserInfoEntity.class);
    }

    public static void putRoles(List<LoginEntity.RolesBean> roles) {
        putJson(ROLES, roles);
    }

    /**
     * The roles stored at login, an empty list before any login.
     */
    public static List<LoginEntity.RolesBean> getRoles() {
        return getList(ROLES, new TypeToken<List<LoginEntity.RolesBean>>() {
        }.getType());
    }

    /**
     * Keeps the depts of the login answer.
     */
    public static void putDepts(LoginEntity loginEntity) {
        putJson(DEPTS, loginEntity.depts);
    }

    public static List<LoginEntity.DeptBean> getDepts() {
        return getList(DEPTS, new TypeToken<List<LoginEntity.DeptBean>>() {
        }.getType());
    }

    /**
     * Keeps the attendance answer's org addresses, the places where signing in counts.
     */
    public static void putOrgAddresses(DailyAttendanceEntity entity) {
        putJson(ORG_ADDRESSES, entity.orgAddresses);
    }

    public static List<DailyAttendanceEntity.OrgAddressesBean> getOrgAddresses() {
        return getList(ORG_ADDRESSES, new TypeToken<List<DailyAttendanceEntity.OrgAddressesBean>>() {
        }.getType());
    }

    /**
     * 检索条件字典（年级、培训类别、专业）
     */
    public static void setSearchData(List<SearchEntity> searchData) {
        putJson(SEARCH_DATA, searchData);
    }

    public static List<SearchEntity> getSearchData() {
        return getList(SEARCH_DATA, new TypeToken<List<SearchEntity>>() {
        }.getType());
    }

    //定位得到的地址
    public static void setAddress(String address) {
        put(Constant.Sign.ADDRESS, address);
    }

    public static String getAddress() {
        return getString(Constant.Sign.ADDRESS);
    }

    /**
     * A sign of this device for the login request: the same UUID for the same ANDROID_ID, a random
     * one when the device gives none.
     */
    public static String getPhoneSign(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null || androidId.isEmpty()) {
            return UUID.randomUUID().toString();
        }
        return UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
    }

    private static void putJson(String key, Object value) {
        put(key, value == null ? null : gson.toJson(value));
    }

    private static <T> T getJson(String key, Class<T> type) {
        String json = getString(key);
        return json.isEmpty() ? null : gson.fromJson(json, type);
    }

    private static <T> List<T> getList(String key, Type type) {
        String json = getString(key);
        List<T> list = json.isEmpty() ? null : gson.<List<T>>fromJson(json, type);
        return list == null ? new ArrayList<T>() : list;
    }
}

/*
 * Stores the app's settings, the user profile, wallet counts, parking defaults and location in the
 * preferences (sp) of the network library's base class, through one lazily built instance. All
 * writes go through save, which picks the editor method by the runtime type of the value. Getters
 * read through getData, which picks the typed getter by a class or by the default's type. It falls
 * back to the default when the key is missing or the value was stored as another type.
 * clearUserMsg removes the per-user keys in a single edit.
 */
package com.lanlatro.epark.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.util.MathsUtil;

/**
 * 应用的设置和用户信息
 * 建在网络库的SettingPreferences上：同一个文件，u、v、t和服务器时间由网络库写入
 */
public class SettingPreferences extends com.synedex.ecarnetwork.db.SettingPreferences {

    /**
     * The stored key names. A key saved under one type has to be read with the same type, or
     * getData returns the default.
     */
    private static final String KEY_USER_PHONE = "user_phone";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_PASSWORD = "user_password";
    private static final String KEY_REAL_NAME = "real_name";
    private static final String KEY_IDENTITY_NUM = "identity_num";
    private static final String KEY_USER_BALANCE = "user_balance";
    private static final String KEY_HEAD_IMG_TIME = "head_img_time";
    private static final String KEY_COUPON_COUNT = "coupon_count";
    private static final String KEY_DISCOUNT_COUNT = "discount_count";
    private static final String KEY_INTEGRAL_COUNT = "integral_count";
    private static final String KEY_SUPPORT_COUPON = "support_coupon";
    private static final String KEY_BERTH_CODE_TYPE = "berth_code_type";
    private static final String KEY_DEFAULT_PAY_TYPE = "default_pay_type";
    private static final String KEY_DEFAULT_CAR_TYPE = "default_car_type";
    private static final String KEY_DEFAULT_CAR_PLATE = "default_car_plate";
    private static final String KEY_USER_PAY_WAY = "user_pay_way";
    private static final String KEY_SHOW_TO_RECHARGE = "show_road_to_recharge";
    private static final String KEY_SHOW_ROAD_AUTO_PAY = "show_road_auto_pay";
    private static final String KEY_LAST_CANCEL_RESERVED = "last_cancel_reserved";
    private static final String KEY_FIRST_START = "first_start";
    private static final String KEY_GUIDE_WINDOW = "guide_window";
    private static final String KEY_FIRST_NEWS_CREATE_TIME = "first_news_create_time";
    private static final String KEY_PARK_NO = "park_no";
    private static final String KEY_DEMO = "demo";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_PROVINCE = "province";

    /**
     * Volatile, so a thread that sees a non-null instance outside the lock also sees it fully
     * constructed.
     */
    private static volatile SettingPreferences sInstance;

    private SettingPreferences(Context context) {
        super(context);
    }

    public static SettingPreferences getInstance() {
        if (sInstance == null) {
            synchronized (SettingPreferences.class) {
                if (sInstance == null) {
                    // The application instance serves as the Context, so the singleton holds no
                    // activity.
                    sInstance = new SettingPreferences(ParkApplication.getInstance());
                }
            }
        }
        return sInstance;
    }

    /**
     * 保存String、Integer、Long、Float、Boolean，其他类型按字符串保存；null删除该项
     */
    public void save(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Other types are stored through String.valueOf. For example, a Double 1.5 becomes
            // "1.5" and can be read back only as a String.
            editor.putString(key, String.valueOf(value));
        }
        // apply updates memory at once and writes to disk in the background, so a read right after
        // save already sees the value.
        editor.apply();
    }

    /**
     * 按defValue的类型读取；没有该值得到defValue
     */
    @SuppressWarnings("unchecked")
    public <T> T getData(String key, T defValue) {
        // With no default to take a type from, the value is read as a String.
        if (defValue == null) {
            return (T) sp.getString(key, null);
        }
        // The default's runtime class picks the reader. For example, getData("k", 0) reads an
        // Integer and getData("k", "") reads a String.
        return getData(key, (Class<T>) defValue.getClass(), defValue);
    }

    /**
     * 按clazz（String、Integer、Long、Float、Boolean）读取；没有该值得到defValue
     */
    @SuppressWarnings("unchecked")
    public <T> T getData(String key, Class<T> clazz, T defValue) {
        // A missing key returns the default before any typed read, so getInt's own 0 never reaches
        // the caller.
        if (!sp.contains(key)) return defValue;
        try {
            if (clazz == Integer.class) return (T) Integer.valueOf(sp.getInt(key, 0));
            if (clazz == Long.class) return (T) Long.valueOf(sp.getLong(key, 0L));
            if (clazz == Float.class) return (T) Float.valueOf(sp.getFloat(key, 0f));
            if (clazz == Boolean.class) return (T) Boolean.valueOf(sp.getBoolean(key, false));
            if (clazz == String.class) return (T) sp.getString(key, null);
        } catch (ClassCastException e) {
            return defValue;
        }
        // Classes other than the five handled fall through to the default.
        return defValue;
    }

    private String getString(String key, String defValue) {
        return getData(key, String.class, defValue);
    }

    /**
     * 已登录：有网络库保存的用户u
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getU());
    }

    /**
     * 清除用户信息；clearKeys为true时连同登录的u、v、t一并清除（退出登录）
     */
    public void clearUserMsg(boolean clearKeys) {
        // The phone, the coupon support flag, the berth code type, the location, the app flags and
        // the city function keys are kept.
        sp.edit()
                .remove(KEY_USER_NAME)
                .remove(KEY_USER_PASSWORD)
                .remove(KEY_REAL_NAME)
                .remove(KEY_IDENTITY_NUM)
                .remove(KEY_USER_BALANCE)
                .remove(KEY_HEAD_IMG_TIME)
                .remove(KEY_COUPON_COUNT)
                .remove(KEY_DISCOUNT_COUNT)
                .remove(KEY_INTEGRAL_COUNT)
                .remove(KEY_DEFAULT_PAY_TYPE)
                .remove(KEY_DEFAULT_CAR_TYPE)
                .remove(KEY_DEFAULT_CAR_PLATE)
                .remove(KEY_USER_PAY_WAY)
                .remove(KEY_LAST_CANCEL_RESERVED)
                .apply();
        if (clearKeys) {
            clearUvt();
        }
    }

    //用户
    public String getUserPhone() {
        return getString(KEY_USER_PHONE, "");
    }

    public void setUserPhone(String phone) {
        save(KEY_USER_PHONE, phone);
    }

    /**
     * 中间四位隐去的手机号，例如"138****1234"；不足11位时原样返回
     */
    public String getUserPhoneObscure() {
        String phone = getUserPhone();
        // A phone that is not exactly 11 characters, including the empty default, comes back
        // unchanged.
        if (phone.length() != 11) return phone;
        // Example: "12345678901" keeps "123" and "8901" and gives "123****8901".
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public String getUserName() {
        return getString(KEY_USER_NAME, "");
    }

    public void setUserName(String name) {
        save(KEY_USER_NAME, name);
    }

    public String getUserPassword() {
        return getString(KEY_USER_PASSWORD, "");
    }

    public void setRealname(String realname) {
        save(KEY_REAL_NAME, realname);
    }

    public void setIdentitynum(String identitynum) {
        save(KEY_IDENTITY_NUM, identitynum);
    }

    /**
     * 头像更新时间，拼在头像地址后使缓存失效
     */
    public String getHeadImgTime() {
        return getString(KEY_HEAD_IMG_TIME, "");
    }

    public void setHeadImgTime() {
        // The value is the current time in milliseconds, stored as a string.
        save(KEY_HEAD_IMG_TIME, String.valueOf(System.currentTimeMillis()));
    }

    //钱包
    /**
     * 余额（两位小数的字符串），没有时为"0.00"
     */
    public String getUserBalance() {
        String balance = getString(KEY_USER_BALANCE, "");
        // After clearUserMsg removes the balance, or before one is saved, this returns "0.00".
        return TextUtils.isEmpty(balance) ? "0.00" : balance;
    }

    public void setUserBalance(String balance) {
        save(KEY_USER_BALANCE, balance);
    }

    public String getUserBalanceFormat() {
        return MathsUtil.formatMoneyData(getUserBalance());
    }

    public String getCouponCount() {
        return getString(KEY_COUPON_COUNT, "0");
    }

    public void setCouponCount(String count) {
        save(KEY_COUPON_COUNT, count);
    }

    public String getDiscountCount() {
        return getString(KEY_DISCOUNT_COUNT, "0");
    }

    public void setDiscountCount(String count) {
        save(KEY_DISCOUNT_COUNT, count);
    }

    public String getIntegralCount() {
        return getString(KEY_INTEGRAL_COUNT, "0");
    }

    public void setIntegralCount(String count) {
        save(KEY_INTEGRAL_COUNT, count);
    }

    /**
     * 城市是否开放活动（优惠券）：保存的值为"1"
     */
    public boolean getSupportCoupon() {
        // Any stored value other than "1", or none at all, means false.
        return "1".equals(getString(KEY_SUPPORT_COUPON, ""));
    }

    public void setSupportCoupon(String openactivity) {
        save(KEY_SUPPORT_COUPON, openactivity);
    }

    /**
     * 城市的某项功能（coupon、discount、reserved_stop等）是否开放
     */
    public boolean getCityFunResult(String function) {
        // The function name itself is the key, read as a Boolean. It reads false when absent or
        // stored as another type.
        return getData(function, Boolean.class, false);
    }

    //停车
    public String getBerthCodeType() {
        return getString(KEY_BERTH_CODE_TYPE, "");
    }

    public void setBerthCodeType(String type) {
        save(KEY_BERTH_CODE_TYPE, type);
    }

    public String getDefaultPayType() {
        return getString(KEY_DEFAULT_PAY_TYPE, "");
    }

    public void setDefaultPayType(String type) {
        save(KEY_DEFAULT_PAY_TYPE, type);
    }

    public String getDefaultCarType() {
        return getString(KEY_DEFAULT_CAR_TYPE, "");
    }

    public void setDefaultCarType(String type) {
        save(KEY_DEFAULT_CAR_TYPE, type);
    }

    public String getDefaultCarPlate() {
        return getString(KEY_DEFAULT_CAR_PLATE, "");
    }

    public void setDefaultCarPlate(String plate) {
        save(KEY_DEFAULT_CAR_PLATE, plate);
    }

    /**
     * 上次使用的支付方式，没有时为null
     */
    public String getUserPayWay() {
        // The null default passes straight through getData, so callers must handle null.
        return getString(KEY_USER_PAY_WAY, null);
    }

    public void setUserPayWay(String payWay) {
        save(KEY_USER_PAY_WAY, payWay);
    }

    public boolean getIsShowRoadToRecharge() {
        // True until setShowToRecharge(false) is saved.
        return getData(KEY_SHOW_TO_RECHARGE, Boolean.class, true);
    }

    public void setShowToRecharge(boolean show) {
        save(KEY_SHOW_TO_RECHARGE, show);
    }

    public boolean getIsShowRoadAutoPay() {
        return getData(KEY_SHOW_ROAD_AUTO_PAY, Boolean.class, true);
    }

    public void setShowRoadAutoPay(boolean show) {
        save(KEY_SHOW_ROAD_AUTO_PAY, show);
    }

    public String getLastCancelReserved() {
        return getString(KEY_LAST_CANCEL_RESERVED, "");
    }

    public void setLastCancelReserved(String cancel) {
        save(KEY_LAST_CANCEL_RESERVED, cancel);
    }

    public String getParkNo() {
        return getString(KEY_PARK_NO, "");
    }

    //定位
    /**
     * 保存的定位{纬度, 经度}；没有定位时两项都是Double.MIN_VALUE
     */
    public String[] getLocInfo() {
        // Each coordinate falls back on its own. A coordinate saved as a Float rather than a
        // string reads back as this default, through the catch in getData.
        String none = String.valueOf(Double.MIN_VALUE);
        return new String[]{getString(KEY_LATITUDE, none), getString(KEY_LONGITUDE, none)};
    }

    public String getProvince() {
        return getString(KEY_PROVINCE, "");
    }

    //应用
    public boolean getFirstStart() {
        // True until setFirstStart(false) is saved. clearUserMsg does not remove it.
        return getData(KEY_FIRST_START, Boolean.class, true);
    }

    public void setFirstStart(boolean first) {
        save(KEY_FIRST_START, first);
    }

    public boolean hasGuideWindow() {
        return getData(KEY_GUIDE_WINDOW, Boolean.class, true);
    }

    public void setHasGuideWindow(boolean has) {
        save(KEY_GUIDE_WINDOW, has);
    }

    public String getFirstNewsCreateTime() {
        return getString(KEY_FIRST_NEWS_CREATE_TIME, "");
    }

    public boolean isDemo() {
        // False unless a Boolean true is stored under "demo".
        return getData(KEY_DEMO, Boolean.class, false);
    }
}

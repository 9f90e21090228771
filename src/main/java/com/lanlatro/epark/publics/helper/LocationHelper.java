package com.lanlatro.epark.publics.helper;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.DataFormatUtil;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

/**
 * Process-wide locating for the screens that need the user's place but show no map: each fix is
 * saved (SettingPreferences, BasisActivity.CITY and locInfo) and its city name is posted on the
 * RxBus tag {@link #TAG_REQ_LOC}.
 */
public class LocationHelper implements BDLocationListener {

    public static final String TAG_REQ_LOC = "Helper_REQ_LOC";

    /**
     * Built lazily, once. getInstance is synchronized so two threads cannot create two clients.
     */
    private static LocationHelper locationHelper;
    private LocationClient mLocClient;

    private LocationHelper() {
        // Uses the application context, so the client does not hold on to the screen that opened
        // it.
        mLocClient = new LocationClient(ParkApplication.getInstance());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Saved latitude and longitude are in Baidu's bd09ll system, not raw GPS coordinates.
        option.setCoorType("bd09ll");
        // One fix per start; a start while running asks for another.
        option.setScanSpan(0);
        // Needed for getCity; without the address, every fix would be dropped in
        // onReceiveLocation.
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.registerLocationListener(this);
    }

    public static synchronized LocationHelper getInstance() {
        if (locationHelper == null) {
            locationHelper = new LocationHelper();
        }
        return locationHelper;
    }

    public void startLoc() {
        // A started client is asked for a fresh fix. A stopped one is started, which brings the
        // first fix.
        if (mLocClient.isStarted()) {
            mLocClient.requestLocation();
        } else {
            mLocClient.start();
        }
    }

    public void stopLoc() {
        // After stop, the next startLoc starts the client again.
        mLocClient.stop();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A fix without a city (a failed one) is not passed on.
        if (location == null || TextUtils.isEmpty(location.getCity())) {
            return;
        }
        String latitude = String.valueOf(location.getLatitude());
        String longitude = String.valueOf(location.getLongitude());
        SettingPreferences settingPreferences = SettingPreferences.getInstance();
        // Saved as strings from String.valueOf, e.g. "31.2304".
        settingPreferences.save("latitude", latitude);
        settingPreferences.save("longitude", longitude);
        settingPreferences.save("city", location.getCity());
        String province = location.getProvince();
        // Only the first two characters of a longer province name are kept, as the map screen does.
        if (!TextUtils.isEmpty(province) && province.length() > 2) {
            // E.g. "江苏省" is saved as "江苏". A name of two characters or fewer is not saved, and the
            // previous value stays.
            settingPreferences.save("province", province.substring(0, 2));
        }
        BasisActivity.CITY = DataFormatUtil.noneSHI(location.getCity());
        BasisActivity.locInfo = new String[]{latitude, longitude};
        // Posted last, so a subscriber reading CITY or locInfo already sees this fix.
        RxBus.getDefault().post(BasisActivity.CITY, TAG_REQ_LOC);
    }
}

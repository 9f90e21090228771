// Stand-in for the Baidu location SDK's BDLocation, written for this project: one position fix
// with its accuracy radius in metres, heading, city and province.
package com.baidu.location;

/**
 * Holds one position fix set once through a package-private constructor; unlike the Baidu SDK
 * class, this stub offers no public constructor or setters.
 */
public class BDLocation {

    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final float direction;
    private final String city;
    private final String province;

    BDLocation(int locType, double latitude, double longitude, float radius, float direction,
               String city, String province) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.direction = direction;
        this.city = city;
        this.province = province;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }
}

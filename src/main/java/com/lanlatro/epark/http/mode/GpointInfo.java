/*
 * Serializable longitude and latitude pair held as boxed Doubles, so either may be null.
 */
package com.lanlatro.epark.http.mode;

import java.io.Serializable;

public class GpointInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public Double mLon1;//经度
    public Double mLat1;//纬度

}

/*
 * Parking-lot search result mapped by LiteOrm annotations to table T_SearchInfo. It also serves as
 * a response whose data list holds further results. Coordinates are plain doubles, turned on
 * demand into a Baidu LatLng that is cached in a transient field. toString and haveNull read the
 * name and location fields.
 */
package com.lanlatro.epark.http.entity;

import com.baidu.mapapi.model.LatLng;
import com.synedex.ecarnetwork.bean.ResBase;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;

import java.util.List;

@Table("T_SearchInfo")
public class SearchResultEntity extends ResBase {
    /**
     * 停车场内未改造
     */
    public static final int NO_REFORM = 1;
    /**
     * 停车场内改造中
     */
    public static final int REFORMING = 2;
    /**
     * 停车场内已改造
     */
    public static final int REFORMED = 3;
    /**
     * 车场id（主键，非空，自增）
     */
    @Column("_id")
    @PrimaryKey(PrimaryKey.AssignType.AUTO_INCREMENT)
    @NotNull
    public String id;
    /**
     * 车场id
     */
    public String refid;
    /**
     * 车场名称
     */
    @Unique
    public String ploname;
    /**
     * 车场地址
     */
    public String address;
    /**
     * 经度
     */
    public double longitude;
    /**
     * 纬度
     */
    public double latitude;
    /**
     * 普通会员订单总数
     */
    public int othermebcount;
    /**
     * 停车场内的空车位
     */
    public int rest;
    /**
     * 停车场内的总车位
     */
    public int total;
    /**
     * 改造状态
     */
    public int reformstatus;
    /**
     * 距离,字符串，例如：“169m”
     */
    public String distanceResult;
    /**
     * 距离
     */
    public double distance;
    /**
     * 起步价,例如：“2元6分钟”
     */
    public String firstprice;
    /**
     * 余位列表
     */
    public List<SearchResultEntity>     data;
    /**
     * Skipped by Java serialization; getLoction builds it lazily from latitude and longitude.
     */
    public transient LatLng position;

    public SearchResultEntity() {
    }

    /**
     * Fills only the listed fields; refid, othermebcount, both distance fields and data keep their
     * defaults of null or 0.
     */
    public SearchResultEntity(String id, String ploname, String address, double longitude,
                              double latitude, int total, int rest, int reformstatus, String firstprice) {
        this.id = id;
        this.ploname = ploname;
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
        this.total = total;
        this.rest = rest;
        this.reformstatus = reformstatus;
        this.firstprice = firstprice;
    }

    @Override
    public String toString() {
        // Leaves out othermebcount, distanceResult and data, so two entities that differ only in
        // those print the same.
        return "SearchResultEntity [id=" + id + ", refid=" + refid + ", ploname=" + ploname +
                ", address=" + address + ", longitude=" + longitude + ", latitude=" + latitude +
                ", distance=" + distance + ", total=" + total + ", rest=" + rest + ", reformstatus="
                + reformstatus + ", firstprice=" + firstprice + "]";
    }

    public void setReformstatus(int reformstatus) {
        this.reformstatus = reformstatus;
    }

    public LatLng getLoction() {
        // The LatLng is created once from the current latitude and longitude; later changes to
        // those fields are not reflected unless position is set back to null.
        if (position == null) {
            // LatLng takes latitude first, the reverse of the order used by the constructor's
            // parameters.
            position = new LatLng(latitude, longitude);
        }
        return position;
    }

    /**
     * 是否包含空对象
     */
    public boolean haveNull() {
        // True when the address or the name is missing; other fields, including the coordinates,
        // are not checked.
        return address == null || ploname == null;
    }
}

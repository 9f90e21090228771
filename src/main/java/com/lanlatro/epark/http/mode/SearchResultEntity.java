/*
 * One parking-lot search result. It is a response object extending ResBase and also a row of the
 * litesuits ORM table T_SearchInfo. The row is keyed by fee_id, stored in column _id and assigned
 * by auto-increment, and ploname carries a unique constraint. getLoction builds the map position
 * from latitude and longitude and caches it in a transient field. haveNull reports whether address
 * or ploname is missing.
 */
package com.lanlatro.epark.http.mode;

import com.baidu.mapapi.model.LatLng;
import com.synedex.ecarnetwork.bean.ResBase;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;

/**
 * T_SearchInfo 表
 */
@Table("T_SearchInfo")
public class SearchResultEntity extends ResBase{
    private static final long serialVersionUID = 1L;

    /**
     * 未改造
     */
    public static final int NO_REFORM = 1;
    /**
     * 改造中
     */
    public static final int REFORMING = 2;
    /**
     * 已改造
     */
    public static final int REFORMED  = 3;

    /*
    "id":"编号",
	"refid":"车场关联ID",
	"ploname":"车场名称",
	"address":"车场地址",
	"longitude":"车场经度",
	"latitude":"车场纬度",
	"distance":"距离",
	"total":"总车位数",
	"rest":"剩余车位数",
	"firstprice":"首小时价格",
	"reformstatus":"改造状态1未改造2改造中3已改造
    */

    public String id;
	
    public String refid;
	
    @Unique
    public String ploname;
	
    public String address;
	
    public double longitude;
	
    public double latitude;
	
    public double distance;

    public int total;

    public int rest;

    /**
     * Expected to hold NO_REFORM, REFORMING or REFORMED (1, 2 or 3). Nothing in this class checks
     * the range.
     */
    public int reformstatus;
    /**
     * 首小时费用
     */
	public String firstprice;

	public SearchResultEntity() {
		super();
	}

	/**
	 * Sets every listed field except refid and distance. Those stay null and 0.0, and fee_id stays
	 * 0, until assigned separately.
	 */
	public SearchResultEntity(String id, String ploname, String address, double longitude, double latitude, int total, int rest, int reformstatus,String firstprice) {
		super();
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
		return "SearchResultEntity [id=" + id + ", refid=" + refid + ", ploname=" + ploname + ", address=" + address + ", longitude=" + longitude + ", latitude=" + latitude + ", distance=" + distance
				+ ", total=" + total + ", rest=" + rest + ", reformstatus=" + reformstatus + ", firstprice=" + firstprice + "]";
	}

    /**
     * Primary key of the T_SearchInfo row. It holds Java's default 0 until a value is assigned to
     * it.
     */
    @Column("_id")
    @PrimaryKey(PrimaryKey.AssignType.AUTO_INCREMENT)
    @NotNull
    public long fee_id;
	
	public void setReformstatus(int reformstatus) {
		this.reformstatus = reformstatus;
	}
	


	/**
	 * Cache for getLoction. Being transient, Java serialization skips it, so it is rebuilt on the
	 * first getLoction call after deserialization.
	 */
	public transient LatLng position;
	
	/**
	 * Builds the LatLng from latitude and longitude on the first call and returns that same object
	 * afterwards. Later changes to latitude or longitude are not reflected, because position is
	 * never reset here.
	 */
	public LatLng getLoction(){
		if(null == position){
			position = new LatLng(latitude, longitude);
		}
		return position;
	}
	
	
	/**
	 * 部分字段为空的不展示
	 * @return
	 */
	public boolean haveNull(){
		// True when address or ploname is null. An empty string counts as present, so for example
		// address "" with a non-null ploname returns false.
		return null == this.address || null == this.ploname;
	}

}

/*
 * City entry from a province and city response, whose data list nests more entries;
 * getCityIdByName scans that list for a matching name.
 */
package com.lanlatro.epark.parking.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.util.DataFormatUtil;

import java.util.List;

/**
 * 描述：省市 city
 */

public class SelectCityEntity extends ResBase {
    /**
     * Defaults to empty text rather than null.
     */
    public String cityid = "";//城市id （待解析）
    public String province;//省
    public String provinceid;//省id
    private String cityname;//cityname
    public List<SelectCityEntity> data;


    public String getCitynameClearSuffix() {

        // Returns cityname after passing it through DataFormatUtil.noneSHI.
        return DataFormatUtil.noneSHI(cityname);
    }


    /**
     * 获取城市id
     *
     * @param cityName 城市名称
     */
    public String getCityIdByName(String cityName) {
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                // The match is a substring test on each entry's cityname, and the first hit in
                // list order wins.
                if (data.get(i).cityname.contains(cityName)) {
                    return data.get(i).cityid;
                }
            }
        }
        // Returns an empty string when data is null, is empty or holds no match.
        return "";
    }


    @Override
    public String toString() {
        return "SelectCityEntity{" +
                "cityid='" + cityid + '\'' +
                ", province='" + province + '\'' +
                ", provinceid='" + provinceid + '\'' +
                ", cityname='" + cityname + '\'' +
                ", data=" + data +
                '}';
    }
}

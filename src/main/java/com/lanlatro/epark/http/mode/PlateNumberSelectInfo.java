package com.lanlatro.epark.http.mode;

/**
 * Explain:
 * 包含用户选择车牌的一些信息
 */
public class PlateNumberSelectInfo {

    //需要显示到ui上的车牌号
    public String plateNumber;

    //如果是不带新能源的车牌，该字段请置null
    //如果带新能源的新能源类型，依次对应1、2、3
    public String ifnewenergycar;
}

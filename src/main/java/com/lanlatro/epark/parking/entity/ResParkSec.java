package com.lanlatro.epark.parking.entity;

/**
 * 停车场记录实体
 */
public class ResParkSec {
    /**
     * All fields are plain strings with no JSON names set.
     */
    public String berthCode;//车位号
    public String berthLength;//泊车时长
    public String berthTimeIn;//进场时间
    public String berthTimeOut;//出场时间
}

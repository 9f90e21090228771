/*
 * Car verification response: a verified flag, the plate, a runtime value and an energy-car flag.
 * The nested Serializable DataBean carries the city plate prefix plus the engine and code check
 * switches, their lengths and their prompt texts.
 */
package com.lanlatro.epark.parking.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.io.Serializable;

public class ResCarVeri extends ResBase {

    public int isveri;
    public String platenum;
    public int runtime;
    public DataBean data;
    public boolean isEnergyCar;

    public static class DataBean implements Serializable{

        public String cityname;
        public String precarnum;
        public String province;
        public int isengine;
        public int enginelen;
        public int iscode;
        public int codelen;
        public int scope;
        public String jgjid;
        public int typescope;
        public String tipcode;//代码验证提示
        public String tipengine;//发动机验证提示
        public boolean hasrule;//是否有车辆验证规则
    }
}

/*
 * Plain Gson bean for a charging berth's price rule: rule name, service fee, bookable power, a
 * numeric mode status and a list of time-based ChargeBerthParam entries.
 */
package com.lanlatro.epark.http.mode.trinity;

import java.util.List;

public class ChargeBerthPriceDetail {

    private String electricloss;//": "可定用电量", 可定用电量
    /**
     * An int, although the sample comment shows a quoted value; a missing key leaves it 0.
     */
    private int modestatus;//": "1", 模式判断
    private String rulename;//": "半小时内为1小时", 收费规则
    private String servicefee;//": "假日费用固定值", 服务费
    /**
     * Each entry is one time-of-day pricing rule; null when the JSON omits the array.
     */
    private List<ChargeBerthParam> param;//: [{"modeid": "", 分时规则编号

    public String getElectricloss() {
        return electricloss;
    }

    public void setElectricloss(String electricloss) {
        this.electricloss = electricloss;
    }

    public int getModestatus() {
        return modestatus;
    }

    public void setModestatus(int modestatus) {
        this.modestatus = modestatus;
    }

    public String getRulename() {
        return rulename;
    }

    public void setRulename(String rulename) {
        this.rulename = rulename;
    }

    public String getServicefee() {
        return servicefee;
    }

    public void setServicefee(String servicefee) {
        this.servicefee = servicefee;
    }

    public List<ChargeBerthParam> getParam() {
        return param;
    }

    public void setParam(List<ChargeBerthParam> param) {
        this.param = param;
    }
}

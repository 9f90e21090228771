package com.lanlatro.epark.http.mode;

/**
 * Holds one payment option's name, description and selected flag, reachable through public fields
 * or matching getters and setters.
 */
public class PayWayInfo {

    
    public String payWayName;
    public String payWayDesc;
    
    /**
     * Starts false; only the three- and four-argument constructors or setIsSelected change it.
     */
    public boolean isSelected=false;
    
    /**
     * Stays 0 unless the four-argument constructor sets it; no setter changes it afterwards.
     */
    private int index;
    public PayWayInfo(String payWayName, String payWayDesc){
        
        this.payWayName = payWayName;
        this.payWayDesc = payWayDesc;
        
    }

    public PayWayInfo(String payWayName, String payWayDesc, boolean isSelected){
        
        this.payWayName = payWayName;
        this.payWayDesc = payWayDesc;
        this.isSelected = isSelected;
        
    }
    
    public PayWayInfo(String payWayName, String payWayDesc, boolean isSelected, int index){
        
        this.payWayName = payWayName;
        this.payWayDesc = payWayDesc;
        this.isSelected = isSelected;
        this.index = index;
        
    }
    
    public void setPayWayName(String payWayName) {
        this.payWayName = payWayName;
    }

    public void setPayWayDesc(String payWayDesc) {
        this.payWayDesc = payWayDesc;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getPayWayName() {
        return payWayName;
    }

    public String getPayWayDesc() {
        return payWayDesc;
    }
    public boolean isSelected() {
        return isSelected;
    }
    
}

/*
 * Response for an SMS code request, adding a company id, a security code id and the code itself to
 * the ResBase fields, exposed through plain getters and setters.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

/**
 * Explain:获取短信验证码响应bean
 */
public class GetSecurityCodeModel extends ResBase {


    private String comid;//非必传字段  String
    private String securitycodeid;//安全码ID  String
    /**
     * Gson fills this field from either the usersafecode key or the alternate userLoginCode key,
     * so both response shapes read the same way; when writing JSON it uses usersafecode.
     */
    @SerializedName(value = "usersafecode", alternate = "userLoginCode")
    private String usersafecode;//安全码(发送到手机上的验证码)  String

    public String getComid() {
        return comid;
    }

    public void setComid(String comid) {
        this.comid = comid;
    }

    public String getSecuritycodeid() {
        return securitycodeid;
    }

    public void setSecuritycodeid(String securitycodeid) {
        this.securitycodeid = securitycodeid;
    }

    public String getUsersafecode() {
        return usersafecode;
    }

    public void setUsersafecode(String usersafecode) {
        this.usersafecode = usersafecode;
    }
}

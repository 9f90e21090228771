/*
 * Login or register response holding the user's nickname, phone, membership flag, promotion data
 * and identity fields.
 */
package com.lanlatro.epark.http.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;

public class LoginRegisterInfo extends ResBase {

    private String nickname;
    private String userPhoneNum;
    private String isMeb; //"isMeb": "0",是否为会员
    //享一键成为会员主页中的部分展示信息
    public ResPromotionEntity actresult;

    public String realname;
    public String identitynum;

    public String getNickname() {
        // Null becomes an empty string, so callers can display or concatenate the nickname without
        // a null check.
        return nickname == null?"":nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserPhoneNum() {
        return userPhoneNum;
    }

    public void setUserPhoneNum(String userPhoneNum) {
        this.userPhoneNum = userPhoneNum;
    }

    public boolean isMeb(){
        // Only the exact string "1" counts as a member; null, "0" or any other text returns false.
        return "1".equals(isMeb);
    }

    public String getIsMeb() {
        return isMeb;
    }

    public void setIsMeb(String isMeb) {
        this.isMeb = isMeb;
    }

}

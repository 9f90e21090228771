/*
 * Holds one advertisement parsed from a server response. Besides plain accessors, it resolves the
 * image address and can open a web page. Gson fills the fields by name, except the display time,
 * which it reads from the JSON key appbannerTime. getImageUrl leaves an absolute address alone and
 * puts a relative file name after the image-service address built from HttpUrl.Base_Url_Rx. toWeb
 * checks the click action and the target address, and when both qualify it hands the ad's fields
 * and the object itself to ShareWebActivity.
 */
package com.lanlatro.epark.entity;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.mine.ui.activity.ShareWebActivity;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.google.gson.annotations.SerializedName;

public class ADInfo extends ResBase {

    private String id;
    private String advertisingSceneId;
    private String advertiseName;
    private String customerName;
    private String advertiseResourceName;
    private String adtType;
    private String channel;
    private String advertiseSrc;
    private String imageSrc;
    private String content;
    /**
     * imageUrl is public, so a caller that reads the field directly gets the stored value, not the
     * address that getImageUrl resolves.
     */
    public String imageUrl;
    private String turnUrl;
    /**
     * When the key is absent this stays 0, and toWeb then returns false.
     */
    private int clickAction;//2:跳转h5页

    /**
     * When appbannerTime is missing from the JSON, advertisetime stays 0.
     */
    @SerializedName("appbannerTime")
    private int advertisetime;
    public int getAdvertisetime() {
        return advertisetime;
    }

    public void setAdvertisetime(int advertisetime) {
        this.advertisetime = advertisetime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAdvertisingSceneId() {
        return advertisingSceneId;
    }

    public void setAdvertisingSceneId(String advertisingSceneId) {
        this.advertisingSceneId = advertisingSceneId;
    }

    public String getAdvertiseName() {
        return advertiseName;
    }

    public void setAdvertiseName(String advertiseName) {
        this.advertiseName = advertiseName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getAdvertiseResourceName() {
        return advertiseResourceName;
    }

    public void setAdvertiseResourceName(String advertiseResourceName) {
        this.advertiseResourceName = advertiseResourceName;
    }

    public String getAdtType() {
        return adtType;
    }

    public void setAdtType(String adtType) {
        this.adtType = adtType;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getAdvertiseSrc() {
        return advertiseSrc;
    }

    public void setAdvertiseSrc(String advertiseSrc) {
        this.advertiseSrc = advertiseSrc;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        // 非完整地址时拼接到图片服务地址后
        String baseURL = HttpUrl.Base_Url_Rx
                + "image?module=sys&service=File&method=view&type=advertisement&"
                + "fileName=";
        // Logs the joined address on every call, even when it is not the value returned; a null
        // imageUrl logs the base followed by "null".
        Log.e("getImageUrl: ", baseURL+imageUrl );
        // Returns null when imageUrl is null; any URL containing "http" anywhere
        // counts as complete.
        if(imageUrl == null || imageUrl.contains("http")){
            return imageUrl;
        }else{
            // For example, imageUrl "a.png" gives Base_Url_Rx +
            // "image?module=sys&service=File&method=view&type=advertisement&fileName=a.png".
            return baseURL+imageUrl ;
        }
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTurnUrl() {
        return turnUrl;
    }

    public void setTurnUrl(String turnUrl) {
        this.turnUrl = turnUrl;
    }

    public int getClickAction() { return clickAction; }

    public void setClickAction(int clickAction) {
        this.clickAction = clickAction;
    }

    /**
     * Returns true and starts the web screen only when turnUrl is non-null and non-empty and
     * clickAction is exactly 2; in every other case it does nothing and returns false.
     */
    public boolean toWeb(Context context){
        if( !TextUtils.isEmpty(turnUrl) && clickAction==2){
            // Passes the stored imageUrl field as it is, not the result of getImageUrl, and passes
            // 2 and this object on to the activity.
            ShareWebActivity.to(context, turnUrl,null, imageUrl, advertiseName, content,2,this );
            return true;
        }else{
            return false;
        }
    }
}

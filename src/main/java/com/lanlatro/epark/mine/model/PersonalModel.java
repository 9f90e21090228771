/*
 * Uploads a local image file as the user's head picture in a multipart request. The method,
 * module, service and image type go into a parameter map passed through securityKeyMethodEnc. The
 * file travels as a separate form part named content to Base_Url_upClientEx.
 */
package com.lanlatro.epark.mine.model;

import android.text.TextUtils;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.UserException;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.util.TagUtil;

import java.io.File;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class PersonalModel extends BaseModel {

    public Observable<ResBase> upLoadHeadPic(String headPath){

        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "upLoadImgForApp");
        tMap.put("module","sys");
        tMap.put("service","File");
        tMap.put("img_type","png");

        // Uses the two-argument form of securityKeyMethodEnc with false, unlike the other models
        // in this package.
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap, false);

        File fileUpload = new File(headPath);

        // The check runs when the method is called, before any Observable exists. A missing file
        // therefore surfaces as a UserException thrown at the call site, not as an Rx error.
        boolean bool = fileUpload.exists();
        if (!bool) {
            throw new UserException("文件不存在");
        }else{
            TagUtil.showLogError("file exists");
        }

        // The body is always labelled image/png, matching img_type, whatever the file's real
        // format.
        RequestBody fileOne = RequestBody.create(
                MediaType.parse("image/png"), fileUpload);
        String fileName = "unknow.png";
        if (!TextUtils.isEmpty(headPath)) {
            // Keeps what follows the last slash, so "/sdcard/pic/head.png" gives "head.png". A
            // path with no slash gives lastIndexOf -1, so the whole path is kept.
            fileName = headPath.substring(headPath.lastIndexOf("/") + 1,
                    headPath.length());
        }
        MultipartBody.Part file = MultipartBody.Part
                .createFormData("content", fileName, fileOne);

        return apiService.uploadPic(HttpUrl.Base_Url_upClientEx, reMap, file);
    }
}

/*
 * Lazily created singleton that holds the user's selected city and the city list, each cached in
 * ACache under its own key and mirrored in a field. Construction reloads both fields from the
 * cache and starts location updates. setCity writes the cache, marks the change as handled and
 * posts on RxBus. isChanged compares the located city in BasisActivity.CITY with the selected one
 * and stops location on every path except a missing location. Through the isShownChange flag it
 * returns true at most once, and never after setCity.
 */
package com.lanlatro.epark.publics.helper;

import android.text.TextUtils;

import cache.ecar.com.ecarcache.ACache;

import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.parking.entity.SelectCityEntity;
import com.lanlatro.epark.publics.base.BasisActivity;

import java.io.FileNotFoundException;

import rx.functions.Action1;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

public class CitySelectHelper {
    ACache aCache;
    /**
     * 城市选择通知
     */
    public final static String CONSTANT_CITY_SELECT = "CONSTANT_CITY_SELECT";
    /**
     * These two keys are the exact names that setCity and setCityList write under and that init
     * and getRealCity read back.
     */
    public final static String CTIY_ENTITY ="cityEntity".concat("com.lanlatro.epark.pub.zhenjiang");
    public final static String CTIY_LIST_ENTITY ="cityListEntity".concat("com.lanlatro.epark.pub.zhenjiang");
    /**
     * 当前选择的城市
     */
    public SelectCityEntity entityOfcity;
    /**
     * 选择城市列表
     */
    public SelectCityEntity listOfcitys;
    private static CitySelectHelper citySelectHelper;
    /**
     * Set once a city is chosen or a changed city has been reported; from then on isChanged
     * returns false.
     */
    boolean isShownChange;
    private CitySelectHelper() {
        init();
    }
    public void init(){
        aCache = ACache.get(ParkApplication.getInstance());
        // The fields are assigned only inside these callbacks. The casts assume whatever was
        // cached under each key is a SelectCityEntity.
        aCache.getAsObject(CTIY_ENTITY).subscribe(new Action1<Object>() {
            @Override
            public void call(Object selectCityEntity) {
                entityOfcity = (SelectCityEntity) selectCityEntity;
            }
        });
        aCache.getAsObject(CTIY_LIST_ENTITY).subscribe(new Action1<Object>() {
            @Override
            public void call(Object selectCityEntity) {
                listOfcitys = (SelectCityEntity) selectCityEntity;
            }
        });
        // 获取城市位置,用于判断是否切换市区;
        LocationHelper.getInstance().startLoc();
    }
    /**
     * Created on the first call, which also runs init and so starts location; later calls return
     * the same instance.
     */
    public static CitySelectHelper getDefault(){
        if (citySelectHelper==null){
            citySelectHelper =new CitySelectHelper();
        }
        return citySelectHelper;
    }

    /**
     * 是否需要选择城市
     */
    public boolean isSelect(){
        return false;
    }

    /**
     * 获取用户选择城市
     */
    public String getCurrentCityId() {
        // Returns an empty string rather than null when no city is selected or its id is empty.
        if (entityOfcity !=null&& !TextUtils.isEmpty(entityOfcity.cityid)){
            return entityOfcity.cityid;
        }
        return "";
    }

    /**
     * 用于判断是否有城市列表
     */
    public boolean isCityList(){
        try {
            // True when the cache holds nothing under the list key. False when it holds a value,
            // or when the read throws FileNotFoundException.
            return aCache.get(CTIY_LIST_ENTITY)==null ? true :false;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * 设置当前城市
     */
    public void setCity(SelectCityEntity city){
        // Order matters here: the cache, flag and field are all updated before the post, so
        // subscribers that call getCurrentCityId see the new city.
        aCache.put(CTIY_ENTITY,city);
        isShownChange = true;
        entityOfcity = city;
        // isSelect always returns false, so subscribers only learn that a city was set.
        RxBus.getDefault().post(isSelect(),CitySelectHelper.CONSTANT_CITY_SELECT);
    }
    /**
     * 设置城市列表
     */
    public void setCityList(SelectCityEntity cityList){
        aCache.put(CTIY_LIST_ENTITY,cityList);
        listOfcitys = cityList;
    }
    /**
     * 根据城市名在城市列表中查找城市
     */
    public SelectCityEntity getRealCity(String citeName) {
        // Refreshes listOfcitys from the cache before searching, so the search uses the stored
        // list rather than a stale field.
        aCache.getAsObject(CTIY_LIST_ENTITY).subscribe(new Action1<Object>() {
            @Override
            public void call(Object selectCityEntity) {
                listOfcitys = (SelectCityEntity) selectCityEntity;
            }
        });
        if (listOfcitys ==null|| TextUtils.isEmpty(citeName))
            return null;
        // The first listed city whose suffix-stripped name contains citeName wins. For example, a
        // located name that is a substring of a listed name matches that entry.
        for (SelectCityEntity data : listOfcitys.data) {
            if (!TextUtils.isEmpty(data.getCitynameClearSuffix())&&data.getCitynameClearSuffix().contains(citeName)){
                return data;
            }
        }
        return null;
    }

    public boolean isChanged() {
       if (isShownChange){
            LocationHelper.getInstance().stopLoc();
            return false;
        }else if (BasisActivity.CITY==null){
            isShownChange = false;
            return false;
        }
        if (!TextUtils.isEmpty(BasisActivity.CITY) && entityOfcity !=null
                &&!TextUtils.isEmpty(entityOfcity.getCitynameClearSuffix())){
            // Uses containment, not equality: a selected name that includes the located name
            // counts as the same city.
            if (!entityOfcity.getCitynameClearSuffix().contains(BasisActivity.CITY)){
                // The located city is not in the list, so it is marked as handled and no change is
                // reported.
                if (getRealCity(BasisActivity.CITY)==null){
                    isShownChange = true;
                    LocationHelper.getInstance().stopLoc();
                    return false;
                }
                LocationHelper.getInstance().stopLoc();
                // Reports true once; the flag set here makes every later call return false.
                isShownChange = true;
                return true;
            }else {
                LocationHelper.getInstance().stopLoc();
                // The flag is false here, since a true flag already returned at the top.
                return isShownChange;
            }
        }
        LocationHelper.getInstance().stopLoc();
        return isShownChange;
    }
}

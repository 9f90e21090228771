/*
 * Base for models that share one static ApiService. The first model constructed builds it from
 * ApiBox with HttpUrl.Base_Url_Rx, and every later model reuses it.
 */
package com.lanlatro.epark.publics.base;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.api.ApiService;
import com.lanlatro.epark.publics.interfaces.IModel;

public  abstract class BaseModel implements IModel {
    protected static  ApiService apiService;

    public BaseModel() {
        if (apiService == null) {
            apiService = ApiBox.getInstance().createService(ApiService.class, HttpUrl.Base_Url_Rx);
        }
    }
}

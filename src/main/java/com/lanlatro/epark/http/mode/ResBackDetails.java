/*
 * List response extending ResBaseList with the list of arrears order ids.
 */
package com.lanlatro.epark.http.mode;

import com.lanlatro.epark.publics.bean.ResBaseList;

import java.util.ArrayList;

public class ResBackDetails extends ResBaseList {

    public ArrayList<String> arrearid;//订单的ID列表
}

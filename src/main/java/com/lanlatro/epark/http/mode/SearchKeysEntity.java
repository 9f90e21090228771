/*
 * Keyword search result extending ResBase. Of the keys in the sample JSON, only ploname is
 * declared here.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;

public class SearchKeysEntity extends ResBase {
	
	 /* "total" : "10",
        "parko" : [ 
    { 
         "ploname" : "凯旋悦公寓", 
         "refid" : "202",
    } 
]*/
	public String ploname;
	
}

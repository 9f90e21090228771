/*
 * Empty subclass of PtrParamInfo; it inherits everything and adds no members.
 */
package com.lanlatro.epark.http.entity;

import com.lanlatro.epark.publics.bean.PtrParamInfo;

public class CardPtrParamInfo extends PtrParamInfo {

}

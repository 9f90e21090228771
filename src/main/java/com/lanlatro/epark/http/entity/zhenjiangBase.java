/*
 * Generic ResBase response whose data field holds a payload of type T.
 */
package com.lanlatro.epark.http.entity;

import com.synedex.ecarnetwork.bean.ResBase;

public class zhenjiangBase<T> extends ResBase{
    public T data;
}

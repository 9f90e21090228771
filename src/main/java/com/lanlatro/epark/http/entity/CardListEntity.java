/*
 * A server response carrying a list of cards whose element type the caller picks.
 */
package com.lanlatro.epark.http.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.util.List;

/**
 * 卡券列表
 */
public class CardListEntity<T> extends ResBase {
    private List<T> cards;

    public List<T> getCards() {
        return cards;
    }
}

/*
 * Server reply for the logoff checks: a list of blocking reasons plus two tip texts.
 */
package com.lanlatro.epark.logoff.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;

public class LogoffInfo extends ResBaseList<LogoffErrorInfo> {

    public String logofftips;
    public String tips;

    /**
     * True only for a non-null, non-empty reason list; null or empty means nothing blocks the
     * logoff.
     */
    public boolean isError() {
        return data != null && !data.isEmpty();
    }
}

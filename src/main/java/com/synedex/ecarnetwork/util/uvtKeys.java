/*
 * Holds three key strings and a timestamp as shared static state, with ts starting at zero.
 */
package com.synedex.ecarnetwork.util;

public class uvtKeys {
    public static String tKey;
    public static String vKey;
    public static String uKey;

    public static long ts = 0L;
}

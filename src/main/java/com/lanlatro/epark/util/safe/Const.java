/*
 * Holds a mutable, process-wide screen-off flag.
 */
package com.lanlatro.epark.util.safe;

/**屏幕锁定的常变量
 */
public class Const {
    public static boolean SCREEN_OFF = false;
}

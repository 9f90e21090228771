/*
 * Holds boxed x and y coordinates. They stay null when absent, because Gson binds only keys
 * spelled x and y.
 */
package com.lanlatro.epark.http.mode;

public class ViewLoctionInfo {
    /**
     * "XPoint":"44.789298",
     "YPoint":"20.458005",
     * */
    public Double x;
    public Double y;
}

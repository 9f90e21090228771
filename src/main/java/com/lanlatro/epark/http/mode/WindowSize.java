package com.lanlatro.epark.http.mode;

/**
 * "winWidth":900,
 * "winHeight":1600,
 * "halfNavContainerH":60,
 * "clockImgWidth":25,
 * "euroStroke":8,
 * "euroRadius":5
 */
public class WindowSize {
    /**
     * Only the width and height from the sample keys are kept; the rest are ignored.
     */
    public int winWidth;
    public int winHeight;
}

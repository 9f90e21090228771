/*
 * Holds a roadside count and a parking-lot count, both set at construction.
 */
package com.lanlatro.epark.http.mode;

public class HomeControllSizeInfo {

    public int sizeRoadSide = 0;//路侧停车数目
    public int sizeParkLot = 0;//停车场数目

    public HomeControllSizeInfo(int sizeRoadSide, int sizeParkLot) {
        this.sizeRoadSide = sizeRoadSide;
        this.sizeParkLot = sizeParkLot;
    }

    /**
     * Sums both counts, e.g. 3 roadside plus 2 lots gives 5.
     */
    public int getTotalSize() {
        return sizeRoadSide + sizeParkLot;
    }
}

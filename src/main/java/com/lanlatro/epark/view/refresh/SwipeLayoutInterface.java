/*
 * Contract for a swipe layout to open, close and report its current status.
 */
package com.lanlatro.epark.view.refresh;

/**
 * Describe：用于显示和隐藏对应的部分
 */

public interface SwipeLayoutInterface {
    void close();

    void open();

    SwipeLayout.Status getCurrentStatus();

}

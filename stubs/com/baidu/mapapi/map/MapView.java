// Stand-in for the Baidu map SDK's MapView, written for this project: a plain view group (views
// added to it are laid out as in a FrameLayout) that holds a BaiduMap. Nothing is drawn; a touch
// on it reaches the map's touch listener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
    }

    // The options switch controls that the stand-in does not draw.
    public MapView(Context context, BaiduMapOptions options) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaiduMap getMap() {
        return map;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        map.onTouch(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Empty here; the real MapView resumes and pauses its drawing in these.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    // Status callbacks still pending are dropped and the overlays removed.
    public void onDestroy() {
        map.destroy();
    }
}

/*
 * Reaches a road's and a car park's detail screens from the near list and opens the route map from
 * each. It checks the GpointInfo end point carried in the intent and the toast shown when route
 * search finds nothing. With no route, the map's road-details button starts no activity.
 */
package com.lanlatro.epark.near;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.GpointInfo;
import com.lanlatro.epark.near.ui.activity.MapViewActivity;
import com.lanlatro.epark.near.ui.activity.ParkingNearActivity;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The route from a road's details: the map screen plans a drive to the road; no route found. */
@Config(qualifiers = "w360dp-h1600dp")
public class RouteTest extends AppHost {

    /** Clicks the item of a list (an AdapterView) that shows the text. */
    private static void clickItem(View root, String text) throws InterruptedException {
        View view = withText(root, text);
        assertNotNull("no \"" + text + "\" shown", view);
        while (!(view.getParent() instanceof AdapterView)) view = (View) view.getParent();
        // The climb ends at the list's direct child, the row whose position and id the click
        // needs.
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        // settle lets the click's screen start complete before the caller takes it with next.
        settle();
    }

    @Test
    public void routeToRoadFindsNoRoute() throws Exception {
        // Location permissions are granted so the screens' permission checks pass without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ParkingNearActivity.to(main);
        Activity near = next(main);
        click(near.getWindow().getDecorView(), "列表");
        Activity list = next(near);
        clickItem(list.getWindow().getDecorView(), "解放路");
        Activity road = next(list);

        click(road.getWindow().getDecorView(), "查看地图");
        Activity map = next(road);
        assertEquals(MapViewActivity.class, map.getClass());
        // The drive ends at the road.
        GpointInfo end = (GpointInfo) map.getIntent().getSerializableExtra("end");
        assertEquals(32.2011, end.mLat1, 1e-6);
        assertEquals(119.4497, end.mLon1, 1e-6);
        // Only the start point's presence is checked; its coordinates are not compared.
        assertNotNull("a start point", map.getIntent().getSerializableExtra("start"));
        assertEquals("路线规划", ((TextView) map.findViewById(R.id.head_title)).getText().toString());
        // The route search finds nothing: the app says so, and the route's details open nothing.
        assertEquals("抱歉，未找到路线", ShadowToast.getTextOfLatestToast());
        click(map.getWindow().getDecorView(), "路段详情");
        // getNextStartedActivity returns null when nothing was started, so the road-details click
        // opened nothing while there was no route.
        assertNull(shadowOf(map).getNextStartedActivity());
    }

    @Test
    public void routeToCarParkEndsAtIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ParkingNearActivity.to(main);
        Activity near = next(main);
        click(near.getWindow().getDecorView(), "列表");
        Activity list = next(near);
        clickItem(list.getWindow().getDecorView(), "大市口地下停车场");
        Activity park = next(list);

        // The car park's screen locates the person first, then plans from there to the car park.
        assertNotNull(withText(park.getWindow().getDecorView(), "查看地图"));
        // Clicked by its id; the text check above only proves the label is shown on the screen.
        click(park.getWindow().getDecorView(), R.id.ll_berth_delookmap);
        Activity map = next(park);
        assertEquals(MapViewActivity.class, map.getClass());
        GpointInfo end = (GpointInfo) map.getIntent().getSerializableExtra("end");
        // The car park's end point uses its own seeded coordinates, which differ from the road's.
        assertEquals(32.2043, end.mLat1, 1e-6);
        assertEquals(119.4458, end.mLon1, 1e-6);
        // The car park's route gets the same no-route toast as the road's.
        assertEquals("抱歉，未找到路线", ShadowToast.getTextOfLatestToast());
    }
}

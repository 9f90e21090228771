/*
 * Covers the near-parking feature against the test server and the Baidu map library. It checks the
 * markers placed for nearby roads and car parks, the list and a road's detail, and the search
 * screen. It also covers the offline map screen, and the case where no location fix ever arrives
 * and a saved place from search history drives the results. Tests that need a fix grant location
 * permissions first. The no-location test clears the fragment's static location before it starts.
 */
package com.lanlatro.epark.near;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import com.lanlatro.epark.R;
import com.lanlatro.epark.near.ui.activity.OfflineMapActivity;
import com.lanlatro.epark.db.DataBaseHelper;
import com.lanlatro.epark.http.mode.SearchResultEntity;
import com.lanlatro.epark.main.ui.fragment.ParkNearViewFragment;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.near.ui.activity.ParkingNearActivity;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Parking near you: the map's markers, the list, a road's and a car park's berths, search, route, offline map. */
@Config(qualifiers = "w360dp-h1600dp")
public class ParkingNearTest extends AppHost {

    /** Clicks the item of a list (an AdapterView) that shows the text. */
    private static void clickItem(View root, String text) throws InterruptedException {
        View view = withText(root, text);
        assertNotNull("no \"" + text + "\" shown", view);
        while (!(view.getParent() instanceof AdapterView)) view = (View) view.getParent();
        // The loop has climbed from the matching text to the list's direct child, so the position
        // looked up is that row's.
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        // The click goes through the list's item listener with position and id; settle lets the
        // started screen come up before next is called.
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        settle();
    }

    @Test
    public void mapShowsNearbyParking() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ParkingNearActivity.to(main);
        Activity near = next(main);
        MapView map = find(near.getWindow().getDecorView(), MapView.class);
        // Bounds from (-89,-179) to (89,179) span nearly the whole globe, so every marker on the
        // map is returned wherever it was placed.
        List<Marker> markers = map.getMap().getMarkersInBounds(new LatLngBounds.Builder()
                .include(new LatLng(-89, -179)).include(new LatLng(89, 179)).build());
        // The first two points are the seeded road and car park. The third, about 0.02 degrees
        // south and 0.04 west of the road, must have no marker at all.
        assertTrue("a marker on the road", hasMarker(markers, 32.2011, 119.4497));
        assertTrue("a marker on the car park", hasMarker(markers, 32.2043, 119.4458));
        assertTrue("nothing from afar", !hasMarker(markers, 32.1789, 119.4122));

        click(near.getWindow().getDecorView(), "列表");
        Activity list = next(near);
        View listRoot = list.getWindow().getDecorView();
        assertNotNull(withText(listRoot, "大市口地下停车场"));
        // These badge texts are searched over the whole list window, so none may appear on any
        // row.
        assertNull("no badges this build does not give", withText(listRoot, "代理"));
        assertNull(withText(listRoot, "充电"));
        assertNull(withText(listRoot, "自营"));
        clickItem(listRoot, "解放路");
        Activity road = next(list);
        View roadRoot = road.getWindow().getDecorView();
        // The road screen is compared by simple class name, so no import of that activity is
        // needed.
        assertEquals("BerthRoadDetailsActivitySub", road.getClass().getSimpleName());
        assertNotNull("its price", withText(roadRoot, "每日最高20.00元"));
        // "6" is matched anywhere in the road screen, so any view whose text is exactly 6
        // satisfies it.
        assertNotNull("its free berths", withText(roadRoot, "6"));
    }

    @Test
    public void mapSearchFindsNothingOfflineMapHasNoCities() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ParkingNearActivity.to(main);
        Activity near = next(main);
        click(near.getWindow().getDecorView(), "搜索");
        Activity search = next(near);
        ((TextView) search.findViewById(R.id.et_search)).setText("解放路");
        // The search follows the text change; settle lets it run to its end before the progress
        // bar's state is checked.
        settle();
        // The map search stand-in finds nothing: the search ends, nothing is listed.
        assertEquals(View.INVISIBLE, search.findViewById(R.id.pb_search_loadding).getVisibility());
        assertNull(withText(search.getWindow().getDecorView(), "镇江市京口区解放路(中山路至正东路)"));

        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Activity offline = open(new Intent(main, OfflineMapActivity.class));
        assertNotNull("the located city", withText(offline.getWindow().getDecorView(), "镇江市"));
        click(offline.getWindow().getDecorView(), R.id.start_btn);
        assertEquals("no offline map for the city", "离线地图开发中", ShadowToast.getTextOfLatestToast());
        // The button keeps its download label after the toast, which shows no download was
        // started.
        assertEquals("下载", ((TextView) offline.findViewById(R.id.start_btn)).getText().toString());
    }

    /** Not allowed to locate (no fix ever), the map still shows the parking around a place chosen in the search. */
    @Test
    public void mapWithoutLocationShowsParkingAroundAChosenPlace() throws Exception {
        // The fix is the map's static: one from an earlier test in this sandbox is forgotten.
        ParkNearViewFragment.mLocData = null;
        // A place searched before (the place search stand-in finds none itself).
        SearchResultEntity place = new SearchResultEntity();
        place.ploname = "大市口";
        place.address = "镇江市京口区中山东路";
        place.latitude = 32.2043;
        place.longitude = 119.4458;
        // The place is saved in the app's own database before the main screen opens, so the search
        // screen can list it when it starts.
        DataBaseHelper.getInstence(RuntimeEnvironment.getApplication()).getDataBase().save(place);
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ParkingNearActivity.to(main);
        Activity near = next(main);
        // Cancels the dialog shown over the near screen at this point, and the test goes on with
        // no location.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        click(near.getWindow().getDecorView(), "搜索");
        Activity search = next(near);
        // The chosen place has the car park's coordinates. The road and car park markers checked
        // below then come from that point, not from a fix.
        clickItem(search.getWindow().getDecorView(), "大市口");

        // The static location is still null here, which proves the markers were found around the
        // chosen place.
        assertNull("never located", ParkNearViewFragment.getLocationData());
        MapView map = find(near.getWindow().getDecorView(), MapView.class);
        List<Marker> markers = map.getMap().getMarkersInBounds(new LatLngBounds.Builder()
                .include(new LatLng(-89, -179)).include(new LatLng(89, 179)).build());
        assertTrue("a marker on the road", hasMarker(markers, 32.2011, 119.4497));
        assertTrue("a marker on the car park", hasMarker(markers, 32.2043, 119.4458));
        assertTrue("the pager of parking shown", near.findViewById(R.id.frag_viewpager).isShown());
        assertNotNull(withText(near.getWindow().getDecorView(), "大市口地下停车场"));
    }

    /**
     * Each marker is compared on both coordinates within 1e-6 degrees, close enough to tell the
     * seeded points apart while tolerating floating-point round trips. An empty list returns
     * false.
     */
    private static boolean hasMarker(List<Marker> markers, double lat, double lng) {
        for (Marker marker : markers) {
            if (Math.abs(marker.getPosition().latitude - lat) < 1e-6 && Math.abs(marker.getPosition().longitude - lng) < 1e-6) return true;
        }
        return false;
    }
}

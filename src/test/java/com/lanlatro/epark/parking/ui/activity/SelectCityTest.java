/*
 * Opens the city screen as the road-parking screen does and checks that its grid lists the
 * server's seeded cities. Picking a listed city or the located city closes the screen and sets
 * CitySelectHelper's default city. A located city missing from the list is refused with a toast.
 * The located city is overridden through a system property, which is cleared in a finally block so
 * later tests see the default location again.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.CitySelectHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import parkserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Choosing the city: the server's cities in the grid, the located city, the chosen one kept. */
public class SelectCityTest extends AppHost {

    private static Activity cities() throws InterruptedException {
        // As the road parking screen opens it.
        return open(new Intent(RuntimeEnvironment.getApplication(), SelectCityActivity.class).putExtra("click", true));
    }

    @Test
    public void cityIsChosenFromTheServersList() throws Exception {
        Activity screen = cities();
        GridView grid = screen.findViewById(R.id.gv_select_city);
        assertEquals(server.state.seed.cities.size(), grid.getAdapter().getCount());
        State.City nanjing = server.state.seed.cities.get(1);
        // Grid cells show the name without 市, so 南京市 is found as 南京.
        View cell = withText(grid, nanjing.cityname.replace("市", ""));
        assertNotNull(cell);
        int position = grid.getPositionForView(cell);
        // performItemClick with the cell's own position and id reaches the grid's item listener as
        // a tap would.
        grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
        settle();
        assertTrue(screen.isFinishing());
        assertEquals(nanjing.cityid, CitySelectHelper.getDefault().entityOfcity.cityid);

        // Opened again, the choice is shown as the selected city.
        Activity again = cities();
        assertEquals("南京", ((TextView) again.findViewById(R.id.tv_seleted)).getText().toString());
    }

    @Test
    public void locatedCityIsChosenOrNotOpen() throws Exception {
        Activity screen = cities();
        TextView located = screen.findViewById(R.id.tv_city_current);
        // With no override, the located text is BasisActivity.CITY, and choosing it selects the
        // first seeded city.
        assertEquals(BasisActivity.CITY, located.getText().toString());
        located.performClick();
        settle();
        assertTrue(screen.isFinishing());
        assertEquals(server.state.seed.cities.get(0).cityid, CitySelectHelper.getDefault().entityOfcity.cityid);

        // A located city without parking here.
        System.setProperty("epark.location.city", "苏州市");
        try {
            Activity other = cities();
            located = other.findViewById(R.id.tv_city_current);
            // The 市 is dropped from the located name, as in the grid.
            assertEquals("苏州", located.getText().toString());
            located.performClick();
            settle();
            // The screen still closes, while the toast checked below says this city has no road
            // parking.
            assertTrue(other.isFinishing());
        } finally {
            System.clearProperty("epark.location.city");
        }
        // Checked after the property is cleared, since the toast was already recorded when the
        // click ran.
        assertEquals("抱歉，苏州暂未开通路边停车", ShadowToast.getTextOfLatestToast());
    }
}

package com.lanlatro.epark.trinity.home.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The car-life services: the list of services, and a service's leaflet (its click counted). */
public class CarServicesTest extends AppHost {

    @Test
    public void aServiceOpensItsLeaflet() throws Exception {
        logIn();
        Activity services = open(new Intent(RuntimeEnvironment.getApplication(), CarServicesActivity.class));
        RecyclerView list = (RecyclerView) services.findViewById(R.id.car_services_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertNotNull("services shown", withText(list, "违章查询"));
        assertNotNull(withText(list, "保养维修"));
        Integer clicks = server.state.counters.get("carlife.click.C2");

        list.getChildAt(0).performClick();
        settle();
        Activity leaflet = next(services);
        assertEquals(CarServicesLeafletActivity.class, leaflet.getClass());
        assertEquals("the click is counted", (clicks == null ? 0 : clicks) + 1, (int) server.state.counters.get("carlife.click.C2"));
    }
}

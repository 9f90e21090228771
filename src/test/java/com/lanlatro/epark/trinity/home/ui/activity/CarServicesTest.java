/*
 * Runs the car-services flow of a logged-in account on a tall screen with native graphics. It
 * checks the service list and its images, then a service's leaflet, where the click is counted on
 * the test server. It ends with the web page the leaflet's button opens, each step taking the
 * activity the step before it started.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.ui.activity.ShareWebActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The car-life services: the list of services, and a service's leaflet (its click counted) and page. */
@Config(qualifiers = "w360dp-h1400dp-xhdpi")
public class CarServicesTest extends AppHost {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aServiceOpensItsLeaflet() throws Exception {
        logIn();
        Activity services = open(new Intent(RuntimeEnvironment.getApplication(), CarServicesActivity.class));
        RecyclerView list = (RecyclerView) services.findViewById(R.id.car_services_recycler_view);
        // Exactly two rows are expected, and both labels checked next must be found among them.
        assertEquals(2, list.getAdapter().getItemCount());
        assertNotNull("services shown", withText(list, "违章查询"));
        assertNotNull(withText(list, "保养维修"));
        assertShows("carlife/violation.png", (ImageView) list.getChildAt(0).findViewById(R.id.item_car_services_image));
        assertShows("carlife/carwash.png", find(find(services.getWindow().getDecorView(), Banner.class), ImageView.class));
        // Read before the click because the counter may already hold a value; null counts as 0, so
        // a stored 3 must read 4 after one click.
        Integer clicks = server.state.counters.get("carlife.click.C2");

        list.getChildAt(0).performClick();
        settle();
        Activity leaflet = next(services);
        assertEquals(CarServicesLeafletActivity.class, leaflet.getClass());
        assertEquals("the click is counted", (clicks == null ? 0 : clicks) + 1, (int) server.state.counters.get("carlife.click.C2"));
        assertShows("carlife/violation_leaflet.png", (ImageView) leaflet.findViewById(R.id.car_services_leaflet_image));

        // 去查询 opens the service's page.
        click(leaflet.getWindow().getDecorView(), "去查询");
        Activity page = next(leaflet);
        assertEquals(ShareWebActivity.class, page.getClass());
        // The page URL carries the service's code, the same C2 whose click counter was checked
        // above.
        assertEquals(server.baseUrl() + "/page?carlife=C2",
                shadowOf(find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
    }
}

/*
 * Walks from the car-life service kinds to the car-wash providers and then to one provider's
 * details, clicking each row by its shown text through clickRow. Location permissions are granted
 * first. Native graphics mode gives the banner real pixels, so assertShows can compare its picture
 * with an image file. The provider list is checked to hold no repair station, and the detail
 * screen is checked for the provider's name, hours, services and picture.
 */
package com.lanlatro.epark.parking.ui.activity.zz;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.lanlatro.epark.AppHost;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The car-life providers: the kinds of service, the providers of a kind near the user, a provider's details. */
public class CarLifeProvidersTest extends AppHost {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theProvidersOfAKindOpenTheirDetails() throws Exception {
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity kinds = open(new Intent(RuntimeEnvironment.getApplication(), ParkCarLifeService.class));
        clickRow(kinds, "洗车");
        Activity providers = next(kinds);
        assertEquals(RefreshCarLifeOneListActivity.class, providers.getClass());
        // 润州汽车维修站 is a provider of another kind, so its absence shows the list is limited to car
        // washes.
        assertNull("only car washes", withText(providers.getWindow().getDecorView(), "润州汽车维修站"));

        clickRow(providers, "京口洗车中心");
        Activity provider = next(providers);
        assertEquals(CarLifeDetailActivity.class, provider.getClass());
        assertNotNull(withText(provider.getWindow().getDecorView(), "京口洗车中心"));
        assertNotNull(withText(provider.getWindow().getDecorView(), "8:00-19:00"));
        assertNotNull(withText(provider.getWindow().getDecorView(), "精洗、打蜡、内饰清洁"));
        // The first ImageView found inside the banner is the one compared.
        assertShows("carlife/provider1.png", find(find(provider.getWindow().getDecorView(), Banner.class), ImageView.class));
    }

    /** Clicks the row of a list (a ListView or a RecyclerView) that shows the text. */
    private static void clickRow(Activity activity, String text) throws Exception {
        View row = withText(activity.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" shown", row);
        while (!(row.getParent() instanceof AdapterView) && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // An AdapterView row needs performItemClick with its position and id to reach the item
        // listener, while a RecyclerView row carries its own click handler.
        if (row.getParent() instanceof AdapterView) {
            AdapterView<?> rows = (AdapterView<?>) row.getParent();
            int position = rows.getPositionForView(row);
            rows.performItemClick(row, position, rows.getItemIdAtPosition(position));
        } else {
            row.performClick();
        }
        settle();
    }
}

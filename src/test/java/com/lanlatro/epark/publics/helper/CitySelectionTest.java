package com.lanlatro.epark.publics.helper;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.parking.entity.SelectCityEntity;
import com.lanlatro.epark.parking.model.CityListModel;
import com.lanlatro.epark.publics.base.BasisActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The chosen city and the city list (CitySelectHelper): finding a located city in the list, and
 * offering a switch (home screen) once when the phone is located in another listed city.
 */
public class CitySelectionTest extends AppHost {

    @Test
    public void findsCitiesByNameAndOffersASwitchOnce() {
        // Check the shared helper's state together; the order of steps below matters.
        CitySelectHelper helper = CitySelectHelper.getDefault();
        // the server's list (镇江市, 南京市), as the city screen keeps it
        SelectCityEntity list = new CityListModel().reqCityList().toBlocking().single();
        helper.setCityList(list);
        // isCityList() answers false once a list is kept.
        assertFalse("a list is kept", helper.isCityList());
        SelectCityEntity zhenjiang = helper.getRealCity("镇江");
        assertEquals("321100", zhenjiang.cityid);
        // A located name has only the first two characters, without 市, yet must match the listed
        // "南京市".
        assertEquals("320100", helper.getRealCity("南京市".substring(0, 2)).cityid);
        assertNull(helper.getRealCity("苏州"));
        helper.setCity(zhenjiang);
        assertEquals("321100", helper.getCurrentCityId());

        // BasisActivity.CITY is static and shared with other tests, so it is put back in finally.
        String located = BasisActivity.CITY;
        try {
            // chosen in an earlier run (nothing offered yet); now located in the chosen city
            helper.isShownChange = false;
            BasisActivity.CITY = "镇江";
            assertFalse(helper.isChanged());
            // located in another city of the list: offered once
            BasisActivity.CITY = "南京";
            assertTrue(helper.isChanged());
            // False on the second call, since the first marked the offer as shown.
            assertFalse(helper.isChanged());
            // located in a city outside the list: nothing offered
            helper.isShownChange = false;
            BasisActivity.CITY = "苏州";
            assertFalse(helper.isChanged());
        } finally {
            BasisActivity.CITY = located;
        }
    }
}

package com.lanlatro.epark.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ResParkPrice;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.parking.model.FastParkModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.publics.model.PubModel;
import com.lanlatro.epark.util.MathsUtil;
import com.synedex.ecarnetwork.bean.ResBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * A discount rate is in tenths of the fee ("8折" is 20% off), as the discount screen shows it
 * (falling back to "10") and the pay screens format it (MathsUtil.formatDiscountData).
 */
public class DiscountRateTest extends AppHost {

    @Test
    public void ratesFromTheServerAreInTenths() throws Exception {
        String phone = logIn();
        Activity screen = open(new Intent(RuntimeEnvironment.getApplication(), DiscountActivity.class));
        // The discount screen shows the server's rate as "8", in tenths.
        assertEquals("8", ((TextView) screen.findViewById(R.id.tx_discount_rate)).getText().toString());

        // the price of parking a new-energy car in advance at a road berth
        String plate = "苏LD" + phone.substring(6);
        ResBase bound = new PubModel().reqBindCar(plate, true, false, null, null, "1").toBlocking().single();
        // The message is included so a refused binding or price request reports the server's
        // reason.
        assertEquals(bound.msg, 1, bound.state);
        BindCarInfo car = new BindCarInfo();
        car.setCarnumber(plate);
        ResParkPrice price = new FastParkModel().reqParkPrice("320101", 60, null, "1", MajorEx.getComIdStr(null), car)
                .toBlocking().single();
        assertEquals(price.msg, 1, price.state);
        // The price request carries the rate in the same tenths, so the pay screens format it as
        // "8" too.
        assertEquals("8", MathsUtil.formatDiscountData(price.discountrate));
    }
}

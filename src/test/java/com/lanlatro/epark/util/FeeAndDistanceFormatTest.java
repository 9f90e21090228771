package com.lanlatro.epark.util;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.http.mode.trinity.NearInfo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The money, discount and distance rules that the pay, record, wallet and map screens show their
 * numbers by (as their comments describe them).
 */
public class FeeAndDistanceFormatTest extends AppHost {

    @Test
    public void moneyHasTwoPlacesRoundedHalfUpAndDiscountsShowInTenths() {
        assertEquals("12.50", MathsUtil.formatMoneyData("12.5"));
        assertEquals("3.00", MathsUtil.formatMoneyDataNumber("3"));
        // 2.345 rounded half up gives 2.35.
        assertEquals("2.35", MathsUtil.formatMoneyData("2.345"));
        // a missing or broken amount shows as nothing to pay
        assertEquals("0.00", MathsUtil.formatMoneyData(""));
        assertEquals("0.00", MathsUtil.formatMoneyData((String) null));
        assertEquals("0.00", MathsUtil.formatMoneyData("abc"));
        // a double's binary fraction adds no digits (0.1 + 0.2, 1.005)
        assertEquals("0.30", MathsUtil.formatMoneyData(0.1 + 0.2));
        // 1.005 as a double lies just below 1.005, yet it shows as 1.01.
        assertEquals("1.01", DataFormatUtil.doubleTo2pRTstr(1.005));
        // the wallet stores the balance this way and reads it back as a BigDecimal (PayActivity)
        assertEquals("12.50", DataFormatUtil.doubleTo2pRTstr(12.5));
        // a rate below 1 is shown as "x折" in tenths
        assertEquals("8.5", MathsUtil.formatDiscountData("0.85"));
        // A whole number of tenths shows without ".0": 0.8 times 10 gives "8".
        assertEquals("8", MathsUtil.formatDiscountData("0.8"));
        // A rate of 1 or more is left as it is.
        assertEquals("8.5", MathsUtil.formatDiscountData("8.5"));
    }

    @Test
    public void distancesShowInMetresUpTo1000AndInKilometresAbove() {
        // AppFunctionUtil.getDistance: one place, no trailing zeros, "km" strictly above 1000 m
        assertEquals("2.5km", AppFunctionUtil.getDistance("2500"));
        // 1234 m is 1.234 km, shown with one place as 1.2.
        assertEquals("1.2km", AppFunctionUtil.getDistance("1234"));
        assertEquals("1000m", AppFunctionUtil.getDistance("1000"));
        assertEquals("800m", AppFunctionUtil.getDistance("800"));
        // A distance that is not a number shows as nothing.
        assertEquals("", AppFunctionUtil.getDistance("abc"));
        // NearInfo (the near-you lists): two places in km, whole metres truncated below
        assertEquals("2.35km", near("2345").getDistanceString());
        // 999.9 m is truncated to 999 m and does not become km.
        assertEquals("999m", near("999.9").getDistanceString());
        assertEquals("1.5km", near("1.5km").getDistanceString());
        // A value given as "1.5km" is read as 1500 metres.
        assertEquals(1500, near("1.5km").getDistance(), 0);
    }

    @Test
    public void shortDistanceTakesLongitudeFirst() {
        // 0.01 degree of latitude is about 1113 m everywhere; of longitude at 32°N about 944 m
        assertEquals(1113, MathsUtil.getShortDistance(119.0, 32.0, 119.0, 32.01), 2);
        // The tolerance is 2 metres. 1113 times cos 32° (about 0.848) gives about 944.
        assertEquals(944, MathsUtil.getShortDistance(119.0, 32.0, 119.01, 32.0), 2);
        // The same point gives exactly 0.
        assertEquals(0, MathsUtil.getShortDistance(119.4, 32.2, 119.4, 32.2), 0);
    }

    private static NearInfo near(String distance) {
        NearInfo info = new NearInfo();
        info.setDistance(distance);
        return info;
    }
}

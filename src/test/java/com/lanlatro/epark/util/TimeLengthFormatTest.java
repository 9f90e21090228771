package com.lanlatro.epark.util;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.http.mode.trinity.NearInfo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The time-length rules of the parking, record, charging and reservation screens.
 */
public class TimeLengthFormatTest extends AppHost {

    @Test
    public void parkingLengthsShowInDaysHoursAndMinutes() {
        // records: a length in seconds; a length the server already wrote out stays as it is
        assertEquals("1小时1分钟", StringsUtil.calcuAcTimeLength("3700"));
        // 90060 s is 86400 + 3600 + 60, one each of day, hour and minute; 3700 s above drops its
        // 40 leftover seconds.
        assertEquals("1天1小时1分钟", StringsUtil.calcuAcTimeLength("90060"));
        assertEquals("10分钟", StringsUtil.calcuAcTimeLength("600"));
        // Text that is not a number of seconds comes back unchanged.
        assertEquals("1小时5分钟", StringsUtil.calcuAcTimeLength("1小时5分钟"));
        assertEquals("", StringsUtil.calcuAcTimeLength(null));
        // road parking in advance: the hours chosen, in milliseconds (1.5 h is 5,400,000 ms)
        assertEquals("1小时30分钟", StringsUtil.calcuTimeHm(5400000L));
        // 25 h is 90,000,000 ms: a full day and one hour.
        assertEquals("1天1小时", StringsUtil.calcuTimeHm(25 * 3600 * 1000L));
        // driving time to a car park at 60 km/h; under a minute still shows one minute
        assertEquals("1分钟", MathsUtil.formatDateForSeconds(30));
        assertEquals("1天1小时1分钟", MathsUtil.formatDateForSeconds(90060));
        NearInfo near = new NearInfo();
        near.setDistance("31500");
        // 60 km/h is 1000 m a minute, so 31500 m is 31.5 minutes, shown as 31.
        assertEquals("31分钟", near.getDistanceForTime());
    }

    @Test
    public void runningTimesShowAsAClockPastADay() {
        // current parking and charging (ChargingActivity passes its milliseconds / 1000)
        assertEquals("00:01:05", MathsUtil.formatTimeForSeconds(65000L / 1000));
        // 90000 s is 25 hours; the clock does not roll over into days.
        assertEquals("25:00:00", MathsUtil.formatTimeForSeconds(90000L));
        assertEquals("01:02:05", MathsUtil.formatTimeForSeconds("3725"));
        assertEquals("00:00:00", MathsUtil.formatTimeForSeconds(""));
    }

    @Test
    public void recordTimesShowFromMillisOrTheServersDateText() throws Exception {
        // Parsed in the JVM's default time zone; the seconds (15) are dropped in every expected
        // text.
        long millis = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-05-01 08:30:15").getTime();
        assertEquals("2024-05-01 08:30", DateDeserializer.longDateToStr2(millis));
        assertEquals("2024-05-01 08:30", DateDeserializer.longDateToStr2(String.valueOf(millis)));
        // messages and month cards carry dates as text
        assertEquals("2024-05-01 08:30", DateDeserializer.dataToStrDate("2024-05-01 08:30:15"));
        assertEquals("2024-05-01", DateDeserializer.formatToStr("2024-05-01"));
        assertEquals("2024年05月01日", DateDeserializer.formatToZh("2024-05-01 08:30"));
        // no time yet (a car still parked): nothing shown
        assertEquals("", DateDeserializer.longDateToStr2(0));
        assertEquals("", DateDeserializer.longDateToStr3(""));
    }
}

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;

public class EpochUtilTest {

    private final TimeZone tzDefault = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(tzDefault);
    }

    // The stored hour is the given hour, and instants before 1970 are floored.
    @Test
    public void setGivesUnixSecondsOfLocalTime() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        EpochUtil uStamp = new EpochUtil();
        uStamp.set(29, 2, 2000, 13, 45, 7);
        assertEquals(951831907L, uStamp.getSeconds());

        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        uStamp = new EpochUtil();
        uStamp.set(1, 1, 1970, 0, 0, 0);
        assertEquals(-3600L, uStamp.getSeconds());
    }

    // A single setter keeps the rest of the time held: the epoch after new or doReset, the
    // present after getPresent or doRefresh, whose year isYearLeap then reads.
    @Test
    public void singleSetterKeepsTheHeldTime() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        EpochUtil uStamp = new EpochUtil();
        uStamp.setYear(1970);
        assertEquals(0L, uStamp.getSeconds());

        uStamp.set(29, 2, 2000, 13, 45, 7);
        uStamp.doReset();
        uStamp.setMinute(5);
        assertEquals(300L, uStamp.getSeconds());

        uStamp.set(29, 2, 2000, 13, 45, 7);
        long l_now = System.currentTimeMillis() / 1000;
        uStamp.getPresent().setSecond(0);
        assertTrue(Math.abs(l_now - uStamp.getSeconds()) <= 60);

        uStamp.set(29, 2, 2000, 13, 45, 7);
        uStamp.doRefresh();
        assertEquals(new GregorianCalendar().isLeapYear(Calendar.getInstance().get(Calendar.YEAR)), uStamp.isYearLeap());
    }
}

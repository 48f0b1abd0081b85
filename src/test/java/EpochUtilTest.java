import static org.junit.Assert.assertEquals;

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
}

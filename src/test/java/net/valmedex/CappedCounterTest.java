package net.valmedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CappedCounterTest {

    @Test
    public void refusesPastItsCapUntilTheNextDay() {
        CappedCounter counter = new CappedCounter(RuntimeEnvironment.getApplication().getSharedPreferences("cap", Context.MODE_PRIVATE),
                "last", 1000, "count", 2, false);
        // Noon UTC: records a second apart share a day, and adding 24 h lands on the next day.
        long noon = 1700049600000L;
        counter.recordAt(noon);
        assertTrue(counter.isUnderLimit(noon));
        counter.recordAt(noon + 1000);
        assertEquals(2, counter.getCount());
        assertFalse(counter.isUnderLimit(noon + 2000));
        long nextDay = noon + 24 * 3600 * 1000L;
        assertTrue(counter.isUnderLimit(nextDay));
        // The new day's first record restarts the count at 1 rather than adding to 2.
        counter.recordAt(nextDay);
        assertEquals(1, counter.getCount());
    }
}

/*
 * Checks Incident's countdown: Gson builds an Incident from JSON whose datediff is in seconds, and
 * getAge reports what remains, measured from timeCreate.
 */
package js100.midetec.co.th.js100.Incident;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

/** An incident's remaining time (the detail's countdown): from when the app received it, never below 0. */
public class IncidentTest {

    @Test
    public void theAgeCountsDownFromWhenTheIncidentArrived() {
        Incident fresh = new Gson().fromJson("{\"id\":\"1\",\"datediff\":300}", Incident.class);
        assertEquals(300, fresh.getAge(), 1);

        // passed on to the detail as JSON, it keeps the time it arrived
        long arrived = System.currentTimeMillis() - 100_000;
        // The incident arrived 100 s ago with datediff 300, so 300 − 100 = 200 seconds remain,
        // within 1 s. The toJson/fromJson round trip must keep timeCreate for this to hold.
        Incident older = new Gson().fromJson("{\"id\":\"1\",\"datediff\":300,\"timeCreate\":" + arrived + "}", Incident.class);
        Incident passed = new Gson().fromJson(new Gson().toJson(older), Incident.class);
        assertEquals(200, passed.getAge(), 1);

        // With 60 s allowed and 100 s gone, 60 − 100 would be −40; the test expects 0 instead.
        Incident ended = new Gson().fromJson("{\"id\":\"1\",\"datediff\":60,\"timeCreate\":" + arrived + "}", Incident.class);
        assertEquals(0, ended.getAge());
    }
}

/*
 * Robolectric tests of UtilApp's helpers. The first round-trips a real answer from the stub
 * server's tags endpoint: it decodes the gzip field independently and checks that UtilApp gives
 * the same text. The others check great-circle distances against a sphere of radius EARTH, compass
 * bearings, and the metre/kilometre text built from the app's string resources.
 */
package js100.midetec.co.th.js100.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.GZIPInputStream;

import com.google.gson.JsonParser;

import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Service.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The helpers the lists rest on: the server's gzip fields, distances and their text. */
@RunWith(RobolectricTestRunner.class)
public class UtilAppTest {
    /**
     * Mean Earth radius in metres. The distance checks hold only if UtilApp uses a sphere of this
     * radius; for example, 1° of latitude is π/180 × 6371000 ≈ 111195 m.
     */
    private static final double EARTH = 6371000;

    @Test
    public void decodesTheServersGzipFieldsAndItsOwnEncoding() throws Exception {
        StubServer.start();
        HttpURLConnection c = (HttpURLConnection) new URL(Service.DEFAULT_TAGS).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The endpoint is posted an empty JSON object as its body.
        c.getOutputStream().write("{}".getBytes(StandardCharsets.UTF_8));
        String field;
        try (InputStream in = c.getInputStream()) {
            field = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("tagcats").getAsString();
        }
        // The reference decode: MIME Base64, which tolerates line breaks, then gunzip, then UTF-8.
        String plain = new String(new GZIPInputStream(new ByteArrayInputStream(Base64.getMimeDecoder().decode(field))).readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(plain, UtilApp.deCompressGZipText(field));

        String thai = "{\"name\":\"สถานีตำรวจ ลุมพินี\"}";
        // Thai text checks that multi-byte UTF-8 survives compress and decompress.
        assertEquals(thai, UtilApp.deCompressGZipText(UtilApp.enCompressGZipText(thai)));
        // what is not gzip is an IOException, which the callers catch
        assertThrows(IOException.class, () -> UtilApp.deCompressGZipText("bm90IGd6aXA="));
        // An empty field has no gzip header either, so it fails the same way.
        assertThrows(IOException.class, () -> UtilApp.deCompressGZipText(""));
    }

    @Test
    public void distanceIsTheGreatCircleAndBearingTheInitialCourse() {
        assertEquals(Math.PI / 180 * EARTH, UtilApp.distance(0, 0, 1, 0), 1e-6);
        // 90° of longitude along the equator is a quarter circle, π/2 × 6371000 ≈ 10007543 m.
        assertEquals(Math.PI / 2 * EARTH, UtilApp.distance(0, 0, 0, 90), 1e-6);
        // Antipodal points are half the circumference apart, about 20015087 m.
        assertEquals(Math.PI * EARTH, UtilApp.distance(0, 0, 0, 180), 1e-6);
        assertEquals(0, UtilApp.distance(13.75, 100.5, 13.75, 100.5), 0);

        // Arguments are lat1, lon1, lat2, lon2, so moving +1 in latitude heads due north.
        assertEquals(0, UtilApp.bearing(0, 0, 1, 0), 1e-9);
        assertEquals(90, UtilApp.bearing(0, 0, 0, 1), 1e-9);
        assertEquals(180, UtilApp.bearing(0, 0, -1, 0), 1e-9);
        // Due west must come out as 270, not −90, so bearings are kept in 0 to 360.
        assertEquals(270, UtilApp.bearing(0, 0, 0, -1), 1e-9);
    }

    @Test
    public void distanceTextIsKilometresAboveOneThousandMetres() {
        Context context = RuntimeEnvironment.getApplication();
        String km = context.getString(R.string.km), m = context.getString(R.string.meter);
        assertEquals("850 " + m, UtilApp.getDistanceString(context, 850));
        // Exactly 1000 m stays in metres; only values above it switch to kilometres.
        assertEquals("1000 " + m, UtilApp.getDistanceString(context, 1000));
        // 1234 m becomes 1.234 km, shown with one decimal as 1.2.
        assertEquals("1.2 " + km, UtilApp.getDistanceString(context, 1234));
    }
}

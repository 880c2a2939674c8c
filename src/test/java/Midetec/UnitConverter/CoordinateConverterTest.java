/*
 * Runs each conversion of CoordinateConverter near one point and compares the results with fixed
 * reference numbers. It checks forward UTM and Web Mercator at that point, the inverses at a
 * nearby grid point, and then the overloads that shift datum.
 */
package Midetec.UnitConverter;

import static org.junit.Assert.assertEquals;

import Midetec.UnitAdapter.GCS;
import Midetec.UnitAdapter.UTM;
import Midetec.UnitAdapter.WebMercator;
import Midetec.UnitConverter.GsUCEnum.GsDatum;
import Midetec.UnitConverter.GsUCEnum.GsLongtitudeDirection;
import Midetec.UnitConverter.GsUCEnum.GsTransformationFactor;

import org.junit.Test;

/**
 * Against reference values computed apart from this code: UTM with the Krüger series to n^6
 * (Karney 2011), Web Mercator on the sphere of radius 6378137, the datum shift as exact
 * geodetic/geocentric conversions with the L7018 translation (204.5, 837.9, 294.8) m.
 */
public class CoordinateConverterTest {
    /**
     * The units are metres and degrees: 1e-7 degree of latitude is about 1.1 cm (1e-7 × 111 km),
     * so both tolerances allow about a centimetre.
     */
    private static final double CM = 0.01, DEG = 1e-7;

    @Test
    public void latLngToUtmAndBack() {
        // Zones are 6 degrees wide counting from -180: (100.5018 + 180) / 6 = 46.75, so zone 47.
        assertEquals(47, CoordinateConverter.Zone(GsLongtitudeDirection.East, 100.5018));
        UTM u = CoordinateConverter.LL2UTM(GsDatum.WGS84, 13.7563, 100.5018, 47);
        assertEquals(662366.598, u.Easting, CM);
        assertEquals(1521280.655, u.Northing, CM);

        GCS g = CoordinateConverter.UTM2LL(GsDatum.WGS84, 662000, 1521000, 47);
        assertEquals(13.7537837753, g.Latitude, DEG);
        assertEquals(100.4983938567, g.Longitude, DEG);
    }

    @Test
    public void webMercatorBothWays() {
        WebMercator w = CoordinateConverter.LLT2WebMercator(13.7563, 100.5018);
        assertEquals(11187809.1998, w.X, CM);
        assertEquals(1546272.2150, w.Y, CM);

        GCS g = CoordinateConverter.WebMercator2LL(11187000, 1547000);
        assertEquals(13.7626501871, g.Latitude, DEG);
        assertEquals(100.4945308345, g.Longitude, DEG);
    }

    @Test
    public void indian1975ToWgs84() {
        // The source datum, grid and zone come first, then the target datum, the target zone and
        // the transformation parameters.
        GCS g = CoordinateConverter.UTM2LL(GsDatum.Indian1975, 662000, 1521000, 47, GsDatum.WGS84, 47, GsTransformationFactor.L7018);
        assertEquals(13.7565403785, g.Latitude, DEG);
        assertEquals(100.4953343579, g.Longitude, DEG);

        UTM u = CoordinateConverter.UTM2UTM(GsDatum.Indian1975, 662000, 1521000, 47, GsDatum.WGS84, 47, GsTransformationFactor.L7018);
        assertEquals(661667.260, u.Easting, CM);
        assertEquals(1521302.898, u.Northing, CM);

        // The extra 100 before the target datum goes in as a height; the expected 83.860 shows
        // that the datum shift also moves the height by about 16 m.
        UTM h = CoordinateConverter.UTM2UTM(GsDatum.Indian1975, 662000, 1521000, 47, 100, GsDatum.WGS84, 47, GsTransformationFactor.L7018);
        assertEquals(83.860, h.Height, CM);
    }
}

/*
 * Remembers the last map extent, converted from Web Mercator to longitude/latitude, and the zoom
 * level it was stored at, so callers can ask shouldUpdate before fetching pins and call
 * updateExtent afterwards. Until updateExtent runs, the bounds hold sentinel values that make
 * shouldUpdate return true. After that, the answer depends only on whether the requested level
 * differs from the stored one.
 */
package js100.midetec.co.th.js100.UpdatePinLayer;

import Midetec.UnitAdapter.GCS;
import Midetec.UnitConverter.CoordinateConverter;

import com.sytenix.geometry.Envelope;
import com.sytenix.geometry.GeometryEngine;
import com.sytenix.geometry.SpatialReference;

public class GPLUpdateObject {
    /**
     * Sentinels: xMax and yMax start at Double.MIN_VALUE, and xMin and yMin start at
     * Double.MAX_VALUE. shouldUpdate compares against these exact values to tell that no extent
     * has been stored yet.
     */
    private double xMax = Double.MIN_VALUE;
    private double xMin = Double.MAX_VALUE;
    private double yMax = Double.MIN_VALUE;
    private double yMin = Double.MAX_VALUE;
    private int level = 15;
    private String mapKey;
    private int mapLevel;

    GPLUpdateObject(String mapKey) {
        this.mapKey = mapKey;
        mapLevel = 1;
    }

    public double getxMax() {
        return xMax;
    }

    public double getxMin() {
        return xMin;
    }

    public double getyMax() {
        return yMax;
    }

    public double getyMin() {
        return yMin;
    }

    /**
     * Overwrites all four bounds from the envelope's corners, the min corner into xMin/yMin and
     * the max corner into xMax/yMax, and records the level, which clears the sentinel state for
     * good.
     */
    void updateExtent(Envelope envelope, int level) {
        GCS latLngMinMercator = CoordinateConverter.WebMercator2LL(envelope.getXMin(), envelope.getYMin());
        GCS latLngMaxMercator = CoordinateConverter.WebMercator2LL(envelope.getXMax(), envelope.getYMax());

        this.xMax = latLngMaxMercator.Longitude;
        this.xMin = latLngMinMercator.Longitude;
        this.yMax = latLngMaxMercator.Latitude;
        this.yMin = latLngMinMercator.Latitude;
        this.level = level;
        mapLevel = level;
    }

    boolean shouldUpdate(Envelope envelope, int level) {
        GCS latLngMinMercator = CoordinateConverter.WebMercator2LL(envelope.getXMin(), envelope.getYMin());
        GCS latLngMaxMercator = CoordinateConverter.WebMercator2LL(envelope.getXMax(), envelope.getYMax());
        Envelope oldEnvelope = new Envelope(xMin, yMin, xMax, yMax,null,null,null,null, SpatialReference.Companion.wgs84());
        Envelope newEnvelope = new Envelope(latLngMinMercator.Longitude, latLngMinMercator.Latitude, latLngMaxMercator.Longitude, latLngMaxMercator.Latitude,null,null,null,null, SpatialReference.Companion.wgs84());

        // No extent stored yet
        boolean shouldFetch = false;
        if (xMax == Double.MIN_VALUE || yMax == Double.MIN_VALUE || xMin == Double.MAX_VALUE || yMin == Double.MAX_VALUE) {
            shouldFetch = true;
        }

        // Example: after updateExtent(e, 15), shouldUpdate(any, 15) returns false and
        // shouldUpdate(any, 16) returns true, because once an extent exists only the level
        // comparison decides.
        boolean shouldUpdate = checkIntersectArea(oldEnvelope, newEnvelope, level);

        if ( shouldFetch || shouldUpdate ) return true;
        return false;
    }

    private boolean checkIntersectArea(Envelope oldEnvelope, Envelope newEnvelope, int level) {
        GeometryEngine.INSTANCE.overlaps(oldEnvelope, newEnvelope);
        boolean shouldFetch = true;
        try {
            shouldFetch = !(this.level == level);
        } catch (Exception ex) {}
        return shouldFetch;
    }

}

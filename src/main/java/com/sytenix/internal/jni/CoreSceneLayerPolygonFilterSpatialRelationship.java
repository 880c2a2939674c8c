/*
 * Maps the two spatial relationships a scene layer polygon filter supports to the integers
 * exchanged with native code.
 */
package com.sytenix.internal.jni;

/**
 * Spatial Relationship
 */
public enum CoreSceneLayerPolygonFilterSpatialRelationship {

    DISJOINT(0),
    CONTAINS(1);

    private final int mValue;

    private CoreSceneLayerPolygonFilterSpatialRelationship(int value) {
        this.mValue = value;
    }

    /**
     * Scans values() in order. 1 returns CONTAINS, and any value other than 0 or 1 throws
     * UnsupportedOperationException.
     */
    public static CoreSceneLayerPolygonFilterSpatialRelationship fromValue(int value) {
        CoreSceneLayerPolygonFilterSpatialRelationship enumValue = null;
        for (CoreSceneLayerPolygonFilterSpatialRelationship item : CoreSceneLayerPolygonFilterSpatialRelationship.values()) {
            if (value == item.getValue()) {
                enumValue = item;
                break;
            }
        }
        if (enumValue == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreSceneLayerPolygonFilterSpatialRelationship.values()");
        }
        return enumValue;
    }

    public int getValue() {
        return mValue;
    }
}

package com.sytenix.analysis

import com.sytenix.Color
import com.sytenix.internal.jni.CoreViewshed
import com.sytenix.internal.kotlinextensions.lte

/**
 * The abstract base class for implementations of a viewshed analysis, which returns areas
 * that are visible from a specific location or its geometry. Viewshed analysis supports periodic
 * updates that reflect changes in the surface, visibility, or the viewshed geometry.
 *
 */
public sealed class Viewshed : Analysis {

    /**
     * Returns an com.sytenix.analysis.Viewshed.Factory which allows for the creation of subclasses
     * of com.sytenix.analysis.Viewshed.
     */
    public object Factory : ViewshedFactory()

    /**
     * When true, the outline of the frustum geometry, which has a mesh grid render effect,
     * is visible.
     */
    public var frustumOutlineVisible: Boolean
        get() = coreViewshed.frustumOutlineVisible
        set(value) = coreViewshed.run { frustumOutlineVisible = value }

    /**
     * Horizontal angle, in degrees, of the viewshed's field of view. Valid values range between 0 and 360.
     */
    public var horizontalAngle: Double
        get() = coreViewshed.horizontalAngle
        set(value) = coreViewshed.run { horizontalAngle = value }

    /**
     * An optional value that defines the farthest distance along the radius of the frustum
     * geometry for which results are displayed. It is null when the underlying value is not
     * a positive number.
     */
    public var maxDistance: Double?
        get() = if (coreViewshed.maxDistance.lte(0.0) || coreViewshed.maxDistance.isNaN()) null else coreViewshed.maxDistance
        set(value) {
            // Null, negative and NaN are all stored as 0.0. The getter treats anything at or below
            // 0 as null, so setting -5.0 or 0.0 reads back null, while 250.0 reads back 250.0.
            coreViewshed.maxDistance = if (value == null || value < 0 || value.isNaN()) 0.0 else value
        }

    /**
     * An optional value that defines the closest distance that results will be displayed.
     * Everything along the radius of the frustum geometry between the viewshed's position and the
     * min distance are always visible.
     */
    public var minDistance: Double?
        get() = if (coreViewshed.minDistance.lte(0.0) || coreViewshed.minDistance.isNaN()) null else coreViewshed.minDistance
        set(value) {
            // Same rule as maxDistance: null, negative and NaN become 0.0, which the getter
            // reports as null.
            coreViewshed.minDistance = if (value == null || value < 0 || value.isNaN()) 0.0 else value
        }

    /**
     * Vertical angle, in degrees, of the viewshed's field of view. Valid values range between 0 and 360.
     */
    public var verticalAngle: Double
        get() = coreViewshed.verticalAngle
        set(value) = coreViewshed.run { verticalAngle = value }

    /**
     * These colors are read and written through static calls on CoreViewshed, not on coreViewshed.
     * A change therefore applies to every viewshed, not just one instance.
     */
    public companion object {
        /**
         * Color of the lines drawn as a grid mesh render effect to visualize the frustum.
         */

        public var frustumOutlineColor: Color
            get() = Color.Factory.convertToPublic(CoreViewshed.getFrustumOutlineColor())!!
            set(value) = CoreViewshed.setFrustumOutlineColor(value.coreColor)

        /**
         * Color of the viewshed's obstructed area. The color is a mixture of the [obstructedColor],
         * the target renderer color, and the hillshade lighting.
         */
        public var obstructedColor: Color
            get() = Color.Factory.convertToPublic(CoreViewshed.getObstructedColor())!!
            set(value) = CoreViewshed.setObstructedColor(value.coreColor)

        /**
         * Color of the viewshed's visible area. The color is a mixture of the [visibleColor],
         * the target renderer color, and the hillshade lighting. When set to be transparent, the earth's
         * surface renders unchanged in the area of the viewshed's coverage, except for any hillshade effects.
         */
        public var visibleColor: Color
            get() = Color.Factory.convertToPublic(CoreViewshed.getVisibleColor())!!
            set(value) = CoreViewshed.setVisibleColor(value.coreColor)
    }

    internal val coreViewshed: CoreViewshed

    /**
     * The class is sealed, so only subclasses in this module can call this constructor with their
     * own core object.
     */
    protected constructor(coreViewshed: CoreViewshed) : super(coreViewshed) {
        this.coreViewshed = coreViewshed
    }
}

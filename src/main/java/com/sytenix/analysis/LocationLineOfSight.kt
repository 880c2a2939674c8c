/*
 * Wraps a native line-of-sight analysis between an observer and a target point, and forwards point
 * changes to the native object. Each public point is kept in a nullable backing field. The public
 * constructor and the setters fill that field directly. A wrapper built from an existing native
 * object fills it lazily, by converting the native point on first read. Either constructor can
 * register the wrapper with Factory's cache against its native object.
 */
package com.sytenix.analysis

import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreLocationLineOfSight
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A line of sight analysis that calculates the visibility between two locations.
 *
 */
public class LocationLineOfSight : LineOfSight {

    public constructor (observerLocation: Point, targetLocation:Point) : this(
        coreLocationLineOfSight = CoreLocationLineOfSight(
            observerLocation.corePoint,
            targetLocation.corePoint
        ),
        addToCache = true
    ) {
        _observerLocation = observerLocation
        _targetLocation = targetLocation
    }


    internal constructor (coreLocationLineOfSight: CoreLocationLineOfSight, addToCache: Boolean) : super(
        coreLocationLineOfSight
    ){
        this.coreLocationLineOfSight = coreLocationLineOfSight
        if (addToCache) {
            Factory.cache(coreLocationLineOfSight, this)
        }
    }

    /**
     * The observer point for the line of sight.
     */
    public var observerLocation: Point
        get() = _observerLocation ?: Point.Factory.convertToPublic(coreLocationLineOfSight.observerLocation)!!.also {
            // A null field means no point has been set on this wrapper yet, so the native point is
            // converted once and kept; !! throws if the conversion gives null.
            _observerLocation = it
        }
        set(point) {
            _observerLocation = point
            coreLocationLineOfSight.observerLocation = point.corePoint
        }

    /**
     * The target point for the line of sight.
     */
    public var targetLocation: Point
        get() = _targetLocation ?: Point.Factory.convertToPublic(coreLocationLineOfSight.targetLocation)!!.also {
            _targetLocation = it
        }
        set(point) {
            _targetLocation = point
            coreLocationLineOfSight.targetLocation = point.corePoint
        }

    internal val coreLocationLineOfSight: CoreLocationLineOfSight

    private var _observerLocation: Point? = null
    private var _targetLocation: Point? = null

    internal object Factory : WrapperCachingFactory<CoreLocationLineOfSight, LocationLineOfSight>(
        ::LocationLineOfSight
    )
}

package com.sytenix.analysis

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreGeoElementLineOfSight
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.coreElement

/**
 * Represents a line of sight analysis for a GeoElement.
 */
public class GeoElementLineOfSight internal constructor(
    internal val coreGeoElementLineOfSight: CoreGeoElementLineOfSight,
    addToCache: Boolean
) : LineOfSight(coreGeoElementLineOfSight) {

    /**
     * Null until the public constructor supplies it or the getter first resolves it from the core
     * object. After that, the getter always returns this same instance.
     */
    private var _observerGeoElement: GeoElement? = null
    private var _targetGeoElement: GeoElement? = null

    /**
     * When addToCache is true, this wrapper is registered in Factory against its core object, so
     * later lookups for that core object can find it.
     */
    init {
        if (addToCache) {
            Factory.cache(coreGeoElementLineOfSight, this)
        }
    }

    /**
     * Creates a [GeoElementLineOfSight] line of sight using the specified observer and target geoelements.
     *
     * @param observerGeoElement The origin location for the line of sight.
     * @param targetGeoElement The ending location for the line of sight.
     */
    public constructor(
        observerGeoElement: GeoElement,
        targetGeoElement: GeoElement
    ) : this(
        CoreGeoElementLineOfSight(
            observerGeoElement.coreElement,
            targetGeoElement.coreElement
        ),
        addToCache = true
    ) {
        // Keeps the caller's own GeoElement instances, so the getters return them instead of
        // converting the core elements again.
        this._observerGeoElement = observerGeoElement
        this._targetGeoElement = targetGeoElement
    }

    /**
     * The origin geoelement for the line of sight.
     */
    public val observerGeoElement: GeoElement
        get () {
            if (_observerGeoElement != null) {
                return _observerGeoElement!!
            }
            // Resolves the core geoelement once and stores the result. The cast throws if the
            // conversion yields null or something other than a GeoElement.
            val coreObserverGeoElement = coreGeoElementLineOfSight.observerGeoElement
            _observerGeoElement = coreObserverGeoElement.convertToPublic() as GeoElement
            return _observerGeoElement!!
        }

    /**
     * The offset in the X-direction from the origin geoelement's anchor point to the observer.
     */
    public var observerOffsetX: Double
        get() = coreGeoElementLineOfSight.observerOffsetX
        set(value) {
            // The value is passed to the core object unchanged, with no range or NaN check here.
            coreGeoElementLineOfSight.observerOffsetX = value
        }

    /**
     * The offset in the Y-direction from the origin geoelement's anchor point to the observer.
     */
    public var observerOffsetY: Double
        get() = coreGeoElementLineOfSight.observerOffsetY
        set(value) {
            coreGeoElementLineOfSight.observerOffsetY = value
        }

    /**
     * The offset in the Z-direction from the origin geoelement's anchor point to the observer.
     */
    public var observerOffsetZ: Double
        get() = coreGeoElementLineOfSight.observerOffsetZ
        set(value) {
            coreGeoElementLineOfSight.observerOffsetZ = value
        }

    /**
     * The ending geoelement for the line of sight.
     */
    public val targetGeoElement: GeoElement
        get() {
            if (_targetGeoElement != null) {
                return _targetGeoElement!!
            }
            // Same lazy resolution as observerGeoElement. After the first call, later changes on
            // the core side are not read again.
            val coreTargetGeoElement = coreGeoElementLineOfSight.targetGeoElement
            _targetGeoElement = coreTargetGeoElement.convertToPublic() as GeoElement
            return _targetGeoElement!!
        }

    /**
     * The offset in the X-direction from the destination geoelement's anchor point to the target.
     */
    public var targetOffsetX: Double
        get() = coreGeoElementLineOfSight.targetOffsetX
        set(value) {
            coreGeoElementLineOfSight.targetOffsetX = value
        }

    /**
     * The offset in the Y-direction from the destination geoelement's anchor point to the target.
     */
    public var targetOffsetY: Double
        get() = coreGeoElementLineOfSight.targetOffsetY
        set(value) {
            coreGeoElementLineOfSight.targetOffsetY = value
        }

    /**
     * The offset in the Z-direction from the destination geoelement's anchor point to the target.
     */
    public var targetOffsetZ: Double
        get() = coreGeoElementLineOfSight.targetOffsetZ
        set(value) {
            coreGeoElementLineOfSight.targetOffsetZ = value
        }

    /**
     * The creator lambda lets the caching factory build a wrapper for a core object that has none
     * yet, and it passes the addToCache flag through.
     */
    internal object Factory : WrapperCachingFactory<CoreGeoElementLineOfSight, GeoElementLineOfSight>(
        creator = { coreGeoElementLineOfSight: CoreGeoElementLineOfSight, addToCache: Boolean -> GeoElementLineOfSight(coreGeoElementLineOfSight, addToCache) })
}

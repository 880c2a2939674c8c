package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreServiceTimeInfo
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.TimeExtent
import com.sytenix.mapping.TimeValue

/**
 * The time information contained within a [TimeInfo]. This will contain information specified
 * within a service.
 *
 * @param coreServiceTimeInfo [CoreServiceTimeInfo]
 */
public class ServiceTimeInfo internal constructor(
    internal val coreServiceTimeInfo: CoreServiceTimeInfo
) {
    /**
     * Caches for converted values. A null conversion result is not remembered, so conversion runs
     * again on every read until it yields a value. hasLiveData and timeRelation are not cached and
     * read the core object each time.
     */
    private var _defaultInterval: TimeValue? = null
    private var _timeExtent: TimeExtent? = null
    private var _timeReference: TimeReference? = null
    private var _timeWindow: TimeValue? = null

    /**
     * The default time interval that controls the granularity of time animations.
     */
    public val defaultInterval: TimeValue?
        get() {
            if (_defaultInterval == null) {
                _defaultInterval = TimeValue.Factory.convertToPublic(coreServiceTimeInfo.defaultInterval)
            }
            return _defaultInterval
        }

    /**
     * Whether or not the data source is enabled for live data access.
     */
    public val hasLiveData: Boolean
        get() = coreServiceTimeInfo.hasLiveData

    /**
     * The service's full temporal extent. If it is absent, the service does not have any
     * time instant or extent.
     *
     * @see [TimeExtent]
     */
    public val timeExtent: TimeExtent?
        get() {
            if (_timeExtent == null) {
                _timeExtent = TimeExtent.Factory.convertToPublic(coreServiceTimeInfo.timeExtent)
            }
            return _timeExtent
        }

    /**
     * The temporal reference for feature geometries containing timestamp in the underlying
     * time-aware feature service.
     *
     * @see [TimeReference]
     */
    public val timeReference: TimeReference?
        get() {
            if (_timeReference == null) {
                _timeReference = TimeReference.Factory.convertToPublic(coreServiceTimeInfo.timeReference)
            }
            return _timeReference
        }

    /**
     * Returns the time relationship between the geometry and time values stored with each feature record.
     *
     * @see [TimeRelation]
     */
    public val timeRelation: TimeRelation
        get() = TimeRelation.Factory.convertToPublic(coreServiceTimeInfo.timeRelation)

    /**
     * The window of time to be applied if time is enabled. This is a [TimeValue] with default units expressed contextual with the service.
     *
     * @see [TimeExtent]
     */
    public val timeWindow: TimeValue?
        get() {
            if (_timeWindow == null) {
                _timeWindow = TimeValue.Factory.convertToPublic(coreServiceTimeInfo.timeWindow)
            }
            return _timeWindow
        }

    /**
     * Public factory that wraps an existing CoreServiceTimeInfo.
     */
    internal companion object Factory : WrappingFactory<CoreServiceTimeInfo, ServiceTimeInfo>(
        ::ServiceTimeInfo
    )

    /**
     * Equality and hashing depend only on the wrapped core object. Two wrappers over equal core
     * objects compare equal, whatever their caches hold.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is ServiceTimeInfo) return false
        return this.coreServiceTimeInfo == other.coreServiceTimeInfo
    }

    override fun hashCode(): Int {
        // Narrows the core hash to the Int that hashCode must return.
        return coreServiceTimeInfo.hash().toInt()
    }
}

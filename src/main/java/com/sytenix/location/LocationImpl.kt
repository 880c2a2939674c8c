package com.sytenix.location

import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreLocation
import com.sytenix.internal.platformextensions.createCoreDictionary
import com.sytenix.internal.platformextensions.coreDateTime
import java.time.Instant

/**
 * A location constructed directly with the specified values.
 */
internal class LocationImpl : Location {

    /**
     * A constructor for this object.
     */
    internal constructor(coreLocation: CoreLocation) : super(coreLocation)

    /**
     * Constructs a location from the provided values.
     */
    internal constructor(
        position: Point,
        horizontalAccuracy: Double,
        verticalAccuracy: Double,
        speed: Double,
        course: Double,
        lastKnown: Boolean,
        timestamp: Instant,
        additionalSourceProperties: Map<String, Any>
    ) : this(
        CoreLocation(
            timestamp.coreDateTime,
            position.corePoint,
            horizontalAccuracy,
            verticalAccuracy,
            speed,
            course,
            lastKnown,
            additionalSourceProperties.createCoreDictionary(
                CoreElementType.STRING, CoreElementType.VARIANT
            )
        )
    ) {
        // keep the provided timestamp on the public object
        _timestamp = timestamp
    }
}

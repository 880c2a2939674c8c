package com.sytenix.location

import com.sytenix.internal.jni.CoreLocation
import com.sytenix.internal.jni.CoreLocationType
import com.sytenix.internal.jni.CoreNMEALocation
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A custom [WrappingFactory] used to create the correct [Location] object either
 * [Location] or [NmeaLocation].
 */
internal open class LocationFactory : WrappingFactory<CoreLocation, Location>(::LocationImpl) {

    /**
     * Chooses the wrapper from the core object's runtime type so NMEA locations surface as
     * NmeaLocation. Null input, UNKNOWN and any other type give null, not an exception.
     */
    override fun convertToPublic(coreObject: CoreLocation?): Location? {
        coreObject?.let {
            return when (coreObject.objectType) {
                CoreLocationType.LOCATION ->
                    // Default to use the regular [Location] factory method
                    super.convertToPublic(coreObject)
                // The cast relies on NMEALOCATION implying a CoreNMEALocation, and !! throws if
                // that conversion returns null.
                CoreLocationType.NMEALOCATION ->
                    NmeaLocation.Factory.convertToPublic(coreObject as CoreNMEALocation)!!
                else -> null
            }
        }
        return null
    }
}

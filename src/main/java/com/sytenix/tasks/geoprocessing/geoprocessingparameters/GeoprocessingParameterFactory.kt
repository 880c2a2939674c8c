/*
 * Turns a native geoprocessing parameter into its public wrapper by reading the type the native
 * object reports and passing it to the matching wrapper factory. GeoprocessingParameter.Factory
 * inherits this class, so callers holding only the base native type get back the right public
 * subclass. Null input and type values not listed here give null.
 */
package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingBoolean
import com.sytenix.internal.jni.CoreGeoprocessingDataFile
import com.sytenix.internal.jni.CoreGeoprocessingDate
import com.sytenix.internal.jni.CoreGeoprocessingDouble
import com.sytenix.internal.jni.CoreGeoprocessingFeatures
import com.sytenix.internal.jni.CoreGeoprocessingLinearUnit
import com.sytenix.internal.jni.CoreGeoprocessingLong
import com.sytenix.internal.jni.CoreGeoprocessingMultiValue
import com.sytenix.internal.jni.CoreGeoprocessingParameter
import com.sytenix.internal.jni.CoreGeoprocessingParameterType
import com.sytenix.internal.jni.CoreGeoprocessingRaster
import com.sytenix.internal.jni.CoreGeoprocessingString
import com.sytenix.internal.jni.CoreGeoprocessingUnknownParameter
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Left open so the sealed base class's Factory object can extend it and reuse this conversion.
 */
internal open class GeoprocessingParameterFactory : ArcGISFactory<
        CoreGeoprocessingParameter,
        GeoprocessingParameter
        >() {
    // The safe call turns a null coreObject into a null objectType, which falls to the else
    // branch: convertToPublic(null) returns null without calling any wrapper factory.
    override fun convertToPublic(coreObject: CoreGeoprocessingParameter?): GeoprocessingParameter? = when (coreObject?.objectType) {
        // Each branch casts to the native class named by objectType, so a mismatch between the
        // reported type and the real class throws ClassCastException. The !! requires the delegate
        // factory to return a wrapper for this non-null input and throws NullPointerException if
        // it does not.
        CoreGeoprocessingParameterType.GEOPROCESSINGBOOLEAN -> GeoprocessingBoolean.Factory.convertToPublic(
            coreObject as CoreGeoprocessingBoolean
        )!!
        CoreGeoprocessingParameterType.GEOPROCESSINGDATAFILE -> GeoprocessingDataFile.Factory.convertToPublic(
            coreObject as CoreGeoprocessingDataFile
        )!!
        CoreGeoprocessingParameterType.GEOPROCESSINGDATE -> GeoprocessingDate.Factory.convertToPublic(
            coreObject as CoreGeoprocessingDate
        )!!
        CoreGeoprocessingParameterType.GEOPROCESSINGDOUBLE -> GeoprocessingDouble.Factory.convertToPublic(
            coreObject as CoreGeoprocessingDouble
        )!!
        CoreGeoprocessingParameterType.GEOPROCESSINGFEATURES -> GeoprocessingFeatures.Factory.convertToPublic(
            coreObject as CoreGeoprocessingFeatures
        )!!
        CoreGeoprocessingParameterType.GEOPROCESSINGLINEARUNIT -> GeoprocessingLinearUnit.Factory.convertToPublic(
            coreObject as CoreGeoprocessingLinearUnit
        )!!
        CoreGeoprocessingParameterType.GEOPROCESSINGLONG -> GeoprocessingLong.Factory.convertToPublic(
            coreObject as CoreGeoprocessingLong
        )!!
        CoreGeoprocessingParameterType.GEOPROCESSINGMULTIVALUE -> GeoprocessingMultiValue.Factory.convertToPublic(
            coreObject as CoreGeoprocessingMultiValue
        )!!
        CoreGeoprocessingParameterType.GEOPROCESSINGRASTER -> GeoprocessingRaster.Factory.convertToPublic(
            coreObject as CoreGeoprocessingRaster
        )!!
        CoreGeoprocessingParameterType.GEOPROCESSINGSTRING -> GeoprocessingString.Factory.convertToPublic(
            coreObject as CoreGeoprocessingString
        )!!
        // A parameter the native layer reports as unknown still gets its own wrapper instead of
        // null, so only type values missing from this list reach else.
        CoreGeoprocessingParameterType.GEOPROCESSINGUNKNOWNPARAMETER -> GeoprocessingUnknownParameter.Factory.convertToPublic(
            coreObject as CoreGeoprocessingUnknownParameter
        )!!
        else -> null
    }
}

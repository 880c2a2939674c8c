/*
 * Turns a core unit into the public MeasurementUnit subtype for its reported objectType, using the
 * AngularUnit, AreaUnit or LinearUnit factory.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreAngularUnit
import com.sytenix.internal.jni.CoreAreaUnit
import com.sytenix.internal.jni.CoreLinearUnit
import com.sytenix.internal.jni.CoreUnit
import com.sytenix.internal.jni.CoreUnitType
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * A factory to create the correct implementation of MeasurementUnit from the given core
 * implementation.
 */
internal open class MeasurementUnitFactory: ArcGISFactory<CoreUnit, MeasurementUnit>() {
    override fun convertToPublic(coreObject: CoreUnit?): MeasurementUnit? {
        if (coreObject == null) return null

        // Each cast relies on the core object's class matching the type it reports. A null input
        // or any other type yields null, and MeasurementUnit.fromWkid turns that null into an
        // exception through !!.
        return when (coreObject.objectType) {
            CoreUnitType.ANGULARUNIT -> AngularUnit.Factory.convertToPublic(coreObject as CoreAngularUnit)!!
            CoreUnitType.AREAUNIT -> AreaUnit.Factory.convertToPublic(coreObject as CoreAreaUnit)!!
            CoreUnitType.LINEARUNIT -> LinearUnit.Factory.convertToPublic(coreObject as CoreLinearUnit)!!
            else -> null
        }
    }
}

/*
 * Maps a core geometric effect to its public subtype by type tag; only dash effects convert, and
 * null input or any other tag returns null.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreDashGeometricEffect
import com.sytenix.internal.jni.CoreGeometricEffect
import com.sytenix.internal.jni.CoreGeometricEffectType
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Implementation of ArcGISFactory for CoreGeometricEffect -> GeometricEffect
 */
open class GeometricEffectFactory : ArcGISFactory<CoreGeometricEffect, GeometricEffect>() {
    override fun convertToPublic(coreObject: CoreGeometricEffect?): GeometricEffect? {
        if(coreObject == null) return null

        return when(coreObject.objectType) {
            // The cast relies on the dash tag matching a CoreDashGeometricEffect instance.
            CoreGeometricEffectType.DASHGEOMETRICEFFECT ->
                DashGeometricEffect.Factory.convertToPublic(coreObject as CoreDashGeometricEffect)!!
            else ->
                null
        }
    }
}

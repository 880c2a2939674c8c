package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreStretchParameters

/**
 * The base class for the raster stretch parameters.
 */
public sealed class StretchParameters(internal val coreStretchParameters: CoreStretchParameters) {

    /**
     * The ObjectType of the StretchParameters, converted from the
     * internal CoreStretchParametersType value.
     */
    internal val objectType: StretchParametersType
        get() = StretchParametersType.Factory.convertToPublic(coreStretchParameters.objectType)

    /**
     * Returns the concrete subclass for the core object's type, or null for an unlisted type.
     */
    internal object Factory : StretchParametersFactory()
}

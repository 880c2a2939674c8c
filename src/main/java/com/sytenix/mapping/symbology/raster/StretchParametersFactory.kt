/*
 * Turns a native stretch-parameters object into the public StretchParameters subclass named by its
 * object type. Each listed type is cast to its native subclass and passed to that subclass's own
 * wrapping factory. StretchParameters.Factory is an instance of this class, so callers reach this
 * dispatch through it.
 */
package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreHistogramEqualizationStretchParameters
import com.sytenix.internal.jni.CoreMinMaxStretchParameters
import com.sytenix.internal.jni.CorePercentClipStretchParameters
import com.sytenix.internal.jni.CoreStandardDeviationStretchParameters
import com.sytenix.internal.jni.CoreStretchParameters
import com.sytenix.internal.jni.CoreStretchParametersType
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class StretchParametersFactory : ArcGISFactory<CoreStretchParameters, StretchParameters>() {
    override fun convertToPublic(coreObject: CoreStretchParameters?): StretchParameters? {
        // A null input gives null. For each listed type, the !! turns a null from the subtype
        // factory into a NullPointerException, so a recognized type never yields null.
        return coreObject?.let { stretchParameters ->

            when (stretchParameters.objectType) {
                CoreStretchParametersType.HISTOGRAMEQUALIZATIONSTRETCHPARAMETERS -> {
                    HistogramEqualizationStretchParameters.Factory.convertToPublic(
                        stretchParameters as CoreHistogramEqualizationStretchParameters
                    )!!
                }
                CoreStretchParametersType.MINMAXSTRETCHPARAMETERS -> {
                    MinMaxStretchParameters.Factory.convertToPublic(
                        stretchParameters as CoreMinMaxStretchParameters
                    )!!
                }
                CoreStretchParametersType.PERCENTCLIPSTRETCHPARAMETERS -> {
                    PercentClipStretchParameters.Factory.convertToPublic(
                        stretchParameters as CorePercentClipStretchParameters
                    )!!
                }
                CoreStretchParametersType.STANDARDDEVIATIONSTRETCHPARAMETERS -> {
                    // For example, a native object that reports STANDARDDEVIATIONSTRETCHPARAMETERS
                    // with factor 2.0 comes back as StandardDeviationStretchParameters, whose
                    // factor getter reads 2.0 from the wrapped native object.
                    StandardDeviationStretchParameters.Factory.convertToPublic(
                        stretchParameters as CoreStandardDeviationStretchParameters
                    )!!
                }
                else -> {
                    // Any type not listed above, including a native type added later, gives null.
                    null
                }
            }
        }
    }
}

/*
 * Mirrors the core display filter type enum as a public sealed type whose singleton objects each
 * hold their core value, while Factory.convertToPublic maps a core value back to its object.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreDisplayFilterType

public sealed class DisplayFilterType(internal val coreDisplayFilterType: CoreDisplayFilterType) {
    /* Unknown DisplayFilter type. */
    public object Unknown : DisplayFilterType(CoreDisplayFilterType.UNKNOWN)

    /* DisplayFilter Type. */
    public object DisplayFilter : DisplayFilterType(CoreDisplayFilterType.DISPLAYFILTER)

    /* ScaleRangeDisplayFilter Type. */
    public object ScaleRangeDisplayFilter : DisplayFilterType(CoreDisplayFilterType.SCALERANGEDISPLAYFILTER)

    public object Factory {
        /**
         * Inside this class, the name DisplayFilter resolves to the nested object rather than the
         * DisplayFilter class, and a core value with no branch throws IllegalArgumentException.
         */
        public fun convertToPublic(coreDisplayFilterType: CoreDisplayFilterType): DisplayFilterType =
            when (coreDisplayFilterType) {
                CoreDisplayFilterType.DISPLAYFILTER -> DisplayFilter
                CoreDisplayFilterType.SCALERANGEDISPLAYFILTER -> ScaleRangeDisplayFilter
                CoreDisplayFilterType.UNKNOWN -> Unknown
                else ->
                    throw IllegalArgumentException("Could not convert internal CoreDisplayFilterType enum value to public type.")
            }
    }
}

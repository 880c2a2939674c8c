package com.sytenix.mapping

import com.sytenix.internal.jni.CoreRequestSourceType

/**
 * Indicates the source for a `Request` object.
 *
 * @see RequestType
 */
public sealed class RequestSourceType(
    internal val coreRequestSourceType: CoreRequestSourceType
) {
    /** The request was for a [PictureMarkerSymbol]. */
    public object PictureMarkerSymbol : RequestSourceType(CoreRequestSourceType.PICTUREMARKERSYMBOL)

    /** The request was for a [PictureFillSymbol]. */
    public object PictureFillSymbol : RequestSourceType(CoreRequestSourceType.PICTUREFILLSYMBOL)

    /** The request was for a [UnknownLayer]. */
    public object UnknownLayer : RequestSourceType(CoreRequestSourceType.UNKNOWNLAYER)

    /** The request was for a ModelSymbol. */
    public object ModelSymbol : RequestSourceType(CoreRequestSourceType.MODELSYMBOL)

    /** The request was for some other source. */
    public object Other : RequestSourceType(CoreRequestSourceType.OTHER)

    public object Factory {
        /**
         * Any core value without a branch here throws IllegalArgumentException. A new core value
         * needs both a new object and a branch.
         */
        public fun convertToPublic(coreRequestSourceType: CoreRequestSourceType): RequestSourceType =
            when (coreRequestSourceType) {
                // Each branch returns a shared singleton, so converted values can be compared by
                // identity.
                CoreRequestSourceType.PICTUREMARKERSYMBOL -> PictureMarkerSymbol
                CoreRequestSourceType.PICTUREFILLSYMBOL -> PictureFillSymbol
                CoreRequestSourceType.UNKNOWNLAYER -> UnknownLayer
                CoreRequestSourceType.MODELSYMBOL -> ModelSymbol
                CoreRequestSourceType.OTHER -> Other
                else -> throw IllegalArgumentException("Could not convert internal CoreRequestSourceType enum value to public type.")
            }
    }
}

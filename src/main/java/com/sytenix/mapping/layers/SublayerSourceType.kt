package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreSublayerSourceType

/**
 * Every case is an object, so a when over these cases can be exhaustive without an else branch.
 */
public sealed class SublayerSourceType(internal val coreSublayerSourceType: CoreSublayerSourceType) {

    /**
     * Builds a public value from a [CoreSublayerSourceType]. This method is meant for internal use only.
     */
    public object Factory {
        public fun convertToPublic(coreSublayerSourceType: CoreSublayerSourceType): SublayerSourceType {
            // UNKNOWN has its own public object, so only core values missing from this list throw
            // IllegalArgumentException. Each branch returns a singleton. Converting the same core
            // value twice therefore gives the identical object.
            return when (coreSublayerSourceType) {
                CoreSublayerSourceType.MAPSUBLAYERSOURCE -> MapSublayerSource
                CoreSublayerSourceType.TABLEQUERYSUBLAYERSOURCE -> TableQuerySublayerSource
                CoreSublayerSourceType.TABLEJOINSUBLAYERSOURCE -> TableJoinSublayerSource
                CoreSublayerSourceType.TABLESUBLAYERSOURCE -> TableSublayerSource
                CoreSublayerSourceType.RASTERSUBLAYERSOURCE -> RasterSublayerSource
                CoreSublayerSourceType.UNKNOWN -> Unknown
                else -> throw IllegalArgumentException("Could not convert internal CoreSublayerSourceType enum value to public type.")
            }
        }
    }

    /**
     * The sublayer source type is a map sublayer source.
     */
    public object MapSublayerSource: SublayerSourceType(CoreSublayerSourceType.MAPSUBLAYERSOURCE)

    /**
     * The sublayer source type is a raster sublayer source.
     */
    public object RasterSublayerSource: SublayerSourceType(CoreSublayerSourceType.RASTERSUBLAYERSOURCE)

    /**
     * The sublayer source type is a table join sublayer source.
     */
    public object TableJoinSublayerSource: SublayerSourceType(CoreSublayerSourceType.TABLEJOINSUBLAYERSOURCE)

    /**
     * The sublayer source type is a table query sublayer source.
     */
    public object TableQuerySublayerSource: SublayerSourceType(CoreSublayerSourceType.TABLEQUERYSUBLAYERSOURCE)

    /**
     * The sublayer source type is a table sublayer source.
     */
    public object TableSublayerSource: SublayerSourceType(CoreSublayerSourceType.TABLESUBLAYERSOURCE)

    /**
     * The sublayer source type is unknown.
     */
    public object Unknown: SublayerSourceType(CoreSublayerSourceType.UNKNOWN)
}

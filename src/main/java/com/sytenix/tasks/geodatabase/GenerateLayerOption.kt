package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreGenerateLayerOption
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Options for a layer or table used when generating a replica geodatabase.
 */
public class GenerateLayerOption
/**
 * Every property reads and writes the core option directly, so no value is held in this class.
 * Unlike the parameters class, this wrapper is never registered in a cache.
 */
internal constructor(internal val coreGenerateLayerOption: CoreGenerateLayerOption) {

    /**
     * Creates a new generate layer option.
     *
     * @param layerId the layer ID of the feature service layer or table
     */
    public constructor(layerId: Long = 0) : this(CoreGenerateLayerOption(layerId))

    /**
     * Creates a new generate layer option with the specified layer options for the layer ID of
     * a feature service layer or table.
     *
     * @param layerId the layer ID of the feature service layer or table
     * @param includeRelated whether related features are included
     */
    public constructor(layerId: Long, includeRelated: Boolean) : this(
        CoreGenerateLayerOption(
            layerId,
            includeRelated
        )
    )

    /**
     * Creates a new generate layer option with the specified [whereClause] for the layer ID of
     * a feature service layer or table.
     *
     * @param layerId the layer ID of the feature service layer or table
     * @param whereClause the SQL where clause used for filtering results
     */
    public constructor(layerId: Long, whereClause: String) : this(
        CoreGenerateLayerOption(
            layerId,
            whereClause
        )
    )

    /**
     * Whether related features are included.
     */
    public var includeRelated: Boolean
        get() = coreGenerateLayerOption.includeRelated
        set(value) {
            // The setter writes straight through to the core option, so a later get returns the
            // core's value.
            coreGenerateLayerOption.includeRelated = value
        }

    /**
     * The layer ID of the feature service layer or table.
     */
    public var layerId: Long
        get() = coreGenerateLayerOption.layerId
        set(value) {
            coreGenerateLayerOption.layerId = value
        }

    /**
     * The query option for the selected layer/table.
     */
    public var queryOption: GenerateLayerQueryOption
        get() = GenerateLayerQueryOption.Factory.convertToPublic(
            coreGenerateLayerOption.queryOption
        )
        set(value) {
            // Only the core query option is stored. The getter builds a public value from it on
            // every read.
            coreGenerateLayerOption.queryOption = value.coreGenerateLayerQueryOption
        }

    /**
     * Whether the geometry is used for this layer or table.
     */
    public var useGeometry: Boolean
        get() = coreGenerateLayerOption.useGeometry
        set(value) {
            coreGenerateLayerOption.useGeometry = value
        }

    /**
     * The SQL where clause used for filtering results.
     */
    public var whereClause: String
        get() = coreGenerateLayerOption.whereClause
        set(value) {
            // The clause is passed through unchanged, with no checks on it in this class.
            coreGenerateLayerOption.whereClause = value
        }

    /**
     * Clones the layer options.
     *
     * @return a copy of an existing instance of the layer options
     */
    public fun clone(): GenerateLayerOption {
        // The copy wraps a new core option, so later changes to the copy do not reach this
        // instance. The non-null assertion throws if the conversion yields null.
        return Factory.convertToPublic(coreGenerateLayerOption.clone())!!
    }

    // This factory builds plain wrappers from core options, for example for the list elements in
    // the parameters' layerOptions.
    internal object Factory :
        WrappingFactory<CoreGenerateLayerOption, GenerateLayerOption>(::GenerateLayerOption)
}

/*
 * Maps the two unit systems to their core enum values and string encodings. The companion decodes
 * a string by looking it up in a map built from each sealed object's encoding, and Factory maps
 * core values back.
 */
package com.sytenix

import com.sytenix.internal.io.SealedClassStringDecoder
import com.sytenix.internal.io.StringEncodable
import com.sytenix.internal.jni.CoreUnitSystem
import kotlinx.serialization.Serializable

/**
 * Represents the unit system used for displaying measurements.
 */
@Serializable(with = UnitSystemSerializer::class)
public sealed class UnitSystem private constructor(
    internal val coreUnitSystem: CoreUnitSystem,
    override val encoding: String
) : StringEncodable {
    /**
     * Displays measurements in imperial units.
     */
    public object Imperial : UnitSystem(
        coreUnitSystem = CoreUnitSystem.IMPERIAL,
        encoding = "english"
    )

    /**
     * Displays measurements in metric units.
     */
    public object Metric : UnitSystem(
        coreUnitSystem = CoreUnitSystem.METRIC,
        encoding = "metric"
    )

    public companion object : SealedClassStringDecoder<UnitSystem>() {
        /**
         * Rebuilt by reflection on every access; only object subclasses are kept, giving "english"
         * to Imperial and "metric" to Metric.
         */
        override val decoder: Map<String, UnitSystem>
            get() = UnitSystem::class.sealedSubclasses.mapNotNull {
                (it.objectInstance as? UnitSystem)?.let { it.encoding to it }
            }.toMap()
    }

    internal object Factory {
        /**
         * The when names both core constants with no else branch, so a new core constant needs its
         * own branch here.
         */
        fun convertToPublic(coreUnitSystem: CoreUnitSystem) = when(coreUnitSystem) {
            CoreUnitSystem.IMPERIAL -> Imperial
            CoreUnitSystem.METRIC -> Metric
        }
    }
}

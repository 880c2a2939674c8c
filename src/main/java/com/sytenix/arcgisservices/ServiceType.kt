package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreServiceType

/**
 * The ServiceType defines several services that [ServiceInfo] can represent.
 *
 *
 * The ServiceType class contains static values for each member of the enum.
 *
 * @param coreServiceType [CoreServiceType]
 */
public sealed class ServiceType protected constructor(
    internal val coreServiceType: CoreServiceType
) {
    /**
     * Unknown.
     */
    public object Unknown : ServiceType(CoreServiceType.UNKNOWN)

    /**
     * Feature Service.
     */
    public object FeatureService : ServiceType(CoreServiceType.FEATURESERVICE)

    /**
     * Image Service.
     */
    public object ImageService : ServiceType(CoreServiceType.IMAGESERVICE)

    /**
     * Map Service.
     */
    public object MapService : ServiceType(CoreServiceType.MAPSERVICE)

    /**
     * Unlike RelationshipRole, UNKNOWN here maps to a public Unknown object instead of throwing.
     */
    internal companion object Factory {
        /**
         * Throws IllegalArgumentException for any core value not listed, so every core service
         * type needs a public object and a branch here.
         */
        fun convertToPublic(coreServiceType: CoreServiceType) =
            when (coreServiceType) {
                CoreServiceType.UNKNOWN -> Unknown
                CoreServiceType.FEATURESERVICE -> FeatureService
                CoreServiceType.IMAGESERVICE -> ImageService
                CoreServiceType.MAPSERVICE -> MapService
                else -> throw IllegalArgumentException("Could not convert internal CoreServiceType enum value to public type.")
            }
    }
}

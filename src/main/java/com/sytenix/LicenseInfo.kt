package com.sytenix

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreLicenseInfo
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import kotlin.ReplaceWith

/**
 * Information about a user's ArcGIS runtime license.
 */
public class LicenseInfo internal constructor(
    internal val coreLicenseInfo: CoreLicenseInfo
) : JsonSerializable by JsonSerializableImpl(coreLicenseInfo) {

    /**
     * Loads a license info from [portalInfoJson]. The structure of the provided JSON must match that described by the
     * ArcGIS REST API Portal info resource response.
     */
    public constructor(portalInfoJson: String) : this(CoreLicenseInfo(portalInfoJson))

    /**
     * Cache for unknownJson. Null means it has not been converted yet.
     */
    private var _unknownJson: MutableDictionaryImpl<String, Any?>? = null

    /**
     * The part of the originating JSON that is not recognized by the
     * LicenseInfo deserialization process.
     */
    @Deprecated(
        "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
        replaceWith = ReplaceWith("JsonSerializable.toJson()")
    )
    /**
     * The first access converts the core dictionary with JsonNullElementConverter and stores it,
     * so later reads return that same map instance.
     */
    internal val unknownJson: Map<String, Any?> get() = _unknownJson ?: coreLicenseInfo.unknownJSON
        .convertToPublic<String, Any?>(JsonNullElementConverter()).also { _unknownJson = it }

    private var _unsupportedJson: MutableDictionaryImpl<String, Any?>? = null

    /**
     * Unsupported ArcGIS Portal extended or premium features that are used to generate this object.
     */
    @Deprecated(
        "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
        replaceWith = ReplaceWith("JsonSerializable.toJson()")
    )
    /**
     * Same caching pattern as unknownJson, applied to the unsupported part of the JSON.
     */
    internal val unsupportedJson: Map<String, Any?> get() = _unsupportedJson ?: coreLicenseInfo.unsupportedJSON
        .convertToPublic<String, Any?>(JsonNullElementConverter()).also { _unsupportedJson = it }

    internal object Factory : WrappingFactory<CoreLicenseInfo, LicenseInfo>(
        ::LicenseInfo
    )

    public companion object {

        /**
         * Creates a License Info from the given JSON.
         *
         * Returns an object representing the LicenseInfo or null if there is an error creating the
         * LicenseInfo from the given JSON.
         */
        public fun fromJsonOrNull(json: String): LicenseInfo? {
            // Every Throwable from parsing or wrapping, Errors included, becomes null. The String
            // constructor has no such catch.
            return try {
                Factory.convertToPublic(CoreLicenseInfo.fromJSON(json))
            } catch (e: Throwable) {
                null
            }
        }

    }

}

/**
 * Internal counterpart of the public element accessor defined for ExtensionLicense.
 */
internal val LicenseInfo.coreElementForLicenseInfo: CoreElement
    get() = CoreElement.fromLicenseInfo(this.coreLicenseInfo)

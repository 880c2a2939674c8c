package com.sytenix.httpcore.authentication

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreArcGISTokenInfo
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * The token information used for token authentication.
 */
public class ArcGISTokenInfo internal constructor (internal val coreArcGISTokenInfo: CoreArcGISTokenInfo){

    internal val accessToken: String
        get() = coreArcGISTokenInfo.accessToken

    private var _expirationDate: Instant? = null
    internal val expirationDate: Instant
        get() {
             // Converts the core date to an Instant on first read and keeps it, so later reads
             // reuse the cached value without calling the core.
             return _expirationDate ?: coreArcGISTokenInfo.expirationDate.instant.also {
                _expirationDate = it
            }
        }

    internal val idToken: String
        get() = coreArcGISTokenInfo.idToken

    private var _idTokenExpirationDate: Instant? = null
    internal val idTokenExpirationDate: Instant?
        get() {
            // A null result is cached as null too, so while the core has no ID token expiration,
            // every read asks the core again.
            return _idTokenExpirationDate ?: coreArcGISTokenInfo.idTokenExpirationDate?.instant.also {
                _idTokenExpirationDate = it
            }
        }

    internal val isSslRequired: Boolean
        get() = coreArcGISTokenInfo.isSSLRequired


    /**
     * Compares this [ArcGISTokenInfo] to the specified other [ArcGISTokenInfo] for equality.
     *
     * @param other the other [ArcGISTokenInfo] to compare to.
     * @return `true` if the two [ArcGISTokenInfo] objects are equivalent, i.e. the JNI objects are the same.
     */
    override fun equals(other: Any?): Boolean {
        return if (other != null && other is ArcGISTokenInfo) {
            // Two wrappers are equal only when their wrapped core objects compare equal.
            this.coreArcGISTokenInfo == other.coreArcGISTokenInfo
        } else false
    }

    /**
     * Returns the hash code for this [ArcGISTokenInfo] used for equality checks.
     *
     * @return the hash code for this [ArcGISTokenInfo]
     */
    override fun hashCode(): Int {
        // The hash comes from the core object, narrowed to Int.
        return coreArcGISTokenInfo.hash().toInt()
    }

    /**
     * Checks if the token is expired.
     *
     * @return A [Boolean] that indicates if the token is expired.
     */
    public fun isExpired(): Boolean {
        return coreArcGISTokenInfo.isExpired
    }

    internal object Factory : WrappingFactory<CoreArcGISTokenInfo, ArcGISTokenInfo>(::ArcGISTokenInfo)
}

/** Returns a [CoreElement] object that wraps the [CoreArcGISTokenInfo] object. */
internal val ArcGISTokenInfo.coreElementForArcGISTokenInfo: CoreElement
    get() = CoreElement.fromArcGISTokenInfo(coreArcGISTokenInfo)

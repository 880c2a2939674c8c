package com.sytenix.mapping

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreExpiration
import com.sytenix.internal.wrapping.WrappingFactory

import java.time.Instant

/**
 * Contains the expiration information for a package.
 */
public class Expiration internal constructor(internal val coreExpiration: CoreExpiration) {

    /**
     * Caches the converted Instant after the first non-null read. A null date is not cached, so
     * the core is asked again on every access.
     */
    private var _dateTime: Instant? = null

    /**
     * The expiration date. If the date cannot be determined, the value is null.
     */
    public val dateTime: Instant?
        get() = _dateTime ?: coreExpiration.dateTime?.instant.also { _dateTime = it }

    /**
     * Indicates if the file is expired.
     */
    public val isExpired: Boolean
        get() = coreExpiration.isExpired

    /**
     * The message to display to the user if the package is expired.
     */
    public val message: String
        get() = coreExpiration.message

    /**
     * The type of expiration.
     */
    public val type: ExpirationType
        get() = ExpirationType.Factory.convertToPublic(coreExpiration.type)

    internal object Factory : WrappingFactory<CoreExpiration, Expiration>(::Expiration)
}

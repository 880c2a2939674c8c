package com.sytenix

import com.sytenix.internal.jni.CoreGUID

/**
 * This class represents the GUID type as defined in the RFC 4122 specification for UUID 
 * (Universally Unique Identifiers).
 */
@JvmInline
public value class Guid(private val guid: String) {

    /**
     * A new CoreGUID is built on every access; none is cached.
     */
    internal val coreGuid get() = CoreGUID(guid)

    override fun toString(): String = guid
    
    public object Factory : GuidFactory()
    
    public companion object {
        
        /**
         * A [Guid] object unless the [guid] is not a syntactically valid GUID string, then null.
         * */
        public fun createOrNull(guid: String): Guid? {
            try {
                // The CoreGUID is built only to validate the string and is then dropped. Any
                // exception it throws makes the result null.
                CoreGUID(guid)
                return Guid(guid)
            } catch (e: Exception) {
                return null
            }
        }

    }
    
}

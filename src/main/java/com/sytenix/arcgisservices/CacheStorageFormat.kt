/*
 * Wraps the native cache storage format values in four singleton public objects, each keeping its
 * native value in coreCacheStorageFormat for the reverse direction. Factory.convertToPublic maps a
 * native value back to its object.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreCacheStorageFormat

/** Storage format for a tile cache. */
public sealed class CacheStorageFormat(
  internal val coreCacheStorageFormat: CoreCacheStorageFormat
) {
  /** Compact cache format */
  public object Compact : CacheStorageFormat(CoreCacheStorageFormat.COMPACT)

  /** Compact cache version 2 format */
  public object CompactV2 : CacheStorageFormat(CoreCacheStorageFormat.COMPACTV2)

  /** Exploded cache format */
  public object Exploded : CacheStorageFormat(CoreCacheStorageFormat.EXPLODED)

  /**
   * Unknown or default cache storage format.
   */
  public object Unknown : CacheStorageFormat(CoreCacheStorageFormat.UNKNOWN)

  internal object Factory {
    /**
     * Because the objects are singletons, repeated conversions of the same native value return the
     * same instance, so callers can compare results by identity.
     */
    fun convertToPublic(
      coreCacheStorageFormat: CoreCacheStorageFormat
    ): CacheStorageFormat = when (coreCacheStorageFormat) {
      CoreCacheStorageFormat.COMPACT -> Compact
      CoreCacheStorageFormat.COMPACTV2 -> CompactV2
      CoreCacheStorageFormat.EXPLODED -> Exploded
      // UNKNOWN maps to Unknown rather than falling into the else branch, so only values outside
      // these four throw.
      CoreCacheStorageFormat.UNKNOWN -> Unknown
      else -> throw IllegalArgumentException("Could not convert internal CoreCacheStorageFormat " +
        "enum value to public type.") }
  }
}

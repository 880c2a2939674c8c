package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreIdInfo

/**
 * A class that represents a single ID within an ArcGIS service. An example is a Feature Layer,
 * which has an ID as well as a name - {0, "Airports"} as part of a Feature Service.
 */
public sealed class IdInfo(
  internal val coreIdInfo: CoreIdInfo
) {
  /** The name of this ID. */
  public fun getName(): String = coreIdInfo.name

  /** The type of this object. */
  internal fun getObjectType(): IdInfoType = IdInfoType.Factory.convertToPublic(coreIdInfo.objectType)

  /** The ID (numeric) identifying this object, or `null` when the ID is -1. */
  public fun getId(): Long? = if (coreIdInfo.id == -1L) null else coreIdInfo.id

  /**
   * Conversion is handed to IdInfoFactory. IdInfo is sealed, so every subclass that the factory
   * can return must be declared in this module and package.
   */
  internal object Factory : IdInfoFactory()
}

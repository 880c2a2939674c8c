package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreFeatureServiceCapabilities
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Specifies the operations that are allowed on the service in terms of
 * interacting with and editing features and sync capabilities.
 */
public class FeatureServiceCapabilities(
  internal val coreFeatureServiceCapabilities: CoreFeatureServiceCapabilities
) {
  /**
   * True if the service supports feature creation.
   */
  public val supportsCreate: Boolean
    get() = coreFeatureServiceCapabilities.supportsCreate

  /**
   * True if the service supports feature deletion.
   */
  public val supportsDelete: Boolean
    get() = coreFeatureServiceCapabilities.supportsDelete

  /**
   * True if the service supports editing i.e. add, update, and delete features on the service.
   */
  public val supportsEditing: Boolean
    get() = coreFeatureServiceCapabilities.supportsEditing

  /**
   * True if the service supports query and therefore feature queries can be executed on the service.
   */
  public val supportsQuery: Boolean
    get() = coreFeatureServiceCapabilities.supportsQuery

  /**
   * True if the service supports synchronization.
   */
  public val supportsSync: Boolean
    get() = coreFeatureServiceCapabilities.supportsSync

  /**
   * True if the service supports feature update.
   */
  public val supportsUpdate: Boolean
    get() = coreFeatureServiceCapabilities.supportsUpdate

  /**
   * Wraps a core object through the constructor. Every capability flag reads straight through to
   * coreFeatureServiceCapabilities on each access, so this class holds no state of its own beyond
   * that reference.
   */
  internal object Factory : WrappingFactory<CoreFeatureServiceCapabilities,FeatureServiceCapabilities>(
    ::FeatureServiceCapabilities
  )
}

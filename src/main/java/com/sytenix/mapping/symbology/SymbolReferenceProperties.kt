package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSymbolReferenceProperties
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Provides a set of additional properties that describe how a referenced symbol should be used.
 */
public class SymbolReferenceProperties {
  /**
   * Wraps the given core object directly, so the setters below write into it.
   */
  internal constructor(coreSymbolReferenceProperties: CoreSymbolReferenceProperties) {
    this.coreSymbolReferenceProperties = coreSymbolReferenceProperties
  }

  /**
   * Null, NaN and negative values are all stored as 0.0, which both getters read back as null. For
   * example, minScale = -5.0 is stored as 0.0 and reads as null.
   */
  public constructor(minScale: Double? = null, maxScale: Double? = null) : this(
    CoreSymbolReferenceProperties(
      if (minScale != null && !minScale.isNaN() && minScale >= 0.0) minScale else 0.0,
      if (maxScale != null && !maxScale.isNaN() && maxScale >= 0.0) maxScale else 0.0
    )
  )

  internal val coreSymbolReferenceProperties: CoreSymbolReferenceProperties

  internal object Factory :
    WrappingFactory<CoreSymbolReferenceProperties, SymbolReferenceProperties>(
      ::SymbolReferenceProperties)

  /**
   * The maximum scale at which the symbol should be used. A value of null means the use of the symbol is unlimited at
   * higher or equal than minimum scale zoom level.
   */
  public var maxScale: Double?
    get() = if (coreSymbolReferenceProperties.maxScale.lte(0.0) || coreSymbolReferenceProperties.maxScale.isNaN()) null else coreSymbolReferenceProperties.maxScale
    set(value) {
      // Storing 0.0 is how "no limit" is kept, since the core property is a plain Double.
      coreSymbolReferenceProperties.maxScale =
        if (value != null && !value.isNaN() && value >= 0.0) value else 0.0
    }
  /**
   * The minimum scale at which the symbol should be used. A value of null means the use of the symbol is unlimited at
   * lower or equal than maximum scale zoom level.
   */
  public var minScale: Double?
    get() = if (coreSymbolReferenceProperties.minScale.lte(0.0) || coreSymbolReferenceProperties.minScale.isNaN()) null else coreSymbolReferenceProperties.minScale
    set(value) {
      coreSymbolReferenceProperties.minScale =
        if (value != null && !value.isNaN() && value >= 0.0) value else 0.0
    }
}

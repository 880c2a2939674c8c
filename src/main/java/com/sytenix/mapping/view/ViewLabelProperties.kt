package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreViewLabelProperties
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Used to configure how labels are displayed in the map.
 *
 * To construct this class in Kotlin, use: `ViewLabelProperties(isAnimationEnabled, isLabelingEnabled)`.
 *
 * @property isAnimationEnabled enables animation of labels on map navigation
 * @property isLabelingEnabled enables showing labels on map navigation
 */
public class ViewLabelProperties internal constructor(internal val coreViewLabelProperties: CoreViewLabelProperties) {


  /**
   * Creates a ViewLabelProperties with the specified display properties.
   *
   * @param isAnimationEnabled Enables animation of labels on map navigation
   * @param isLabelingEnabled  Enables showing labels on map navigation
   */
  public constructor(
    isAnimationEnabled: Boolean = false,
    isLabelingEnabled: Boolean = true
  ) : this(CoreViewLabelProperties(isAnimationEnabled, isLabelingEnabled))

  /**
   * Enables animation of labels on map navigation
   */
  public var isAnimationEnabled: Boolean
    get() = coreViewLabelProperties.getIsAnimationEnabled()
    set(value) {
      // Nothing is cached in this class, so the getter always reads back from the core object;
      // this call is the whole effect of the setter.
      coreViewLabelProperties.setIsAnimationEnabled(value)
    }

  /**
   * Enables showing labels on map navigation
   */
  public var isLabelingEnabled: Boolean
    get() = coreViewLabelProperties.getIsLabelingEnabled()
    set(value) {
      // Written straight to the core object; later reads of isLabelingEnabled return whatever the
      // core object reports.
      coreViewLabelProperties.setIsLabelingEnabled(value)
    }

  /**
   * Wraps a [CoreViewLabelProperties] in a [ViewLabelProperties].
   */
  internal object Factory : WrappingFactory<CoreViewLabelProperties, ViewLabelProperties>(
    ::ViewLabelProperties
  )
}

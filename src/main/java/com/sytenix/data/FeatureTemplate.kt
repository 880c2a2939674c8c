package com.sytenix.data

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFeatureTemplate
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A template that can be used to create new [Feature]s.
 */
public class FeatureTemplate internal constructor(
  internal val coreFeatureTemplate: CoreFeatureTemplate
) {

  /**
   * The description of the template.
   */
  public val description: String
    get() = coreFeatureTemplate.description

  /**
   * The drawing tool of the template.
   */
  public val drawingTool: DrawingTool
    get() = DrawingTool.Factory.convertToPublic(coreFeatureTemplate.drawingTool)

  /**
   * The name of the template.
   */
  public val name: String
    get() = coreFeatureTemplate.name

  /**
   * Holds the converted map after the first read, so later reads return the same instance without
   * converting the core dictionary again.
   */
  private var _prototypeAttributes: MutableDictionaryImpl<String, Any>? = null

  /**
   * The prototype attributes of this template.
   */
  public val prototypeAttributes: Map<String, Any>
    get() = _prototypeAttributes ?: coreFeatureTemplate.prototypeAttributes.convertToPublic<String, Any>(caseInsensitiveKeys = true).also {
      _prototypeAttributes = it
    }

  internal object Factory : WrappingFactory<CoreFeatureTemplate, FeatureTemplate>(::FeatureTemplate)
}

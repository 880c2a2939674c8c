package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreFreehandTool
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An editing tool for freehand drawing.
 *
 * To construct a FreehandTool in Kotlin:
 * ```
 * FreehandTool()
 * ```
 */
public class FreehandTool internal constructor(internal val coreFreehandTool: CoreFreehandTool) :
  GeometryEditorTool(coreFreehandTool) {

  /**
   * Null until the first read or write; the getter then wraps the core configuration once and
   * returns that same instance on later reads.
   */
  private var _configuration: InteractionConfiguration? = null

  /**
   * Configuration for customizing the tool's behavior.
   */
  public var configuration: InteractionConfiguration
    get() = _configuration ?: InteractionConfiguration.Factory.convertToPublic(coreFreehandTool.getConfiguration())!!.also { interactionConfiguration -> _configuration = interactionConfiguration }
    set(value) {
      // The cache is replaced with the caller's instance, so the getter returns this object rather
      // than wrapping the core value again.
      _configuration = value
      coreFreehandTool.setConfiguration(value.coreInteractionConfiguration)
    }

  /**
   * Creates a FreehandTool.
   */
  public constructor() : this(CoreFreehandTool())

  /**
   * Wraps a [CoreFreehandTool] in a [FreehandTool].
   */
  internal object Factory : WrappingFactory<CoreFreehandTool, FreehandTool>(::FreehandTool)
}

package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreProgrammaticReticleTool
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The programmatic reticle tool. This tool allows users to select and place GeometryEditorElements
 * by manipulating the GeometryEditor from code.
 */
public class ProgrammaticReticleTool @Suppress("UNUSED_PARAMETER")
internal constructor(
  internal val coreProgrammaticReticleTool: CoreProgrammaticReticleTool
) : ReticleTool(coreProgrammaticReticleTool) {

  /**
   * Creates its own core tool. The internal constructor instead wraps one handed over by the
   * Factory.
   */
  public constructor() : this(CoreProgrammaticReticleTool())

  /**
   * Determines whether a preview vertex should be displayed when creating parts.
   */
  public var vertexCreationPreviewEnabled: Boolean
    get() = coreProgrammaticReticleTool.vertexCreationPreviewEnabled
    set(value) {
      // Write-through. This wrapper holds no copy, so the getter always reflects the core tool.
      coreProgrammaticReticleTool.vertexCreationPreviewEnabled = value
    }

  /**
   * Picks up the selected element. The element will move to follow the reticle
   * until [placeElementAtReticle] is called.
   */
  public fun pickUpSelectedElement() {
    // Call before placeElementAtReticle. Between the two calls, the picked-up element follows the
    // reticle.
    coreProgrammaticReticleTool.pickUpSelectedElement()
  }

  /**
   * Places the element currently being edited at the reticle location.
   */
  public fun placeElementAtReticle() {
    coreProgrammaticReticleTool.placeElementAtReticle()
  }

  /**
   * Selects the element closest to the reticle.
   */
  public fun selectElementAtReticle(): Boolean {
    // The Boolean comes straight from the core tool, unchanged.
    return coreProgrammaticReticleTool.selectElementAtReticle()
  }

  /**
   * Wraps an existing core tool rather than creating a new one.
   */
  internal object Factory : WrappingFactory<CoreProgrammaticReticleTool, ProgrammaticReticleTool>(
    ::ProgrammaticReticleTool
  )

}

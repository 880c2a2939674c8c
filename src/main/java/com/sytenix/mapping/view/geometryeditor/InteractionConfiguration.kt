package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreInteractionConfiguration
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * This class contains properties specific to user interaction with a geometry editor.
 */
public class InteractionConfiguration @Suppress("UNUSED_PARAMETER") internal constructor(
  internal val coreInteractionConfiguration: CoreInteractionConfiguration
) {

  /**
   * Creates a fresh core configuration. The internal constructor wraps an existing one instead,
   * and changes made through that wrapper reach that same core object.
   */
  public constructor() : this(CoreInteractionConfiguration())

  /**
   * Determines whether or not the user is allowed to delete the currently selected element.
   */
  public var allowDeletingSelectedElement: Boolean
    get() = coreInteractionConfiguration.allowDeletingSelectedElement
    set(value) {
      // Each allow property keeps no copy here. The getter reads the core object every time, so
      // values changed on the core object directly are seen.
      coreInteractionConfiguration.allowDeletingSelectedElement = value
    }

  /**
   * Determines whether or not the user is allowed to select geometries within the layers of a map
   * or scene.
   */
  public var allowGeometrySelection: Boolean
    get() = coreInteractionConfiguration.allowGeometrySelection
    set(value) {
      coreInteractionConfiguration.allowGeometrySelection = value
    }

  /**
   * Determines whether or not the user is allowed to select an existing mid-vertex.
   */
  public var allowMidVertexSelection: Boolean
    get() = coreInteractionConfiguration.allowMidVertexSelection
    set(value) {
      coreInteractionConfiguration.allowMidVertexSelection = value
    }

  /**
   * Determines whether the user is allowed to move the currently selected element.
   */
  public var allowMovingSelectedElement: Boolean
    get() = coreInteractionConfiguration.allowMovingSelectedElement
    set(value) {
      coreInteractionConfiguration.allowMovingSelectedElement = value
    }

  /**
   * Determines whether or not the user is allowed to add a part to an existing multipart geometry.
   */
  public var allowPartCreation: Boolean
    get() = coreInteractionConfiguration.allowPartCreation
    set(value) {
      coreInteractionConfiguration.allowPartCreation = value
    }

  /**
   * Determines whether or not the user is allowed to select a part in a multipart geometry.
   */
  public var allowPartSelection: Boolean
    get() = coreInteractionConfiguration.allowPartSelection
    set(value) {
      coreInteractionConfiguration.allowPartSelection = value
    }

  /**
   * Determines whether or not the user is allowed to rotate the selected element.
   */
  public var allowRotatingSelectedElement: Boolean
    get() = coreInteractionConfiguration.allowRotatingSelectedElement
    set(value) {
      coreInteractionConfiguration.allowRotatingSelectedElement = value
    }

  /**
   * Determines whether or not the user is allowed to scale the selected element.
   */
  public var allowScalingSelectedElement: Boolean
    get() = coreInteractionConfiguration.allowScalingSelectedElement
    set(value) {
      coreInteractionConfiguration.allowScalingSelectedElement = value
    }

  /**
   * Determines whether or not the user is allowed to add a vertex to an existing geometry.
   */
  public var allowVertexCreation: Boolean
    get() = coreInteractionConfiguration.allowVertexCreation
    set(value) {
      coreInteractionConfiguration.allowVertexCreation = value
    }

  /**
   * Determines whether or not the user is allowed to select a vertex in an existing geometry.
   */
  public var allowVertexSelection: Boolean
    get() = coreInteractionConfiguration.allowVertexSelection
    set(value) {
      coreInteractionConfiguration.allowVertexSelection = value
    }

  /**
   * Determines whether or not a user is required to select an element shape before moving it.
   */
  public var requireSelectionBeforeMove: Boolean
    get() = coreInteractionConfiguration.requireSelectionBeforeMove
    set(value) {
      coreInteractionConfiguration.requireSelectionBeforeMove = value
    }

  /**
   * The scale mode used for rotation and scaling operations.
   */
  public var scaleMode: GeometryEditorScaleMode
    get() = GeometryEditorScaleMode.Factory.convertToPublic(coreInteractionConfiguration.scaleMode)
    set(value) {
      // Stores the core enum of the chosen mode. The getter converts it back on every read, so an
      // unrecognised core value fails there.
      coreInteractionConfiguration.scaleMode = value.coreGeometryEditorScaleMode
    }


  /**
   * Wraps an existing core configuration rather than creating one, as the public constructor does.
   */
  internal object Factory : WrappingFactory<CoreInteractionConfiguration, InteractionConfiguration>(
    ::InteractionConfiguration
  )

  /**
   * Sets whether or not the user is allowed to create new elements with the geometry editor.
   */
  public fun setAllowCreation(allowCreation: Boolean) {
    /**
     * Write-only. The flag goes to the core object and this class keeps no value to read back.
     */
    coreInteractionConfiguration.setAllowCreation(allowCreation)
  }

  /**
   * Sets whether or not the user is allowed to delete selected vertices, mid-vertices, or elements from the geometry editor.
   */
  public fun setAllowDeletion(allowDeletion: Boolean) {
    // Write-only, like setAllowCreation. Nothing here reads the flag back.
    coreInteractionConfiguration.setAllowDeletion(allowDeletion)
  }

  /**
   * Sets whether or not the user is allowed to select existing vertices, mid-vertices, or geometries.
   */
  public fun setAllowSelection(allowSelection: Boolean) {
    // Write-only, like setAllowCreation. Nothing here reads the flag back.
    coreInteractionConfiguration.setAllowSelection(allowSelection)
  }

  /**
   * Sets whether or not the user is allowed to move, rotate, or scale selected geometries.
   */
  public fun setAllowTransformation(allowTransformation: Boolean) {
    // Write-only, like setAllowCreation. Nothing here reads the flag back.
    coreInteractionConfiguration.setAllowTransformation(allowTransformation)
  }

}
